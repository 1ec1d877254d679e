/*
 * Lets a non-main thread block until a Task finishes, then read its outcome. await registers one
 * latch-backed object as success, failure and cancel listener on the background executor.
 * Whichever callback fires releases the latch, and the outcome is then read straight from the
 * task. Success returns the result, cancellation throws CancellationException, and failure wraps
 * the task's exception in ExecutionException.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {
    /**
     * Blocks until the Task is complete; and returns the result.
     *
     * @throws ExecutionException    If the Task fails.
     * @throws InterruptedException  If the current thread gets interrupted before completion.
     */
    public static <TResult> TResult await(Task<TResult> task)
            throws ExecutionException, InterruptedException {
        // Called on the main thread, await would block the UI, so this check rejects that call
        // before any waiting.
        com.google.android.gms.common.internal.Preconditions.checkNotMainThread();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(task, "Task must not be null");

        // A finished task needs no listener; its outcome is read at once.
        if (task.isComplete()) {
            return getResult(task);
        }

        BlockingListener listener = new BlockingListener();
        addListeners(task, listener);
        listener.await();

        return getResult(task);
    }
    
    /**
     * The same object is registered under three interfaces. Only the callback matching the outcome
     * fires, and any of them releases the wait.
     */
    private static void addListeners(Task<?> task, CombinedListener listener) {
    	task.addOnSuccessListener(TaskExecutors.backgroundExecutor, (SuccessListener) listener);
	    task.addOnFailureListener(TaskExecutors.backgroundExecutor, (FailureListener) listener);
        task.addOnCanceledListener(TaskExecutors.backgroundExecutor, (CancelListener) listener);
    }
    
    /**
     * Success is checked before cancellation; any other outcome is treated as failure.
     */
    private static <TResult> TResult getResult(Task<TResult> task)
            throws ExecutionException {
        if (task.isSuccessful()) {
        	TResult result = task.getResult();
        	return result; 
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }
    
    interface CombinedListener
                     extends SuccessListener<Object>, FailureListener, CancelListener {
    }

    private static final class BlockingListener implements CombinedListener {
        /**
         * A count of one: the first callback frees the waiter, and later countDown calls have no
         * effect.
         */
        private final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onSuccess(Object result) {
            latch.countDown();
        }

        @Override
        public final void onFailure(Exception exception){ 
        	latch.countDown();
        }

        @Override
        public final void onCancelled() {
            latch.countDown();
        }

        public final void await() throws InterruptedException {
            latch.await();
        }
    }
    
}
