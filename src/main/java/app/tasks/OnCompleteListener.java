package app.tasks;

// listener notified when a task is complete
interface OnCompleteListener<TResult> {
    /**
     * Called for every outcome; each implementation checks the task state itself.
     */
    void onComplete(Task<TResult> task);
}
