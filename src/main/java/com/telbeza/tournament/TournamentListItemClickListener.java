/*
 * Item click handler for the tournament list. When the tapped adapter item is exactly a
 * Tournament, it asks the owning activity to open that tournament's overview.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

class TournamentListItemClickListener implements AdapterView.OnItemClickListener {

	final TournamentListActivity owner;
	
	TournamentListItemClickListener(TournamentListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view2, int arg2, long id) {
		Object item = adapterView.getItemAtPosition(arg2);
		
		if (item.getClass() == Tournament.class) {
			owner.startTournamentOverview((Tournament) item);
		}
	}
	
}
