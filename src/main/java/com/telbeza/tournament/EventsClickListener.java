/*
 * Opens the entry events screen for the parent activity's tournament, using the activity field set
 * in onCreate as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class EventsClickListener implements View.OnClickListener
{
	final TournamentParentActivity activity;
	
	EventsClickListener(TournamentParentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.activity, TournamentEntryEventsActivity.class);
		intent.putExtra("tournament", activity.tournament);
		activity.startActivity(intent);
	}
}
