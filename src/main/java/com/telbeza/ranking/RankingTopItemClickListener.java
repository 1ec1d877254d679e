package com.telbeza.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.player.TeamPlayersActivity;

/**
 * Click listener for displaying player information when the user taps on the player name
 */
class RankingTopItemClickListener implements AdapterView.OnItemClickListener {
	final RankingCategoryTopActivity activity;
	
	/**
	 * Constructor
	 * @param activity Reference to parent activity
	 */
	RankingTopItemClickListener(RankingCategoryTopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The loading footer row yields null here.
		Object item = adapter.getItemAtPosition(position);
		// ignore items without data
		if (item == null) {
			return;
		} 
		Team team = null;
		// Only Team items react. Banners and other types are ignored.
		if (item.getClass() == Team.class) {
			// get current team
			team = (Team)item;
			if (team == null || team.getPlayers() == null)
				return;
			// check players, if more than 1 show list, otherwise open profile
			if (team.getPlayers().size() > 1) {
				// create team players intent
				Intent intent = new Intent(RankingCategoryTopActivity.current, TeamPlayersActivity.class);
				// put selected team onto intent
				intent.putExtra("team", team);
				// put ranking on intent
				intent.putExtra("ranking", this.activity.ranking);
				// put ranking category on intent
				intent.putExtra("rankingCategory", this.activity.rankingCategory);
				// start activity
				this.activity.startActivity(intent);
			} else if (team.getPlayers().size() == 1) {
				this.activity.openPlayerProfile((Player)team.getPlayers().get(0), null, this.activity.rankingCategory);
			}
		}
	}
}
