package app.tasks;

import java.util.concurrent.Executor;

/**
 * Passes the result of a successful {@link Task} on to a
 * {@link SuccessListener} through an executor.
 *
 */
final class SuccessForwarder<TResult>
        implements OnCompleteListener<TResult> {
    final Object lock = new Object();
    private final Executor executor;
    /**
     * Accepts a listener for any supertype of TResult.
     */
    SuccessListener<? super TResult> listener;

    public SuccessForwarder(Executor executor, SuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Only successful tasks are forwarded. The listener is checked under lock here and again
        // when the runnable runs.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessRunnable(this,task));
        }
    }
}
