package app.tasks;

import java.util.concurrent.Executor;

/**
 * Passes the cancellation of a {@link Task} on to a {@link CancelListener}
 * through an executor.
 *
 */
final class CancelForwarder<TResult>
        implements OnCompleteListener<TResult> {
	
    final Object lock = new Object();
    private final Executor executor;
    CancelListener listener;

    public CancelForwarder(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // Only a canceled task is forwarded; other outcomes are ignored.
        if (task.isCanceled()) {
            // CancelRunnable checks the listener again under this lock, since it may be cleared
            // before the runnable runs.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CancelRunnable(this));
        }
    }
}
