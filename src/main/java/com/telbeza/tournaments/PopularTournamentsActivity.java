/*
 * Shows the most popular tournaments or leagues downloaded from the server, with pull-to-refresh.
 * The choice code starts from the app configuration in onCreate and may be replaced by a
 * choiceCode intent extra in onResume, and it selects both the title and the request that
 * PopularLoader sends. Because loading starts in onResume, every return to the screen reloads the
 * list.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PopularTournamentsActivity extends ParentActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	 
	private ListView listView;
	private SwipeRefreshLayout refreshLayout;

	private Context context;
	private String choiceCode = "mostPopulair";

	@Override
    public void onRefresh() {
       new PopularLoader().execute(true);
    }
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setActionBarTitle(getString(StringIds.popular));
		listView = (ListView) findViewById(ViewIds.listView);
		listView.setOnItemClickListener(new PopularItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(ColorIds.swipeRefresh_1, ColorIds.swipeRefresh_2,
				ColorIds.swipeRefresh_3, ColorIds.swipeRefresh_4);
		
		// Competition apps ask for leagues and other apps for tournaments; onResume may still
		// override this value.
		choiceCode = ApplicationController.getAppConfig().isCompetitionApp() ? "mostPopulairleagues" : "mostPopulair"; 
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets onResume read its choiceCode extra; without it getIntent
		// would keep returning the intent that created the activity.
		this.setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle extras = getIntent().getExtras();
		if(extras != null)
			choiceCode = extras.getString("choiceCode", choiceCode);
		// The title follows the final code: mostPopulairleagues in any letter case gives the
		// leagues title, anything else the tournaments title.
		setActionBarTitle(getString(choiceCode.equalsIgnoreCase("mostPopulairleagues") ? StringIds.mostpopulairleagues : StringIds.mostpopulairtournaments));
		new PopularLoader().execute(false);
	}
	

	/**
	 * Passes the layout of this screen to the drawer builder.
	 */
	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();

		builder.setLeftPadding(LayoutIds.activity_tournaments_popular);
		return builder;
	}

	private class PopularLoader extends AsyncTask<Boolean, Void, ArrayList<Object>> {
		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			ArrayList<Object> tournaments = new ArrayList<Object>();
			SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTS");
			request.appendLicense();
			request.addStringItem("ChoiceCode", choiceCode);
			request.addStringItem("DomainID", context.getString(StringIds.domainID));
			request.addStringItem("SportID", context.getString(StringIds.sportID));

			// Only a syncNow result of 0 parses the Tournaments group, and tournaments with a null
			// or empty code are skipped.
			if (request.syncNow() == 0) {
				Node groupTournaments = XmlDocument
						.findGroup(request.getRoot(),"Tournaments");
				if (groupTournaments != null) {
					NodeList children = groupTournaments.getChildNodes();
					for (int i = 0; i < children.getLength(); i++) {
						Tournament item = Tournament.fromNode(children.item(i));
						if (!TextUtils.isEmpty(item.getTournamentCode())) {
								tournaments.add(item);
							} 
					}
				}
			}
			// Banners are added whatever the download outcome, so an empty download can still show
			// a list.
			Banner.loadBannersDefault(tournaments);
			return tournaments;
		}


		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			listView.setAdapter( new VisualArrayAdapter(context, 0, result));
			if(result.size() > 0)
			{
				listView.setVisibility(View.VISIBLE);
				hideNoResults();
			}
			else
			{
				listView.setVisibility(View.GONE);
				showNoResults();
			}
			hideSpinner();
			// Clears the refresh indicator set in onPreExecute, whether or not results were found.
			refreshLayout.setRefreshing(false);

		}

		@Override
		protected void onPreExecute() {
			showSpinner();
			refreshLayout.setRefreshing(true);

		}
		
	
	}

}
