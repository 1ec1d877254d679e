/*
 * Sends a view click to the messages activity's sendMessage_Clicked handler, along with the
 * clicked view.
 */
package com.telbeza.myprofile;

import android.view.View;

class MessageSendClickListener implements View.OnClickListener {

	final MyMessagesActivity activity;
	
	MessageSendClickListener(MyMessagesActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
    	activity.sendMessage_Clicked(view);
    }
}
