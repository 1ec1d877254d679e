/*
 * Keeps the club and league search screen in step with the pager. It records the selected page and
 * sets the query hint to match it. On the league page it also filters the league list again with
 * the current query text. The other pager callbacks do nothing.
 */
package com.telbeza.search;

import android.support.v4.view.ViewPager;

import app.res.StringIds;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

	final SearchClubAndLeagueActivity activity;
	
	ViewPagerPageListener(SearchClubAndLeagueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int pageNr) {
		// The selected page is stored before the switch, so other code reading `selectedPage` sees
		// the new value.
		activity.selectedPage = pageNr;
		
		switch (activity.selectedPage) {
		case 0:
			// Hint strings are read through the static `instance` rather than through `activity`.
			activity.searchQuery.setHint(SearchClubAndLeagueActivity.instance.getString(StringIds.searchclub));
			break;
		case 1:
			activity.searchQuery.setHint(SearchClubAndLeagueActivity.instance.getString(StringIds.searchLeague));
			// Switching to page 1 applies the current query text to the league list at once, but
			// only after the league adapter has been created.
			if (activity.leagueAdapter != null)
				activity.leagueAdapter.getFilter().filter(activity.searchQuery.getText().toString());
			break;
		}	

	}	
}
