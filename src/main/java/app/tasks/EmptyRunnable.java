/*
 * Runnable whose run method does nothing at all.
 */
package app.tasks;

final class EmptyRunnable implements Runnable {

    @Override
    public void run() {
        // no op;
    }
}
