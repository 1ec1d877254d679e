package com.telbeza.search;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import app.res.ViewIds;

import com.telbeza.club.ClubOverviewActivity;
import com.telbeza.player.PlayerProfileActivity;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.LandingsPage;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.tournament.TournamentParentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Types the query into the screen's search field and taps its search button. */
    private static void search(ParentActivity screen, String query) {
        ((EditText) screen.findViewById(ViewIds.txtSearchQuery)).setText(query);
        // The click comes after the text is set, so the search reads the new query.
        screen.findViewById(ViewIds.btnSearch).performClick();
    }

    /** The list of the club and league search's page at the given position. */
    private static ListView page(SearchClubAndLeagueActivity screen, int position) {
        Fragment fragment = (Fragment) screen.pagerAdapter.instantiateItem(screen.pager, position);
        // The fragment's view must already exist: for a page whose view is not created, getView
        // returns null and the lookup throws.
        return (ListView) fragment.getView().findViewById(ViewIds.ListView);
    }

    @Test
    public void eachSearchScreenSearchesAndARowOpensItsScreen() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        LandingsPage home = AppRun.start(LandingsPage.class);

        AppRun.drawer(home, 601);
        SearchTournamentsActivity tournaments = AppRun.follow(SearchTournamentsActivity.class);
        search(tournaments, "Riverside");
        AppRun.tap((ListView) tournaments.findViewById(ViewIds.searchResultsListView), "Riverside Winter Open 2026");
        // The last DOWNLOADTOURNAMENTS request recorded is checked, since it is the one sent after
        // the query was typed.
        assertTrue(standIn.getRequests("DOWNLOADTOURNAMENTS").get(standIn.getRequests("DOWNLOADTOURNAMENTS").size() - 1)
                .body.contains("<item ID=\"Query\">Riverside</item>"));
        AppRun.follow(TournamentParentActivity.class);

        AppRun.drawer(home, 602);
        SearchPlayerActivity players = AppRun.follow(SearchPlayerActivity.class);
        search(players, "Brandt");
        // The player row's text joins the name and the member id.
        AppRun.tap((ListView) players.findViewById(ViewIds.playerListView), "Tomas Brandt (M10021)");
        assertTrue(standIn.getRequests("ORGANIZATIONTOURNAMENTPLAYERSEARCH").get(0).body.contains(">Brandt</item>"));
        AppRun.follow(PlayerProfileActivity.class);

        AppRun.drawer(home, 603);
        SearchClubAndLeagueActivity clubs = AppRun.follow(SearchClubAndLeagueActivity.class);
        search(clubs, "Riverside");
        AppRun.tap(page(clubs, 0), "Riverside Racket Club");
        assertTrue(standIn.getRequests("ORGANIZATIONCLUBSEARCH").get(0).body.contains(">Riverside</item>"));
        AppRun.follow(ClubOverviewActivity.class);
        // No search button is pressed on the second page; waiting for exactly one row shows that
        // the league list reacts to the typed text alone.
        clubs.pager.setCurrentItem(1);
        ((EditText) clubs.findViewById(ViewIds.txtSearchQuery)).setText("northfield");
        ListView leagues = page(clubs, 1);
        assertTrue(AppRun.await(() -> leagues.getAdapter().getCount() == 1));
        AppRun.tap(leagues, "Northfield Club League 2026-2027");
        AppRun.follow(TournamentParentActivity.class);
    }
}
