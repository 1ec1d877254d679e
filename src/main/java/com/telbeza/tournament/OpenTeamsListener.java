/*
 * Click handler that opens TournamentTeamsActivity for the owner's tournament, passing the
 * tournament as the "tournament" extra and starting it through the owner.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenTeamsListener implements View.OnClickListener {

	final TournamentParentActivity owner;
	
	OpenTeamsListener(TournamentParentActivity owner) { this.owner = owner; }

	@Override
	public void onClick(View v) {

		Intent startNewActivityOpen = new Intent(owner.activity,TournamentTeamsActivity.class); 
		startNewActivityOpen.putExtra("tournament", owner.tournament);
		owner.startActivity(startNewActivityOpen);
	}

}
