package com.telbeza.ranking;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.res.ViewIds;

import com.telbeza.player.PlayerProfileActivity;
import com.telbeza.sportapp.AppRun;
import com.telbeza.sportapp.LandingsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private StandInServer standIn;

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void aRankingsCategoryListsItsTopAndAPlayerRowOpensTheProfile() throws Exception {
        standIn = AppRun.standIn(AppRun.SAMPLE);
        // reached by touch: no row is selected, so the list stays at its top and loads no further pages
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        LandingsPage home = AppRun.start(LandingsPage.class);
        // 203 is the rankings entry, as the drawer test's table maps it.
        AppRun.drawer(home, 203);
        RankingsActivity rankings = AppRun.follow(RankingsActivity.class);
        AppRun.tap((ListView) rankings.findViewById(ViewIds.rankingsListView), "National Ranking");
        RankingCategoryActivity categories = AppRun.follow(RankingCategoryActivity.class);
        AppRun.tap((ListView) categories.findViewById(ViewIds.rankingsListView), "Men's Singles");
        RankingCategoryTopActivity top = AppRun.follow(RankingCategoryTopActivity.class);
        AppRun.tap((ListView) top.findViewById(ViewIds.rankingsListView), "Tomas Brandt");
        assertTrue(standIn.getRequests("DOWNLOADRANKINGCATEGORYTOP_NEW").get(0).body.contains("<item ID=\"RankingCategoryID\">11</item>"));
        PlayerProfileActivity profile = AppRun.follow(PlayerProfileActivity.class);
        // The profile's buttons appear only after its data loads, so the test waits for the
        // Rankings title among the screen's visible texts.
        assertTrue(AppRun.await(() -> AppRun.texts(profile.getWindow().getDecorView()).contains("Rankings")));
        // One contains check covers both ids, so they must sit next to each other in this order in
        // the request body.
        assertTrue(standIn.getRequests("PLAYEROVERVIEW").get(0).body.contains("<item ID=\"PublicationID\">61</item><item ID=\"RankingPlayerID\">8021</item>"));
    }
}
