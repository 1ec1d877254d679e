/*
 * Loads the statistics of a team match in the background and stores them on the match's two teams.
 * onCreate sets the layout, reads the extras, hides the statistics table, shows the spinner and
 * starts a thread running a TeamStatsLoadTask. loadStatsInBackground makes the blocking request,
 * fills the teams and then posts uiUpdater to the UI thread, whether the request succeeded or not.
 */
package com.telbeza.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.location.LocationInfo;
import com.telbeza.sportapp.ParentActivity;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Deprecated
public class TeamMatchStatsActivity extends ParentActivity {

    /**
     * Static, assigned in onCreate, and used for the error text lookup in loadStatsInBackground.
     */
    public static TeamMatchStatsActivity instance;
    public LocationInfo locationTracker;

    TableLayout statsTable;
    private Runnable backgroundLoader;
    /**
     * Created with the field, so it already exists before onCreate starts the loading thread.
     */
    private Runnable uiUpdater = new TeamStatsUpdateTask(this);

    final void loadStatsInBackground() {

        SyncRequest requester;

        // calculate statistics for team match
        requester = new SyncRequest("CALCULATETEAMMATCHSTATS");
        requester.appendLicense();
        requester.setCacheTimeout(300);
        requester.addStringItem("TournamentCode", tournament.getTournamentCode());
        requester.addIntegerItem("MatchID", match.getMatchId());
        requester.addStringItem("LCID", getString(StringIds.LCID));

        if (requester.syncNow() == 0)
        {
            Node root = requester.getGroup();
            if (root != null)
            {
                NodeList nodeList = root.getChildNodes();
                for (int i = 0; i < nodeList.getLength(); i++)
                {
                    Node node = nodeList.item(i);
                    // The first node fills the home team and later nodes fill the away team; no
                    // team is created here, so the match must already hold both.
                    ClubTeam team = (i == 0)? match.getHomeClubTeam() : match.getAwayClubTeam();

                    team.setMatchPoints(XmlDocument.getIntItem(node, "MatchPoints"));
                    team.setMatchesDrawn(XmlDocument.getIntItem(node, "MatchesDraw"));
                    team.setMatchesLost(XmlDocument.getIntItem(node, "MatchesLost"));
                    team.setMatchesWon(XmlDocument.getIntItem(node, "MatchesWon"));
                    team.setGamesFor(XmlDocument.getIntItem(node, "GamesFor"));
                    team.setSetsFor(XmlDocument.getIntItem(node, "SetsFor"));
                    team.setSetsAgainstTotal(XmlDocument.getIntItem(node, "SubMatchPointsFor"));
                    team.setQualifyingPoints(XmlDocument.getIntItem(node, "SubMatchPointsAgainst"));
                }
            }
        }
        else
        {
            // error loading data from server
            showError(instance.getString(StringIds.errorLoadingData));
        }
        requester.release();

        // Posted on both the success and failure paths, after the request has been released.
        runOnUiThread(uiUpdater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.teammatchstatsactivity);
        instance = this;

        loadExtras();
        // A location tracker is made only when the match has a non-empty reverse-teams value.
        if (TextUtils.isEmpty(match.getReverseTeams())==false)
            locationTracker = new LocationInfo();

        statsTable = (TableLayout) findViewById(ViewIds.tableLayout);
        backgroundLoader = new TeamStatsLoadTask(this);
        (new Thread(null, backgroundLoader, "MagentoBackground")).start();
        // The table stays hidden, with the spinner showing, while the loading thread runs.
        statsTable.setVisibility(View.INVISIBLE);
        showSpinner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
