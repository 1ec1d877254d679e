/*
 * Robolectric test of the app built as a tournament app. It sets the private isTournamentApp field
 * of the app settings by reflection and logs in. It then checks that the start lands on
 * TournamentListActivity filled from DOWNLOADTOURNAMENTOVERVIEW, that the profile entry in the
 * drawer opens TournamentSingleActivity, and that its home button starts LaunchActivity.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.myprofile.UserProfile;
import com.telbeza.tournament.TournamentListActivity;
import com.telbeza.tournament.TournamentSingleActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TournamentAppTest {

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void aTournamentAppStartsOnItsTournamentListAndTheProfileRowOpensItsTournament() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        // the build setting isTournamentApp (a string resource) of a tournament app
        Field tournamentApp = AppSettings.class.getDeclaredField("isTournamentApp");
        tournamentApp.setAccessible(true);
        tournamentApp.set(ApplicationController.getAppConfig(), Boolean.TRUE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));

        TournamentListActivity home = AppRun.start(TournamentListActivity.class);
        assertFalse(standIn.getRequests("DOWNLOADTOURNAMENTOVERVIEW").isEmpty());
        ListView list = (ListView) home.findViewById(ViewIds.listView);
        // The first tournament of the overview is at position 0, so no header row precedes it in
        // this list.
        assertEquals(0, AppRun.row(list, "Riverside Winter Open 2026"));
        AppRun.row(list, "Hillcrest Autumn Masters 2026");

        AppRun.drawer(home, 1);
        TournamentSingleActivity tournament = AppRun.follow(TournamentSingleActivity.class);
        assertTrue(AppRun.texts(tournament.getWindow().getDecorView()).contains(tournament.getString(StringIds.matches)));
        tournament.findViewById(ViewIds.go2home).performClick();
        // go2home starts LaunchActivity, so the app begins again from its launch screen.
        assertEquals(LaunchActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
