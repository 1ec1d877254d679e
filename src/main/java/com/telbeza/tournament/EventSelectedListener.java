/*
 * Turns a selection in a day list into the matches activity's start date, taken from the
 * tournament day at the chosen position.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.sportapp.DateHolder;

class EventSelectedListener implements AdapterView.OnItemSelectedListener
{
	final TournamentMatchesActivity activity;

	EventSelectedListener(TournamentMatchesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// show the drawmatches
		this.activity.startDate = ((DateHolder)this.activity.tournament.getDays().get(position)).getDate();
		// Page 1 loads only when hasMorePages is false; the flag is cleared right after, so a set
		// flag skips loading for just this one selection.
		if (!this.activity.hasMorePages)
			this.activity.loadPage(1);
		this.activity.hasMorePages = false;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0)
	{
		//-- no logic required here
	}
}
