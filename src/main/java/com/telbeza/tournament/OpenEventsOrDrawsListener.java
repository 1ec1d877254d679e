package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenEventsOrDrawsListener implements View.OnClickListener {

	final TournamentParentActivity owner;

	OpenEventsOrDrawsListener(TournamentParentActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent startNewActivityOpen;
		
		// When getLeague is true the events list opens. Otherwise draws opens directly,
		// with eventPosition -1 instead of a chosen event.
		if (this.owner.tournament.getLeague().booleanValue()) {
			
			startNewActivityOpen = new Intent(owner.activity,
					TournamentEventsActivity.class); 
			startNewActivityOpen.putExtra("tournament",
					owner.tournament);
		} else {
			startNewActivityOpen = new Intent(owner.activity,
					TournamentDrawsActivity.class); 
			startNewActivityOpen.putExtra("tournament",
					owner.tournament);
			startNewActivityOpen.putExtra("eventPosition", -1);
		}
		owner.startActivity(startNewActivityOpen);
	}
	
}
