package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.player.Player;

class MyInfoNewPlayerClickListener implements View.OnClickListener {

	final MyInfoActivity_New activity;
	
	MyInfoNewPlayerClickListener(MyInfoActivity_New _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
    	// Names and member id come from the login user, but the player code comes from the user's
    	// organization person. No other Player fields are set.
    	Player currPlayer = new Player();
		currPlayer.setFirstName(activity
				.applicationController.getLoginUser().getFirstName());
		currPlayer.setMiddleName(activity
				.applicationController.getLoginUser().getMiddleName());
		currPlayer.setLastName(activity
				.applicationController.getLoginUser().getLastName());
		currPlayer.setPlayerCode(activity
				.applicationController.getLoginUser()
					.getOrganizationPerson().getCode());
		currPlayer.setMemberId(activity
				.applicationController.getLoginUser()
					.getMemberId());
		activity.openPlayer(currPlayer);
    }
}
