/*
 * Shows the logged-in user's messages in a pull-to-refresh list with a sliding web-view panel, but
 * without the reply and conversation views. Each resume and each swipe runs LoadMessagesTask in
 * the background, replaces the adapter, and opens the message named by a "notification" intent
 * extra if one is present. Row clicks, multi-selection and web view navigation are handled by the
 * MessageNew listener classes, which receive this activity. Batch delete and mark-read share
 * setSelectedStatus.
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
import android.widget.ListView;
import android.widget.ProgressBar;

import app.drawer.TableConfig;
import usermessage.ui.MessageAdapter;
import usermessage.ui.PushMessage;
import usermessage.ui.UserMessage;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.sportapp.ParentActivity;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;

public class MyMessagesActivity_New extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListView messageListView;
    /**
     * Latest instance that passed the login check; set in onCreate and used as the adapter context
     * by LoadMessagesTask.
     */
    public static MyMessagesActivity_New activeInstance;
    private SwipeRefreshLayout refreshLayout;
    SlidingLayer slidingLayer;
    WebView slidingWebView;
    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig panel = super.createDrawerBuilder();
        // Same drawer setup as the parent, with only the left padding set from this screen's
        // layout id.
        panel.setLeftPadding(LayoutIds.activity_profile_mymessages_new);
        return panel;
    }

    UserMessage currentMessage;
    ProgressBar spinner;
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * Read from a string resource in onCreate after the login check, so it stays null when the
     * screen redirects to login.
     */
    String messageUrl;
    private LoadMessagesTask loadTask;
    @Override
    public void onRefresh() {
        new LoadMessagesTask().execute(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user, login is opened and no views, listeners or fields below are
        // set.
        if (!applicationController.hasLoginUser()) {
            applicationController.openLogin(this);
            return;
        }
        activeInstance = this;
        // Uses activeInstance, which was assigned on the previous line.
        messageUrl = activeInstance.getString(StringIds.messageURL);
        messageListView = (ListView) findViewById(ViewIds.messagesListView);
        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        setActionBarTitle(getString(StringIds.messages));
        slidingLayer = (SlidingLayer) findViewById(ViewIds.slidingLayer1);
        slidingLayer.setStickTo(-1);
        slidingLayer.setShadowSize(3);
        slidingWebView = (WebView) findViewById(ViewIds.slidingLayerWebview);
        spinner = (ProgressBar) findViewById(ViewIds.slidingLayerSpinner);

        // Row clicks go to MessageNewItemClickListener, which is also what performItemClick
        // triggers for notification-driven opens.
        messageListView.setOnItemClickListener(new MessageNewItemClickListener(this));

        //enable multiple item selection mode for API levels 11 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            messageListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            // Checked positions collected in this mode are what setSelectedStatus acts on.
            messageListView.setMultiChoiceModeListener(new MessageNewMultiChoiceListener(this));
        }

        slidingWebView.setWebViewClient(new MessageNewWebViewClient(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open sliding layer and consumes the event; otherwise the parent handles
        // it.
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
        // A fresh task per resume, since an AsyncTask can be executed only once.
        loadTask = new LoadMessagesTask();
        loadTask.execute(true);
    }


    /**
     * Fetches messages in the background with the given refresh flag, rebuilds the list adapter
     * and the empty state, then opens the message named by a notification extra.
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
            ArrayAdapter<UserMessage> adapter = new MessageAdapter(activeInstance, 0, user_messages);
            messageListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The result is dereferenced without a null check, so loadMessages must return a list.
            // An empty list shows the no-results view.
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
            // Runs after every completed load and reads the same launching intent each time.
            Bundle extras = getIntent().getExtras();
            if (extras !=null)
            {
                Log.i("DEBUG", "Extras from string");
                try {
                    PushMessage notifiction = (PushMessage) extras.getSerializable("notification");
                    if (notifiction != null) {

                        Log.i("DEBUG", "Not msgcode = " + notifiction.getMessageCode());
                        if (!TextUtils.isEmpty(notifiction.getMessageCode())) {
                            // First row whose non-empty code equals the notification's code,
                            // ignoring case, is selected and clicked, and the scan stops there.
                            for (int i = 0; i < messageListView.getAdapter().getCount(); i++) {
                                UserMessage msg = (UserMessage) messageListView.getAdapter().getItem(i);
                                Log.i("DEBUG", "msgcode in list at pos: " + i + " code: " + msg.getCode());
                                if (!TextUtils.isEmpty(msg.getCode()) && msg.getCode().equalsIgnoreCase(notifiction.getMessageCode())) {
                                    messageListView.setSelection(i);
                                    // A fresh row view is built only so the click has a view to
                                    // pass to the listener.
                                    messageListView.performItemClick(messageListView.getAdapter().getView(i, null, null), i, messageListView.getAdapter().getItemId(i));
                                    break;
                                }
                            }
                        }
                    } else {
                        Log.w(this.getClass().getName(), "No notification in extras");
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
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
     * Status 3 is the value that also removes rows from the adapter in setSelectedStatus.
     */
    final void deleteSelectedMessages() {
        setSelectedStatus(3);
    }

    /**
     * Applies the status to checked rows that are not type 1 and not already at that status, then
     * saves all changes in one batch and refreshes the adapter.
     */
    private void setSelectedStatus(int status) {
        SparseBooleanArray items = messageListView.getCheckedItemPositions();
        if (items != null) {
            int count = items.size();
            boolean updated = false;
            ArrayList<UserMessage> toUpdate = new ArrayList<UserMessage>();
            MessageAdapter gpad = (MessageAdapter) messageListView.getAdapter();
            // Highest position first, so removing a row does not shift positions not yet read.
            // With rows 2 and 5 checked, row 5 goes first and row 2 keeps its index.
            for (int i = count - 1; i >= 0; i--) {
                final int pos = items.keyAt(i);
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
                // Only reached when at least one message changed, so an empty batch is never sent.
                UserMessage.updateStatusBatch(toUpdate);
                gpad.notifyDataSetChanged();
            }
        }
    }

    /**
     * Status 2 updates the checked rows without removing them.
     */
    final void markSelectedMessagesRead() {
        setSelectedStatus(2);
    }

}
