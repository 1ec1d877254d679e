/*
 * Holds the single outcome of an operation, which a producer sets once through setResult,
 * setException or their try forms. All state fields are read and written under lock. The first
 * completion wins, and later ones return false or throw. Listeners go into a ListenerQueue, which
 * is told to dispatch after every completion and after every registration on an already complete
 * Task.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The Task that a TaskSource completes. It completes once; later completions are refused.
 */
final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A null result still counts as success; only a cancel or a stored exception makes a
            // complete Task unsuccessful.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // The checks run in this order: an incomplete Task throws IllegalStateException, then
            // cancel wins over any exception, and a stored failure comes back wrapped in
            // RuntimeException with the original as its cause.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener) {
        return addListener(new SuccessForwarder<TResult>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
        return addListener(new FailureForwarder<TResult>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, CancelListener listener) {
        return addListener(new CancelForwarder<TResult>(executor, listener));
    }

    /**
     * Queues the listener; on a complete Task it is handed the outcome at once.
     */
    private Task<TResult> addListener(OnCompleteListener<TResult> listener) {
        // Queued before the completion check, so a completion that happens between the two lines
        // still dispatches this listener; queuing after the check could miss it.
        listeners.addListener(listener);
        if (isComplete()) {
            listeners.dispatch(this);
        }
        return this;
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        // Dispatch happens after the lock is released, so listener code and executors never run
        // while lock is held.
        listeners.dispatch(this);
        return true;
    }

    public boolean trySetException(Exception e) {
        // A null exception is refused before locking, because a null exception field is what marks
        // a complete Task as successful.
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = e;
        }
        listeners.dispatch(this);
        return true;
    }
}
