/*
 * Wraps each of the first two players of the inherited team in its own new Team, so each can be
 * shown and tapped as a separate row. Any players after the second are left out. The list's bottom
 * margin is set from the inherited sliderOffset.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

/**
 * Lists one or two single-player teams built from the players of the team passed in the extras.
 */
public class TeamPlayersActivity extends TournamentParentActivity {
    private VisualArrayAdapter playerAdapter;
    ArrayList<Object> players = null;
    private ListView playerListView;
    public static TeamPlayersActivity activeInstance;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        loadExtras();
        setActionBarTitle(getString(StringIds.players));
        players = new ArrayList<Object>();

        Team t1 = new Team();
        // Requires the team to have at least one player. With exactly one, only t1 is listed.
        t1.getPlayers().add(team.getPlayers().get(0));
        players.add(t1);

        if (team.getPlayers().size() > 1) {
            Team t2 = new Team();
            t2.getPlayers().add(team.getPlayers().get(1));
            players.add(t2);
        }

        playerAdapter = new VisualArrayAdapter(this, players);
        playerListView = (ListView) findViewById(ViewIds.ListView);
        playerListView.setAdapter(playerAdapter);
        playerListView.setOnItemClickListener(new TeamPlayerClickListener(this));
        // The layout params are cast to MarginLayoutParams and set back with setLayoutParams so
        // the new bottom margin takes effect.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) playerListView.getLayoutParams();
        p.bottomMargin = sliderOffset;
        playerListView.setLayoutParams(p);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig drawerBuilder = super.createDrawerBuilder();
        drawerBuilder.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);
        return drawerBuilder;
    }
}
