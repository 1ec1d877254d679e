package com.telbeza.tournament;

/**
 * Lets the draws activity create its contact button
 * 
 *
 */
class DrawsReloadTask implements Runnable {
	final TournamentDrawsActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawsReloadTask(TournamentDrawsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Only creates the contact button. The draws list itself is refreshed by
		// DrawsListRefreshTask.
		activity.loadDraws();
	}
}
