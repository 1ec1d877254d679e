/*
 * Lists the matches of one tournament day, chosen from a day spinner. onCreate selects the day
 * from a passed startDate, or else relative to today. onResume turns the spinner's selection into
 * startDate and calls loadPage(1). loadPage cancels any running LoadDayMatchesTask and starts a
 * new one, which sends a DOWNLOADTOURNAMENTDAYMATCHES_NEW sync request and parses Match rows. The
 * fields loadMode, startDate and dayLoadTask are shared between these steps. Mode 1 replaces the
 * list behind a full-screen spinner. For league tournaments, a scroll listener asks for later page
 * numbers, which are appended while a footer loading view shows.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.sportapp.DateHolder;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tournament daily match game activity.
 */
public class TournamentMatchesActivity extends TournamentParentActivity {

    private Spinner daySpinner;
    private VisualArrayAdapter matchesAdapter;
    private ListView matchesListView;

    boolean hasMorePages =true;
    int loadMode = 1; // page to load; 1 replaces the list contents

    public static TournamentMatchesActivity currentMatchesActivity = null;

    /**
     * Day whose matches are requested. It comes from the intent extra at first, then from the
     * spinner selection in onResume.
     */
    public Date startDate;

    private View footerView;

    /**
     * Created once and reused. The same view instance is added as the list footer and later shown
     * or hidden by the task, so it must not be rebuilt.
     */
    private View getFooterView(Context context){

        if (footerView == null) {
            footerView = VisualArrayAdapter.createLoadingView(context);
        }

        return footerView;
    }

