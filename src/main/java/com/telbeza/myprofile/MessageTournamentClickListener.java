/*
 * Opens the tournament overview from the current message, but only when the message is of type 2
 * and holds a tournament code.
 */
package com.telbeza.myprofile;

import android.text.TextUtils;
import android.view.View;

import com.telbeza.tournament.Tournament;

class MessageTournamentClickListener implements View.OnClickListener {

	final MyMessagesActivity activity;
	
	MessageTournamentClickListener(MyMessagesActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
    	// Message type 2 carries a tournament code to open
    	if (activity.currentMessage != null && 
    			activity.currentMessage.getMessageType() == 2)
    	{
    		// A null or empty code means the click does nothing.
    		if (!TextUtils.isEmpty(activity.currentMessage
    				.getTournamentCode()))
    		{
    			// Only the code is set on this request Tournament before it is passed to the
    			// overview.
    			Tournament requestTournament = new Tournament();
    			requestTournament.setTournamentCode(
    					activity.currentMessage
    					.getTournamentCode());
    			activity.startTournamentOverview(
    					requestTournament);
    		}
    	}
    }
}
