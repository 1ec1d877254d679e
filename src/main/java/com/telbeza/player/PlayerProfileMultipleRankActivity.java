/*
 * Lists several rankings of the player. The rankings arrive as a serialized list under the
 * rankingArray extra and are copied into a VisualArrayAdapter for the rank list. Row taps go to
 * PlayerRankingItemClickListener, while the title and header show the player.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.ranking.Ranking;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

public class PlayerProfileMultipleRankActivity extends ParentActivity {
    public static PlayerProfileMultipleRankActivity activeInstance;
    private playerHeaderView playerHeader;
    private ListView rankListView;
    private VisualArrayAdapter rankAdapter;
    private ArrayList<Ranking> rankings;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeInstance = this;
        loadExtras();
        setActionBarTitle(activeInstance.getString(StringIds.rankings) + ": "
                + player.getDisplayName());
        playerHeader = (playerHeaderView) findViewById(ViewIds.window_player_header);
        playerHeader.setPlayer(player);
        Bundle extras = getIntent().getExtras();

        // If reading or casting the rankingArray extra throws, the screen falls back to an empty
        // list instead of failing.
        if (extras != null) {
            try {
                @SuppressWarnings("unchecked")
                ArrayList<Ranking> entryList = (ArrayList<Ranking>) extras.getSerializable("rankingArray");
                rankings = entryList;
            } catch (Exception ex) {
                ex.printStackTrace();
                rankings = new ArrayList<Ranking>();
            }
        }

        // The adapter gets a new list holding the same rankings, so later additions to or removals
        // from the rankings field do not change what the adapter holds.
        rankAdapter = new VisualArrayAdapter(this, 0, new ArrayList<Object>(rankings));
        rankListView = (ListView) findViewById(ViewIds.rankListView);
        rankListView.setAdapter(rankAdapter);
        rankAdapter.notifyDataSetChanged();
        rankListView.setOnItemClickListener(new PlayerRankingItemClickListener(this));
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig drawerBuilder = super.createDrawerBuilder();
        drawerBuilder.setLeftPadding(LayoutIds.activity_player_profile_rankings);
        return drawerBuilder;
    }
}
