/*
 * Shows the matches played between up to four players, under a header of photos, flags and a
 * wins-losses score. onCreate reads the four players and the win and loss counts from the
 * launching intent's extras, fills the header, then starts Head2HeadDetailsLoader with the same
 * four players. The loader sends a MATCHHEAD2HEAD request with a PlayerCode1–4 item for each
 * non-null player. It turns the returned rows into Match items and inserts a tournament section
 * header whenever the tournament code changes. go2Player opens the profile of the player behind a
 * tapped header photo, and match rows go to HeadToHeadDetailsItemClickListener.
 */
package com.telbeza.player;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerHead2HeadDetailsActivity extends ParentActivity {


    /**
     * Set in onCreate; fillHeader and the loader find views and strings through it.
     */
    public static PlayerHead2HeadDetailsActivity instance;
    private ListView matchListView;
    /**
     * Any of these stays null when its extra is absent or the intent has no extras; fillHeader and
     * the loader skip null players.
     */
    private Player player1, player2, player3, player4;
    /**
     * Read from the extras; with no matching extra, Bundle.getInt yields 0, so the score then
     * reads "0-0".
     */
    public int numWins, numLosses;

    Match match4;

    /**
     * Reads only fields set from the extras, so it must run after onCreate has loaded them.
     */
    public void fillHeader() {

        TextView score = (TextView)instance.findViewById(ViewIds.score);
        // For example, 3 wins and 1 loss display as "3-1".
        score.setText(numWins + "-" + numLosses);

        String code;

        // The same pattern repeats for each slot: photo, flag when a country code exists, then the
        // container is made visible, so slots without a player keep their layout visibility.
        if (player1 != null) {

            ImageView logo = (ImageView) instance.findViewById(ViewIds.player1Logo);
            player1.loadPhoto(logo);

            ImageView logo3 = (ImageView)instance.findViewById(ViewIds.player1Flag);

            if (player1.getCountryCode() != null) {

                // flag drawables are named after the lowercase country code
                code = player1.getCountryCode().toLowerCase(java.util.Locale.US);

                Resources tableResources = instance.getResources();
                // getIdentifier resolves the drawable by name at runtime, so a code such as "NL"
                // loads the drawable named "nl"; Locale.US keeps the lowercasing independent of
                // the device language.
                int flagId = tableResources.getIdentifier(code, "drawable", instance.getPackageName());

                logo3.setImageResource(flagId);

            }

            RelativeLayout photo1 = (RelativeLayout) instance.findViewById(ViewIds.player1Photo);
            photo1.setVisibility(View.VISIBLE);

        }

        if (player2 != null) {

            ImageView logo2 = (ImageView)instance.findViewById(ViewIds.player2Logo);
            player2.loadPhoto(logo2);

            ImageView logo4 = (ImageView)instance.findViewById(ViewIds.player2Flag);

            if (player2.getCountryCode() != null) {

                code = player2.getCountryCode().toLowerCase(java.util.Locale.US);

                Resources tableResources = instance.getResources();
                int flagId = tableResources.getIdentifier(code, "drawable", instance.getPackageName());

                logo4.setImageResource(flagId);

            }

            RelativeLayout photo2 = (RelativeLayout) instance.findViewById(ViewIds.player2Photo);
            photo2.setVisibility(View.VISIBLE);

        }

        // player3 fills the player4 view ids and player4 (below) the player3 ids; go2Player
        // reverses the same mapping.
        if (player3 != null) {

            ImageView logo5 = (ImageView)instance.findViewById(ViewIds.player4Logo);
            player3.loadPhoto(logo5);

            ImageView logo6 = (ImageView)instance.findViewById(ViewIds.player4Flag);

            if (player3.getCountryCode() != null) {

                code = player3.getCountryCode().toLowerCase(java.util.Locale.US);

                Resources tableResources = instance.getResources();
                int flagId = tableResources.getIdentifier(code, "drawable", instance.getPackageName());

                logo6.setImageResource(flagId);

            }

            RelativeLayout photo3 = (RelativeLayout) instance.findViewById(ViewIds.player4Photo);
            photo3.setVisibility(View.VISIBLE);

        }

        if (player4 != null) {

            ImageView logo7 = (ImageView)instance.findViewById(ViewIds.player3Logo);
            player4.loadPhoto(logo7);

            ImageView logo8 = (ImageView)instance.findViewById(ViewIds.player3Flag);

            if (player4.getCountryCode() != null) {

                code = player4.getCountryCode().toLowerCase(java.util.Locale.US);

                Resources tableResources = instance.getResources();
                int flagId = tableResources.getIdentifier(code, "drawable", instance.getPackageName());

                logo8.setImageResource(flagId);

            }

            RelativeLayout photo4 = (RelativeLayout) instance.findViewById(ViewIds.player3Photo);
            photo4.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Picks the player from the id of the tapped view; a view matching none of the four ids starts
     * the profile without a "player" extra.
     */
    public void go2Player(View v) {

        Intent i = new Intent(this, PlayerProfileActivity.class);

        // the third and fourth player are shown in swapped slots
        if (v.getId() == ViewIds.player1Logo) {
            i.putExtra("player", player1);
        } else if (v.getId() == ViewIds.player2Logo) {
            i.putExtra("player", player2);
        } else if (v.getId() == ViewIds.player3Logo) {
            i.putExtra("player", player4);
        } else if (v.getId() == ViewIds.player4Logo){
            i.putExtra("player", player3);
        }

        startActivity(i);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Called before the extras below, which then set this screen's four players and its win
        // and loss counts.
        loadExtras();

        setActionBarTitle(instance.getString(StringIds.head2headmatches));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            player1 = (Player)extras.getSerializable("player1");
            player2 = (Player)extras.getSerializable("player2");
            player3 = (Player)extras.getSerializable("player3");
            player4 = (Player)extras.getSerializable("player4");
            numLosses = extras.getInt("numLosses");
            numWins = extras.getInt("numWins");
        }

        // Runs before the list loads, since the header depends only on the extras.
        fillHeader();

        matchListView = (ListView)findViewById(ViewIds.matchListView);
        matchListView.setOnItemClickListener(new HeadToHeadDetailsItemClickListener(this));

        // The four fields are passed as task arguments and doInBackground reads them by position,
        // so the order must stay player1 to player4.
        new Head2HeadDetailsLoader().execute(player1, player2, player3, player4);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();

        //  1. create the activity "view"
        builder.setLeftPadding(LayoutIds.activity_player_profile_head2head_details);

        return builder;
    }

    public void openMatch() {

        Intent i = new Intent(this, TournamentMatchPlayersActivity.class);
        i.putExtra("player", player);
        i.putExtra("tournament", tournament);
        i.putExtra("match", match4);
        startActivity(i);

    }


    private class Head2HeadDetailsLoader extends AsyncTask<Player, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showSpinner();
        }

        @Override
        protected ArrayList<Object> doInBackground(Player... players) {

            // These locals shadow the activity fields with the same players, taken from the
            // execute arguments by position.
            Player player1 = players[0];
            Player player2 = players[1];
            Player player3 = players[2];
            Player player4 = players[3];
            ArrayList<Object> items = new ArrayList<>();

            SyncRequest sync = new SyncRequest("MATCHHEAD2HEAD");
            sync.appendLicense();
            // Only non-null players add a code; with player3 and player4 null, for example, the
            // request carries only PlayerCode1 and PlayerCode2.
            if (player1 != null) {
                sync.addStringItem("PlayerCode1", player1.getPlayerCode());
            }

            if (player2 != null) {
                sync.addStringItem("PlayerCode2", player2.getPlayerCode());
            }

            if (player3 != null) {
                sync.addStringItem("PlayerCode3", player3.getPlayerCode());
            }

            if (player4 != null) {
                sync.addStringItem("PlayerCode4", player4.getPlayerCode());
            }

            int result = sync.syncNow();
            if (result == 0) {

                Node node = sync.getGroup();
                if (node != null) {

                    // oldCode and tournament carry across iterations, so rows are grouped by
                    // consecutive tournament code: codes A, A, B, A produce headers A, B, A with
                    // their matches between them.
                    String oldCode = "";
                    String newCode;
                    Tournament tournament = null;

                    NodeList children = XmlDocument.getChildNodes(node);
                    for (int c = 0; c < children.getLength(); c++) {
                        node = children.item(c);

                        // a section header starts each new tournament
                        newCode = XmlDocument.getStringAttribute(node, "TournamentCode");
                        if (!newCode.equalsIgnoreCase(oldCode)) {
                            oldCode = newCode;

                            // A fresh Tournament per section holds the code and name, and every
                            // match after it shares that object until the code changes.
                            tournament = new Tournament();
                            tournament.setTournamentCode(XmlDocument.getStringAttribute(node, "TournamentCode"));
                            tournament.setName(XmlDocument.getStringAttribute(node, "TournamentName"));
                            items.add(new SectionItem(tournament.getName()));
                        }

                        Match match = Match.parseTeamMatch(node, false);
                        // Every match here gets the winner flag set to true, whereas the player
                        // matches screen decides it with Tournament.canShow.
                        match.setWinnerFlag(true);
                        match.setTournamentInfo(tournament);
                        items.add(match);
                    }
                }
            } else {
                showError(instance.getString(StringIds.errorLoadingData));
                Log.e("PlayerHead2HeadDetailsActivity", "Failed to load MatchHead2Head from sync");
            }

            sync.release();

            return items;

        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {

            if (result.size() > 0) {

                VisualArrayAdapter arrayAdapter = new VisualArrayAdapter(instance, 0, result);
                // Section headers and matches share one list, in the order the server returned
                // them.
                matchListView.setAdapter(arrayAdapter);

                matchListView.setVisibility(View.VISIBLE);

                hideNoResults();
            } else {

                showNoResults();

                matchListView.setVisibility(View.GONE);
            }

            hideSpinner();

        }

    }


}
