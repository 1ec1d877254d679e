/*
 * Shows one player's tournament profile as a header view plus a list of matches, teams, seeding
 * entries and tournaments, all fetched by a single sync request. onCreate reads the extras and
 * finds the header. onResume either fetches the full player first through PlayerLoadTask, which
 * then calls showPlayer, or calls showPlayer directly. showPlayer creates a fresh adapter over an
 * empty list and starts OverviewLoadTask. That task builds its rows off the UI thread and copies
 * them into the adapter's list in onPostExecute. Both tasks merge server data into the same player
 * object that the header displays.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.player.Player;
import com.telbeza.player.playerHeaderView;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.model.TournamentEntry;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentPlayerActivity extends TournamentParentActivity
{
    /**
     * Assigned in onCreate; OverviewLoadTask reads localized strings through it from its
     * background thread.
     */
    public static TournamentPlayerActivity instance13;
    /**
     * Backing list of the current adapter; showPlayer replaces both together, so
     * OverviewLoadTask.onPostExecute fills whichever list the latest adapter holds.
     */
    private ArrayList<Object> items = null;
    private ListView listView;

    private playerHeaderView headerView;

    private VisualArrayAdapter adapter;

    /**
     * Called before and after each load so the header reflects whatever has been merged into
     * player so far; does nothing while the header or player is null.
     */
    protected void bindPlayerHeader()
    {
        if (headerView != null && player != null)
        {
            headerView.setPlayer(player);
            headerView.setOnProfileButtonClickedListener(new PlayerActivityClickListener(this));
        }
    }

    /**
     * Requires a non-null player because of getDisplayName. It runs on every onResume, so the list
     * and adapter are rebuilt and the overview is fetched again each time the screen returns.
     */
    public void showPlayer()
    {
        bindPlayerHeader();
        setActionBarTitle(player.getDisplayName());

        items = new ArrayList<>();
        adapter = new VisualArrayAdapter(this, LayoutIds.list_tournament_item, items);
        adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_6);
        listView = (ListView) findViewById(ViewIds.matchesListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlayerItemClickListener2(this));
        // The cast assumes the list's parent layout supplies MarginLayoutParams; any other type
        // throws ClassCastException here.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.bottomMargin = sliderOffset;
        listView.setLayoutParams(params);

        // Started only after adapter and listView are assigned, because onPostExecute writes into
        // items and notifies the adapter.
        new OverviewLoadTask().execute();

    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        instance13 = this;

        loadExtras();
        // Without a player, headerView stays null, so bindPlayerHeader never binds anything and
        // onResume only logs.
        if(player == null)
        {
            return;
        }

        headerView = (playerHeaderView)findViewById(ViewIds.window_player_header);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // An empty display name means only identifiers are known. The full player is fetched
        // first, and PlayerLoadTask then calls showPlayer itself.
        if(player != null && TextUtils.isEmpty(player.getDisplayName()))
        {
            new PlayerLoadTask().execute();
        }
        else
        {
            if(player != null)
            {
                showPlayer();
            }
            else
            {
                Log.e("PlayerActivity", "Player == null");
            }
        }
    }

    @Override
    protected TableConfig createDrawerBuilder()
    {
        TableConfig config = super.createDrawerBuilder();
        config.setLeftPadding(LayoutIds.activity_player_player);
        return config;
    }

    /**
     * Fetches the complete player record by tournament code and tournament player id, for the case
     * where only identifiers came in with the extras.
     */
    private class PlayerLoadTask extends AsyncTask<Void, Void, Player>
    {
        @Override
        protected Player doInBackground(final Void... params)
        {
            // Without a tournament nothing is fetched; onPostExecute still shows the player with
            // the data already known.
            if (tournament == null)
            {
                return null;
            }
            Player player = Player.loadPlayer(tournament.getTournamentCode(), TournamentPlayerActivity.this.player.getTournamentPlayerId());
            return player;
        }

        @Override
        protected void onPostExecute(final Player player)
        {
            if (player != null)
            {
                // Merging instead of replacing keeps the single player object that the header and
                // OverviewLoadTask both use.
                TournamentPlayerActivity.this.player.mergeFrom(player);
            }

            hideSpinner();
            // Runs whether or not the fetch succeeded, so the overview load always follows.
            showPlayer();
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            showSpinner();

            // Binds the header with the partial player before the fetch completes.
            bindPlayerHeader();
        }
    }

    private class OverviewLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
    {
        @Override
        protected ArrayList<Object> doInBackground(final Void... arg0)
        {

            // Local list, separate from the activity's items; it reaches the adapter only through
            // onPostExecute on the UI thread.
            ArrayList<Object> items = new ArrayList<>();

            // Requests the overview if the tournament has a code and the player a positive
            // tournament id, or if the player has a member id or a player code; otherwise the
            // empty list leads to the no-results state.
            if(((tournament != null && !TextUtils.isEmpty(tournament.getTournamentCode()) && player.getTournamentPlayerId() > 0) || !TextUtils.isEmpty(player.getMemberId()) || !TextUtils.isEmpty(player.getPlayerCode())))
            {
                SyncRequest syncRequest = new SyncRequest("TOURNAMENTPLAYEROVERVIEW");
                syncRequest.appendLicense();

                syncRequest.addStringItem("LCID", instance13.getString(StringIds.LCID));

                // Tournament fields are sent only when a tournament exists, while MemberID and
                // PlayerCode are added in every case, even when empty.
                if(tournament != null)
                {
                    syncRequest.addStringItem("TournamentCode", tournament.getTournamentCode());
                    syncRequest.addIntegerItem("TournamentPlayerID", player.getTournamentPlayerId());
                }

                syncRequest.addStringItem("MemberID", player.getMemberId());
                syncRequest.addStringItem("PlayerCode", player.getPlayerCode());

                // A result of 0 is treated as success; every other value goes to the error branch.
                int result = syncRequest.syncNow();

                if (result == 0)
                {
                    Node rootNode = syncRequest.getRoot();

                    Node group = XmlDocument.findGroup(rootNode, "Player");

                    if (group != null)
                    {
                        // Mutates the shared player on the background thread; the header picks the
                        // change up through bindPlayerHeader in onPostExecute.
                        player.mergeFrom(Player.fromNode(group));
                    }

                    group = XmlDocument.findGroup(rootNode, "Matches");
                    if (group != null)
                    {
                        NodeList nodeList = group.getChildNodes();
                        int i = nodeList.getLength();
                        if (i > 0)
                        {
                            // The Matches heading is added only when the group has at least one
                            // child.
                            items.add(new SectionItem(instance13.getString(StringIds.matches)));
                            // Starting at 0 means the first league match gets a caption unless its
                            // team match id is 0. For example, ids 5, 5, 7 produce captions before
                            // the first and third matches.
                            int matchId = 0;

                            for (int j = 0; j < i; j++)
                            {
                                Match match = Match.parseTeamMatch(nodeList.item(j), false);
                                // The winner flag comes from Tournament.canShow for the current
                                // tournament, with null as its second argument.
                                match.setWinnerFlag(Tournament.canShow(tournament, null));
                                // Add a caption each time a new team match starts
                                if(tournament != null && tournament.getLeague() && matchId != match.getTeamMatchIdValue())
                                {
                                    matchId = match.getTeamMatchIdValue();
                                    if(match.getHomeTeamEntry() != null && match.getAwayTeamEntry() != null)
                                    {
                                        // With stats the caption reads away team first, otherwise
                                        // home team first; no caption is added when either team
                                        // entry is missing.
                                        items.add(match.getHasStats() ? new SectionItem(match.getAwayTeamEntry().getName() + " - " + match.getHomeTeamEntry().getName(), 1) : new SectionItem(match.getHomeTeamEntry().getName() + " - " + match.getAwayTeamEntry().getName(), 1));
                                    }
                                }
                                items.add(match);
                            }
                        }
                    }

                    group = XmlDocument.findGroup(rootNode, "Teams");
                    if (group != null)
                    {
                        NodeList nodeList = group.getChildNodes();
                        int i = nodeList.getLength();
                        if (i > 0)
                        {
                            items.add(new SectionItem(instance13.getString(StringIds.teams)));

                            for (int j = 0; j < i; j++)
                            {
                                ClubTeam team = ClubTeam.parseTeam(nodeList.item(j));
                                items.add(team);
                            }
                        }
                    }

                    group = XmlDocument.findGroup(rootNode, "Entries");
                    if(group != null)
                    {
                        NodeList nodeList = group.getChildNodes();
                        if(nodeList.getLength() > 0)
                        {
                            // Entries are listed under the seedings heading.
                            SectionItem header = new SectionItem();
                            header.setText(instance13.getString(StringIds.seedings));
                            items.add(header);
                        }
                        for(int i = 0; i < nodeList.getLength(); i++)
                        {
                            TournamentEntry entry = TournamentEntry.parseEntry(nodeList.item(i));
                            items.add(entry);
                        }
                    }

                    group = XmlDocument.findGroup(rootNode, "Tournaments");
                    if(group != null)
                    {
                        NodeList nodeList = group.getChildNodes();
                        if(nodeList.getLength() > 0)
                        {
                            SectionItem header = new SectionItem();
                            header.setText(instance13.getString(StringIds.tournaments));
                            items.add(header);
                        }
                        for (int i = 0; i < nodeList.getLength(); i++)
                        {
                            // This local variable shadows the activity's tournament field inside
                            // the loop only.
                            Tournament tournament = Tournament.fromNode(nodeList.item(i));
                            items.add(tournament);
                        }
                    }
                }
                else
                {
                    showError(instance13.getString(StringIds.errorLoadingData));
                    Log.e("PlayerActivity", "Failed to load playerOverview from sync");
                }

                // Reached after both success and failure, once the response has been read.
                syncRequest.release();
            }


            return items;
        }

        @Override
        protected void onPostExecute(final ArrayList<Object> results)
        {
            // Clear and addAll keep the same list instance the adapter holds instead of swapping
            // in results.
            items.clear();
            items.addAll(results);

            bindPlayerHeader();

            // An empty result hides the list and shows the inherited no-results state.
            if(items.size() > 0)
            {
                listView.setVisibility(View.VISIBLE);
                hideNoResults();
            }
            else
            {
                showNoResults();
                listView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            hideSpinner();
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            showSpinner();
            bindPlayerHeader();
        }
    }
}
