/*
 * Follows the add-player path from a team match's sub-match into score entry. Choosing the add row
 * in a player spinner opens AddPlayerActivity, whose search and confirm send a find request and an
 * add-to-team request. The server data is built from a file with one text replaced, so the team
 * matches are unconfirmed. The search screen's result is then handed to the score entry, and the
 * test checks that the spinner names the added player.
 */
package com.telbeza.matchEdit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.clubteam.ClubTeamMatchesActivity;
import com.telbeza.match.MatchEditActivity;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.LandingsPage;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started inside the test, because the data it serves is built there, and stopped after it.
     */
    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** The pager's page that shows the text and has the edit button, or null. */
    private static View page(ViewPager pager, String text) {
        // Only the pager's laid-out pages are its children, so this returns null until the wanted
        // page is built.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The edit button is required too, so a page that shows the text without that button
            // is skipped.
            if (page.findViewById(ViewIds.btnEditSubMatch) != null && AppRun.texts(page).contains(text)) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void aPlayerFoundByNameInTheTeamsClubIsAddedToTheTeamAndSelectedInTheScoreEntry() throws Exception {
        // the team matches are not confirmed yet, so their results can be entered
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "TOURNAMENTCLUBTEAMMATCHES_NEW.xml",
                "<item ID=\"TeamMatchConfirmed\">true</item", "<item ID=\"TeamMatchConfirmed\">false</item"));
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        AppRun.tap((ListView) AppRun.start(LandingsPage.class).findViewById(ViewIds.listView), "Riverside 1");
        ClubTeamActivity team = AppRun.follow(ClubTeamActivity.class);
        // the team's own buttons come with its header, before which only the tournament's show
        assertTrue(AppRun.await(() -> AppRun.texts(team.getWindow().getDecorView()).contains("Riverside 1 (Division 1 - Poule A)")));
        AppRun.press(team, "Matches");
        AppRun.tap((ListView) AppRun.follow(ClubTeamMatchesActivity.class).findViewById(ViewIds.matchesListView), "Hillcrest 1");
        TeamMatchActivity match = AppRun.follow(TeamMatchActivity.class);
        Thread.sleep(1000); // the match's loads both end before the pager is laid out
        // The pager only exists once the loads have ended, so the test waits for it before turning
        // it.
        assertTrue(AppRun.await(() -> match.findViewById(ViewIds.pager) != null));
        ((ViewPager) match.findViewById(ViewIds.pager)).setCurrentItem(1);
        // Page 1 holds the sub-match list.
        assertTrue(AppRun.await(() -> match.findViewById(ViewIds.matchesListView) != null));
        AppRun.tap((ListView) match.findViewById(ViewIds.matchesListView), "MS1 - Division 1");
        ViewPager subMatches = (ViewPager) AppRun.follow(TournamentSubmatchPlayersActivity.class).findViewById(ViewIds.viewPager);
        assertTrue(AppRun.await(() -> page(subMatches, "MS1 - Division 1") != null));
        // Looked up again because the await lambda cannot hand its result out.
        page(subMatches, "MS1 - Division 1").findViewById(ViewIds.btnEditSubMatch).performClick();

        MatchEditActivity scoreEntry = AppRun.follow(MatchEditActivity.class);
        Spinner hillcrest = (Spinner) scoreEntry.findViewById(ViewIds.t2p1select);
        hillcrest.setSelection(1); // <Add player>
        // Selecting the add row starts the search screen; nextStarted takes that intent so the
        // screen can be opened and later answered.
        Intent started = AppRun.nextStarted();
        AddPlayerActivity search = AppRun.open(started);
        // Waits for the club spinner to get its adapter, since the find request later carries the
        // club's ID.
        assertTrue(AppRun.await(() -> ((Spinner) search.findViewById(ViewIds.clubselect)).getAdapter() != null));
        AppRun.type(search, (EditText) search.findViewById(ViewIds.txtSearchQuery), "Berk");
        search.findViewById(ViewIds.btnSearch).performClick();
        AppRun.tap((ListView) search.findViewById(ViewIds.lvPlayers), "Jonah Berk (M10025)");
        // Confirming the dialog finishes the search screen, and the next line waits for that.
        AppRun.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.await(search::isFinishing));

        String find = standIn.getRequests("TOURNAMENTFINDPLAYERS").get(0).body;
        // The find request must carry the typed query and club ID 504, and the add request the
        // chosen player's code and team ID 604.
        assertTrue(find, find.contains("<item ID=\"Query\">Berk</item>") && find.contains("<item ID=\"ClubID\">504</item>"));
        String add = standIn.getRequests("ADDPLAYERTOTEAM").get(0).body;
        assertTrue(add, add.contains("<item ID=\"PlayerCode\">PL-10025</item>") && add.contains("<item ID=\"TeamID\">604</item>"));
        ShadowActivity result = shadowOf(search);
        // The search screen's result code and intent are handed to the score entry as the answer
        // to the intent that started the search.
        shadowOf(scoreEntry).receiveResult(started, result.getResultCode(), result.getResultIntent());
        // If the name never appears, the message shows the spinner's texts.
        assertTrue(AppRun.texts(hillcrest).toString(), AppRun.await(() -> AppRun.texts(hillcrest).contains("Jonah Berk")));
    }
}
