/*
 * Drives the sample tournament's home, reached from the landing page, through its buttons under
 * Robolectric, with a StandInServer answering from sample XML files. Each test checks that every
 * screen shows the tournament's data and that its rows open the next screen. The static helpers
 * open the sample tournament's home, wait for text, find web views and turn the sample into a
 * league; the other tournament tests reuse them. Each test starts its own server, which the @After
 * method stops. Request bodies logged by the server show which commands were sent and with what
 * data.
 */
package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.location.TournamentLocationMatchesActivity;
import com.telbeza.location.TournamentLocationOverviewActivity;
import com.telbeza.onlineentry.OnlineEntryActivity;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.LandingsPage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TournamentScreensTest {

    /**
     * This is the code of the tournament that winterOpen opens. Tests look for it in request
     * bodies and intents.
     */
    static final String WINTER_OPEN = "4C1E7B2A-0001-4F00-9A00-000000000001";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** The home screen's row of the Riverside Winter Open opens its tournament home. */
    static TournamentParentActivity winterOpen() throws Exception {
        LandingsPage home = AppRun.start(LandingsPage.class);
        ListView rows = (ListView) home.findViewById(ViewIds.listView);
        int row = AppRun.row(rows, "Riverside Winter Open 2026");
        // a logged-in user's home also has a section of this name
        while (!(rows.getAdapter().getItem(row) instanceof Tournament)
            || !AppRun.texts(rows.getAdapter().getView(row, null, rows)).contains("Riverside Winter Open 2026")) {
            // Steps forward until the row is both a Tournament item and renders the name, so a
            // section header with the same text is never the one clicked.
            row++;
        }
        // The position is passed as both position and id, with no view.
        rows.performItemClick(null, row, row);
        TournamentParentActivity tournament = AppRun.follow(TournamentParentActivity.class);
        shows(tournament, "Riverside Winter Open 2026");
        // the buttons come with the overview that the screen loads
        shows(tournament, "Matches");
        return tournament;
    }

    /** The sample data in dir, with the Winter Open's overview turned into a league of type 3 (with teams and venues). */
    static File league(File dir) throws Exception {
        return AppRun.data(dir, "DOWNLOADTOURNAMENTOVERVIEW.xml",
            "<item ID=\"IsLeague\">false</item>", "<item ID=\"IsLeague\">true</item>",
            "<item ID=\"TournamentTypeID\">0</item>", "<item ID=\"TournamentTypeID\">3</item>");
    }

    /** The first web view under view, or null. */
    static WebView webView(View view) {
        // The loop runs only for a ViewGroup that is not itself a WebView. A WebView is therefore
        // returned without searching inside it, and children are searched depth first in order,
        // with the first hit winning.
        for (int i = 0; !(view instanceof WebView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Reached when no child gave a WebView: returns view if it is one, otherwise null for a
        // leaf or for a group without one.
        return view instanceof WebView ? (WebView) view : null;
    }

    /** Waits for the screen to show the text. */
    static void shows(final Activity screen, final String text) {
        // When await gives false, the error lists every text found under the decor view, showing
        // what the screen held instead.
        if (!AppRun.await(() -> AppRun.texts(screen.getWindow().getDecorView()).contains(text))) {
            throw new AssertionError(screen.getClass().getSimpleName() + " does not show " + text + ": "
                + AppRun.texts(screen.getWindow().getDecorView()));
        }
    }

    /** The bodies of the requests the stand-in received for the command. */
    private String sent(String command) {
        // Joins all bodies of that command, so a contains check passes when any one of those
        // requests carried the text.
        StringBuilder bodies = new StringBuilder();
        for (StandInServer.Request request : standIn.getRequests(command)) {
            bodies.append(request.body);
        }
        return bodies.toString();
    }

    private static ListView list(Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    @Test
    public void eachButtonOfATournamentsHomeOpensItsScreenWithTheTournamentsDataAndTheirRowsOpenTheirScreens() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        TournamentParentActivity home = winterOpen();
        shows(home, "Riverside Racket Club, ");
        // The overview request must name the tournament by its code.
        assertTrue(sent("DOWNLOADTOURNAMENTOVERVIEW").contains(WINTER_OPEN));

        // Every button is pressed on the same home, and follow gives the screen each press
        // started, typed as the expected activity.
        AppRun.press(home, "Matches");
        TournamentMatchesActivity matches = AppRun.follow(TournamentMatchesActivity.class);
        AppRun.tap(list(matches, ViewIds.matchesListView), "Erik Dahl");
        // The matches screen is kept so that its day can be changed after its row has opened the
        // players screen.
        AppRun.follow(TournamentMatchPlayersActivity.class);
        Spinner days = (Spinner) matches.findViewById(ViewIds.DaySpinner);
        // Takes the spinner entry that is not selected and the start date expected for it, so
        // setSelection always changes the day.
        final String day = days.getSelectedItemPosition() == 0 ? "2026-12-13" : "2026-12-12";
        days.setSelection(days.getSelectedItemPosition() == 0 ? 1 : 0);
        // Waits because the day request need not have been sent when setSelection returns. Some
        // request body must hold a StartDate item beginning with that day.
        assertTrue(AppRun.await(() -> sent("DOWNLOADTOURNAMENTDAYMATCHES_NEW").contains("<item ID=\"StartDate\">" + day)));

        AppRun.press(home, "Seedings");
        TournamentSeedingsChoiceActivity seedings = AppRun.follow(TournamentSeedingsChoiceActivity.class);
        AppRun.tap(list(seedings, ViewIds.ListView), "Women's Singles");
        TournamentSeedingActivity seeding = AppRun.follow(TournamentSeedingActivity.class);
        AppRun.tap(list(seeding, ViewIds.seedingsListView), "Lena Marsh");
        AppRun.follow(TournamentPlayerActivity.class);

        AppRun.press(home, "Events");
        TournamentEntryEventsActivity events = AppRun.follow(TournamentEntryEventsActivity.class);
        AppRun.tap(list(events, ViewIds.ListView), "Men's Singles");
        TournamentEntryEventActivity event = AppRun.follow(TournamentEntryEventActivity.class);
        // The expected entry text includes the double space and the seed in brackets, exactly as
        // the row shows them.
        AppRun.row(list(event, ViewIds.ListView), "Tomas Brandt  [1]");
        AppRun.tap(list(event, ViewIds.ListView), "Men's Singles - MS Consolation");
        AppRun.follow(TournamentDrawActivity_NEW.class);

        AppRun.press(home, "Players");
        TournamentPlayersActivity players = AppRun.follow(TournamentPlayersActivity.class);
        AppRun.tap(list(players, ViewIds.ListView), "Tomas Brandt");
        TournamentPlayerActivity player = AppRun.follow(TournamentPlayerActivity.class);
        AppRun.row(list(player, ViewIds.matchesListView), "Erik Dahl");

        AppRun.press(home, "Contact");
        TournamentContactActivity contact = AppRun.follow(TournamentContactActivity.class);
        shows(contact, "1234 AB Riverside");
        // the map's marker stands at the tournament's position from the data
        assertTrue(AppRun.texts(contact.getWindow().getDecorView()).toString().contains("\n52.09120, 5.12210 "));

        AppRun.press(home, "Winners");
        TournamentWinnersActivity winners = AppRun.follow(TournamentWinnersActivity.class);
        AppRun.tap(list(winners, ViewIds.ListView), "Lena Marsh ");
        AppRun.follow(TournamentPlayerActivity.class);

        AppRun.press(home, "Regulations");
        // Regulations open in a dialog, not an activity, so the web view is found by searching the
        // dialog's decor view.
        WebView regulations = webView(AppRun.dialog().getWindow().getDecorView());
        // ShadowWebView records the HTML given to loadDataWithBaseURL, and that HTML must contain
        // a phrase from the sample regulations.
        assertTrue(shadowOf(regulations).getLastLoadDataWithBaseURL().data.contains("two winning games of 21 points"));
    }

    @Test
    public void aDrawShowsItsMatchesAndItsChartPageLoadsTheDrawAddressWithItsToken() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        TournamentParentActivity home = winterOpen();
        AppRun.press(home, "Draws");
        TournamentDrawsActivity draws = AppRun.follow(TournamentDrawsActivity.class);
        AppRun.tap(list(draws, ViewIds.ListView), "Men's Singles - MS Main draw");
        TournamentDrawActivity_NEW draw = AppRun.follow(TournamentDrawActivity_NEW.class);
        shows(draw, "Erik Dahl");
        // The draw's request must name draw 1001, the same id that the chart URL below carries.
        assertTrue(sent("DOWNLOADTOURNAMENTDRAWMATCHES_NEW").contains("<item ID=\"DrawID\">1001</item>"));

        ((ViewPager) draw.findViewById(ViewIds.pager)).setCurrentItem(1);
        // A one-element array lets the lambda store the view it found, since the locals a lambda
        // captures must be effectively final.
        final WebView[] page = new WebView[1];
        // The second page's web view may not exist right after setCurrentItem, so the test waits
        // until findViewById returns it.
        AppRun.await(() -> (page[0] = (WebView) draw.findViewById(ViewIds.webView)) != null);
        ShadowWebView web = shadowOf(page[0]);
        // The chart URL is the drawURL string with the tournament code, draw 1001 and the LCID
        // string as query parameters.
        assertEquals(draw.getString(app.res.StringIds.drawURL) + "?id=" + WINTER_OPEN + "&draw=1001&LCID=" + draw.getString(app.res.StringIds.LCID),
            web.getLastLoadedUrl());
        // The load must also send a Token header with exactly this value.
        assertEquals("5991fc3b5d79f28750c2d3a6a6cbe372", web.getLastAdditionalHttpHeaders().get("Token"));
    }

    @Test
    public void aLeaguesHomeOpensItsClubsTeamsVenuesSearchAndTheDrawHubWithItsMatchesStandingsStatisticsPlayersAndChart() throws Exception {
        standIn = AppRun.standIn(league(folder.getRoot()));
        TournamentParentActivity home = winterOpen();

        // Clubs, Teams, Locations, Search and Divisions are pressed on a home whose overview
        // league() changed.
        AppRun.press(home, "Clubs");
        TournamentClubsActivity clubs = AppRun.follow(TournamentClubsActivity.class);
        AppRun.tap(list(clubs, ViewIds.clubListView), "Northfield Shuttle Club");
        shows(AppRun.follow(TournamentClubActivity.class), "Club: Northfield Shuttle Club");

        AppRun.press(home, "Teams");
        TournamentTeamsActivity teams = AppRun.follow(TournamentTeamsActivity.class);
        AppRun.tap(list(teams, ViewIds.teamListView), "Lakeside 1");
        AppRun.follow(ClubTeamActivity.class);

        AppRun.press(home, "Locations");
        TournamentLocationsActivity locations = AppRun.follow(TournamentLocationsActivity.class);
        AppRun.tap(list(locations, ViewIds.ListView), "Northfield Arena");
        TournamentLocationOverviewActivity venue = AppRun.follow(TournamentLocationOverviewActivity.class);
        shows(venue, "Location: Northfield Arena");
        AppRun.press(venue, "Matches");
        TournamentLocationMatchesActivity venueMatches = AppRun.follow(TournamentLocationMatchesActivity.class);
        AppRun.row(list(venueMatches, ViewIds.matchesListView), "Hillcrest 1");
        // The venue's matches request must carry its LocationID, 702.
        assertTrue(sent("TOURNAMENTLOCATIONMATCHES").contains("<item ID=\"LocationID\">702</item>"));
        // The venue screen stays in use, so its Contact button is pressed after its matches screen
        // has been checked.
        AppRun.press(venue, "Contact");
        shows(AppRun.follow(TournamentContactActivity.class), "Arena Lane 3");

        AppRun.press(home, "Search");
        TournamentSearchActivity search = AppRun.follow(TournamentSearchActivity.class);
        ((EditText) search.findViewById(ViewIds.searchText)).setText("Riverside");
        search.findViewById(ViewIds.btnSearch).performClick();
        AppRun.tap(list(search, ViewIds.searchListView), "Jonah Berk");
        AppRun.follow(TournamentPlayerActivity.class);
        // The typed term must reach the TOURNAMENTFIND request.
        assertTrue(sent("TOURNAMENTFIND").contains("Riverside"));

        AppRun.press(home, "Divisions");
        TournamentEventsActivity divisions = AppRun.follow(TournamentEventsActivity.class);
        AppRun.tap(list(divisions, ViewIds.ListView), "Men's Doubles");
        TournamentDrawsActivity draws = AppRun.follow(TournamentDrawsActivity.class);
        AppRun.tap(list(draws, ViewIds.ListView), "Men's Doubles - MD Main draw");
        // In the league, a draw opens the TournamentDrawOverviewActivity hub, whose standings list
        // is checked straight away. In the plain tournament, a draw opens
        // TournamentDrawActivity_NEW instead.
        TournamentDrawOverviewActivity hub = AppRun.follow(TournamentDrawOverviewActivity.class);
        AppRun.row(list(hub, ViewIds.standingsListView), "Northfield 1");

        AppRun.press(hub, "Matches");
        AppRun.row(list(AppRun.follow(TournamentDrawMatchesActivity.class), ViewIds.matchesListView), "Court 4");
        AppRun.press(hub, "Standings");
        AppRun.row(list(AppRun.follow(TournamentDrawStandingsActivity.class), ViewIds.standingsListView), "0-0-3");
        AppRun.press(hub, "Statistics");
        AppRun.row(list(AppRun.follow(TournamentDrawStatisticsActivity.class), ViewIds.statisticsListView), "Totals");
        AppRun.press(hub, "Players");
        AppRun.row(list(AppRun.follow(TournamentDrawPlayerStatsActivity.class), ViewIds.statisticsListView), "Jonah Berk");
        AppRun.press(hub, "Draw");
        TournamentDrawDrawActivity chart = AppRun.follow(TournamentDrawDrawActivity.class);
        // The hub's chart page must load a URL that names draw 1003.
        assertTrue(shadowOf((WebView) chart.findViewById(ViewIds.webView)).getLastLoadedUrl().contains("&draw=1003&"));
    }

    @Test
    public void theOnlineEntryButtonOpensTheRegulationsWhichMustBeAcceptedBeforeNext() throws Exception {
        // Gives the overview an entry URL, turns HasOnlineEntry on and adds an EntryDeadline item,
        // so the home shows an online entry button and a status built from that deadline.
        standIn = AppRun.standIn(AppRun.data(folder.getRoot(), "DOWNLOADTOURNAMENTOVERVIEW.xml",
            "OnlineEntryUrl=\"\"", "OnlineEntryUrl=\"http://127.0.0.1:8765/entry\"",
            "<item ID=\"HasOnlineEntry\">false</item>", "<item ID=\"HasOnlineEntry\">true</item><item ID=\"EntryDeadline\">2026-12-01T23:59:00</item>"));
        TournamentParentActivity home = winterOpen();
        assertTrue(((TextView) home.findViewById(ViewIds.txtOnlineEntryStatus)).getText().toString().startsWith("Online entry closes on December 1, 2026"));
        home.findViewById(ViewIds.btnOnlineEntry).performClick();
        OnlineEntryActivity entry = AppRun.follow(OnlineEntryActivity.class);
        ViewPager pager = (ViewPager) entry.findViewById(ViewIds.viewPager);
        WebView regulations = (WebView) entry.findViewById(ViewIds.wvRegulations);
        assertTrue(shadowOf(regulations).getLastLoadDataWithBaseURL().data.contains("two winning games of 21 points"));
        entry.findViewById(ViewIds.btnNext).performClick();
        // Next with the box unchecked must keep the pager on the regulations page, 0; once the box
        // is checked, the same button moves the pager to page 1.
        assertEquals(0, pager.getCurrentItem());
        ((CheckBox) entry.findViewById(ViewIds.cbConfirm)).setChecked(true);
        entry.findViewById(ViewIds.btnNext).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void emptyPlayersAndDrawsAnswersShowNoResults() throws Exception {
        File dir = AppRun.data(folder.getRoot(), "DOWNLOADTOURNAMENTDRAWS.xml");
        for (String command : new String[] {"DOWNLOADTOURNAMENTPLAYERSOVERVIEW", "DOWNLOADTOURNAMENTDRAWS"}) {
            // Both answers become an empty SYNCRESULT element, so each screen gets a reply with no
            // items.
            Files.write(new File(dir, command + ".xml").toPath(), "<SYNCRESULT/>".getBytes(StandardCharsets.UTF_8));
        }
        standIn = AppRun.standIn(dir);
        TournamentParentActivity home = winterOpen();
        AppRun.press(home, "Players");
        Activity players = AppRun.follow(TournamentPlayersActivity.class);
        // Waits for noresults to turn visible, since the empty answer is handled after the screen
        // opens.
        assertTrue(AppRun.await(() -> players.findViewById(ViewIds.noresults).getVisibility() == View.VISIBLE));
        AppRun.press(home, "Draws");
        Activity draws = AppRun.follow(TournamentDrawsActivity.class);
        assertTrue(AppRun.await(() -> draws.findViewById(ViewIds.noresults).getVisibility() == View.VISIBLE));
    }
}
