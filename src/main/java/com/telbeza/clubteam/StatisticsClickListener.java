/*
 * Opens ClubTeamStatisticsActivity on a tap, passing the current club team and tournament as
 * extras; unlike the standings listener, it sends no draw info.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

class StatisticsClickListener implements View.OnClickListener {
    final ClubTeamActivity activity;

    StatisticsClickListener( final ClubTeamActivity activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent( activity, ClubTeamStatisticsActivity.class );
        intent.putExtra( "clubTeam", activity.clubTeam );
        intent.putExtra( "tournament", activity.tournament );
        activity.startActivity(intent);
    }
				
}
