/*
 * Passes a swipe-to-refresh gesture on to the favourites page fragment, which reloads its
 * favourites.
 */
package com.telbeza.myprofile;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class FavouritesRefreshListener implements OnRefreshListener {

	/**
	 * Fragment whose reload runs on each refresh; it is set once at construction.
	 */
	final MyFavouritesActivity.FavouritesPageFragment fragment;
	
	FavouritesRefreshListener(MyFavouritesActivity.FavouritesPageFragment _fragment)
	{
		fragment = _fragment;
	}
    
    @Override
    public void onRefresh()
    {
    	fragment.reloadFavourites();
    }
}
