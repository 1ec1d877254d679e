/*
 * Shows a player's profile: the header, a set of navigation buttons and overview cards. Every
 * onResume starts ProfileLoader, which shows a spinner and calls player.downloadOverview with the
 * inherited tournament and ranking category off the UI thread. On success onPostExecute fills the
 * header, rebuilds the buttons through showButtons2 and adds one card per PlayerOverview that has
 * any matches. Which buttons appear depends on the player code, member id and rankings and on the
 * app configuration flags. The favourite button is kept in a field so updateFavouriteButton can
 * refresh it on resume.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualFontIconButton;

import java.util.ArrayList;

public class PlayerProfileActivity extends ParentActivity {

    /**
     * Set in onCreate; showButtons2 and the loader reach views and the button factories through
     * it.
     */
    public static PlayerProfileActivity instance;

    private playerHeaderView headerView;

    /**
     * layoutTop holds the overview cards and, for a player with only a member id, the tournaments
     * button; layoutLeft and layoutRight split the button grid.
     */
    private LinearLayout layoutTop;
    private LinearLayout layoutLeft;
    private LinearLayout layoutRight;
    
    /**
     * Null until the first successful load builds it through showButtons2.
     */
    ActiveIconButton favouriteButton;


    /**
     * Starts active when the player is already a favourite, and is stored in the field so later
     * resumes can refresh it.
     */
    private ActiveIconButton createFavouriteButton() {
        favouriteButton = new ActiveIconButton(this, AppIcons.glyphE,
                getString(StringIds.favourite), player.isFavourite());
        favouriteButton.setOnClickListener(new FavouriteClickListener(this));
        return favouriteButton;
    }

    /**
     * Does nothing before the first load; afterwards it syncs the button with the player's current
     * favourite flag.
     */
    private void updateFavouriteButton() {
        if (favouriteButton != null) {
            favouriteButton.setIsActive(player.isFavourite());
        }
    }

    public VisualFontIconButton createHead2HeadButton() {

        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerM,
                getString(StringIds.head2head));
        button.setOnClickListener(new PlayerHead2HeadClickListener(this));
        return button;
    }

    public VisualFontIconButton createMatchesButton() {

        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerR,
                getString(StringIds.matches));
        button.setOnClickListener(new PlayerMatchesClickListener(this));
        return button;
    }

    public VisualFontIconButton createRankingsButton() {

        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerX,
                getString(StringIds.rankings));
        button.setOnClickListener(new PlayerRankingClickListener(this));
        return button;
    }

    public VisualFontIconButton createTournamentsButton() {

        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphB,
                getString(StringIds.tournaments));
        button.setOnClickListener(new PlayerTournamentsClickListener(this));
        return button;
    }

    /**
     * Clears all three layouts first, so the call that follows every resume does not duplicate
     * buttons.
     */
    public void showButtons2() {
        layoutTop.removeAllViews();
        layoutLeft.removeAllViews();
        layoutRight.removeAllViews();

        // A player code gets the full button grid; a member id alone gets only a tournaments
        // button at the top; with neither, the no-results view is shown.
        if (!TextUtils.isEmpty(player.getPlayerCode())) {

            ArrayList<View> views = new ArrayList<>();

            // At most six buttons are added: biography, rankings, matches, head-to-head,
            // tournaments and favourite, and matches and tournaments are always present.
            if (ApplicationController.getAppConfig().isBiographyEnabled()) {
                views.add(createBiographyButton());
            }

            if (!CommonUtils.isNullOrEmpty(player.getRankings())) {
                views.add(createRankingsButton());
            }

            views.add(createMatchesButton());

            if (ApplicationController.getAppConfig().isHead2HeadEnabled()) {
                views.add(createHead2HeadButton());
            }

            views.add(createTournamentsButton());

            if (ApplicationController.getAppConfig().isFavouritesEnabled() && player.hasIdentity()) {
                views.add(createFavouriteButton());
            }

            for (int i = 0; i < views.size(); i++)
            {
                LinearLayout _layout = null;
                // Indices 0 to 2 go to the left column and 3 to 5 to the right; with four buttons,
                // for example, the first three go left and the fourth goes right.
                switch(i % 6) {
                    case 0:
                    case 1:
                    case 2:
                        _layout = layoutLeft;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        _layout = layoutRight;
                        break;
                    default:
                        Log.e("PlayerProfileActivity", "showButtons() :: not enough space for all buttons (max 6)");
                        break;
                }

                if (_layout != null) {
                    _layout.addView(views.get(i));
                }
            }
        } else if (!TextUtils.isEmpty(player.getMemberId())) {
            layoutTop.addView(instance.createTournamentsButton());
        } else {
            findViewById(ViewIds.noresults).setVisibility(View.VISIBLE);
            showNoResults();
        }
    }

    public void go2PlayerHome(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(StringIds.profile));

        instance = this;

        // extras
        loadExtras();

        // layouts
        layoutTop = (LinearLayout) findViewById(ViewIds.layout);
        layoutLeft = (LinearLayout) findViewById(ViewIds.layout2);
        layoutRight = (LinearLayout) findViewById(ViewIds.layout3);

        // header view
        headerView = (playerHeaderView)findViewById(ViewIds.window_player_header);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before the reload so the current favourite flag shows at once; the loader's
        // showButtons2 then replaces the button.
        updateFavouriteButton();
        // A new task each resume, so returning to the screen downloads the overview again.
        new ProfileLoader().execute();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();

        //  1. create the activity "view"
        builder.setLeftPadding(LayoutIds.activity_player_profile);

        return builder;
    }

    public VisualFontIconButton createBiographyButton() {

        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerZ, getString(StringIds.biography));
        button.setOnClickListener(new PlayerBiographyClickListener(this));
        return button;
    }

    private class ProfileLoader extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showSpinner();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // False makes onPostExecute show the no-results view and skip the header, the buttons
            // and the cards.
            return player.downloadOverview(tournament, rankingCategory);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            hideSpinner();

            if (!result) {
                showNoResults();
                return;
            }

            // set the player information
            headerView.setPlayer(player);
            headerView.profileButton.setVisibility(View.GONE);

            // Buttons depend on the loaded player code, member id and rankings, so they are built
            // only after loading, and before the cards, since they clear layoutTop.
            showButtons2();

            if (CommonUtils.isNullOrEmpty(player.getOverviews())) {
                // With no overviews, the top layout stays visible only when showButtons2 put the
                // tournaments button there.
                layoutTop.setVisibility(layoutTop.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            } else {
                layoutTop.setVisibility(View.VISIBLE);
                for (int i = 0; i < player.getOverviews().size(); i++) {
                    Object o = player.getOverviews().get(i);

                    // The exact class comparison skips subclasses of PlayerOverview and any other
                    // object in the list.
                    if (o.getClass() == PlayerOverview.class) {
                        PlayerOverview overview = (PlayerOverview) o;
                        // A card is added only when current and total matches sum above zero; for
                        // example 0 and 0 add nothing, while 2 and 0 add a card.
                        int totalMatches = overview.currentMatches + overview.totalMatches;
                        if (totalMatches > 0) {
                            layoutTop.addView(overview.createView(instance));
                        }
                    }
                }
            }
        }

    }



}
