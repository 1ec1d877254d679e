/*
 * Passes a swipe-to-refresh gesture on the match list fragment to its reloadMatches method.
 */
package com.telbeza.myprofile;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class MatchesRefreshListener implements OnRefreshListener {

	final MyMatchesActivity.MatchListFragment fragment;
	
	MatchesRefreshListener(MyMatchesActivity.MatchListFragment _fragment)
	{
		fragment = _fragment;
	}
    
    @Override
    public void onRefresh()
    {
    	fragment.reloadMatches();
    }
}
