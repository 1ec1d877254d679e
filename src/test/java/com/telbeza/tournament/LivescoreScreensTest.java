package com.telbeza.tournament;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.res.ViewIds;

import com.telbeza.livescore.LivescoreActivity;
import com.telbeza.livescore.LivescoreFieldActivity;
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
        standIn.stop();
    }

    @Test
    public void theLiveScoreButtonListsTheFeedsCourtsAndACourtShowsItsMatchWithGraphAndStatistics() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        TournamentParentActivity home = TournamentScreensTest.winterOpen();
        AppRun.press(home, "Live scores");
        LivescoreActivity courts = AppRun.follow(LivescoreActivity.class);
        AppRun.row((ListView) courts.findViewById(ViewIds.ListView), "Lena Marsh");
        AppRun.tap((ListView) courts.findViewById(ViewIds.ListView), "Pieter Loos / Ruben Sterk");

        LivescoreFieldActivity court = AppRun.follow(LivescoreFieldActivity.class);
        TournamentScreensTest.shows(court, "Felix Morrow");
        TournamentScreensTest.shows(court, "Men's Doubles");
        court.findViewById(ViewIds.graphButton).performClick();
        court.findViewById(ViewIds.statsButton).performClick();
        court.findViewById(ViewIds.overviewButton).performClick();
        boolean courtAsked = false;
        for (StandInServer.Request request : standIn.getRequests()) {
            courtAsked |= "livescore".equals(request.kind)
                && ("id=" + TournamentScreensTest.WINTER_OPEN + "&c=1").equals(request.query);
        }
        assertTrue(standIn.getRequests().toString(), courtAsked);
    }
}
