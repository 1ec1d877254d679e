/*
 * Shows the logged-in user's messages in a pull-to-refresh list and lets a selected message be
 * read and answered in a sliding panel. Each resume and each swipe starts a LoadMessagesTask on a
 * background thread, and its result replaces the list adapter. If the launching intent carries a
 * "notification" extra with a message code, the matching row is then clicked in code. Row clicks,
 * header clicks, multi-selection and web view navigation are handled by separate listener classes
 * that are given this activity. Replies go through sendMessage_Clicked and SendReplyTask using
 * currentMessage, and batch status changes go through setSelectedStatus.
 */
package com.telbeza.myprofile;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import usermessage.ui.ConversationAdapter;
import usermessage.ui.MessageAdapter;
import usermessage.ui.PushMessage;
import usermessage.ui.UserMessage;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.sportapp.ParentActivity;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;

public class MyMessagesActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListView messageListView;
    /**
     * Static reference to the latest instance that passed the login check. It is set in onCreate
     * and used by the tasks as the adapter context and by the reply code to look up strings.
     */
    public static MyMessagesActivity activeInstance;
    private SwipeRefreshLayout refreshLayout;
    SlidingLayer slidingLayer;
    WebView slidingWebView;
    @Override
    protected TableConfig createDrawerBuilder() {
        // Keeps the parent's drawer setup and only changes the left padding, passing this screen's
        // layout id.
        TableConfig panel = super.createDrawerBuilder();
        panel.setLeftPadding(LayoutIds.activity_profile_mymessages);
        return panel;
    }

    RelativeLayout headerLayout;
    TextView titleText;
    TextView subjectText;
    TextView dateText;
    LinearLayout replyLayout;
    private EditText messageInput;
    private Button sendButton;
    UserMessage currentMessage;
    ListView conversationList;
    private ProgressBar spinner;
    final String mimeType = "text/html";
    final String encoding = "utf-8";

    /**
     * Holds the task started by onResume; onRefresh starts its own task without storing it here.
     */
    private LoadMessagesTask loadTask;
    @Override
    public void onRefresh() {
        // Passes true as the refresh flag, the same as onResume, so a swipe also reloads through
        // loadMessages(true).
        new LoadMessagesTask().execute(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user the login screen is opened and setup stops here, so no views or
        // listeners are bound and activeInstance is not updated.
        if (!applicationController.hasLoginUser()) {
            applicationController.openLogin(this);
            return;
        }
        // Must be set before any LoadMessagesTask finishes, because its onPostExecute builds the
        // adapter with activeInstance as its context.
        activeInstance = this;
        messageListView = (ListView) findViewById(ViewIds.messagesListView);
        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // The refresh indicator cycles through these four color resources while loading.
        refreshLayout.setColorScheme(
                ColorIds.swipeRefresh_1,
                ColorIds.swipeRefresh_2,
                ColorIds.swipeRefresh_3,
                ColorIds.swipeRefresh_4);

        setActionBarTitle(getString(StringIds.messages));
        slidingLayer = (SlidingLayer) findViewById(ViewIds.slidingLayer1);
        slidingLayer.setStickTo(-1);
        slidingLayer.setShadowSize(3);
        slidingWebView = (WebView) findViewById(ViewIds.slidingLayerWebview);
        headerLayout = (RelativeLayout) findViewById(ViewIds.rlMsgHeader);
        titleText = (TextView) findViewById(ViewIds.txtMsgTitle);
        subjectText = (TextView) findViewById(ViewIds.txtMsgSubject);
        dateText = (TextView) findViewById(ViewIds.txtMsgDate);
        conversationList = (ListView) findViewById(ViewIds.conversationListview);
        spinner = (ProgressBar) findViewById(ViewIds.slidingLayerSpinner);
        replyLayout = (LinearLayout) findViewById(ViewIds.llReturnMessage);
        messageInput = (EditText) findViewById(ViewIds.txtMessage);
        sendButton = (Button) findViewById(ViewIds.bntSendMessage);
        // Send clicks are handled by a separate listener class that receives this activity.
        sendButton.setOnClickListener(new MessageSendClickListener(this));
        headerLayout.setOnClickListener(new MessageTournamentClickListener(this));


        messageListView.setOnItemClickListener(new MessageItemClickListener(this));

        //enable multiple item selection mode for API levels 11 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // In this mode a long press starts an action mode over several rows, and
            // setSelectedStatus later reads the checked positions from this list.
            messageListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            messageListView.setMultiChoiceModeListener(new MessageMultiChoiceListener(this));
        }

        slidingWebView.setWebViewClient(new MessageWebViewClient(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open sliding layer first and consumes the event; only when the layer is
        // closed does back reach the parent's handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && slidingLayer.isOpened()) {
            slidingLayer.closeLayer(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is created each time because an AsyncTask instance can be executed only once.
        loadTask = new LoadMessagesTask();
        loadTask.execute(true);
    }

    /**
     * Loads the thread between the logged-in user's profile code and the sender code of the given
     * message. The load runs off the UI thread, and the result is shown in conversationList
     * scrolled to the last entry. Only params[0] is read.
     */
    class LoadConversationTask extends AsyncTask<UserMessage, Void, ArrayList<UserMessage>> {
        @Override
        protected ArrayList<UserMessage> doInBackground(UserMessage... params) {
            UserMessage msg = params[0];
            ArrayList<UserMessage> convo = UserMessage.loadConversation(applicationController.getLoginUser().getProfileCode(), msg.getSenderCode());
            return convo;
        }

        @Override
        protected void onPostExecute(ArrayList<UserMessage> user_messages) {
            // A null result is reported as a retrieval error and an empty list as "No messages
            // found". In both cases the spinner is still hidden at the end.
            if (user_messages != null)
            {
                ArrayAdapter<UserMessage> adapter = new ConversationAdapter(activeInstance, 0, user_messages);
                conversationList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (user_messages.size() > 0) {
                    conversationList.setVisibility(View.VISIBLE);
                    // Selecting the last index scrolls to the newest entry; with 5 messages this
                    // selects position 4.
                    conversationList.setSelection(adapter.getCount() - 1);
                }
                else
                    showError("No messages found");
            }
            else
                showError("error while retreiving messages");

            spinner.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            // This is the sliding layer's spinner, and onPostExecute hides it on every outcome.
            spinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the user's messages in the background, swaps in a new MessageAdapter and toggles
     * between the list and the no-results view. If the screen was opened from a notification, it
     * then opens the referenced message.
     */
    private class LoadMessagesTask extends AsyncTask<Boolean, Void, ArrayList<UserMessage>> {
        @Override
        protected ArrayList<UserMessage> doInBackground(Boolean... arg0) {
            boolean refresh = arg0[0];
            ArrayList<UserMessage> user_messages = applicationController.getLoginUser().loadMessages(refresh);
            return user_messages;
        }
        @Override
        protected void onPostExecute(ArrayList<UserMessage> user_messages) {
            // The adapter is rebuilt on every load rather than updated in place.
            ArrayAdapter<UserMessage> adapter = new MessageAdapter(activeInstance, 0, user_messages);
            messageListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Assumes loadMessages returns a list rather than null. An empty list hides the list
            // view and shows the no-results view.
            if (user_messages.size() > 0) {
                messageListView.setVisibility(View.VISIBLE);
                hideNoResults();
            }
            else
            {
                messageListView.setVisibility(View.GONE);
                showNoResults();
            }

            hideSpinner();
            refreshLayout.setRefreshing(false);

            // This check runs after every completed load, not only the first, and reads the same
            // launching intent each time.
            Bundle extras = getIntent().getExtras();
            if (extras !=null)
            {
                Log.i("DEBUG", "Extras from string");
                try  {
                PushMessage notification = (PushMessage) extras.getSerializable("notification");
                if (notification != null) {

                    Log.i("DEBUG", "Not msgcode = " + notification.getMessageCode());
                    if (!TextUtils.isEmpty(notification.getMessageCode())) {
                        // Linear scan over the new adapter. Codes are compared ignoring case, rows
                        // without a code are skipped, and only the first match is opened.
                        for (int i = 0; i < messageListView.getAdapter().getCount(); i++) {
                            UserMessage msg = (UserMessage) messageListView.getAdapter().getItem(i);
                            Log.i("DEBUG","msgcode in list at pos: " + i + " code: " + msg.getCode());
                            if (!TextUtils.isEmpty(msg.getCode()) && msg.getCode().equalsIgnoreCase(notification.getMessageCode())) {
                                messageListView.setSelection(i);
                                // performItemClick goes through the same item click listener as a
                                // tap, so the message opens as if the user had chosen it. getView
                                // is called with no convert view or parent, so it builds a fresh
                                // row for this call.
                                messageListView.performItemClick(messageListView.getAdapter().getView(i, null, null), i, messageListView.getAdapter().getItemId(i));
                                break;
                            }
                        }
                    }
                } else {
                    Log.w(this.getClass().getName(), "No notification in extras");
                }
                }catch (Exception e) {
                    e.printStackTrace();;
                }

            }
        }
        @Override
        protected void onPreExecute() {
            showSpinner();
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Builds a reply from the text in messageInput, addressed from the logged-in user's profile
     * code to the sender of currentMessage, and sends it in the background. Only messages of type
     * 1 can be answered; for other types, or when logged out, an error is shown instead.
     */
    public void sendMessage_Clicked(View clickedView) {
        if (applicationController.hasLoginUser()) {

        // currentMessage is dereferenced without a check, so it must be non-null by the time send
        // is clicked.
        if (currentMessage.getMessageType() == 1) {
            // The typed text is sent as it is, including when empty.
            String message = messageInput.getText().toString();
            UserMessage msg = new UserMessage();
            msg.setBody(message);
            msg.setSenderCode(applicationController.getLoginUser().getProfileCode());
            msg.setReceiverCode(currentMessage.getSenderCode());
            new SendReplyTask().execute(msg);
        }
        else
        {
            showError("Cannot reply to this type of message");
            Log.e("MyMessagesActivity", "Cannot reply to this type of message");
        }
        }
        else
            showError(activeInstance.getString(StringIds.notLoggedin));
    }

    /**
     * Sends one reply off the UI thread and reports the outcome through showError.
     */
    private class SendReplyTask extends AsyncTask<UserMessage, Void, Boolean> {
        @Override
        protected Boolean doInBackground(UserMessage... arg0) {
            UserMessage msg = arg0[0];
            return msg.sendMessage();
        }
        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                showError("Message Sent");
                // The input is cleared only on success, so failed text stays available to resend.
                messageInput.setText("");
            }
            else
                showError(activeInstance.getString(StringIds.failed));
            // Re-enabled whether or not the send succeeded.
            sendButton.setEnabled(true);
        }
        @Override
        protected void onPreExecute() {

            showError("sending message");
            // Disabling the button while a send is in flight keeps a second tap from starting
            // another SendReplyTask.
            sendButton.setEnabled(false);
        }
    }

    /**
     * Deletion is the status-3 case of setSelectedStatus, which also removes the rows from the
     * adapter.
     */
    final void deleteSelectedMessages() {
        setSelectedStatus(3);
    }

    /**
     * Sets the given status on every checked row, skipping type-1 messages and rows already at
     * that status. The changed messages are then saved in one batch and the list is refreshed.
     * When nothing changed, no batch is sent.
     */
    private void setSelectedStatus(int status) {
        SparseBooleanArray items = messageListView.getCheckedItemPositions();
        if (items != null) {
            int count = items.size();
            boolean updated = false;
            ArrayList<UserMessage> toUpdate = new ArrayList<UserMessage>();
            MessageAdapter gpad = (MessageAdapter) messageListView.getAdapter();
            // Walks the checked positions from highest to lowest so that removing a row never
            // shifts a position still to be visited. For example, with rows 1 and 4 checked, row 4
            // is removed first and row 1 is still at index 1. Going forward, removing row 1 would
            // move row 4 to index 3.
            for (int i = count - 1; i >= 0; i--) {
                final int pos = items.keyAt(i);
                // Entries with a false value are positions that were checked and then unchecked.
                if (items.valueAt(i)) {
                    UserMessage selected = (UserMessage) gpad.getItem(pos);
                    if (!(selected.getMessageType() == 1)
                            && selected.getStatus() != status) {
                        selected.setStatus(status);
                        toUpdate.add(selected);
                        // status 3 removes the message from the list
                        if (status == 3)
                            gpad.remove(selected);
                        updated = true;
                    }
                }
            }

            if (updated) {
                // The batch holds the messages in descending position order.
                UserMessage.updateStatusBatch(toUpdate);
                gpad.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marking read is the status-2 case of setSelectedStatus; the rows stay in the list.
     */
    final void markSelectedMessagesRead() {
        setSelectedStatus(2);
    }

}
