/*
 * Checks under Robolectric that a TaskSource completes its Task only once and delivers the outcome
 * two ways: to await on another thread, and to listeners on TaskExecutors.mainExecutor. Listener
 * calls wait in the main looper, so each test checks the log before and after idling it.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TasksTest {

    /**
     * Listener calls in the order they ran, each as name, outcome and detail, for example "early
     * success draw 2001".
     */
    private final List<String> heard = new CopyOnWriteArrayList<String>();

    /**
     * Registers all three outcome listeners, so a test can see that only the matching one fires.
     */
    private <T> Task<T> listen(Task<T> task, String name) {
        return task.addOnSuccessListener(TaskExecutors.mainExecutor, result -> heard.add(name + " success " + result))
                .addOnFailureListener(TaskExecutors.mainExecutor, e -> heard.add(name + " failure " + e.getMessage()))
                .addOnCanceledListener(TaskExecutors.mainExecutor, () -> heard.add(name + " cancel"));
    }

    private static <T> Future<T> awaitElsewhere(Task<T> task) {
        // Tasks.await blocks, so it runs on its own thread while the test thread stays free to
        // complete the task and run the looper.
        return Executors.newSingleThreadExecutor().submit(() -> Tasks.await(task));
    }

    @Test
    public void aResultReachesTheSuccessListenersOnTheirExecutorAndAwait() throws Exception {
        TaskSource<String> source = new TaskSource<String>();
        listen(source.getTask(), "early");
        Future<String> awaited = awaitElsewhere(source.getTask());
        source.setResult("draw 2001");
        listen(source.getTask(), "late");
        // A completed task ignores a second result: trySetResult reports false, and the listeners
        // still see draw 2001.
        assertFalse(source.trySetResult("again"));

        assertEquals("draw 2001", awaited.get());
        // Nothing is logged before the looper runs, not even for the listener added after
        // completion.
        assertEquals(Arrays.asList(), heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("early success draw 2001", "late success draw 2001"), heard);
    }

    @Test
    public void aFailureReachesTheFailureListenersAndAwaitThrowsIt() throws Exception {
        TaskSource<String> source = new TaskSource<String>();
        listen(source.getTask(), "early");
        IOException offline = new IOException("offline");
        source.setException(offline);
        try {
            awaitElsewhere(source.getTask()).get();
            fail();
        } catch (ExecutionException e) {
            // Future.get wraps what Tasks.await threw, and that exception's cause is the very
            // IOException passed to setException.
            assertSame(offline, e.getCause().getCause());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("early failure offline"), heard);
    }
}
