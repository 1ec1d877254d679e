package com.telbeza.tournament;

/**
 * Runnable that calls the activity's loadPlayers when run.
 */
class PlayersLoadRunnable implements Runnable
{
	final TournamentPlayersActivity activity;
	
	PlayersLoadRunnable(TournamentPlayersActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.loadPlayers();
	}
}
