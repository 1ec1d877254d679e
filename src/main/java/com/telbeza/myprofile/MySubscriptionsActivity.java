/*
 * Lists the logged-in user's subscribed draws and followed players in one refreshable list with
 * section headings, and confirms an unsubscribe from either kind with a dialog.
 * LoadSubscriptionsTask runs on each resume and swipe. It reloads subscriptions when asked,
 * flattens both groups into one list of headings and entries, and hands that list to a
 * VisualArrayAdapter. Row clicks go to SubscriptionItemClickListener, and showUnsubscribeDialog
 * picks the confirm listener by the exact class of the chosen object.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.model.Draw;

import java.util.ArrayList;

public class MySubscriptionsActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListView subscriptionList;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set in onCreate after the login check. It is used for string lookups in the dialog and
     * inside the task, including from doInBackground.
     */
    private MySubscriptionsActivity activity;
    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig panel = super.createDrawerBuilder();
        panel.setLeftPadding(LayoutIds.activity_profile_mysubscriptions);
        return panel;
    }

    private LoadSubscriptionsTask loadTask;

    @Override
    public void onRefresh() {
        new LoadSubscriptionsTask().execute(true);
    }

    /**
     * Compares exact classes, so an object whose class is neither Draw nor Player, including a
     * subclass of either, returns without showing a dialog. Both branches use the same
     * confirmation text with the item's display name filled in.
     */
    public void showUnsubscribeDialog(Object selected) {
        AlertDialog.Builder confirmDialog = null;
        DialogInterface.OnClickListener yesClicked = null;

        if (selected.getClass() == Draw.class)
        {
            final Draw selectedDraw = (Draw)selected;
            confirmDialog = new AlertDialog.Builder(this);
            confirmDialog.setMessage(String.format(activity.getString(StringIds.confirmUnsubscribeUpdate), selectedDraw.getDisplayName()));
            // Yes is handled by a listener class that receives this activity and the chosen draw.
            yesClicked = new TournamentUnsubscribeDialogListener(this, selectedDraw);
        }
        else if (selected.getClass() == Player.class)
        {
            final Player selectedPlayer = (Player)selected;
            confirmDialog = new AlertDialog.Builder(this);
            confirmDialog.setMessage(String.format(activity.getString(StringIds.confirmUnsubscribeUpdate), selectedPlayer.getDisplayName()));
            yesClicked = new PlayerUnfollowDialogListener(this, selectedPlayer);
        }
        else
            return;
        confirmDialog.setPositiveButton(activity.getString(StringIds.yes), yesClicked);
        // A null listener makes No simply dismiss the dialog.
        confirmDialog.setNegativeButton(activity.getString(StringIds.no), null);
        confirmDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user, login is opened and the list, refresh layout and activity
        // field are left unset.
        if (!applicationController.hasLoginUser()) {
            applicationController.openLogin(this);
            return;
        }
        activity = this;
        setActionBarTitle(getString(StringIds.updates));
        subscriptionList = (ListView)findViewById(ViewIds.listView);
        subscriptionList.setOnItemClickListener(new SubscriptionItemClickListener(this));
        refreshLayout = (SwipeRefreshLayout)findViewById(ViewIds.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(
                ColorIds.swipeRefresh_1,
                ColorIds.swipeRefresh_2,
                ColorIds.swipeRefresh_3,
                ColorIds.swipeRefresh_4);
    }

    class LoadSubscriptionsTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        @Override
        protected ArrayList<Object> doInBackground(Boolean... arg0) {
            boolean refresh = arg0[0];
            ArrayList<Object> allSubscriptions = new ArrayList<Object>();
            // With refresh false, the task uses the subscription lists already held by the login
            // user; both call sites pass true.
            if (refresh)
                applicationController.getLoginUser().loadSubscriptions(refresh);

            // A heading is added only for a non-empty group. For example, 2 draws and no players
            // give [draws heading, draw, draw].
            if (applicationController.getLoginUser().getSubscribedDraws().size() >0) {
                allSubscriptions.add(new SectionItem(activity.getString(StringIds.draws)));
                allSubscriptions.addAll(applicationController.getLoginUser().getSubscribedDraws());
            }

            if (applicationController.getLoginUser().getSubscribedPlayers().size() >0) {
                allSubscriptions.add(new SectionItem(activity.getString(StringIds.players)));
                allSubscriptions.addAll(applicationController.getLoginUser().getSubscribedPlayers());
            }



            return allSubscriptions;
        }
        @Override
        protected void onPostExecute(ArrayList<Object> allSubscriptions) {
            // An empty result hides the list and shows the no-results view.
            if (allSubscriptions != null && allSubscriptions.size() > 0) {
                VisualArrayAdapter adapter = new VisualArrayAdapter(activity, 0,
                        new ArrayList<Object>(allSubscriptions));
                adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_7 | VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_12);
                subscriptionList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                subscriptionList.setVisibility(View.VISIBLE);
                hideNoResults();
            }
            else
            {
                subscriptionList.setVisibility(View.GONE);
                showNoResults();
            }

            hideSpinner();
            refreshLayout.setRefreshing(false);
        }
        @Override
        protected void onPreExecute() {
            showSpinner();
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is needed on each resume because an AsyncTask runs only once.
        loadTask = new LoadSubscriptionsTask();
        loadTask.execute(true);
    }
}
