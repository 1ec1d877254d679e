package com.telbeza.search;

import android.view.View;

class SearchButtonClickListener2 implements View.OnClickListener {
	
	final SearchClubAndLeagueActivity activity;
	
	SearchButtonClickListener2(SearchClubAndLeagueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Page 0 searches clubs and page 1 runs a new LeagueLoadTask. Other pages do nothing.
		if (activity.pager.getCurrentItem() == 0)
			activity.loadClubSearch(v);
		else if (activity.pager.getCurrentItem() == 1)
			activity.new LeagueLoadTask().execute();
	}
}
