package app.tasks;

/**
 * A controller object for creating Tasks.
 *
 */
public class TaskSource<TResult> {
    /**
     * One Task per source; every method here completes or returns this same instance.
     */
    private final TaskImpl<TResult> source = new TaskImpl<>();

    /**
     * Returns the Task controlled by this source.
     */
    public Task<TResult> getTask() {
        return source;
    }

    /**
     * Sets the error and completes the Task.
     */
    public void setException(Exception e) {
        source.setException(e);
    }

    /**
     * Sets the result and completes the Task.
     */
    public void setResult(TResult result) {
        source.setResult(result);
    }
    
    /**
     * Tries to set the error and complete the Task.
     */
    public boolean trySetException(Exception e) {
        // The boolean comes straight from the Task; setException and setResult return nothing.
        return source.trySetException(e);
    }
    
    /**
     * Tries to set the result and complete the Task.
     */
    public boolean trySetResult(TResult result) {
        return source.trySetResult(result);
    }
}
