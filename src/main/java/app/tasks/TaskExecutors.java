/*
 * Provides shared executors for task callbacks. One posts runnables to the Android main thread's
 * queue; a background one is used by Tasks.await.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors used by the Task API.
 *
 */
public final class TaskExecutors {
	
    public static final Executor mainExecutor = new MainThreadExecutor();

    static final Executor backgroundExecutor = new SerialExecutor();

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {}

        @Override
        public final void execute(Runnable command) {
            // post returns at once; the command runs later on the main looper, in posting order.
            handler.post(command);
        }
    }
}
