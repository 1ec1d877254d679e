package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class EventsOrDrawsClickListener implements View.OnClickListener
{
	final TournamentSingleActivity host;

	EventsOrDrawsClickListener(TournamentSingleActivity host)
	{
		this.host = host;
	}

	//-- open the events or the draws of the tournament
	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		// When getLeague is true, the events list opens; otherwise the draws screen opens
		// directly. Both get the tournament under "tournament", and the draws screen also gets
		// eventPosition -1.
		if (this.host.tournament.getLeague())
		{
			// open eventlisting activity
			intent = new Intent(this.host.activity, TournamentEventsActivity.class);
			intent.putExtra("tournament", this.host.tournament);
		}
		else
		{
			// open draws activity
			intent = new Intent(this.host.activity, TournamentDrawsActivity.class);
			intent.putExtra("tournament", this.host.tournament);
			intent.putExtra("eventPosition", -1);
		}
		this.host.startActivity(intent);
	}
}
