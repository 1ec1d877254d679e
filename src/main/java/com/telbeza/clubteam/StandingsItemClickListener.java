package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StandingsItemClickListener implements OnItemClickListener {
	final ClubTeamStandingsActivity activity;
	
	StandingsItemClickListener(ClubTeamStandingsActivity activity) {
		this.activity = activity;

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Adapter adapter = parent.getAdapter();
		Object obj = adapter.getItem(position);
		final Class<?> cls = obj.getClass();
		final Intent intent;
		// Only items whose class is exactly ClubTeam open a team screen. Other rows do nothing.
		if (cls == ClubTeam.class) {
			ClubTeam team = (ClubTeam) obj;
			// Use the draw info of the current team as tournament of the selected team
			if (this.activity.clubTeam.getDrawInfo() != null) {
				// This modifies the adapter's own team object. When the draw info is null, the
				// team keeps its existing draw info.
				team.setDrawInfo(this.activity.clubTeam.getDrawInfo());
			}
			
			intent = new Intent(this.activity, ClubTeamActivity.class);
			intent.putExtra("tournament", this.activity.tournament);
			intent.putExtra("clubTeam",team);
			this.activity.startActivity(intent);
		}		
	}
}
