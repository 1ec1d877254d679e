/*
 * Asks a subclass for the next page when a list scrolls near its end. It then waits until the item
 * count grows before it asks again.
 */
package com.telbeza.sportapp;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;
    private int startingPage = 0;

    public EndlessScrollListener() {
    }
   
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A count that shrinks means the list was reset, so paging starts over; an empty list
		// counts as still loading.
		if (totalItemCount < previousTotal) {
			currentPage = startingPage;
			previousTotal = totalItemCount;
			if (totalItemCount == 0) loading = true;
		}

		if (loading && totalItemCount > previousTotal) {
			loading = false;
			previousTotal = totalItemCount;
			currentPage++;
		}
		
		// With 20 items, 10 visible and the first at 5, 20-10=10 <= 5+5, so page currentPage+1 is
		// requested.
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			onLoadMore(currentPage + 1, totalItemCount);
			loading = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) { }
   
	public abstract void onLoadMore(int page, int totalItemsCount);
}
