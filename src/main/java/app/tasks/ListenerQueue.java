package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<TResult> {
    private final Object lock = new Object();
    private Queue<OnCompleteListener<TResult>> queue;
    private boolean running;

    // hands the task to each queued listener until the queue is empty;
    // does nothing if a dispatch is already running
    public final void dispatch(Task<TResult> task) {
        synchronized (lock) {
            // The running flag keeps a second caller from delivering at the same time. Listeners
            // it adds are drained by the loop already running.
            if (queue == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            OnCompleteListener<TResult> listener;
            
            synchronized (lock) {
                listener = queue.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock, so a listener may add listeners without blocking.
            listener.onComplete(task);
        }
    }

    // adds a listener to the queue
    public final void addListener(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }
}
