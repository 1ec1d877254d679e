package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;

class MatchItemClickListener implements AdapterView.OnItemClickListener
{
	final TournamentMatchesActivity activity;

	MatchItemClickListener(TournamentMatchesActivity activity)
	{
		this.activity = activity;
	}

	/** when an item is clicked a new screen is shown */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// extract the match
		Object data = (Object)parent.getItemAtPosition(position);
		// Null items and anything whose class is not exactly Match are ignored on click.
		if (data != null)
		{
			if (data.getClass() == Match.class)
			{
				Match m = (Match)data;
				// The match's location name is overwritten with the tournament code on every
				// click, before the match opens.
				m.setLocationName(this.activity.tournament.getTournamentCode());

				// open the match
				this.activity.startMatch(this.activity.tournament, m, m.getEventInfo());
			}
		}
	}
}
