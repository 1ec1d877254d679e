/*
 * Declares the read-only view of an asynchronous result: state queries, the outcome, and
 * registration of success, failure and cancel listeners, each of which the implementation forwards
 * on that listener's executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation. Listeners added before or after completion are called
 * once, on the given executor.
 */
public abstract class Task<TResult> {

    /** True when the Task has completed: succeeded, failed or canceled. */
    public abstract boolean isComplete();

    /** True when the Task has completed with a result. */
    public abstract boolean isSuccessful();

    /** True when the Task was canceled. */
    public abstract boolean isCanceled();

    /**
     * The result of a successful Task.
     *
     * @throws IllegalStateException when the Task is not complete
     * @throws RuntimeException wrapping the exception of a failed Task
     */
    public abstract TResult getResult();

    /** The exception of a failed Task, or null. */
    public abstract Exception getException();

    /**
     * Implementations return the same Task, so registrations can be chained.
     */
    public abstract Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, CancelListener listener);
}
