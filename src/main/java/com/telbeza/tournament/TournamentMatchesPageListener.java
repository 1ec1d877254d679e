/*
 * Endless-scroll hook for the matches list. Each load-more callback calls loadPage with the
 * activity's loadMode plus one, not with the page number passed in.
 */
package com.telbeza.tournament;

import com.telbeza.sportapp.EndlessScrollListener;

class TournamentMatchesPageListener extends EndlessScrollListener {

	final TournamentMatchesActivity matchesActivity;

	TournamentMatchesPageListener(TournamentMatchesActivity context) {
		matchesActivity = context;
	}

	@Override
	public void onLoadMore(int page, int totalItemsCount) {
		matchesActivity.loadPage(matchesActivity.loadMode + 1);
	}
}
