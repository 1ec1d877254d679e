/*
 * Lists tournaments downloaded for a fixed livescore choice code, with pull-to-refresh. onCreate
 * wires the list and refresh layout and starts a LivescoreLoader, and each swipe starts another
 * one. The loader downloads in the background, keeps tournaments that have a code and adds
 * banners, then onPostExecute swaps in a new adapter and switches between the list and the
 * no-results message.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LivescoreTournamentsActivity extends ParentActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private ListView listView;
	private SwipeRefreshLayout refreshLayout;
	private Context context;
	private String choiceCode = "livescore";

	@Override
    public void onRefresh() {
       new LivescoreLoader().execute(true);
    }

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setActionBarTitle(getString(StringIds.livescore));
		setNoResultsText(getString(StringIds.noLivescoreTournaments));
		listView = (ListView) findViewById(ViewIds.listView);
		listView.setOnItemClickListener(new LivescoreItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		// The first load starts only after refreshLayout is assigned, because onPreExecute runs
		// right away on this thread and calls setRefreshing on it.
		new LivescoreLoader().execute(false);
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

	private class LivescoreLoader extends AsyncTask<Boolean, Void, ArrayList<Object>> {
		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			ArrayList<Object> tournaments = new ArrayList<Object>();
			// After appendLicense, the request carries the choice code and the domain and sport
			// ids taken from string resources.
			SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTS");
			request.appendLicense();
			request.addStringItem("ChoiceCode", choiceCode);
			request.addStringItem("DomainID", context.getString(StringIds.domainID));
			request.addStringItem("SportID", context.getString(StringIds.sportID));
			// Only a syncNow result of 0 reads the response; any other result leaves the list
			// empty apart from banners.
			if (request.syncNow() == 0) {
				Node groupTournaments = XmlDocument.findGroup(request.getRoot(),"Tournaments");
				if (groupTournaments != null) {
					NodeList children = groupTournaments.getChildNodes();
					for (int i = 0; i < children.getLength(); i++) {
						Tournament item = Tournament.fromNode(children.item(i));
						// Tournaments with a null or empty code are dropped.
						if (!TextUtils.isEmpty(item.getTournamentCode())) {
							tournaments.add(item);
						}
					}
				}
			}
			// Banners are added even when the download failed, so the result can be non-empty with
			// no tournaments.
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
			// Ends the swipe indicator that onPreExecute started, on both the results and the
			// empty path.
			refreshLayout.setRefreshing(false);
		}

		@Override
		protected void onPreExecute() {
			showSpinner();
			refreshLayout.setRefreshing(true);
		}
		
	
	}

}
