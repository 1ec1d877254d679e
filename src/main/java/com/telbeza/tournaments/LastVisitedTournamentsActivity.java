package com.telbeza.tournaments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

/**
 * Shows the tournaments stored in the local history. This screen makes no server request and has
 * no pull-to-refresh.
 */
public class LastVisitedTournamentsActivity extends  ParentActivity {

	private Context context;
	private ListView listView;
	private TournamentHistoryStore database;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setActionBarTitle(getString(StringIds.lastvistedtournaments));
		listView = (ListView) findViewById(ViewIds.listView);
		// Loads once per creation. The Boolean argument is not read by the loader.
		new LastVisitedLoader().execute(false);
		listView.setOnItemClickListener(new LastVisitedItemClickListener(this));
	}
	
	
	/**
	 * Passes the layout of this screen to the drawer builder.
	 */
	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_tournaments_lastvisited);
		return builder;
	}

	/**
	 * Loads the last visited tournaments from the local history store on a
	 * background thread and shows them in the list on the ui thread.
	 */
	private class LastVisitedLoader extends AsyncTask<Boolean, Void, ArrayList<Object>> {

		/**
		 * The method were we actually do the work in seperate thread
		 */
		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			ArrayList<Object> tournaments = new ArrayList<Object>();
			// fetch tournament history from database here
			database = new TournamentHistoryStore(context);
			database.open();

			tournaments = Tournament.filterWithTournamentCode(database.loadHistory());
			database.closeDatabase();

			// adds the banners to the list
			Banner.loadBannersDefault(tournaments);
			return tournaments;
		}

		/**
		 * After the successfull execution of doInBackground this method will 
		 * execute on the ui thread so we can publish the tournaments to the ui
		 * The parameter sent to this method is whatever was returned by doInBackground
		 * which in this case are our tournaments
		 */
		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			// we publish our results in the onexecute method
			listView.setAdapter( new VisualArrayAdapter(context, result));
			// Banners were added to the same list, so a history holding only banners still counts
			// as results and hides the no-results message.
			if(result.size() > 0)
			{
				//we have results so show them and hide messages
				listView.setVisibility(View.VISIBLE);
				hideNoResults();
			}
			else
			{
				// we do not have results so hide list and show message
				listView.setVisibility(View.GONE);
				showNoResults();
			}
			hideSpinner();
		}

		@Override
		protected void onPreExecute() {
			// show the spinner while the history is loading
			showSpinner();
		}
	}
}
