package com.telbeza.sportapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.DrawerItem;
import app.res.StringIds;
import app.res.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The host's part for the tests and the start: the stand-in server on the app's sync_servername,
 * running the main looper while the app's background threads work, opening the activities the
 * app starts, and a screen's texts and picture.
 */
public final class AppRun {

    /**
     * Resolved against the working directory the tests run in.
     */
    public static final File SAMPLE = new File("stubs/server/data");

    private AppRun() {
    }

    public static ApplicationController app() {
        // The cast holds only while the running application is an ApplicationController; a test
        // configured with another application class must not call this.
        return (ApplicationController) RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in on the port of the app's sync_servername, answering from dataDir. */
    public static StandInServer standIn(File dataDir) throws IOException {
        String name = RuntimeEnvironment.getApplication().getString(StringIds.sync_servername);
        // The resource value is host:port, and the port is the part after the first colon (e.g.
        // "host:8080" gives 8080), unless the standin.port system property overrides it.
        int port = Integer.getInteger("standin.port", Integer.parseInt(name.substring(name.indexOf(':') + 1)));
        ApplicationController.getAppConfig().setSyncServerName("127.0.0.1:" + port);
        return StandInServer.start(port, dataDir);
    }

    /** Copies the sample data into dir and replaces, in the named file, each "from" by "to". */
    public static File data(File dir, String file, String... fromTo) throws IOException {
        for (File f : SAMPLE.listFiles()) {
            // Files.copy without options refuses to replace an existing file, so dir must not
            // already hold the sample files; a fresh TemporaryFolder root works.
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        File changed = new File(dir, file);
        String text = new String(Files.readAllBytes(changed.toPath()), StandardCharsets.UTF_8);
        // fromTo is read in pairs, as from then to; with an odd count, reading the last pair's i +
        // 1 throws.
        for (int i = 0; i < fromTo.length; i += 2) {
            if (!text.contains(fromTo[i])) {
                // A "from" text that is missing fails the test at once, rather than leaving the
                // sample data silently unchanged.
                throw new AssertionError(file + " has no " + fromTo[i]);
            }
            // String.replace replaces every occurrence, not only the first.
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.write(changed.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** Runs the main looper, letting time pass, until the condition holds (false after 15 s). */
    public static boolean await(Callable<Boolean> condition) {
        // The deadline is in wall-clock time, while idleFor only advances the looper's clock by 50
        // ms per round; the 50 ms sleep gives background threads real time to finish.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The condition is checked after every idle, including once more before the
                // deadline test, so it is always checked at least once.
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            // An exception thrown by the condition fails the test at once instead of being
            // retried.
            throw new AssertionError(e);
        }
    }

    /** The next activity intent that the app started, waiting for it; null if none came. */
    public static Intent nextStarted() {
        // A one-element array lets the lambda hand back what it read, since a lambda cannot assign
        // a local variable.
        final Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call
        // consumes one started activity, and a later call will not see it again.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so a caller whose T differs gets a
        // ClassCastException where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, as
        // launching it would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs whatever the activity posted while starting, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the next activity the app starts, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> expected) throws ClassNotFoundException {
        Intent intent = nextStarted();
        // A null intent fails here too, and the message then reports null as what was started.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", the app started " + intent);
        }
        return open(intent);
    }

    /** Launches the manifest's launcher activity and opens the next screen it starts, of the given class. */
    public static <T extends Activity> T start(Class<T> expected) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity is opened but not returned: it must start the next screen itself,
        // which follow then checks and opens.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow(expected);
    }

    /** Taps the activity's drawer entry with the given id. */
    public static void drawer(Activity activity, int id) {
        ListView drawer = (ListView) activity.findViewById(ViewIds.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == id) {
                // The item is clicked by position with a null view; the match is on the
                // DrawerItem's own id, not the list's row id.
                drawer.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + id);
    }

    /** The app's latest dialog that is showing (Play services' own dialogs left aside), waiting for it. */
    public static AlertDialog dialog() {
        final AlertDialog[] found = new AlertDialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Every match overwrites the earlier one, so the last dialog in the shown list
                // that is still showing wins.
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    found[0] = (AlertDialog) dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The position of the list's first row showing the text, waiting for the list to load it. */
    public static int row(final ListView list, final String text) {
        final int[] found = {-1};
        await(() -> {
            // A list with no adapter yet counts as empty and is polled again.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Each row is built afresh with no convert view, so rows outside the visible part
                // of the list are found too.
                if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // A negative position means await reached its deadline.
        if (found[0] < 0) {
            throw new AssertionError("no row shows " + text);
        }
        return found[0];
    }

    /** Taps the list's first row that shows the text, waiting for the list to load it. */
    public static void tap(ListView list, String text) {
        int position = row(list, text);
        // The click passes a view newly built by the adapter, not the one the list shows; the
        // position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The texts (or, for an empty field, the hints) of the views shown under root, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, and the result is added only if it is
            // non-empty.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof VisualFontIconButton) {
            // Button titles are collected too, so screen checks and press's failure message can
            // name buttons.
            texts.add(((VisualFontIconButton) view).getTitle());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/start/name.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out; with a zero width or height, createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Written under the build.dir system property, or target if it is unset, in a start
        // subfolder.
        File file = new File(System.getProperty("build.dir", "target") + "/start", name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** The first button with the given title under view (a screen's own buttons come before the tournament's), or null. */
    private static VisualFontIconButton find(View view, String title) {
        // Depth-first, checking each view before its children, so the first match in tree order
        // wins; unlike collect, it also searches views that are not visible.
        if (view instanceof VisualFontIconButton && title.equals(((VisualFontIconButton) view).getTitle())) {
            return (VisualFontIconButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VisualFontIconButton found = find(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the screen's button with the given title, waiting for the screen to show it. */
    public static VisualFontIconButton press(final Activity screen, final String title) {
        final VisualFontIconButton[] button = new VisualFontIconButton[1];
        // find reruns on every poll, so a button added after the screen's data loads is still
        // found; on timeout the error lists the screen's visible texts.
        if (!await(() -> (button[0] = find(screen.getWindow().getDecorView(), title)) != null)) {
            throw new AssertionError("no button " + title + " in " + texts(screen.getWindow().getDecorView()));
        }
        button[0].performClick();
        return button[0];
    }

    /** Types the text into the screen's field after a tap has focused it; the screen reports its window's focus, as on a device. */
    public static void type(Activity screen, EditText field, String text) {
        field.requestFocus();
        // The shadow's current focus is set to the view now focused under the decor, so the
        // activity's getCurrentFocus reports the field.
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        field.setText(text);
    }
}
