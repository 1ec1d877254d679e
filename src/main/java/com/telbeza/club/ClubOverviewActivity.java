package com.telbeza.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.AppIcons;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualFontIconButton;

import java.util.Date;

/**
 * Activity to display the overview screen for a club.
 */
public class ClubOverviewActivity extends ParentActivity {
    /**
     * A reference to this activity
     */
    ClubOverviewActivity self;

    private TextView headerText;

    /**
     * Button to handle favourites
     */
    private ActiveIconButton favouriteButton;

    /**
     * Creates the contact button
     */
    private VisualFontIconButton createContactButton() {
        VisualFontIconButton locationButton = new VisualFontIconButton(this, AppIcons.glyphLowerI, getString(StringIds.contact));
        locationButton.setOnClickListener(new ClubOverviewLocationClickListener(this));
        return locationButton;
    }

    /**
     * Creates the favourite button to handle adding and removing club from list of favourites.
     */
    private ActiveIconButton createFavouriteButton() {
        favouriteButton = new ActiveIconButton(this, AppIcons.glyphE, getString(StringIds.favourite), club.isFavourite());
        favouriteButton.setOnClickListener(new FavouriteClickListener(this));

        return favouriteButton;
    }

    /**
     * Creates leagues button
     */
    private VisualFontIconButton createLeaguesButton() {
        VisualFontIconButton tournamentsButton = new VisualFontIconButton(this, AppIcons.glyphB, getString(StringIds.leagues));
        tournamentsButton.setOnClickListener(new ClubOverviewTournamentsClickListener(this));

        return tournamentsButton;
    }

    /**
     * Creates teams button
     */
    private VisualFontIconButton createTeamsButton() {
        VisualFontIconButton teamsButton = new VisualFontIconButton(this, AppIcons.glyphLowerB, getString(StringIds.teams));
        teamsButton.setOnClickListener(new ClubOverviewTeamsClickListener(this));

        return teamsButton;
    }

    /**
     * Called when the activity is starting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;

        loadExtras();

        // Requires club from loadExtras; the same name also heads the header text.
        setActionBarTitle(club.getClubName());

        headerText = (TextView)findViewById(ViewIds.txtHeader);
        headerText.setText(getString(StringIds.club) + ": " + club.getClubName());

        //dynamically added buttons for features
        LinearLayout featuresLayout = (LinearLayout)findViewById(ViewIds.layout);
        LinearLayout featuresLayout2 = (LinearLayout)findViewById(ViewIds.layout2);

        // Buttons appear in the order added: teams, leagues, then contact.
        featuresLayout.addView(createTeamsButton());
        featuresLayout.addView(createLeaguesButton());
        featuresLayout.addView(createContactButton());

        //add favourite for logged in players
        if (applicationController.hasLoginUser() && club.isIdentified()) {
            featuresLayout2.addView(createFavouriteButton());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads club.isFavourite() on every resume so the button matches the club's current
        // state.
        updateFavouriteButton();

        if ((applicationController != null) && (club != null)) {
            //make sure we have a title
            if (club != null) {
                // The club is stamped and stored only when it has a non-empty title; a null or
                // empty title skips both steps.
                if (!TextUtils.isEmpty(club.getTitle())) {
                    //update
                    club.setLastUpdated(new Date());
                    //store
                    applicationController.getSessionStore().storeClub(club);
                }
            }
        }
    }

    /**
     * Configures the table with this activity's layout.
     */
    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableConfig =  super.createDrawerBuilder();
        tableConfig.setLeftPadding(LayoutIds.activity_club_cluboverview);
        return tableConfig;
    }

    /**
     * Updates the favourite button state from the club
     */
    public void updateFavouriteButton() {
        // Does nothing when no favourite button was created or club is null.
        if ((favouriteButton != null) && (club != null)) {
            favouriteButton.setIsActive(club.isFavourite());
        }
    }
}
