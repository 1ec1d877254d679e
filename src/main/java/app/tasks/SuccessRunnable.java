/*
 * Runs on the forwarder's executor and passes the task's result to the success listener,
 * rechecking under the forwarder's lock that the listener is still set.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
    private final SuccessForwarder forwarder;
    private final Task task;

    SuccessRunnable(SuccessForwarder forwarder, Task task) {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (forwarder.lock) {
            if (forwarder.listener != null) {
                forwarder.listener.onSuccess(task.getResult());
            }
        }
    }
}
