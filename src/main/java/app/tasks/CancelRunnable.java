/*
 * Delivers a cancellation on the executor's thread, rechecking the forwarder's listener under its
 * lock so a cleared listener is skipped.
 */
package app.tasks;

final class CancelRunnable implements Runnable {
    private final CancelForwarder owner;

    CancelRunnable(CancelForwarder forwarder) {
        this.owner = forwarder;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                owner.listener.onCancelled();
            }
        }
    }
}
