/*
 * Opens a tapped message by loading the activity's messageUrl plus the message code into the
 * sliding web view. The signed-in user's profile code and session key go along as request headers.
 * It sets status 2, keeps the message as currentMessage, shows the spinner that
 * MessageNewWebViewClient.onPageFinished hides, and refreshes the row's unread icon.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import usermessage.ui.MessageAdapter;
import usermessage.ui.UserMessage;
import com.telbeza.sportapp.ApplicationController;

import java.util.HashMap;
import java.util.Map;

class MessageNewItemClickListener implements AdapterView.OnItemClickListener {
	final MyMessagesActivity_New activity;
	
	MessageNewItemClickListener(MyMessagesActivity_New mman){
		activity = mman;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// display message body
		Object selMessage = parent.getItemAtPosition(position);
		if(selMessage.getClass() == UserMessage.class){
			UserMessage message = (UserMessage)selMessage;
			// mark as read
			message.changeStatus(2);
			activity.currentMessage = message;
			message.getMessageType();

			activity.slidingLayer.openLayer(true);
			// show sliding panel
			activity.slidingWebView.setVisibility(View.VISIBLE);
			// pass the login session to the message page
			ApplicationController controller = (ApplicationController) ApplicationController.getAppContext();
			Map<String, String> headers = new HashMap<String, String>();
			// Without a signed-in user the header map stays empty and the page is requested
			// without session data.
			if (controller != null && controller.hasLoginUser()) {
				headers.put("PCode", controller.getLoginUser().getProfileCode());
				headers.put("SessionKey", controller.getLoginUser().getSessionKey());
			}
			activity.spinner.setVisibility(View.VISIBLE);
			activity.slidingWebView.loadUrl("about:blank");
			// The code is appended directly, so a messageUrl ending in "/message/" with code
			// "ab12" loads ".../message/ab12".
			activity.slidingWebView.loadUrl(activity.messageUrl + message.getCode(), headers);

			// get message holder and update its unread icon
			Object holder = view.getTag();
			if(holder.getClass() == MessageAdapter.MessageHolder.class)
				((MessageAdapter.MessageHolder)holder).updateUnreadIcon(message.getStatus());

			// mark as selected
			view.setSelected(true);
		}
	}
}
