/*
 * Robolectric tests of the app's start. They cover the settings request APPINIT, the home feed and
 * its rows and search, a logged-in user asked to sync favourites before the start goes on, retry
 * on the no-licence screen, and a start against a server with no data. Each test assigns standIn
 * the StandInServer it runs against, and stopStandIn stops it afterwards.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.myprofile.LoginActivity;
import com.telbeza.myprofile.MyInfoActivity_New;
import com.telbeza.search.SearchTournamentsActivity;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentParentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void startLoadsSettingsThenShowsTheServersFeedWhoseRowsAndSearchOpenTheirScreens() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        LandingsPage home = AppRun.start(LandingsPage.class);
        ListView list = (ListView) home.findViewById(ViewIds.listView);
        // APPINIT is sent exactly once per start, and the feed request GETLANDINGPAGEDATA follows
        // it.
        assertEquals(1, standIn.getRequests("APPINIT").size());
        assertFalse(standIn.getRequests("GETLANDINGPAGEDATA").isEmpty());
        // Finding these rows waits for the feed to show its news and tournaments.
        AppRun.row(list, "Winter Open reaches the quarter finals");
        AppRun.row(list, "Hillcrest Autumn Masters 2026");
        // A Banner may sit at any position, so every item is checked and the results are ORed
        // together.
        boolean banner = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            banner |= list.getAdapter().getItem(i) instanceof Banner;
        }
        assertTrue(banner);

        // A tournament row starts TournamentParentActivity, with the tournament as a serializable
        // extra whose code is checked.
        list.performItemClick(null, AppRun.row(list, "Riverside Winter Open 2026"), 0);
        Intent tournament = AppRun.nextStarted();
        assertEquals(TournamentParentActivity.class.getName(), tournament.getComponent().getClassName());
        assertEquals("4C1E7B2A-0001-4F00-9A00-000000000001",
                ((Tournament) tournament.getSerializableExtra("tournament")).getTournamentCode());
        // Without a login, the More row leads through MyInfoActivity_New on to LoginActivity.
        list.performItemClick(null, AppRun.row(list, "More..."), 0);
        AppRun.follow(MyInfoActivity_New.class);
        AppRun.follow(LoginActivity.class);

        ((EditText) home.findViewById(ViewIds.txtSearchQuery)).setText("Lakeside");
        // The search button passes the typed text as the query extra of SearchTournamentsActivity.
        home.findViewById(ViewIds.btnSearch).performClick();
        Intent search = AppRun.nextStarted();
        assertEquals(SearchTournamentsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Lakeside", search.getStringExtra("query"));
    }

    @Test
    public void aUserWithFavouritesOnTheDeviceIsAskedToSyncThemBeforeTheStartGoesOn() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        Tournament kept = new Tournament();
        kept.setTournamentCode("4C1E7B2A-0004-4F00-9A00-000000000004");
        // A favourite stored only on the device, with a user logged in, makes the start ask to
        // sync before doing anything else.
        new SharedPreferencesAdapter(AppRun.app(), SharedPreferencesAdapter.FavouritesFileType).saveObject(kept);
        Application app = AppRun.app();
        AppRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // No APPINIT has been sent yet, because the start waits on the dialog.
        assertTrue(standIn.getRequests("APPINIT").isEmpty());

        // Agreeing sends USERSYNCFAVOURITES; the start then sends APPINIT once and opens the home
        // screen.
        AppRun.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.follow(LandingsPage.class);
        assertFalse(standIn.getRequests("USERSYNCFAVOURITES").isEmpty());
        assertFalse(AppRun.app().getLoginUser().needsFavouriteSync());
        assertEquals(1, standIn.getRequests("APPINIT").size());
    }

    @Test
    public void retryOnTheNoLicenceScreenRunsTheStartAgain() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        // Opened directly, the no-licence screen shows the licensingproblem text.
        NoLicenseActivity noLicence = AppRun.open(new Intent(AppRun.app(), NoLicenseActivity.class));
        assertTrue(AppRun.texts(noLicence.getWindow().getDecorView()).contains(noLicence.getString(StringIds.licensingproblem)));
        // Retry finishes this screen and starts LaunchActivity, which runs the start again through
        // to the home screen with a single APPINIT.
        noLicence.findViewById(ViewIds.retryBtn).performClick();
        assertTrue(noLicence.isFinishing());
        AppRun.follow(LaunchActivity.class);
        AppRun.follow(LandingsPage.class);
        assertEquals(1, standIn.getRequests("APPINIT").size());
    }

    @Test
    public void aFailedSettingsLoadStillOpensTheHomeScreenAndAFailedFeedShowsNoRows() throws Exception {
        // An empty temporary folder gives the server no data, so both APPINIT and the feed fail.
        standIn = AppRun.standIn(folder.getRoot());
        LandingsPage home = AppRun.start(LandingsPage.class);
        ListView list = (ListView) home.findViewById(ViewIds.listView);
        // The feed is requested twice here; the wait also requires the adapter to be set, which
        // happens even when the feed fails, leaving it with no items.
        assertTrue(AppRun.await(() -> standIn.getRequests("GETLANDINGPAGEDATA").size() == 2 && list.getAdapter() != null));
        assertEquals(0, list.getAdapter().getCount());
    }
}