    /**
     * loadMode is set before the task runs because onPreExecute and onPostExecute read the field,
     * not the task's parameter. Cancelling the previous task keeps an older request's results from
     * being applied. Example: loadPage(2) stores 2, then the footer shows and the new rows are
     * appended.
     */
    public void loadPage(int mode){

        this.loadMode = mode;

        if (dayLoadTask != null)
            dayLoadTask.cancel(true);

        dayLoadTask = new LoadDayMatchesTask();
        dayLoadTask.execute(mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        currentMatchesActivity = this;

        loadExtras();

        Bundle extras = getIntent().getExtras();

        if (extras != null){
            startDate =(Date)extras.getSerializable("startDate");
        } else {
            Log.w("MatchesActivity", "onCreate -> extras == null");
        }

        setActionBarTitle(getString(StringIds.matches));

        // Now lets' add the spinner

        daySpinner = (Spinner) findViewById(ViewIds.DaySpinner);
        DaySpinnerAdapter spinnerAdapter;
          // A tournament with no days gets an empty spinner, and the selection logic below is
          // skipped.
          if(tournament.getDays()==null){

              ArrayList<DateHolder> dateHolders = new ArrayList<DateHolder>();
              spinnerAdapter = new DaySpinnerAdapter(this, LayoutIds.spinner_item_day, dateHolders);

          }else {

              spinnerAdapter = new DaySpinnerAdapter(this, LayoutIds.spinner_item_day, tournament.getDays());
          }

           daySpinner.setAdapter(spinnerAdapter);

        if (tournament.getDays() != null && tournament.getDays().size() > 0) {
            // The target defaults to now and is replaced by startDate when one was passed.
            Date toBeShown = new Date();
            if (null != startDate) {
                toBeShown = startDate;
            }
            int i;

           for(i=0; i< tournament.getDays().size(); i++){

                DateHolder day= tournament.getDays().get(i);

                // Selects the first day on the same formatted date as the target, or the first day
                // after it. Example: days 10, 11, 12 with target 11 gives index 1; target 9 gives
                // index 0.
                if ((CommonUtils.formatLongDate(day.getDate()).equalsIgnoreCase(CommonUtils.formatLongDate(toBeShown))) ||
                   ((day.getDate().after(toBeShown)))) {
                    daySpinner.setSelection(i);
                    break;
                }
            }

           // Handles a target past every day when no startDate was passed. Example: days 10, 11,
           // 12 and today 13; the loop ends with i = 3, i becomes 2, day 12 is before 13, so the
           // last day is selected.
           if((startDate == null) && (daySpinner.getSelectedItemPosition() <= 0)){

               i--;

              // Keeps the index valid when the loop broke at index 0.
              if( i < 0)
                  i = 0;

               DateHolder day= tournament.getDays().get(i);
               if (day.getDate().before(toBeShown))
                   daySpinner.setSelection(i);
           }

        }

        // Attached after the initial selection above is made.
        daySpinner.setOnItemSelectedListener(new EventSelectedListener(this));

        matchesAdapter = new VisualArrayAdapter(currentMatchesActivity, 0, new ArrayList<Object>());
            matchesListView = (ListView) findViewById(ViewIds.matchesListView);
            // The footer is added before setAdapter, which older Android releases require for
            // footer views.
            matchesListView.addFooterView(getFooterView(currentMatchesActivity));
            matchesListView.setAdapter(matchesAdapter);
            matchesListView.setOnItemClickListener(new MatchItemClickListener(this));

        // Paging is only wired for tournaments with getLeague. The same flag adds IsLeague
        // and PageNo to the request.
        if (tournament.getLeague()) {
            matchesListView.setOnScrollListener(new TournamentMatchesPageListener(this));
        }
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) matchesListView.getLayoutParams();
        margin.bottomMargin = TournamentMatchesActivity.this.sliderOffset;
        matchesListView.setLayoutParams(margin);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads startDate from the spinner selection, which overrides the intent value once a day
        // is selected. The first load of the screen happens here through loadPage(1), not in
        // onCreate.
        if ((null != tournament) && (null != tournament.getDays()) && (tournament.getDays().size()>0) && (null != daySpinner) && (daySpinner.getSelectedItemPosition() >= 0)) {
            startDate = tournament.getDays().get(daySpinner.getSelectedItemPosition()).getDate();
        }

        loadPage(1);
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_tournament_matches);
        return builder;
    }

    /**
     * Latest started load, kept so loadPage can cancel it.
     */
    private LoadDayMatchesTask dayLoadTask;

    private class LoadDayMatchesTask extends AsyncTask<Integer, Void, ArrayList<Object>> {

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {

            ArrayList<Object> matches = new ArrayList<Object>();

            // Stays -1 when the task runs without a parameter. It is used only as the PageNo for
            // league requests.
            int mode = -1;

            if(params.length>0)
             mode = params[0];

            // Without a tournament code or startDate, no request is sent. The empty result then
            // shows the no-results state.
            if ((tournament != null) && !TextUtils.isEmpty(tournament.getTournamentCode()) && (null != startDate)) {

                SyncRequest sync = new SyncRequest("DOWNLOADTOURNAMENTDAYMATCHES_NEW");
                sync.appendLicense();
                sync.setCacheTimeout(300);
                sync.addStringItem("TournamentCode", tournament.getTournamentCode());
                sync.addDateItem("StartDate", startDate);
                // Both string resources must hold integer text, or Integer.parseInt throws a
                // NumberFormatException.
                sync.addIntegerItem("LCID", Integer.parseInt(currentMatchesActivity.getString(StringIds.LCID)));
                sync.addIntegerItem("SportID", Integer.parseInt(currentMatchesActivity.getString(StringIds.sportID)));

                if (tournament.getLeague()) {
                    sync.addIntegerItem("IsLeague", 1);
                    // Page number is the mode passed to loadPage, so page 1 is the first,
                    // replacing page.
                    sync.addIntegerItem("PageNo", mode);
                }

                int result = sync.syncNow();

                if (result == 0) {

                    Node matchesNode = XmlDocument.findGroup(sync.getRoot(), "Matches");
                    if (matchesNode != null) {
                        NodeList nl = matchesNode.getChildNodes();
                        for (int i = 0; i < nl.getLength(); i++) {
                            Match m = Match.parseTeamMatch(nl.item(i),tournament.getLeague());
                            // Every parsed match gets the same winner flag, computed for the
                            // tournament with a null second argument. Each also gets the
                            // tournament code as its location name.
                            m.setWinnerFlag(Tournament.canShow(tournament, null));
                            m.setLocationName(tournament.getTournamentCode());
                            matches.add(m);
                        }
                    }

                } else {
                    showError(currentMatchesActivity.getString(StringIds.errorLoadingData));
                    Log.e("MatchesActivity", "Failed to load DOWNLOADTOURNAMENTDAYMATCHES from sync");
                }

                // Runs after both success and failure, but only when a request was built.
                sync.release();

            } else {
                Log.e("GetDayMatchesTask", "Cannot load daymatches, tournamentcode or startdate is empty");
            }
            return matches;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> results) {

            // Only a page 1 load clears the list. Any other page is appended to the rows already
            // shown.
            if(loadMode == 1)
                matchesAdapter.clear();

            for (Object o : results) {
                matchesAdapter.add(o);
            }

            // The check uses the adapter's total count, so an empty later page keeps earlier rows
            // visible.
            if (matchesAdapter.getCount()  > 0 ) {
                matchesListView.setVisibility(View.VISIBLE);
                hideNoResults();
            } else {
                matchesListView.setVisibility(View.GONE);
                showNoResults();
            }

            hideSpinner();
            // The footer is hidden after every load, whichever mode started it.
            getFooterView(currentMatchesActivity).setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            // A full reload hides the list and scrolls it to the top behind the spinner. A later
            // page shows only the footer.
            if (TournamentMatchesActivity.this.loadMode == 1){
                matchesListView.setVisibility(View.GONE);
                matchesListView.smoothScrollToPosition(0);
                showSpinner();
            }else{
                getFooterView(currentMatchesActivity).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tournament day drop-down list adapter
     */
    private class DaySpinnerAdapter extends ArrayAdapter<DateHolder> {

        /**
         * Own reference to the day list, read by both view methods. A null list is replaced by an
         * empty one here.
         */
        private ArrayList<DateHolder> days;
        private Activity              activity;

        public DaySpinnerAdapter(Activity activity, int textViewResourceId, ArrayList<DateHolder> objects) {
            super(activity, textViewResourceId, objects);
            this.activity = activity;

            if (null == objects) {
                days = new ArrayList<>();
            } else {
                days = objects;
            }
        }

        /**
         * Both methods reuse convertView through a DayViewHolder tag, so the label lookup runs
         * only when a row is inflated. A null day leaves the label unchanged, so a recycled view
         * keeps its earlier text.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            DayViewHolder holder = null;

            if (null == convertView) {

                LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = li.inflate(LayoutIds.spinner_item_day, null);

                holder = new DayViewHolder();
                holder.dayLabel = (TextView) convertView.findViewById(ViewIds.startDay);

                convertView.setTag(holder);

            } else {

                holder = (DayViewHolder) convertView.getTag();
            }

            DateHolder day = days.get(position);

            if (null != day) {
                holder.dayLabel.setText(CommonUtils.formatLongDate(day.getDate()));
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DayViewHolder holder = null;

            if (null == convertView) {

                LayoutInflater li = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                convertView = li.inflate(LayoutIds.spinner_item_day, null);

                holder = new DayViewHolder();
                holder.dayLabel = (TextView) convertView.findViewById(ViewIds.startDay);

                convertView.setTag(holder);

            } else {

                holder = (DayViewHolder) convertView.getTag();
            }

            DateHolder day = days.get(position);

            if (null != day) {
                holder.dayLabel.setText(CommonUtils.formatLongDate(day.getDate()));
            }
            return convertView;
        }

        /**
         * Caches the date label of one inflated row.
         */
        public class DayViewHolder {
            public TextView dayLabel;
        }
    }

}
