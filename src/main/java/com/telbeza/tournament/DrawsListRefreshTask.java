/*
 * Rebuilds the draws adapter from activity.draws, hides the progress indicator, and then notifies
 * the list. Because it touches views and the adapter, Android requires it to run on the UI thread.
 */
package com.telbeza.tournament;

/**
 * Reset list
 * 
 *
 */
class DrawsListRefreshTask implements Runnable {
	/**
	 * Context
	 */
	final TournamentDrawsActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawsListRefreshTask(TournamentDrawsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Clearing first means a null or empty draws list leaves the adapter empty rather than
		// showing old rows.
		activity.drawsAdapter.clear();
		if (activity.draws != null && activity.draws.size() > 0) {
			activity.drawsAdapter.notifyDataSetChanged();
			for (int i = 0; i < activity.draws.size(); i++) {
				activity.drawsAdapter.add(activity.draws.get(i));
			}
		}

		// Remove progress wheel
		activity.hideSpinner();

		activity.drawsAdapter.notifyDataSetChanged();
	}
}
