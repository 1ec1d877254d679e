/*
 * Opens the tournament overview when a row in the league results list is tapped. Rows that are not
 * exactly `Tournament` objects are skipped.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

class LeagueItemClickListener implements AdapterView.OnItemClickListener {

	final SearchClubAndLeagueActivity.SearchResultsFragment fragment;
	final SearchClubAndLeagueActivity activity;
	
	LeagueItemClickListener(SearchClubAndLeagueActivity.SearchResultsFragment fragment, SearchClubAndLeagueActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object obj = parent.getItemAtPosition(position);
		
		// Exact class equality means subclasses and non-tournament rows do nothing.
		if (obj.getClass() == Tournament.class) {
			final Tournament tournament = (Tournament) obj;
			activity.startTournamentOverview(tournament);
		}
	}
}
