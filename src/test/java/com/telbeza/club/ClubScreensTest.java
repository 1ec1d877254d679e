/*
 * Drives the club and club-team screens end to end under Robolectric, against a StandInServer
 * loaded with AppRun.SAMPLE. Each test starts from the landing page's list as a logged-in user.
 * The helpers press, list and shows all poll through AppRun.await, so a step goes on only once the
 * screen has built the button, list or text it needs. Each test taps from one screen to the next
 * and picks up the started screen with AppRun.follow. It checks effects on the server by counting
 * the requests recorded for a command.
 */
package com.telbeza.club;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.clubteam.ClubTeamMatchesActivity;
import com.telbeza.clubteam.ClubTeamPlayersActivity;
import com.telbeza.clubteam.ClubTeamStandingsActivity;
import com.telbeza.clubteam.ClubTeamStatisticsActivity;
import com.telbeza.location.LocationContactActivity;
import com.telbeza.match.MatchStatisticsActivity;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.AppSettings;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.LandingsPage;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.TournamentClubActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

    /**
     * Started before every test and stopped after it, so the request counts checked in a test only
     * cover that test's own taps.
     */
    private StandInServer standIn;

    /**
     * The landing page's list that both tests tap from first.
     */
    private ListView home;

    @Before
    public void openTheUsersHome() throws Exception {
        // The server is started before login and before the landing page, and both of those load
        // from it.
        standIn = AppRun.standIn(AppRun.SAMPLE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        home = (ListView) AppRun.start(LandingsPage.class).findViewById(ViewIds.listView);
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Taps the screen's own button (in its layout or layout2) with the given title, waiting for it. */
    private static void press(Activity screen, String title) {
        View[] button = new View[1];
        // Both button rows are scanned on every poll, since the button may sit in either one; if a
        // title repeats, the last match wins.
        AppRun.await(() -> {
            for (int id : new int[] {ViewIds.layout, ViewIds.layout2}) {
                ViewGroup buttons = (ViewGroup) screen.findViewById(id);
                for (int i = 0; i < buttons.getChildCount(); i++) {
                    // Every child of these rows is cast to VisualFontIconButton, so the rows must
                    // hold only those buttons.
                    if (title.equals(((VisualFontIconButton) buttons.getChildAt(i)).getTitle())) {
                        button[0] = buttons.getChildAt(i);
                    }
                }
            }
            return button[0] != null;
        });
        // await returns without throwing, so a button that never appears is reported here with its
        // title and the screen's class.
        if (button[0] == null) {
            throw new AssertionError("no button " + title + " on " + screen.getClass().getSimpleName());
        }
        button[0].performClick();
    }

    /** The screen's list with the given id, waiting for it to be built. */
    private static ListView list(Activity screen, int id) {
        // Polls until the view exists, then looks it up again, because the lambda cannot hand its
        // result out.
        AppRun.await(() -> screen.findViewById(id) != null);
        return (ListView) screen.findViewById(id);
    }

    /** Opens the next screen the app starts, of the given class, and waits for it (or, with a list id, its list) to show the value. */
    private static <T extends Activity> T shows(Class<T> screen, int listId, String value) throws Exception {
        T opened = AppRun.follow(screen);
        // A list id of 0 means the value is searched for among all texts of the window instead of
        // in one list's rows.
        if (listId != 0) {
            AppRun.row(list(opened, listId), value);
        } else {
            View root = opened.getWindow().getDecorView();
            // The message lists every text found, which shows what the screen held when the wait
            // ran out.
            assertTrue(value + " not in " + AppRun.texts(root), AppRun.await(() -> AppRun.texts(root).contains(value)));
        }
        return opened;
    }

    @Test
    public void theClubsButtonsOpenItsTeamsContactAndLeaguesOrToggleItsFavouriteAndItsScreensInALeagueShowTheClubsData() throws Exception {
        AppRun.tap(home, "Riverside Racket Club");
        // The club screen stays the one pressed throughout; each press opens a child screen while
        // the club screen is pressed again next.
        ClubOverviewActivity club = AppRun.follow(ClubOverviewActivity.class);
        press(club, "Teams");
        shows(ClubLeagueTeamsActivity.class, ViewIds.teamListView, "Riverside 2");
        press(club, "Contact");
        shows(LocationContactActivity.class, 0, "Riverside Racket Club");
        press(club, "Favourite");
        // The favourite button opens no screen, so the check is that exactly one toggle request
        // reached the server.
        assertTrue(AppRun.await(() -> standIn.getRequests("USERTOGGLECLUBFAVOURITE").size() == 1));
        press(club, "Leagues");
        AppRun.tap(list(AppRun.follow(ClubTournamentsActivity.class), ViewIds.tListView), "Riverside Winter Open 2026");

        // From here on the presses go to the screen for the club within the chosen tournament.
        TournamentClubActivity inLeague = AppRun.follow(TournamentClubActivity.class);
        press(inLeague, "Matches");
        // the Winter Open is no league: a match row opens the match's players
        AppRun.tap(list(shows(ClubMatchesActivity.class, ViewIds.matchesListView, "6-2"), ViewIds.matchesListView), "6-2");
        // Only checks that the match players screen is the one started.
        AppRun.follow(TournamentMatchPlayersActivity.class);
        press(inLeague, "Teams");
        shows(ClubTeamsActivity.class, ViewIds.teamListView, "Riverside 2");
        press(inLeague, "Players");
        shows(ClubPlayersActivity.class, 0, "Sanne Vink");
        press(inLeague, "Statistics");
        shows(ClubStatisticsActivity.class, ViewIds.statisticsListView, "Women's singles");
    }

    @Test
    public void theTeamsButtonsOpenItsScreensAndATeamMatchShowsItsInfoCommentsSubMatchesAndStatisticsAndOpensASubMatch() throws Exception {
        AppRun.tap(home, "Riverside 1");
        // The header text shows the team with its division and poule once the team's data has
        // loaded.
        ClubTeamActivity team = shows(ClubTeamActivity.class, 0, "Riverside 1 (Division 1 - Poule A)");
        press(team, "Favourite");
        // Whichever way the favourite toggles, exactly one of the two commands is sent, so their
        // counts must add up to 1.
        assertTrue(AppRun.await(() -> standIn.getRequests("USERREMOVETOURNAMENTTEAMFROMFAVOURITES").size()
                + standIn.getRequests("USERADDTOURNAMENTTEAMTOFAVOURITES").size() == 1));
        press(team, "Players");
        shows(ClubTeamPlayersActivity.class, 0, "Sanne Vink");
        press(team, "Standings");
        shows(ClubTeamStandingsActivity.class, ViewIds.standingsListView, "Hillcrest 1");
        press(team, "Statistics");
        shows(ClubTeamStatisticsActivity.class, ViewIds.statisticsListView, "Women's singles");
        press(team, "Matches");
        AppRun.tap(list(AppRun.follow(ClubTeamMatchesActivity.class), ViewIds.matchesListView), "Hillcrest 1");

        TeamMatchActivity match = AppRun.follow(TeamMatchActivity.class);
        Thread.sleep(1000); // the match's loads both end before the pager is laid out
        // The comments list on the pager's first page must show the match's comment before the
        // pager is turned.
        AppRun.row(list(match, android.R.id.list), "Good evening of play, thanks to Hillcrest for making the trip.");
        ((ViewPager) match.findViewById(ViewIds.pager)).setCurrentItem(1);
        // Page 1 holds the sub-matches; this list is kept for a second tap after the setting
        // changes.
        ListView subMatches = list(match, ViewIds.matchesListView);
        AppRun.tap(subMatches, "Ruben Sterk/Bas Lindeman");
        shows(TournamentSubmatchPlayersActivity.class, 0, "Ruben Sterk/Bas Lindeman");
        ((ViewPager) match.findViewById(ViewIds.pager)).setCurrentItem(2);
        // Page 2 shows the statistics, and the wait ends once the first team's games field reads
        // 329.
        assertTrue(AppRun.await(() -> "329".equals(((TextView) match.findViewById(ViewIds.team1Games)).getText().toString())));

        // a tournament app opens a sub-match's statistics instead
        Field tournamentApp = AppSettings.class.getDeclaredField("isTournamentApp");
        // setAccessible lets reflection write the field whatever its declared access.
        tournamentApp.setAccessible(true);
        tournamentApp.set(ApplicationController.getAppConfig(), Boolean.TRUE);
        // The same row on the same list is tapped again, so only the changed setting decides which
        // screen opens.
        AppRun.tap(subMatches, "Ruben Sterk/Bas Lindeman");
        shows(MatchStatisticsActivity.class, 0, "Game 1");
    }
}
