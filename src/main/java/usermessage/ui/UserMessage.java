/*
 * Models one user message and the server calls around it. parse fills a message from an XML node.
 * loadConversation fetches a conversation between two users, marks the current user's own messages
 * and inserts date-separator entries. sendMessage posts a new message. Status changes reach the
 * server through StatusUpdateTask for one message or BatchStatusTask for several, both on a
 * background thread. inflateView and UserMessageHolder build and fill the inbox summary row.
 */
package usermessage.ui;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.VisualDateView;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ViewTypeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserMessage implements Serializable, ViewTypeProvider {
	private int messageType = 0;
	private int organizationId = 0;
	private String code = "";
	private String senderName = "";
	private String senderCode = "";
	private String senderLogoUrl = "";
	private String subject = "";
	private String body = "";
	private Date receivedDate = new Date(0);
	/**
	 * Statuses 1 and 4 display the unread marker in the row; any other value hides it.
	 */
	private int status = 0;

	private String receiverCode = "";
	/**
	 * isMine and isDateSeparator are set only inside loadConversation and have no setters.
	 */
	private boolean isMine = false;
	private boolean isDateSeparator = false;
	private static String TAG = "UserMessageClass";

    public static View inflateView(View row, ViewGroup parent, UserMessage item, LayoutInflater inflater) {
		UserMessageHolder holder;

		// A row is reused only when its tag is exactly a UserMessageHolder, so rows tagged by
		// other holders are inflated anew.
		if (row == null || row.getTag() == null || row.getTag().getClass() != UserMessageHolder.class) {
			row = inflater.inflate(LayoutIds.list_usermessage_item, parent, false);
			holder = new UserMessageHolder(row);
			row.setTag(holder);
		} else {
			holder = (UserMessageHolder) row.getTag();
		}
		holder.bind(item);
		return row;
	}

	/**
	 * Uses the same views and binding rules as MessageAdapter.MessageHolder, and is reached
	 * through inflateView.
	 */
	public static class UserMessageHolder {
		ImageView logoView;
		TextView titleView;
		TextView subjectView;
		VisualDateView dateView;
		ImageView unreadIcon;

		public UserMessageHolder(View v) {
			logoView = (ImageView) v.findViewById(ViewIds.usermessage_logo);
			titleView = (TextView) v.findViewById(ViewIds.UserMessageTitle);
			subjectView = (TextView) v.findViewById(ViewIds.UserMessageSubject);
			dateView = (VisualDateView) v.findViewById(ViewIds.DateView);
			unreadIcon = (ImageView) v.findViewById(ViewIds.img_messageUnread);
		}

		private void loadLogo(String logoUrl) {
			RequestBuilder<Drawable> request;

			if (logoUrl != null && !TextUtils.isEmpty(logoUrl)) {
				request = Glide.with(logoView.getContext()).load(logoUrl);
				request.apply(new RequestOptions().placeholder(DrawableResources.tournamentlogo));
			} else {
				request = Glide.with(logoView.getContext()).load(DrawableResources.tournamentlogo);
			}
			request.into(logoView);
		}

		public void bind(UserMessage message) {
			// update all fields with the new values...
			loadLogo(message.getSenderLogoUrl());
			titleView.setText(message.getSenderName());
			// With an empty subject and message type 1, the body's first 35 characters are shown,
			// with "..." appended when the body is longer. A 40-character body shows 35 characters
			// and "...".
			if (TextUtils.isEmpty(message.getSubject()) && message.getMessageType() == 1) {
				this.subjectView.setText(message.getBody().substring(0, Math.min(message.getBody().length(), 35)));
				if (message.getBody().length() > 35)
					this.subjectView.setText(this.subjectView.getText() + "...");
			}
			else
				this.subjectView.setText(message.getSubject());
			dateView.setDate(message.getReceivedDate());
			if (message.getStatus() == 1 || message.getStatus() == 4) {
				unreadIcon.setVisibility(View.VISIBLE);
			} else {
				unreadIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Text fields come from attributes of the node, while organization id, received date, status
	 * and type come from XmlDocument's item getters; isMine and isDateSeparator stay false here.
	 */
	public static UserMessage parse(Node groupMessage) {
		UserMessage m = new UserMessage();
		m.setCode(XmlDocument.getStringAttribute(groupMessage, "MessageCode"));
		m.setSenderName(XmlDocument.getStringAttribute(groupMessage, "SenderName"));
		m.setSenderCode(XmlDocument.getStringAttribute(groupMessage, "SenderCode"));
		m.setSenderLogoUrl(XmlDocument.getStringAttribute(groupMessage, "SenderLogoURL"));
		m.setOrganizationId(XmlDocument.getIntItem(groupMessage, "OrganizationID"));
		m.setSubject(XmlDocument.getStringAttribute(groupMessage, "Subject"));
		m.setBody(XmlDocument.getStringAttribute(groupMessage, "Body"));
		m.setReceivedDate(XmlDocument.getDateItem(groupMessage, "ReceivedDate"));
		m.setStatus(XmlDocument.getIntItem(groupMessage, "Status"));
		m.setMessageType(XmlDocument.getIntItem(groupMessage, "MessageTypeID"));
		return m;
	}

	/**
	 * Returns an empty list when the request fails or there is no root. Otherwise it returns
	 * messages in server order, with a separator inserted before a message whenever
	 * CommonUtils.compareDays reports a different day from the previous message.
	 */
	public static ArrayList<UserMessage> loadConversation(String profileCode, String senderCode) {
		ArrayList<UserMessage> result = new ArrayList<>();
		SyncRequest r = new SyncRequest("USERGETUSERMESSAGECONVERSATION");

		r.appendLicense();
		r.setCacheTimeout(30);
		r.addStringItem("ProfileCode", profileCode);
		r.addStringItem("User2Code", senderCode);
		// Ascending order matters, because separators are placed by comparing each message only
		// with the one before it.
		r.addBooleanItem("IsDesc", false);
		if (r.syncNow() == 0) {
			Node root = r.getRoot();
			Date lastDate = null;

			if (root != null) {
				Node groupMessages = XmlDocument.findGroup(root, "Messages");
				NodeList list = groupMessages.getChildNodes();

				for (int i = 0; i < list.getLength(); i++) {
					UserMessage message = parse(list.item(i));
					Date msgDate = message.getReceivedDate();

					// a date separator row starts each new day
					if (CommonUtils.compareDays(msgDate, lastDate) != 0) {
						UserMessage separator = new UserMessage();

						// The separator carries only the date, so its code stays empty and equals
						// never matches it.
						separator.setReceivedDate(message.receivedDate);
						separator.isDateSeparator = true;
						result.add(separator);
					}
					// ConversationAdapter later picks the mine or other layout from this flag.
					message.isMine = message.senderCode.equalsIgnoreCase(profileCode);
					result.add(message);
					lastDate = msgDate;
				}
			}
		}
		return result;
	}

	/**
	 * Builds a temporary message holding only code and status; unlike changeStatus, it sends even
	 * with an empty code or an unchanged status.
	 */
	public static void updateStatusByCode(String code, int status) {
		UserMessage um = new UserMessage();
		um.setCode(code);
		um.setStatus(status);

		(new StatusUpdateTask()).execute(um);
	}

	/**
	 * All listed messages go out in one request with a single status.
	 */
	public static void updateStatusBatch(List<UserMessage> messages2update) {
		(new BatchStatusTask()).execute(messages2update);
	}

	public void setMessageType(int messageType) { this.messageType = messageType; }

	public void setBody(String body) {
		this.body = body;
	}

	public void setReceivedDate(Date receivedDate) { this.receivedDate = receivedDate; }

	public void setOrganizationId(int organizationId) { this.organizationId = organizationId; }

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public int getViewType() {
		// Every instance, separators included, reports the same fixed view type.
		return 18;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setReceiverCode(String receiverCode) {
		this.receiverCode = receiverCode;
	}

	/**
	 * Sends only when the code is set and the status actually changes. The local status is updated
	 * before the background request and is kept even if the server call fails.
	 */
	public void changeStatus(int status) {

		if (!TextUtils.isEmpty(code)) {
			if (this.status != status) {
				this.status = status;
				StatusUpdateTask s = new StatusUpdateTask();
				s.execute(this);
			}
		} else
			Log.e(TAG, "Cannot update status: code is empty");
	}

	public void setSenderCode(String senderCode) {
		this.senderCode = senderCode;
	}

	public String getBody() { return body; }

	public void setSenderLogoUrl(String senderLogoUrl) {
		this.senderLogoUrl = senderLogoUrl;
	}

	/**
	 * Two messages are equal when this one has a non-empty code matching the other's, ignoring
	 * case; a message with an empty code equals nothing, itself included.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof UserMessage) {
			if (!TextUtils.isEmpty(code))
				return code.equalsIgnoreCase(((UserMessage) obj).code);
		}
		return false;
	}

	public String getCode() {
		return code;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public boolean isMine() {
		return isMine;
	}

	public boolean isDateSeparator() {
		return isDateSeparator;
	}

	public int getMessageType() {
		return messageType;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public String getSenderCode() {
		return senderCode;
	}

	/**
	 * A tournament message (type 2) is sent by the tournament, so its sender code is the
	 * tournament code.
	 */
	public String getTournamentCode() {
		return senderCode;
	}

	public String getSenderLogoUrl() {
		return senderLogoUrl;
	}

	public String getSenderName() {
		return senderName;
	}

	public int getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	/**
	 * parse never fills receiverCode, so setReceiverCode must be called before sending. The
	 * request runs on the calling thread rather than in an AsyncTask, and the result is true only
	 * when sync returns 0.
	 */
	public boolean sendMessage() {
		if (TextUtils.isEmpty(senderCode)) {
			Log.w(TAG, "senderCode is empty or null");
			return false;
		}

		if (TextUtils.isEmpty(receiverCode)) {
			Log.w(TAG, "receiverCode is empty or null");
			return false;
		}

		if (TextUtils.isEmpty(body)) {
			Log.w(TAG, "message body is empty or null");
			return false;
		}

		boolean result = false;
		SyncRequest request = new SyncRequest("USERSENDUSERMESSAGE");

		request.appendLicense();
		request.addStringItem("SenderCode", senderCode);
		request.addStringItem("ReceiverCode", receiverCode);
		request.addStringItem("MessageBody", body);
		if (request.sync(false) == 0)
			result = true;
		else
			Log.e("LoginClass", "Could not send userMessages from sync");
		return result;
	}

	/**
	 * Sends one message's status and logs the outcome in onPostExecute.
	 */
	private static class StatusUpdateTask extends AsyncTask<UserMessage, Void, Boolean> {
		@Override
		protected Boolean doInBackground(UserMessage... message) {
			boolean result = false;
			// Only the first argument is used; code and status are read when the task runs, so a
			// change made in the meantime is what gets sent.
			UserMessage m = message[0];
			SyncRequest request = new SyncRequest("USERMESSAGEUPDATESTATUS");

			request.appendLicense();
			request.addStringItem("MessageCode", m.code);
			request.addIntegerItem("Status", m.status);
			if (request.sync(false) == 0)
				result = true;
			else
				Log.e(TAG, "Could not send userMessages from sync");
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "Update status result is: " + result.toString());
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "Starting to update status");
		}
	}

	/**
	 * Batch form of the status update: it joins the codes into one MessageCode value and adds
	 * IsBatch set to true.
	 */
	private static class BatchStatusTask extends AsyncTask<List<UserMessage>, Void, Boolean> {
		@Override
		protected Boolean doInBackground(List<UserMessage>... list) {
			boolean result = false;

			if (list != null && list.length != 0) {
				String messageCode = "";
				// status is overwritten by each message in turn, so the last message's status
				// applies to every code. For codes A, B and C the request carries "A|B|C" with C's
				// status.
				int status = 2;

				// codes are sent joined by '|'
				for (UserMessage message : list[0]) {
					if (messageCode.length() > 0) {
						messageCode = messageCode + "|";
					}
					status = message.status;
					messageCode = messageCode + message.code;
				}
				// An empty list, or one whose codes are all empty, sends nothing and returns
				// false.
				if (messageCode.length() > 0) {
					SyncRequest request = new SyncRequest("USERMESSAGEUPDATESTATUS");

					request.appendLicense();
					request.addStringItem("MessageCode", messageCode);
					request.addIntegerItem("Status", status);
					request.addBooleanItem("IsBatch", true);
					if (request.sync(false) == 0)
						result = true;
					else
						Log.e("LoginClass", "Could not UpdateMessageStatusBatchTask");
				} else {
					Log.w("LoginClass", "UpdateMessageStatusBatchTask :: no message codes");
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "Update status result is: " + result.toString());
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "Starting batch update");
		}
	}
}
