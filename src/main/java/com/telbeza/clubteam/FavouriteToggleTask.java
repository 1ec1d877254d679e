/*
 * Runs on a background thread and asks the login user to set the team's favourite flag to the
 * opposite of its pre-tap state. On failure it shows an error for the attempted action, removal
 * when wasFavourite is true and addition otherwise, then reverts the button.
 */
package com.telbeza.clubteam;

import app.res.StringIds;

import com.telbeza.sportapp.ApplicationController;

class FavouriteToggleTask implements Runnable {
    final FavouriteClickListener clickListener;
    final boolean wasFavourite;

    FavouriteToggleTask( final FavouriteClickListener clickListener, final boolean wasFavourite ) {
        super();
        this.clickListener = clickListener;
        this.wasFavourite = wasFavourite;

    }

    @Override
    public void run() {
        //Toggle the favourite on the team
        if( !clickListener.activity.applicationController.getLoginUser().toggleFavouriteTeam( clickListener.activity.tournament, clickListener.activity.clubTeam, !wasFavourite ) )
        {
            clickListener.activity.showError(
                    wasFavourite ? ApplicationController.getAppContext().getString( StringIds.failedToRemoveFromFavourites ) : ApplicationController.getAppContext().getString( StringIds.failedToAddToFavourites ) );

            // Android views may only be changed on the UI thread, so the revert is posted there.
            clickListener.activity.runOnUiThread( new FavouriteStateUpdater( this ) );
        }
    }
}
