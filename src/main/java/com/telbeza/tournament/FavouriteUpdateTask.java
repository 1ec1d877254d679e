package com.telbeza.tournament;

/**
 * Toggle update task
 * 
 *
 */
class FavouriteUpdateTask implements Runnable {
	/**
	 * Button clicked
	 */
	final ReceiveUpdatesClickListener owner;
	
	/**
	 * Active?
	 */
	final boolean active;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 * @param active
	 */
	FavouriteUpdateTask(ReceiveUpdatesClickListener owner, boolean active) {
		this.owner = owner;
		this.active = active;
	}
	
	@Override
	public void run() {
		// active is the icon state before the click, so true unsubscribes and false subscribes.
		owner.activity.draw.setSubscribed(!active);
	}
}
