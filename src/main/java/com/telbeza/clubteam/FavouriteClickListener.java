/*
 * Handles taps on the favourite button: a logged-in user sees the button flip at once while a
 * FavouriteToggleTask on a new thread sends the change; anyone else gets a login error.
 */
package com.telbeza.clubteam;

import android.view.View;

import app.res.StringIds;

class FavouriteClickListener implements View.OnClickListener {
    final ClubTeamActivity activity;

    FavouriteClickListener( final ClubTeamActivity activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( final View view ) {
        if( activity.applicationController.hasLoginUser() ) {
            // The pre-tap state is passed to the task so it can request the opposite and restore
            // this state on failure.
            boolean wasFavourite = activity.clubTeam.isFavourite();

            //Set the new state before sending to server
            activity.favouriteButton2.setIsActive( !wasFavourite );

            new Thread( new FavouriteToggleTask( this, wasFavourite ) ).start();
        }
        else
        {
            activity.showError( ClubTeamActivity.activeInstance.getString( StringIds.loginToAddToFavourites ) );
        }
    }
}
