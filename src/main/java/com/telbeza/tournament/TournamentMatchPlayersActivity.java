/*
 * Shows one match: a header row with the match itself, then a list of its players, plus buttons
 * that jump to that match's day and to its draw. The activity works from a match or a subMatch
 * loaded by loadExtras. Only a full match fills the player list and the draw button. A subMatch
 * can still supply a date through its match context. goToDay and goToDraw build intents for the
 * matches and draw screens, falling back from match to subMatch context when picking the date or
 * draw.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.match.Match;
import com.telbeza.player.Team;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.model.Draw;

import java.util.ArrayList;
import java.util.Date;

/**
 * Tournament match game players activity.
 */
public class TournamentMatchPlayersActivity extends TournamentParentActivity {

    private VisualArrayAdapter adapter;

    public static TournamentMatchPlayersActivity currentPlayersActivity = null;

    private ArrayList<Object> items= null;
    private ListView          playersListView;
    private ListView			headerListView;

    private VisualFontIconButton goToDayButton;
    private VisualFontIconButton goToDrawButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        currentPlayersActivity = this;

        // Fills match, subMatch, draw and tournament before anything below reads them.
        loadExtras();

        playersListView = (ListView) findViewById(ViewIds.matchPlayersListView);

        headerListView = (ListView)findViewById(ViewIds.headerListView);
        // The header list holds the single match row and only displays it, so it is disabled.
        headerListView.setEnabled(false);

        setActionBarTitle(getString(StringIds.match));

        // With neither a match nor a subMatch, setup stops here. items and adapter stay null, and
        // the day and draw buttons are left as laid out.
        if (null == match && null == subMatch) return;

        items = new ArrayList<Object>();

        // Only a full match produces player rows. With only a subMatch, the list keeps just an
        // empty items list.
        if (null != match) {
            openPlayer(match);
        }

        adapter = new VisualArrayAdapter(this, 0, items);
        playersListView.setAdapter(adapter);
        playersListView.setOnItemClickListener(new MatchPlayersItemClickListener(this));

        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) playersListView.getLayoutParams();
        margin.bottomMargin = TournamentMatchPlayersActivity.this.sliderOffset;
        playersListView.setLayoutParams(margin);

        goToDayButton = findViewById(ViewIds.btnGo2Day);
        // Button title comes from the match's planned time, or else from the subMatch context's
        // planned time. When no date results, the button is hidden.
        String date = null;
        if (null != match) {
            Date startDate = match.getPlannedTime();
            date = CommonUtils.formatLongDate(startDate);
        } else {
            if ((null != subMatch) && (null != subMatch.getMatchContext())) {
                Date startDate = subMatch.getMatchContext().getPlannedTime();
                date = CommonUtils.formatLongDate(startDate);
            }
        }
        if (TextUtils.isEmpty(date)) {
            goToDayButton.setTitle(getString(StringIds.matches));
            goToDayButton.setVisibility(View.GONE);
        } else {
            goToDayButton.setTitle(date);
        }

        // The listener is attached even when the button was hidden above.
        goToDayButton.setOnClickListener(new DayClickListener(this));

        goToDrawButton = findViewById(ViewIds.btnGo2Draw);

        // The draw button needs a match with event info. A subMatch-only screen hides it, even
        // though goToDraw could find a draw through the subMatch context.
        if (null != match && null != match.getEventInfo()) {

            goToDrawButton.setTitle(match.getEventInfo().getDisplayName());
            goToDrawButton.setOnClickListener(new DrawButtonClickListener(this));
        } else {
            goToDrawButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_match_players);
        return builder;
    }

    /**
     * Needs items already created and headerListView found, as onCreate does before calling this.
     * The list is rebuilt from scratch each call: one section heading, then one single-player Team
     * per home player, then one per away player. Example: 2 home and 1 away player give 4 rows.
     */
    public void openPlayer(Match match) {

        //First add match info to header list view

        ArrayList<Object> headerItems = new ArrayList<Object>();
        headerItems.add(match);

        headerListView.setAdapter(new VisualArrayAdapter(currentPlayersActivity, 0, headerItems));

        // A match with no planned time gets no visible header row.
        if (match.getPlannedTime() == null)
            headerListView.setVisibility(View.GONE);


        items.clear();
        items.add(new SectionItem(currentPlayersActivity.getString(StringIds.players)));

        // Players are read from the field this.match, not from the parameter. onCreate passes that
        // same field.
        for (int i = 0; i < this.match.getHomeTeamEntry().getPlayers().size(); i++) {
            Team team = new Team();
            team.getPlayers().add(this.match.getHomeTeamEntry().getPlayers().get(i));
            items.add(team);
        }
        for (int i = 0; i < this.match.getAwayTeamEntry().getPlayers().size(); i++) {
            Team team = new Team();
            team.getPlayers().add(this.match.getAwayTeamEntry().getPlayers().get(i));
            items.add(team);
        }
    }

    /**
     * Always passes the tournament. startDate is added only when a match or subMatch context
     * supplies one. Without it, TournamentMatchesActivity picks a day relative to the current
     * date.
     */
    public void goToDay(View view) {

        Intent intent = new Intent(this, TournamentMatchesActivity.class);

        intent.putExtra("tournament", tournament);
        Date startDate;
        if (null == match) {
            if ((null != subMatch) && (null != subMatch.getMatchContext())) {
                startDate = subMatch.getMatchContext().getPlannedTime();
                intent.putExtra("startDate", startDate);
            }
        } else {
            startDate = match.getPlannedTime();
            intent.putExtra("startDate", startDate);
        }
        startActivity(intent);
    }

    public void goToDraw(View view) {

        // Lookup order for the draw: the loaded draw, then the match's event info, then the
        // subMatch context's event info.
        Draw event = this.draw;
        if (null == event) {
            if (null != match) {
                event = match.getEventInfo();
            } else {
                if ((null != subMatch) && (null != subMatch.getMatchContext())) {
                    event = subMatch.getMatchContext().getEventInfo();
                }
            }
        }
        // If no draw is found, an error is shown and no screen is opened.
        if (null == event) {
            showError(currentPlayersActivity.getString(StringIds.noinfoatthismoment));
            return;
        }

        Intent intent = new Intent(this, TournamentDrawActivity_NEW.class);

        intent.putExtra("tournament", tournament);
        intent.putExtra("draw", event);

        startActivity(intent);
    }
}
