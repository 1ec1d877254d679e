/*
 * Drives the web view of a draw page. It shows a progress bar while a page loads and turns links
 * whose query starts with p, m or t into player, match or club team screens. Each such screen
 * receives the tournament plus a new model object that holds only the id parsed from the link.
 * Other links fall back to the default WebViewClient handling.
 */
package com.telbeza.tournament;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.match.Match;
import com.telbeza.player.Player;

class DrawWebViewClient extends WebViewClient {

    final TournamentDrawActivity_NEW.DrawPageFragment handler;
    final TournamentDrawActivity_NEW activity;
    final ProgressBar progressBar;


    DrawWebViewClient(final TournamentDrawActivity_NEW.DrawPageFragment handler, final TournamentDrawActivity_NEW activity, final ProgressBar progressBar) {
        super();
        this.handler = handler;
        this.activity = activity;
        this.progressBar = progressBar;
    }


    /**
     * Hides the progress bar that onPageStarted showed.
     */
    public void onPageFinished(final WebView view, final String url) {
        progressBar.setVisibility(View.GONE);
    }


    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Passes the error straight to the default handling.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
    }


    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
    }


    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView v, String url) {
        // Stays empty unless a non-empty query exists; an empty type makes every branch below fail
        // and the default result apply.
        String type = "";
        // Example: "page?p123" splits into ["page", "p123"], giving type p and id 123. A URL
        // without ? yields one piece and no type.
        String[] subs = url.split("\\?");
        // the first character of the query tells the link type, the rest is the id
        if (subs.length > 1 && subs[1] != null) {
            // An empty piece, as in "page??m5" where subs[1] is empty, throws here and leaves type
            // empty.
            try {
                type = subs[1].substring(0, 1);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                Log.e("TournamentDrawDrawActivity", "type substring outofbounds");
            }
        }
        // Matching ignores case, so P and p behave the same.
        if (type.equalsIgnoreCase("p")) {
            Player player = new Player();
            try {
                // If the id is missing or not a number, the error is logged and the screen still
                // opens with a Player whose id this code never set.
                String s = subs[1].substring(1);
                int pid = Integer.parseInt(s);
                player.setTournamentPlayerId(pid);
            } catch (Exception e) {
                Log.e("TournamentDrawDrawActivity", "p substring outofbounds");
            }
            Intent i = new Intent(activity, TournamentPlayerActivity.class);
            i.putExtra("tournament", activity.tournament);
            i.putExtra("player", player);
            handler.startActivity(i);
        } else if (type.equalsIgnoreCase("m")) {
            // Uses the same parse as the player branch, but sets the match id and opens the
            // matches screen.
            Match match = new Match();
            try {
                String s = subs[1].substring(1);
                int pid = Integer.parseInt(s);
                match.setMatchId(pid);
            } catch (Exception e) {
                Log.e("TournamentDrawDrawActivity", "m substring outofbounds");
            }
            Intent i = new Intent(activity, TournamentMatchesActivity.class);
            i.putExtra("tournament", activity.tournament);
            i.putExtra("match", match);
            handler.startActivity(i);
        } else if (type.equalsIgnoreCase("t")) {
            // Parse failures here are dropped without logging, and the club team screen still
            // opens.
            ClubTeam clubTeam = new ClubTeam();
            try {
                String s = subs[1].substring(1);
                int tid = Integer.parseInt(s);
                clubTeam.setTeamId(tid);
            } catch (Exception e) {
            }
            Intent i = new Intent(activity, ClubTeamActivity.class);
            i.putExtra("tournament", activity.tournament);
            i.putExtra("clubTeam", clubTeam);
            handler.startActivity(i);
        }
        // Returns true once an intent has been started, otherwise the superclass result. Only p,
        // m and t links start one.
        return type.equalsIgnoreCase("p") || type.equalsIgnoreCase("m") || type.equalsIgnoreCase("t")
                || super.shouldOverrideUrlLoading(v, url);
    }

}
