package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import app.res.ViewIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.settings.AppSettingsActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void theChosenStartPageIsStoredAndTheNextStartOfALoggedInUserReloadsTheFavourites() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        Spinner startPage = (Spinner) AppRun.open(new Intent(AppRun.app(), AppSettingsActivity.class))
                .findViewById(ViewIds.spinnerStartPage);
        for (int i = 0; i < startPage.getCount(); i++) {
            // Items are map entries keyed by start page id, and the one keyed "101" is selected.
            if ("101".equals(((Map.Entry<?, ?>) startPage.getItemAtPosition(i)).getKey())) {
                startPage.setSelection(i);
            }
        }
        // A condition that is already true only idles the looper once, which lets the selection be
        // handled before the stored value is read.
        AppRun.await(() -> true);
        assertEquals(101, AppRun.app().getNotifier().getInt("StartPage", 0));

        UserProfile user = UserProfile.login("tomas", "secret");
        AppRun.app().setLoginUser(user);
        Application app = AppRun.app();
        AppRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With a user logged in, the launcher must start LandingsPage.
        assertEquals(LandingsPage.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Requests recorded so far are cleared, so the count below covers only the next call.
        standIn.clearRequests();
        user.getFavouriteClubs(false);
        assertEquals(1, standIn.getRequests("USERGETMYFAVOURITES").size());
    }

    @Test
    public void anAdminClearsTheCacheAndUpdatesThePushSubscription() throws Exception {
        // The copy differs from the sample only in IsInternal, which turns the logged-in user into
        // an internal one.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "USERLOGIN.xml", "IsInternal=\"false\"", "IsInternal=\"true\""));
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        // The first sync must succeed with 0 and records one GETNEWS2 request.
        assertEquals(0, new SyncRequest("GETNEWS2").syncNow());
        AppSettingsActivity settings = AppRun.open(new Intent(AppRun.app(), AppSettingsActivity.class));
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.sectionInternal).getVisibility());

        settings.findViewById(ViewIds.btnClearCache).performClick();
        assertEquals(0, new SyncRequest("GETNEWS2").syncNow());
        // Two requests show that the sync after clearing the cache reached the server again.
        assertEquals(2, standIn.getRequests("GETNEWS2").size());

        standIn.clearRequests();
        settings.findViewById(ViewIds.btnUpdatePush).performClick();
        // The push update reports its outcome as a toast, so the test waits for that text.
        assertTrue(AppRun.await(() -> ShadowToast.showedToast("Result = 1")));
        // The subscription request must carry this value from the sample data.
        assertTrue(standIn.getRequests("PUSHUPDATEDEVICESUBSCRIPTION").get(0).body.contains("PRF-7F3A21"));
    }
}
