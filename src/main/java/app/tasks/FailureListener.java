package app.tasks;

/**
 * Listener called when a Task fails with an exception.
 */
public interface FailureListener {
    /**
     * Called when the Task fails.
     *
     * @param exception The exception the Task failed with.
     */
    void onFailure(Exception exception);
}
