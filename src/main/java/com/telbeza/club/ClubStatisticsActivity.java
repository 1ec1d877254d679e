/*
 * Loads per-event statistics for a club in a tournament and shows one event's stats in a list.
 * onCreate stores the activity in the static instance2, binds an adapter over statistics, hides
 * the list behind a spinner and starts a plain Thread that runs a ClubStatisticsRefreshRunnable.
 * loadStatistics sends a TOURNAMENTCLUBSTATS sync request, parses each child node into a
 * TournamentEvent with totals, and posts updateRunnable to the UI thread. showStatistic replaces
 * the adapter contents with one event's stats. StatisticsAdapter shows events by name in spinner
 * rows.
 */
package com.telbeza.club;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.SyncRequest;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.model.TournamentEvent;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shows club statistics
 */
public class ClubStatisticsActivity extends TournamentParentActivity {
    /**
     * Reference to the activity instance for use in background work
     */
    public static ClubStatisticsActivity instance2;

    /**
     * List view for statistics
     */
    private ListView statisticsListView;

    /**
     * Adapter for event items
     */
    StatisticsAdapter statsAdapter;

    /**
     * ArrayList for statistics
     */
    ArrayList<Object> statistics = null;

    /**
     * Backs statisticsListView; showStatistic clears it and fills it with stat rows.
     */
    private VisualArrayAdapter adapter;

    /**
     * Retry count
     */
    public int retryCount = 0;

    /**
     * Runnable used to load statistic data
     */
    private Runnable loader;

    /**
     * Runnable run on the UI thread after statistic data is loaded
     */
    private Runnable updateRunnable = new EventSpinnerSetupRunnable(this);

    /**
     * Loads the club statistics and posts the update to the UI thread
     */
    final void loadStatistics() {
        // A new list is assigned to statistics on every call, so this load's events are kept apart
        // from the list the adapter was built on in onCreate.
        statistics = new ArrayList<Object>();

        statistics.removeAll(statistics);

        SyncRequest request = new SyncRequest("TOURNAMENTCLUBSTATS");
        request.appendLicense();
        request.setCacheTimeout(300);
        request.addStringItem("TournamentCode", tournament.getTournamentCode());
        request.addIntegerItem("ClubID", club.getClubId());
        request.addStringItem("LCID", instance2.getString(StringIds.LCID));

        // Only a zero result is parsed. Otherwise an error is shown and statistics stays empty,
        // and updateRunnable is still posted afterwards.
        if (request.syncNow() == 0) {
            Node resultGroup = request.getGroup();
            if (resultGroup != null) {
                NodeList stats = resultGroup.getChildNodes();

                for (int i = 0; i < stats.getLength(); i++) {
                    Node node = stats.item(i);

                    // Each child node becomes one event, and the tournament is passed in for the
                    // parsing.
                    TournamentEvent eventStats = TournamentEvent.parseEventWithTotals(node, tournament);
                    statistics.add(eventStats);
                }
            }
        } else {
            showError(instance2.getString(StringIds.errorLoadingData));
        }

        request.release();

        // runOnUiThread lets this method run on a background thread while the follow-up work runs
        // on the UI thread; it is posted after both success and failure.
        runOnUiThread(updateRunnable);
    }

    /**
     * Shows the statistics of the given event in the list
     */
    public void showStatistic(TournamentEvent currentEvent) {
        // An event with null or empty stats leaves the list contents and visibility unchanged;
        // only the spinner is hidden.
        if ((currentEvent.getStats() != null) &&
            (currentEvent.getStats().size() > 0)) {
            adapter.notifyDataSetChanged();

            // Clearing and then adding replaces the previous event's rows; for example, an event
            // with 3 stats leaves exactly 3 rows.
            adapter.clear();
            for (int n = 0; n < currentEvent.getStats().size(); n++) {
                adapter.add(currentEvent.getStats().get(n));
            }
            // The list starts INVISIBLE in onCreate and becomes visible only here, when an event
            // has stats.
            statisticsListView.setVisibility( View.VISIBLE );
        }

        hideSpinner();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, since loadStatistics reads strings through instance2.
        instance2 = this;

        loadExtras();

        setActionBarTitle(instance2.getString(StringIds.statistics));

        //setup statistics list and adapter
        statistics = new ArrayList<Object>();

        adapter = new VisualArrayAdapter(this, 0, statistics);

        statisticsListView = (ListView)findViewById(ViewIds.statisticsListView);
        statisticsListView.setAdapter(adapter);

        //apply bottom margin
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)statisticsListView.getLayoutParams();
        lp.bottomMargin = sliderOffset;
        statisticsListView.setLayoutParams(lp);

        loader = new ClubStatisticsRefreshRunnable(this);
        // The loader runs on a new thread; the list is hidden and the spinner shown on the UI
        // thread right after the thread starts.
        Thread thread = new Thread(null, loader, "MagentoBackground");
        thread.start();

        statisticsListView.setVisibility(View.INVISIBLE);
        showSpinner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Configures the table with this activity's layout.
     */
    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableConfig =  super.createDrawerBuilder();
        tableConfig.setLeftPadding(LayoutIds.activity_club_statistics);
        return tableConfig;
    }

    /**
     * An artificial array adapter for spinner header items
     */
    class StatisticsAdapter extends ArrayAdapter<Object> {
        private Activity activity;
        /**
         * The same list handed to the ArrayAdapter superclass, read directly by position in both
         * view methods.
         */
        private ArrayList<Object> items;

        /**
         * getView and getDropDownView build the same event-name row, so the closed spinner and its
         * dropdown look alike.
         */
        public StatisticsAdapter(Activity activity, int textViewResourceId, ArrayList<Object> objects) {
            super(activity, textViewResourceId, objects);
            this.activity = activity;
            this.items = objects;
        }

        /**
         * View holder stores the minimum data for a row
         */
        public class ViewHolder{
            public TextView nameView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;

            // A row is inflated only when no recycled view is given; a recycled view already
            // carries its ViewHolder in the tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(LayoutIds.spinner_item_event, null);
                holder = new ViewHolder();

                //inflate - findViewById is SLOW!
                holder.nameView = (TextView)view.findViewById(ViewIds.name);

                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }

            Object event = items.get(position);
            // Only exact TournamentEvent instances get their name set. Other items, subclasses
            // included, leave whatever text the recycled row had.
            if (event.getClass() == TournamentEvent.class) {
                holder.nameView.setText(((TournamentEvent)event).getName());
            }

            return view;
        }

        /**
         * Same row building as getDropDownView, including the exact-class check on the item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(LayoutIds.spinner_item_event, null);
                holder = new ViewHolder();

                //inflate - findViewById is SLOW!
                holder.nameView = (TextView)view.findViewById(ViewIds.name);

                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }

            Object event = items.get(position);
            if (event.getClass() == TournamentEvent.class) {
                holder.nameView.setText(((TournamentEvent)event).getName());
            }

            return view;
        }
    }
}
