package app.tasks;

/**
 * Listener called when a Task completes successfully.
 *
 */
public interface SuccessListener<TResult> {
    /**
     * Called when the Task completes successfully.
     *
     * @param result The result value of the Task.
     */
    void onSuccess(TResult result);
}
