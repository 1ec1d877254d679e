/*
 * Loads and shows per-set and per-game statistics for a match or sub-match. onCreate works out
 * which match to query and wires the header list and the tab and set radio groups. It then starts
 * a thread running StatsLoadTask, which calls loadStatistics. That method fills match3 from a
 * MATCHSTATISTICS sync request and posts StatsUpdateTask to the UI thread. From then on
 * setClicked, reached from the set radio group, showStatistics and showCharts, replaces the plot
 * area with a points view or a chart for selectedSet, and viewMode chooses which.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.drawer.TableConfig;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.livescore.ScoreStat;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MatchStatisticsActivity extends ParentActivity {

    MatchStatisticsActivity activity;
    private Runnable loadTask;
    private HistoryChartView graphView;
    private ListView headerList;
    private RadioGroup tabBar;
    private RadioButton statsButton;
    private RadioButton graphsButton;

    //set buttons
    private RadioGroup setsGroup;
    private RadioButton setTotalsButton;
    private RadioButton setStats0Button;
    private RadioButton setStats1Button;
    private RadioButton setStats2Button;
    private RadioButton setStats3Button;
    private RadioButton setStats4Button;
    private RadioButton setStats5Button;
    private RadioButton setStats6Button;

    /**
     * Holds the parsed sets, games and live-score entries, kept apart from the inherited match
     * that supplies the request's id.
     */
    Match match3;
    ProgressDialog progressDialog = null;
    /**
     * A value of 1 makes setClicked draw the points view; showCharts sets 2, and any value other
     * than 1 draws the chart.
     */
    private int viewMode = 1; // statistics by default

    /**
     * Parsed from the tag of the last clicked set button and passed to whichever view setClicked
     * builds.
     */
    private int selectedSet = 0;

    /**
     * Runs on the thread started in onCreate. The response is parsed into match3, and statsUpdater
     * is posted whether or not the request succeeded.
     */
    final void loadStatistics() {
        showSpinner();
        // Clearing first keeps a repeated load from appending a second copy of every set.
        match3.getMatchSets().clear();
        SyncRequest statist = new SyncRequest("MATCHSTATISTICS");
        statist.appendLicense();
        statist.setCacheTimeout(300);
        statist.addStringItem("TournamentCode", tournament.getTournamentCode());
        // When only a sub-match was passed, onCreate has copied its id into match, so this
        // requests that sub-match's statistics.
        statist.addIntegerItem("MatchID", match.getMatchId());
        statist.addStringItem("LCID", activity.getString(StringIds.LCID));
        int stat = statist.syncNow();
        // Only status 0 counts as success; any other status shows the loading error and leaves
        // match3 with no sets.
        if (stat == 0) {
            Node statsGroupNode = statist.getGroup();
            if (statsGroupNode != null) {
                NodeList groups = XmlDocument.getChildNodes(statsGroupNode);
                for (int i = 0; i < groups.getLength(); i++) {
                    Node group = groups.item(i);
                    // In the Scores group each child is a set, each set's child is a game, and
                    // each game's child is a point with T1 and T2 values.
                    if (group.getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(group, "ID").equalsIgnoreCase("Scores")) {
                        NodeList sets = XmlDocument.getChildNodes(group);
                        for (int j = 0; j < sets.getLength(); j++) {
                            Node set = sets.item(j);
                            SetResult setResult = new SetResult();
                            match3.getMatchSets().add(setResult);
                            NodeList games = XmlDocument.getChildNodes(set);
                            for (int k = 0; k < games.getLength(); k++) {
                                Node submatchNode = games.item(k);
                                SubMatch game = new SubMatch();
                                setResult.getGames().add(game);
                                NodeList points = XmlDocument.getChildNodes(submatchNode);
                                for (int l = 0; l < points.getLength(); l++) {
                                    Node p = points.item(l);
                                    Game point = new Game();
                                    game.getGames().add(point);
                                    point.setTeam1Score(XmlDocument.getIntItem(p, "T1"));
                                    point.setTeam2Score(XmlDocument.getIntItem(p, "T2"));
                                    // The team ids are overwritten on every point, so after the
                                    // loop they hold the last point's T1 and T2, and these are
                                    // compared as the game's result.
                                    game.setTeam1Id(XmlDocument.getIntItem(p, "T1"));
                                    game.setTeam2Id(XmlDocument.getIntItem(p, "T2"));
                                }
                                //increment team points;
                                if (game.getTeam1Id() > game.getTeam2Id()) {
                                    // A game goes to team 1 only when the last T1 is strictly
                                    // higher, and equal values count for team 2. Example: a last
                                    // point of 11 and 9 adds one to the set's team 1 score.
                                    setResult.setTeam1Score(setResult.getTeam1Score() + 1);
                                } else {
                                    setResult.setTeam2Score(setResult.getTeam2Score() + 1);
                                }

                                // Scoring mode 0 counts games straight into match3's two counters,
                                // one game at a time; other modes count whole sets once all of the
                                // set's games are read.
                                if (ApplicationController.getAppConfig().getScoringMode() == 0) {
                                    if (game.getTeam1Id() > game.getTeam2Id())
                                        match3.setFirstSetNumber(match3.getFirstSetNumber() + 1);
                                    else
                                        match3.setSecondSetNumber(match3.getSecondSetNumber() + 1);
                                }
                            }

                            // Example: games won 2-1 by team 1 add one to match3's first counter
                            // here, whereas mode 0 would have added two to the first and one to
                            // the second. A set with a level score counts for team 2.
                            if (ApplicationController.getAppConfig().getScoringMode() > 0) {
                                if (setResult.getTeam1Score() > setResult.getTeam2Score())
                                    match3.setFirstSetNumber(match3.getFirstSetNumber() + 1);
                                else
                                    match3.setSecondSetNumber(match3.getSecondSetNumber() + 1);
                            }
                        }
                    }
                    // The Stats group merges per-set and whole-match statistics into the objects
                    // that the Scores group created, so that group must come earlier among the
                    // response's children.
                    if (group.getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(group, "ID").equalsIgnoreCase("Stats")) {
                        NodeList statsGroups = XmlDocument.getChildNodes(group);
                        for (int i1 = 0; i1 < statsGroups.getLength(); i1++) {
                            Node statsGroup = statsGroups.item(i1);
                            if (statsGroup.getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(statsGroup, "ID").equalsIgnoreCase("Sets")) {
                                NodeList setList = XmlDocument.getChildNodes(statsGroup);
                                for (int i2 = 0; i2 < setList.getLength(); i2++) {
                                    Node set = setList.item(i2);
                                    // Sets are matched by position: the i2-th stats set pairs with
                                    // the i2-th parsed set, and the j-th entry with that set's
                                    // j-th game, so their counts and order must match the Scores
                                    // group.
                                    SetResult currSetResult = (SetResult) match3.getMatchSets().get(i2);
                                    NodeList statsList = XmlDocument.getChildNodes(set);
                                    for (int j = 0; j < statsList.getLength(); j++) {
                                        Node stat2 = statsList.item(j);
                                        SubMatch gameResult = (SubMatch) currSetResult.getGames().get(j);
                                        ScoreStat scoreStat = new ScoreStat();
                                        // Entry 0 of each game holds its final comparison values,
                                        // with team 1's as wins and team 2's as losses.
                                        scoreStat.setId(0);
                                        scoreStat.setWins(gameResult.getTeam1Id());
                                        scoreStat.setLosses(gameResult.getTeam2Id());
                                        gameResult.getLiveScores().add(scoreStat);
                                        NodeList setStatList = XmlDocument.getChildNodes(stat2);
                                        for (int k = 0; k < setStatList.getLength(); k++) {
                                            Node stItem = setStatList.item(k);
                                            ScoreStat sc = new ScoreStat();
                                            int statId = ScoreStat.parseId(XmlDocument.getStringAttribute(stItem, "StatID"));
                                            // Each StatID comes in pairs. Its first occurrence
                                            // creates the entry with T as wins, and a later one
                                            // writes T into losses. Example: T values of 4 then 2
                                            // give wins 4 and losses 2, and a third occurrence
                                            // would overwrite losses.
                                            if (gameResult.indexOfLiveScore(statId) < 0) {
                                                sc = new ScoreStat();
                                                sc.setId(statId);
                                                sc.setWins(XmlDocument.getIntItem(stItem, "T"));
                                                gameResult.getLiveScores().add(sc);
                                            } else {
                                                sc = (ScoreStat) gameResult.getLiveScores().get(gameResult.indexOfLiveScore(statId));
                                                sc.setLosses(XmlDocument.getIntItem(stItem, "T"));
                                            }
                                        }
                                    }
                                }
                            }
                            // Whole-match statistics go into match3's live-score entries, using
                            // the same pairing as the per-game ones.
                            if (statsGroup.getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(statsGroup, "ID").equalsIgnoreCase("Match")) {
                                NodeList statsList = XmlDocument.getChildNodes(statsGroup);
                                ScoreStat scoreStat = new ScoreStat();
                                scoreStat.setId(0);
                                // Entry 0 carries the set score, counted from the passed sub-match
                                // when there is one and otherwise taken from the counters that the
                                // Scores pass filled.
                                scoreStat.setWins(subMatch != null ? subMatch.countTeam1SetWins() : match3.getFirstSetNumber());
                                scoreStat.setLosses(subMatch != null ? subMatch.countTeam2SetWins() : match3.getSecondSetNumber());
                                match3.getLiveScoreEntries().add(scoreStat);
                                for (int i2 = 0; i2 < statsList.getLength(); i2++) {
                                    Node subStatNode = statsList.item(i2);
                                    ScoreStat subStat = new ScoreStat();
                                    int statId = ScoreStat.parseId(XmlDocument.getStringAttribute(subStatNode, "StatID"));
                                    // A negative getSubMatchIndex result for the stat id creates a
                                    // new entry; otherwise the entry at that index in the
                                    // live-score list gets T as losses.
                                    if (match3.getSubMatchIndex(statId) < 0) {
                                        subStat = new ScoreStat();
                                        subStat.setId(statId);
                                        subStat.setWins(XmlDocument.getIntItem(subStatNode, "T"));
                                        match3.getLiveScoreEntries().add(subStat);
                                    } else {
                                        subStat = (ScoreStat) match3.getLiveScoreEntries().get(match3.getSubMatchIndex(statId));
                                        subStat.setLosses(XmlDocument.getIntItem(subStatNode, "T"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            showError(activity.getString(StringIds.errorLoadingData));
        }
        statist.release();
        // View changes must happen on the UI thread, so the display work is handed to statsUpdater
        // instead of being done here.
        runOnUiThread(statsUpdater);
    }

    /**
     * Created once with the activity and reused for each posted update.
     */
    private Runnable statsUpdater =  new StatsUpdateTask(this);

    /**
     * Switches to the points view with the totals button shown, then redraws by finding the button
     * whose resource name is setStats plus selectedSet; if no such button exists, the null check
     * skips the redraw.
     */
    public void showStatistics() {
        viewMode = 1;
        setSetButtonsVisible(true);
        int resID = activity.getResources().getIdentifier("setStats" + selectedSet, "id", activity.getPackageName());
        RadioButton rb = (RadioButton) activity.findViewById(resID);
        if (rb != null)
            setClicked(rb);

    }

    /**
     * The seven game buttons are shown or hidden by the game count of the first set only. Example:
     * three games show setStats0 to setStats2 and hide the other four, and more than seven games
     * still show only seven. With no sets, the game buttons keep their state but the group is
     * still shown.
     */
    public void setSetButtonsVisible(Boolean showTotals) {
        int idx = 0;

        if (showTotals)
            setTotalsButton.setVisibility(View.VISIBLE);
        else
            setTotalsButton.setVisibility(View.GONE);

        SetResult setResult = null;
        if (match3.getMatchSets().size() > 0) {
            setResult = (SetResult) match3.getMatchSets().get(0);
        }
        if (setResult != null) {
            int setCount = setResult.getGames().size();
            setStats0Button.setVisibility(setCount > idx ? View.VISIBLE : View.GONE);
            setStats1Button.setVisibility(setCount > (idx + 1) ? View.VISIBLE : View.GONE);
            setStats2Button.setVisibility(setCount > (idx + 2) ? View.VISIBLE : View.GONE);
            setStats3Button.setVisibility(setCount > (idx + 3) ? View.VISIBLE : View.GONE);
            setStats4Button.setVisibility(setCount > (idx + 4) ? View.VISIBLE : View.GONE);
            setStats5Button.setVisibility(setCount > (idx + 5) ? View.VISIBLE : View.GONE);
            setStats6Button.setVisibility(setCount > (idx + 6) ? View.VISIBLE : View.GONE);
        }
        setsGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Called before anything reads match, subMatch or tournament.
        loadExtras();

        setActionBarTitle(activity.getString(StringIds.statistics));

        match3 = new Match();
        headerList = (ListView) findViewById(ViewIds.headerListView);
        // The header only displays the match, and disabling the list keeps its row from reacting
        // to taps.
        headerList.setEnabled(false);
        if (match != null) { // match in question
            match.setTournamentInfo(tournament);
        } else if (subMatch != null) {
            match = subMatch.getMatchContext();
            match.setTournamentInfo(tournament);
            match.setMatchId(subMatch.getXtpId());
        }

        ArrayList<Object> items = new ArrayList<Object>();
        // A sub-match takes precedence over its parent match as the single header row.
        if (subMatch != null) items.add(subMatch);
        else if (match != null) items.add(match);
        if (items.size() > 0) {
            VisualArrayAdapter headerAdapter = new VisualArrayAdapter(activity, items);
            headerAdapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_10);
            headerList.setAdapter(headerAdapter);
        }

        // find views
        tabBar = (RadioGroup) findViewById(ViewIds.tabbar);
        tabBar.setOnCheckedChangeListener(new StatsTabListener(this));

        statsButton = (RadioButton) findViewById(ViewIds.gotoStats);
        graphsButton = (RadioButton) findViewById(ViewIds.gotoGraphs);

        // SET BUTTONS
        setsGroup = (RadioGroup) findViewById(ViewIds.rgSets);
        setsGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        setTotalsButton = (RadioButton) findViewById(ViewIds.setTotals);
        setStats0Button = (RadioButton) findViewById(ViewIds.setStats0);
        setStats1Button = (RadioButton) findViewById(ViewIds.setStats1);
        setStats2Button = (RadioButton) findViewById(ViewIds.setStats2);
        setStats3Button = (RadioButton) findViewById(ViewIds.setStats3);
        setStats4Button = (RadioButton) findViewById(ViewIds.setStats4);
        setStats5Button = (RadioButton) findViewById(ViewIds.setStats5);
        setStats6Button = (RadioButton) findViewById(ViewIds.setStats6);

        // The labels use the short game word with a 1-based number, while the index suffix on the
        // button names is 0-based.
        setStats0Button.setText(getString(StringIds.gameshort) + " 1");
        setStats1Button.setText(getString(StringIds.gameshort) + " 2");
        setStats2Button.setText(getString(StringIds.gameshort) + " 3");
        setStats3Button.setText(getString(StringIds.gameshort) + " 4");
        setStats4Button.setText(getString(StringIds.gameshort) + " 5");
        setStats5Button.setText(getString(StringIds.gameshort) + " 6");
        setStats6Button.setText(getString(StringIds.gameshort) + " 7");

        tabBar.check(statsButton.getId());
        // The listener is already attached, so this check calls setClicked once and draws from
        // match3 before any data has loaded.
        setsGroup.check(setStats0Button.getId());

        loadTask = new StatsLoadTask(this);
        // The request runs off the UI thread, and the results come back through runOnUiThread at
        // the end of loadStatistics.
        new Thread(null, loadTask, "LoadStatsThread").start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_match_matchstatistics);
        return builder;
    }

    /**
     * Requires a view whose tag parses as an integer. The tag becomes selectedSet, and the plot
     * layout is emptied first so it holds exactly one view afterwards.
     */
    public void setClicked(View view) {
        selectedSet = Integer.parseInt(view.getTag().toString());
        LinearLayout plotLayout = (LinearLayout) activity.findViewById(ViewIds.showgraph);
        plotLayout.removeAllViews();
        View actualView = null;
        if (viewMode == 1) {
            PointsHistoryView ph = new PointsHistoryView(activity, match3, selectedSet);
            actualView = (View) ph;
        } else {
            // chart takes 60% of the screen height
            double hd = getWindowManager().getDefaultDisplay().getHeight() * 0.6;
            // Example: a default display 1920 pixels high gives a chart height of 1152.
            int h = (int) Math.round(hd);
            graphView = new HistoryChartView(activity, match3, selectedSet, -1, h);
            actualView = (View) graphView;
        }
        plotLayout.addView(actualView);
    }

    /**
     * Switches to chart mode, hides the totals button and redraws the game button for selectedSet.
     * A negative selection is first reset to 0 so that a setStats button name can be built.
     */
    public void showCharts() {
        viewMode = 2;
        if (selectedSet < 0)
            selectedSet = 0;

        setSetButtonsVisible(false);
        int rbResId = activity.getResources().getIdentifier("setStats" + selectedSet, "id", activity.getPackageName());
        RadioButton rb = (RadioButton) activity.findViewById(rbResId);
        if (rb != null)
            setClicked(rb);
    }

}
