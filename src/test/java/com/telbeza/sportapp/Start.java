/*
 * The start test loops through open, settle and report. Each opened activity gets time to finish
 * its requests; then its texts, its screenshot path and any toasts or dialogs new since the
 * previous screen are printed. The intent the screen started becomes the next one to open, so the
 * run ends when a screen starts nothing within the quiet period.
 */
package com.telbeza.sportapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The start (not part of the test run): `mvn -q test -Dtest=Start [-Dstandin.data=FOLDER]`.
 * Starts the stand-in server with its sample data (or FOLDER), launches the manifest's launcher
 * activity, follows every activity the app starts and, for each screen, prints the texts shown
 * and saves its picture under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The standin.data property may name another data folder; otherwise the sample folder is
        // used.
        StandInServer standIn = AppRun.standIn(new File(System.getProperty("standin.data", AppRun.SAMPLE.getPath())));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The run begins at the launcher intent, just as a tap on the app icon would.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // These count the toasts and dialogs already printed, so each screen reports only
            // those that appeared after the previous screen.
            int toastsShown = 0;
            int dialogsShown = 0;
            for (int n = 1; intent != null; n++) {
                Activity screen = AppRun.open(intent);
                // The screen is settled before printing, so its texts include what the server's
                // answers filled in.
                intent = settle(standIn);
                // The running number keeps names apart when the same activity class shows up
                // twice, for example 3-LandingsPage and 5-LandingsPage.
                String name = n + "-" + screen.getClass().getSimpleName();
                System.out.println("== " + name + "  (" + AppRun.screenshot(screen, name) + ")");
                for (String text : AppRun.texts(screen.getWindow().getDecorView())) {
                    System.out.println("   " + text.replace('\n', ' '));
                }
                if (ShadowToast.shownToastCount() > toastsShown) {
                    toastsShown = ShadowToast.shownToastCount();
                    System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
                }
                List<Dialog> dialogs = ShadowDialog.getShownDialogs();
                // getShownDialogs keeps every dialog shown so far, so the loop starts at the count
                // already printed.
                for (; dialogsShown < dialogs.size(); dialogsShown++) {
                    System.out.println("   dialog: " + AppRun.texts(dialogs.get(dialogsShown).getWindow().getDecorView()));
                }
            }
        } finally {
            standIn.stop();
        }
    }

    /** Lets the screen's work finish: the next activity the app starts, or null after 3 s without a request. */
    private static Intent settle(final StandInServer standIn) {
        // One-element arrays let the lambda change these values, which Java requires to be
        // effectively final.
        final Intent[] next = new Intent[1];
        // The array holds the time the request count last changed and that count itself; a long
        // holds both.
        final long[] quietSince = {System.currentTimeMillis(), standIn.getRequests().size()};
        AppRun.await(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (standIn.getRequests().size() != quietSince[1]) {
                quietSince[0] = System.currentTimeMillis();
                quietSince[1] = standIn.getRequests().size();
            }
            // Settling stops on a started activity, or once 3000 ms pass with the request count
            // unchanged; each new request restarts the count of 3 s.
            return next[0] != null || System.currentTimeMillis() - quietSince[0] > 3000;
        });
        return next[0];
    }
}
