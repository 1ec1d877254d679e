/*
 * Opens the overview of a tournament tapped in the search results. A row whose item is not exactly
 * of class Tournament is ignored, so other kinds of row do nothing.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

class TournamentItemClickListener  implements AdapterView.OnItemClickListener {

	final SearchTournamentsActivity activity;
	
	TournamentItemClickListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long id) {
		Object o = a.getItemAtPosition(i);
		if (o.getClass()==Tournament.class) {
			Tournament selected = (Tournament)o;
			activity.startTournamentOverview(selected);
		}
	}			
}
