/*
 * Runs submitted commands one at a time in submission order, each on a newly started thread.
 * execute queues a wrapped command and starts it only when nothing is active. The wrapper starts
 * the next queued command when its own ends, so active and the queue, both guarded by the
 * executor's monitor, pass control along the chain.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs commands one after another, in submission order, on background threads. A command never
 * runs on the calling thread.
 */
final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> commands = new ArrayDeque<>();
    private Runnable active;

    @Override
    public synchronized void execute(final Runnable command) {
        commands.offer(new SerialRunnable(command));
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = commands.poll();
        if (active != null) {
            new Thread(active, "SerialExecutor").start();
        }
    }

    private final class SerialRunnable implements Runnable {
        private final Runnable command;

        SerialRunnable(Runnable command) {
            this.command = command;
        }

        @Override
        public void run() {
            try {
                command.run();
            } finally {
                // In finally so a command that throws still starts the next one; otherwise active
                // would stay set and the queue would stall.
                scheduleNext();
            }
        }
    }
}
