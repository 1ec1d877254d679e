/*
 * Checks the drawer's tournament lists (popular, last visited, last updated and live-score)
 * against the StandInServer's sample answers. Each list must show its tournaments, the right
 * DOWNLOADTOURNAMENTS request must reach the server, and a tapped row must start
 * TournamentParentActivity carrying that tournament. Two further tests rewrite answer files in a
 * temporary folder: one checks that a refresh shows changed server data, the other that banner
 * rows sit between the tournaments.
 */
package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.LandingsPage;
import com.telbeza.tournaments.LastVisitedTournamentsActivity;
import com.telbeza.tournaments.LivescoreTournamentsActivity;
import com.telbeza.tournaments.PopularTournamentsActivity;
import com.telbeza.tournaments.TournamentsLastUpdatedActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TournamentListsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Taps the list's row showing the name: it must start the home of the tournament with the given code. */
    private static Intent opens(Activity list, String name, String code) {
        AppRun.tap((ListView) list.findViewById(ViewIds.listView), name);
        Intent started = AppRun.nextStarted();
        // The started intent must name TournamentParentActivity and carry the tapped Tournament as
        // the serializable extra "tournament", compared by its code. A row bound to the wrong item
        // therefore fails here.
        assertEquals(TournamentParentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, ((Tournament) started.getSerializableExtra("tournament")).getTournamentCode());
        return started;
    }

    @Test
    public void eachTournamentListOfTheDrawerShowsItsTournamentsAndARowOpensItsTournament() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        LandingsPage home = AppRun.start(LandingsPage.class);

        // Each drawer number is checked through the activity that must follow it, so a number that
        // opens the wrong list fails at follow.
        AppRun.drawer(home, 201);
        Activity popular = AppRun.follow(PopularTournamentsActivity.class);
        // Only the popular list's tournament is actually opened, which also checks that its home
        // loads its buttons.
        TournamentParentActivity visited = AppRun.open(opens(popular, "Hillcrest Autumn Masters 2026", "4C1E7B2A-0004-4F00-9A00-000000000004"));
        TournamentScreensTest.shows(visited, "Matches");
        // The first DOWNLOADTOURNAMENTS request must carry the mostPopulair value.
        assertTrue(standIn.getRequests("DOWNLOADTOURNAMENTS").get(0).body.contains("mostPopulair"));

        AppRun.drawer(home, 202);
        opens(AppRun.follow(LastVisitedTournamentsActivity.class), "Riverside Winter Open 2026", TournamentScreensTest.WINTER_OPEN);

        // Clearing the log before each later list makes get(0) that list's own request and not one
        // left over from an earlier list.
        standIn.clearRequests();
        AppRun.drawer(home, 205);
        opens(AppRun.follow(TournamentsLastUpdatedActivity.class), "Lakeside Junior Cup 2027", "4C1E7B2A-0003-4F00-9A00-000000000003");
        assertTrue(standIn.getRequests("DOWNLOADTOURNAMENTS").get(0).body.contains("lastUpdate"));

        standIn.clearRequests();
        AppRun.drawer(home, 206);
        opens(AppRun.follow(LivescoreTournamentsActivity.class), "Northfield Club League 2026-2027", "4C1E7B2A-0002-4F00-9A00-000000000002");
        assertTrue(standIn.getRequests("DOWNLOADTOURNAMENTS").get(0).body.contains("livescore"));
    }

    @Test
    public void pullingThePopularTournamentsToRefreshShowsTheServersNewRows() throws Exception {
        // The test relies on the server reading DOWNLOADTOURNAMENTS.xml from this folder on every
        // request, because it rewrites that file below and expects the new text.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "DOWNLOADTOURNAMENTS.xml"));
        AppRun.drawer(AppRun.start(LandingsPage.class), 201);
        PopularTournamentsActivity popular = AppRun.follow(PopularTournamentsActivity.class);
        ListView list = (ListView) popular.findViewById(ViewIds.listView);
        AppRun.row(list, "Hillcrest Autumn Masters 2026");

        File answer = new File(folder.getRoot(), "DOWNLOADTOURNAMENTS.xml");
        // Reads the answer, swaps one tournament name for another and writes it back as UTF-8, so
        // only that row differs between the two loads.
        Files.write(answer.toPath(), new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8)
            .replace("Hillcrest Autumn Masters 2026", "Hillcrest Spring Masters 2027").getBytes(StandardCharsets.UTF_8));
        // Calls onRefresh directly, as a pull gesture would; the same list view must then show the
        // new name.
        popular.onRefresh();
        AppRun.row(list, "Hillcrest Spring Masters 2027");
    }

    @Test
    public void withABannerEveryRowThePopularTournamentsShowABannerBeforeEachTournament() throws Exception {
        // The strings after the file name pair a text in APPINIT.xml with its replacement. The
        // first pair changes the banner table settings. The second moves the server address's port
        // to the standin.port system property, or 8765 when that property is unset.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "APPINIT.xml",
                "BannerTableTypeID=\"4\" BannerTableInterval=\"5\"", "BannerTableTypeID=\"3\" BannerTableInterval=\"1\"",
                "127.0.0.1:8765/", "127.0.0.1:" + Integer.getInteger("standin.port", 8765) + "/"));
        AppRun.drawer(AppRun.start(LandingsPage.class), 201);
        ListView list = (ListView) AppRun.follow(PopularTournamentsActivity.class).findViewById(ViewIds.listView);
        int row = AppRun.row(list, "Hillcrest Autumn Masters 2026");
        // The index that row returns is used to check that the adapter item just before the
        // tournament is a Banner.
        assertTrue(list.getAdapter().getItem(row - 1) instanceof Banner);
    }
}
