/*
 * Walks from the sample tournament's home to the live-score court list and then to one court's
 * screen, with a StandInServer answering from the sample data. It then clicks each of the court
 * screen's three tabs and checks what each one shows. Finally, it searches the server's request
 * log to confirm that a livescore request was sent for the tournament and court 1.
 */
package com.telbeza.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ViewIds;

import com.telbeza.livescore.LivescoreActivity;
import com.telbeza.livescore.LivescoreFieldActivity;
import com.telbeza.match.HistoryChartView;
import com.telbeza.match.PointsHistoryView;
import com.telbeza.sportapp.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LivescoreScreensTest {

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        // Stops the server this test started, so that the next test can start its own.
        standIn.stop();
    }

    @Test
    public void theLiveScoreButtonListsTheFeedsCourtsAndACourtShowsItsMatchWithGraphAndStatistics() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        TournamentParentActivity home = TournamentScreensTest.winterOpen();
        AppRun.press(home, "Live scores");
        LivescoreActivity courts = AppRun.follow(LivescoreActivity.class);
        // Confirms that the court list holds the feed's rows before a different row is tapped.
        AppRun.row((ListView) courts.findViewById(ViewIds.ListView), "Lena Marsh");
        AppRun.tap((ListView) courts.findViewById(ViewIds.ListView), "Pieter Loos / Ruben Sterk");

        LivescoreFieldActivity court = AppRun.follow(LivescoreFieldActivity.class);
        TournamentScreensTest.shows(court, "Felix Morrow");
        TournamentScreensTest.shows(court, "Men's Doubles");
        // each tab shows the court's match from the feed: its point chart, its point history, its players on court
        court.findViewById(ViewIds.graphButton).performClick();
        // The graph tab must put a HistoryChartView first in showgraph, and the stats tab below
        // must put a PointsHistoryView first in scrollLayout.
        assertTrue(((ViewGroup) court.findViewById(ViewIds.showgraph)).getChildAt(0) instanceof HistoryChartView);
        court.findViewById(ViewIds.statsButton).performClick();
        assertTrue(((ViewGroup) court.findViewById(ViewIds.scrollLayout)).getChildAt(0) instanceof PointsHistoryView);
        court.findViewById(ViewIds.overviewButton).performClick();
        assertEquals("Owen Hale", ((TextView) court.findViewById(ViewIds.overviewpos1)).getText().toString());
        boolean courtAsked = false;
        for (StandInServer.Request request : standIn.getRequests()) {
            // The |= keeps courtAsked true once any logged request matches, so extra requests or
            // their order do not matter.
            courtAsked |= "livescore".equals(request.kind)
                && ("id=" + TournamentScreensTest.WINTER_OPEN + "&c=1").equals(request.query);
        }
        // The whole request list serves as the failure message, so a miss shows what was sent
        // instead.
        assertTrue(standIn.getRequests().toString(), courtAsked);
    }
}
