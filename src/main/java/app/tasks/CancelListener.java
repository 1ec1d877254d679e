package app.tasks;

/**
 * Listener told when a Task is canceled; it receives no result.
 */
public interface CancelListener {
	    /**
	     * Called when the Task is canceled.
	     */
	    void onCancelled();
}
