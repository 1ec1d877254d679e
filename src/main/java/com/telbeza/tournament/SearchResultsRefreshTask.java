package com.telbeza.tournament;

import android.view.View;

/**
 * Search results refresh task
 * 
 *
 */
class SearchResultsRefreshTask implements Runnable {
	/**
	 * Context
	 */
	final TournamentSearchActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	SearchResultsRefreshTask(TournamentSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Rebuilds the adapter from activity.items as it is when this runs. Null or empty items
		// leave the adapter empty and hide the list. The spinner is hidden in both cases.
		activity.adapter.clear();
		if (activity.items != null && activity.items.size() > 0) {
			activity.adapter.notifyDataSetChanged();
			for (int i = 0; i < activity.items.size(); i++) {
				activity.adapter.add(activity.items.get(i));
			}

			// Make sure search results are only visible when there are results
			activity.listView.setVisibility(View.VISIBLE);

		} else {
			// Make sure no empty list is visible
			activity.listView.setVisibility(View.GONE);
		}

		activity.hideSpinner();
		activity.adapter.notifyDataSetChanged();
	}
}
