/*
 * Schedules a FailureRunnable on the given executor only when a completed task neither succeeded
 * nor was cancelled.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Passes the failure of a {@link Task} on to a {@link FailureListener}
 * through an executor.
 *
 */
final class FailureForwarder<TResult>
                        implements OnCompleteListener<TResult> {
    /**
     * Shared with FailureRunnable, which checks the listener under this same lock.
     */
    final Object lock = new Object();
    private final Executor executor;
    FailureListener listener;

    public FailureForwarder(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            // A listener already null skips scheduling; one cleared after scheduling is caught
            // again when the runnable runs.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureRunnable(this, task));
        }
    }
}
