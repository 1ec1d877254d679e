/*
 * Drives the navigation drawer and toolbar of LandingsPage under Robolectric, with a StandInServer
 * answering the app's requests. The first test turns the logged-in user internal, clicks every
 * drawer row, and matches each row's id to the activity it starts, then checks the toolbar search.
 * The second turns on the right header logo before start and looks for it in the toolbar.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.drawer.DrawerItem;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.MenuItemIconView;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.search.SearchTournamentsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void everyDrawerEntryShownToAnAdminOpensItsScreenAndTheToolbarSearchOpensTheTournamentSearch() throws Exception {
        // Flipping IsInternal to "true" in the login response makes this user the admin whose
        // drawer shows every entry listed below.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "USERLOGIN.xml", "IsInternal=\"false\"", "IsInternal=\"true\""));
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        LandingsPage home = AppRun.start(LandingsPage.class);
        // Each entry is "id SimpleClassName"; ids 601 and 604 share one activity, as do 201 and
        // 204.
        String[] screens = {"1 LaunchActivity", "2 LandingsPage", "601 SearchTournamentsActivity",
            "604 SearchTournamentsActivity", "602 SearchPlayerActivity", "603 SearchClubAndLeagueActivity",
            "101 MyMatchesActivity", "102 MyTournamentsActivity", "103 MyFavouritesActivity",
            "105 MySubscriptionsActivity", "104 MyMessagesActivity_New", "201 PopularTournamentsActivity",
            "204 PopularTournamentsActivity", "202 LastVisitedTournamentsActivity", "203 RankingsActivity",
            "205 TournamentsLastUpdatedActivity", "206 LivescoreTournamentsActivity", "301 TwitterNewActivity",
            "302 NewsActivity", "401 AboutActivity", "402 AboutAppActivity", "501 AppSettingsActivity",
            "599 LoginActivity"};
        Map<Integer, String> expected = new HashMap<Integer, String>();
        for (String screen : screens) {
            // For example "203 RankingsActivity" becomes key 203 with value "RankingsActivity".
            expected.put(Integer.valueOf(screen.split(" ")[0]), screen.split(" ")[1]);
        }

        ListView drawer = (ListView) home.findViewById(ViewIds.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            int id = ((DrawerItem) drawer.getAdapter().getItem(i)).getId();
            drawer.performItemClick(null, i, i);
            // Rows whose id is not expected, such as one already matched and removed, must start
            // nothing, or the assertNull below fails.
            if (expected.containsKey(id)) {
                Intent started = AppRun.nextStarted();
                // The regex strips the package, turning
                // "com.telbeza.search.SearchTournamentsActivity" into "SearchTournamentsActivity";
                // prefixing the id makes a mismatch name its drawer entry.
                assertEquals(id + " " + expected.remove(id), id + " " + started.getComponent().getClassName().replaceAll(".*\\.", ""));
                AppRun.open(started);
                // LaunchActivity goes on to LandingsPage, which is followed so the next click
                // starts from the home flow.
                if (id == 1) {
                    AppRun.follow(LandingsPage.class);
                }
            } else {
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        }
        // An empty map proves each expected entry appeared in the drawer.
        assertEquals(new HashMap<Integer, String>(), expected);
        // Although a login user was set before start, none remains after the walk.
        assertFalse(AppRun.app().hasLoginUser());

        ArrayList<View> shown = new ArrayList<View>();
        // The search item is found by its localized text; the first match is clicked.
        home.findViewById(ViewIds.toolbar).findViewsWithText(shown, home.getString(StringIds.search), View.FIND_VIEWS_WITH_TEXT);
        shown.get(0).performClick();
        assertEquals(SearchTournamentsActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withTheRightHeaderLogoSetTheToolbarShowsTheLogo() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        // The flag is set before LandingsPage starts so the toolbar is built with it.
        ApplicationController.getAppConfig().setHasRightHeaderLogo(true);
        LandingsPage home = AppRun.start(LandingsPage.class);
        ArrayList<View> shown = new ArrayList<View>();
        // The logo is found by its content description, the app title, and must be a
        // MenuItemIconView.
        home.findViewById(ViewIds.toolbar).findViewsWithText(shown, home.getString(StringIds.appTitle), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(shown.get(0) instanceof MenuItemIconView);
    }
}
