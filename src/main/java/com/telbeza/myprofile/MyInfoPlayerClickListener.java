package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.player.Player;

class MyInfoPlayerClickListener implements View.OnClickListener {

	final MyInfoActivity activity;
	
	MyInfoPlayerClickListener(MyInfoActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
    	// Builds a lookup Player from the profile. Only names, player code (the organization person
    	// code) and member id are copied.
    	Player currPlayer = new Player();
		currPlayer.setFirstName(activity.profile.getFirstName());
		currPlayer.setMiddleName(activity.profile.getMiddleName());
		currPlayer.setLastName(activity.profile.getLastName());
		currPlayer.setPlayerCode(activity.profile
				.getOrganizationPersonCode());
		currPlayer.setMemberId(activity.profile
				.getMemberId());
		activity.openPlayer(currPlayer);
    }
}
