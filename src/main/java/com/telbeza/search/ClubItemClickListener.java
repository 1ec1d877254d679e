/*
 * Opens the overview for a club when an entry in the search results list is tapped. Entries that
 * are not `Club` objects, such as other row types in the same list, are ignored.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;

class ClubItemClickListener implements AdapterView.OnItemClickListener {

	final SearchClubAndLeagueActivity.SearchResultsFragment fragment;
	final SearchClubAndLeagueActivity activity;
	
	ClubItemClickListener(SearchClubAndLeagueActivity.SearchResultsFragment fragment, SearchClubAndLeagueActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object obj = parent.getItemAtPosition(position);
		
		// The class check is an exact match, so only plain `Club` instances start an overview.
		// Banners or other objects in the adapter fall through without action.
		if (obj.getClass() == Club.class) {
			final Club club = (Club) obj;
			activity.startClubOverview(club);
		}
	}
}
