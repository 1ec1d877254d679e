/*
 * Lists a player's matches within one tournament. onCreate binds an adapter with FLAG_TOURNAMENT
 * to the list, starts loaderRunnable on its own thread and shows a cancelable progress dialog.
 * loadMatches sends a PLAYERTOURNAMENTMATCHES request and copies name and member id fields from
 * the response root onto the player. It then parses each child of the returned group into a Match,
 * signals handler2 when nothing was found, and finally posts updateRunnable to the UI thread.
 * Match taps go to PlayerMatchClickListener.
 */
package com.telbeza.player;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerMatchesActivity extends ParentActivity {

    /**
     * Set in onCreate; loadMatches reads localized strings through it.
     */
    public static PlayerMatchesActivity instance;

    ListView matchesListView;

    /**
     * Created in onCreate after the loader thread has been started.
     */
    ProgressDialog progressDialog = null;

    ArrayList<Object> matches = null;

    VisualArrayAdapter adapter;

    Match selectedMatch;

    /**
     * Receives message 0 from loadMatches when no matches were found.
     */
    Handler handler2 = new PlayerMatchesHandler(this);

    final void loadMatches() {

        matches = new ArrayList<>();

        matches.removeAll(matches);

        SyncRequest sync = new SyncRequest("PLAYERTOURNAMENTMATCHES");
        sync.appendLicense();
        // When live scores are allowed, the second setCacheTimeout call below replaces 300 with
        // 120.
        sync.setCacheTimeout(300);
        // The request is built from the inherited tournament and player, so both must be set, as
        // loadExtras in onCreate runs first.
        sync.addStringItem("TournamentCode", tournament.getTournamentCode());
        sync.addIntegerItem("TournamentPlayerID", player.getTournamentPlayerId());
        sync.addStringItem("LCID", instance.getString(StringIds.LCID));
        sync.addBooleanItem("IsLeague", tournament.getLeague());
        if (ApplicationController.getAppConfig().isLiveScoreAllowed()) {
            sync.setCacheTimeout(120);
        }

        int result = sync.syncNow();
        if (result == 0) {

            Node node = sync.getGroup();
            Node xnode;

            Node documentElement = sync.getRoot();

            // The root's name and member id attributes are copied onto the player even when the
            // response has no group.
            player.setFirstName(XmlDocument.getStringAttribute(documentElement, "FirstName"));
            player.setMiddleName(XmlDocument.getStringAttribute(documentElement, "MiddleName"));
            player.setLastName(XmlDocument.getStringAttribute(documentElement, "LastName"));
            player.setMemberId(XmlDocument.getStringAttribute(documentElement, "MemberID"));

            if (node != null) {

                NodeList children = node.getChildNodes();

                for (int c = 0; c < children.getLength(); c++) {
                    xnode = children.item(c);

                    Match match = Match.parseTeamMatch(xnode, false);
                    // The winner marking depends on Tournament.canShow for this tournament and is
                    // applied alike to every match.
                    match.setWinnerFlag(Tournament.canShow(tournament, null));

                    matches.add(match);
                }

            }

        } else {

            showError(instance.getString(StringIds.errorLoadingData));
            Log.e("PlayerMatchesActivity", "Failed to load PlayerTournamentMatches");

        }

        sync.release();


        // An empty list, from a failed request or an empty group, sends message 0 before the
        // update runnable is posted.
        if (matches.size() == 0) {
            handler2.sendEmptyMessage(0);
        }

        // runOnUiThread moves the list update onto the main thread, because Android views may only
        // be touched there.
        runOnUiThread(updateRunnable);

    }

    private Runnable updateRunnable = new PlayerMatchesUpdateRunnable(this);
    private Runnable loaderRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.playermatchesactivity);
        instance = this;

        loadExtras();

        matches = new ArrayList<>();

        adapter = new VisualArrayAdapter(this, matches);
        adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_TOURNAMENT);

        matchesListView = (ListView)findViewById(ViewIds.matchesListView);
        matchesListView.setAdapter(adapter);
        matchesListView.setOnItemClickListener(new PlayerMatchClickListener(this));

        loaderRunnable = new PlayerMatchesRefreshRunnable(this);

        // The thread starts before the dialog is shown; passing true to ProgressDialog.show makes
        // the dialog indeterminate.
        Thread thread = new Thread(null, loaderRunnable, "MagentoBackground");
        thread.start();

        progressDialog = ProgressDialog.show(PlayerMatchesActivity.this, instance.getString(StringIds.pleasewait),
                instance.getString(StringIds.retrievingdata), true);
        progressDialog.setCancelable(true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
