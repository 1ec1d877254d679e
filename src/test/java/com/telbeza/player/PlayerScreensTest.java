package com.telbeza.player;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import app.res.ViewIds;

import com.echo.holographlibrary.PieGraph;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.LandingsPage;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    /**
     * Gives the second test a per-test directory for the response data it alters; JUnit deletes it
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void aPlayersProfileOpensItsScreensTheirRowsOpenTheirScreensAndTheFavouriteToggles() throws Exception {
        // The sample data and the login user are both set before LandingsPage starts, so the home
        // screen and everything opened from it see them.
        standIn = AppRun.standIn(AppRun.SAMPLE);
        AppRun.app().setLoginUser(UserProfile.login("tomas", "secret"));
        LandingsPage home = AppRun.start(LandingsPage.class);
        Player brandt = new Player();
        brandt.setPlayerCode("PL-10021");
        brandt.setMemberId("M10021");
        brandt.setDisplayName("Tomas Brandt");
        // The profile gets the player only through the "player" extra, carrying just its code,
        // member id and display name.
        PlayerProfileActivity profile = AppRun.open(new Intent(home, PlayerProfileActivity.class).putExtra("player", brandt));
        // the win/loss cards of the overview show above the buttons
        assertTrue(AppRun.await(() -> profile.findViewById(ViewIds.graphTotal) instanceof PieGraph));
        AppRun.press(profile, "Matches");
        PlayerProfileMatchesActivity matches = AppRun.follow(PlayerProfileMatchesActivity.class);
        // Rows are chosen by their score text: the two-game score leads to
        // TournamentMatchPlayersActivity, while the three-game score at the next tap leads to
        // TeamMatchActivity.
        AppRun.tap((ListView) matches.findViewById(ViewIds.matchListView), "21-15 21-18");
        AppRun.follow(TournamentMatchPlayersActivity.class);
        AppRun.tap((ListView) matches.findViewById(ViewIds.matchListView), "15-21 21-13 17-21");
        AppRun.follow(TeamMatchActivity.class);
        // The team match request may arrive after the screen opens, so the test waits for it
        // before reading its body.
        assertTrue(AppRun.await(() -> !standIn.getRequests("TOURNAMENTTEAMMATCH").isEmpty()));
        // MatchID 8005 must be the tapped row's match, not the player's code.
        assertTrue(standIn.getRequests("TOURNAMENTTEAMMATCH").get(0).body.contains("<item ID=\"MatchID\">8005</item>"));

        AppRun.press(profile, "Tournaments");
        AppRun.tap((ListView) AppRun.follow(PlayerProfileTournamentsActivity.class).findViewById(ViewIds.tournamentListView), "Riverside Winter Open 2026");
        PlayerMatchesActivity tournamentMatches = AppRun.follow(PlayerMatchesActivity.class);
        AppRun.tap((ListView) tournamentMatches.findViewById(ViewIds.matchesListView), "21-15 21-18");
        AppRun.follow(TournamentMatchPlayersActivity.class);

        AppRun.press(profile, "Biography");
        AppRun.row((ListView) AppRun.follow(PlayerBiographyActivity.class).findViewById(ViewIds.teamListView), "Right-handed");

        AppRun.press(profile, "Head to head");
        AppRun.tap((ListView) AppRun.follow(PlayerHead2HeadActivity.class).findViewById(ViewIds.teamListView), "Erik Dahl");
        PlayerHead2HeadDetailsActivity details = AppRun.follow(PlayerHead2HeadDetailsActivity.class);
        AppRun.tap((ListView) details.findViewById(ViewIds.matchListView), "21-15 21-18");
        // The head-to-head request must carry PL-10024, a different code from the profile's own
        // PL-10021.
        assertTrue(standIn.getRequests("MATCHHEAD2HEAD").get(0).body.contains(">PL-10024</item>"));
        AppRun.follow(TournamentMatchPlayersActivity.class);

        AppRun.press(profile, "Rankings");
        AppRun.tap((ListView) AppRun.follow(PlayerProfileMultipleRankActivity.class).findViewById(ViewIds.rankListView), "Men's Doubles");
        PlayerRankingHistoryActivity history = AppRun.follow(PlayerRankingHistoryActivity.class);
        assertTrue(standIn.getRequests("PLAYERRANKINGHISTORY").get(0).body.contains("<item ID=\"RankingEntryID\">7102</item>"));
        // The history list must show a row with text 7320; AppRun.row is used here and at the
        // biography list instead of AppRun.tap.
        AppRun.row((ListView) history.findViewById(ViewIds.historyListView), "7320");

        AppRun.press(profile, "Favourite");
        // The player starts out not favourite, so pressing the button sends ShouldAdd true and
        // turns both the flag and the button on.
        assertTrue(AppRun.await(() -> profile.player.isFavourite()));
        assertTrue(standIn.getRequests("USERTOGGLEPLAYERFAVOURITE").get(0).body.contains("<item ID=\"ShouldAdd\">true</item>"));
        assertTrue(profile.favouriteButton.isActive());
    }

    @Test
    public void aTeamMatchThatComesWithoutItsTeamsOrTotalsTakesItsTeamsFromItsSubMatches() throws Exception {
        // Every ID="Teams" in the team match response becomes ID="NoTeams", and the stats response
        // file is removed, so neither teams nor totals come back.
        File data = AppRun.data(folder.getRoot(), "TOURNAMENTTEAMMATCH.xml", "ID=\"Teams\"", "ID=\"NoTeams\"");
        new File(data, "CALCULATETEAMMATCHSTATS.xml").delete();
        standIn = AppRun.standIn(data);
        Player brandt = new Player();
        brandt.setPlayerCode("PL-10021");
        brandt.setMemberId("M10021");
        PlayerProfileActivity profile = AppRun.open(new Intent(AppRun.start(LandingsPage.class), PlayerProfileActivity.class).putExtra("player", brandt));
        AppRun.press(profile, "Matches");
        AppRun.tap((ListView) AppRun.follow(PlayerProfileMatchesActivity.class).findViewById(ViewIds.matchListView), "15-21 21-13 17-21");
        TeamMatchActivity match = AppRun.follow(TeamMatchActivity.class);
        // "Hillcrest 1" can then appear in the header only through the teams of the sub-matches.
        assertTrue(AppRun.await(() -> AppRun.texts(match.findViewById(ViewIds.window_parentmatch_header)).contains("Hillcrest 1")));
    }
}
