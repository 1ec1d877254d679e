/*
 * Runs on the forwarder's executor and passes the task's exception to the failure listener,
 * rechecking under the forwarder's lock that the listener is still set.
 */
package app.tasks;

final class FailureRunnable implements Runnable {
    private final FailureForwarder forwarder;
    private final Task task;

    FailureRunnable(FailureForwarder forwarder, Task task) {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (forwarder.lock) {
            if (forwarder.listener != null) {
                forwarder.listener.onFailure(task.getException());
            }
        }
    }
}
