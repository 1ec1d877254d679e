/*
 * Opens a tapped message in the activity's sliding layer. If the message type is not 1, the body
 * is wrapped in HTML with the message stylesheet and shown in the web view under a sender, subject
 * and date header. Type 1 hides those views and loads the conversation with LoadConversationTask.
 * Either way the message gets status 2, becomes the activity's currentMessage, and the row's
 * unread icon is refreshed.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import app.res.StringIds;
import usermessage.ui.MessageAdapter;
import usermessage.ui.UserMessage;
import com.telbeza.common.CommonUtils;

/**
 * Handles messages click event
 *
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MyMessagesActivity activity;

	MessageItemClickListener(MyMessagesActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// display message body
		Object selMessage = parent.getItemAtPosition(position);
		// Only exact UserMessage items are handled; anything else leaves the screen unchanged.
		if(selMessage.getClass() == UserMessage.class){
			UserMessage message = (UserMessage)selMessage;
			// mark as read
			message.changeStatus(2);
			// Stored before branching because the conversation task is given currentMessage.
			activity.currentMessage = message;
			if(message.getMessageType() != 1) {
				// display message on slidingwebview
				String html = "<html><head><style type=\"text/css\">"
						+ MyMessagesActivity.activeInstance.getString(StringIds.css_usermessage)
						+ "</style></head><body>"
						+ message.getBody()
						+ "</body></html>";
				activity.slidingLayer.openLayer(true);
				// show sliding panel
				activity.conversationList.setVisibility(View.GONE);
				activity.slidingWebView.setVisibility(View.VISIBLE);
				// Loading a blank page first clears the previous message before the new HTML is
				// shown.
				activity.slidingWebView.loadUrl("about:blank");
				activity.slidingWebView.loadData(html, "text/html", "utf-8");

				activity.replyLayout.setVisibility(View.GONE);
				activity.titleText.setText(message.getSenderName());
				activity.subjectText.setText(message.getSubject());
				activity.dateText.setText(CommonUtils.formatLongDateTime(message.getReceivedDate()));
				activity.headerLayout.setVisibility(View.VISIBLE);

			} else {

				activity.conversationList.setVisibility(View.GONE);
				activity.slidingWebView.setVisibility(View.GONE);
				activity.headerLayout.setVisibility(View.GONE);
				activity.slidingLayer.openLayer(true);

				// load conversation async
				activity.new LoadConversationTask().
						execute(activity.currentMessage);
			}

			// get message holder and update its unread icon
			Object holder = view.getTag();
			// Only rows whose tag is exactly a MessageHolder get their unread icon updated to the
			// new status.
			if(holder.getClass() == MessageAdapter.MessageHolder.class)
				((MessageAdapter.MessageHolder)holder).updateUnreadIcon(message.getStatus());

			// mark as selected
			view.setSelected(true);
		}
	}
}
