/*
 * Lists all clubs of a tournament. onCreate wires an empty list to a club-filtered adapter and the
 * item click listener, then starts ClubsLoadTask. That task requests the tournament's clubs from
 * the server in the background and parses each child of the Clubs group into a Club. On
 * completion, the shared list's contents are replaced with the result and the adapter is notified,
 * showing either the list or a no-results view.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.club.Club;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.VisualArrayAdapter;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentClubsActivity extends TournamentParentActivity
{
	public static TournamentClubsActivity instance6 = null;
	/**
	 * Backing list shared with clubsAdapter. Only its contents change after onCreate, so the
	 * adapter always sees the current clubs.
	 */
	private ArrayList<Object> clubs = null;
	private VisualArrayAdapter clubsAdapter;
	private ListView clubListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance6 = this;
		setupDrawer();

		setActionBarTitle(getString(StringIds.clubs));

		clubs = new ArrayList<Object>();
		clubsAdapter = new VisualArrayAdapter(this, 0, clubs);
		clubsAdapter.setFilterFlags(VisualArrayAdapter.ListType.CLUBS);

		clubListView = (ListView)findViewById(ViewIds.clubListView);
		clubListView.setAdapter(clubsAdapter);
		clubListView.setOnItemClickListener(new TournamentClubItemClickListener(this));

		// Bottom margin so the list is not overlapped
		ViewGroup.MarginLayoutParams cll = (ViewGroup.MarginLayoutParams)clubListView.getLayoutParams();
		cll.bottomMargin = sliderOffset;
		clubListView.setLayoutParams(cll);

        new ClubsLoadTask().execute();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig b = super.createDrawerBuilder();
		b.setLeftPadding(LayoutIds.activity_tournament_clubs);
		return b;
	}

	private class ClubsLoadTask extends AsyncTask<Void, Void, ArrayList<Club>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showSpinner();
		}

		@Override
		protected ArrayList<Club> doInBackground(Void... params) {

			// Starts empty, so a failed request or a missing Clubs group yields an empty list
			// rather than null; onPostExecute relies on that.
			ArrayList<Club> output = new ArrayList<>();

			SyncRequest sync = new SyncRequest("TOURNAMENTCLUBS");
			sync.appendLicense();
			sync.addStringItem("TournamentCode", tournament.getTournamentCode());
			sync.addStringItem("LCID", instance6.getString(StringIds.LCID));
			int v = sync.syncNow();
			if (v == 0) {

				Node rootNode = sync.getRoot();
				Node clubNode = XmlDocument.findGroup(rootNode, "Clubs");
				if (clubNode != null) {
					NodeList clubNodeList = XmlDocument.getChildNodes(clubNode);
					// Every child node is parsed as a club; this loop does no filtering.
					for (int i = 0; i < clubNodeList.getLength(); i++) {
						Club c = Club.fromNode(clubNodeList.item(i));
						output.add(c);
					}
				}
			} else {
				showError(instance6.getString(StringIds.errorLoadingData));
                Log.e("TournamentClubsActivity", "Failed to load data from Sync");
			}
			sync.release();
			return output;
		}

		@Override
		protected void onPostExecute(ArrayList<Club> result) {
			clubs.clear();
			// Example: a result of zero clubs hides the list and shows the no-results view; three
			// clubs show the list and hide that view.
			clubs.addAll(result);
			if (clubs.size() > 0) {
				clubListView.setVisibility(View.VISIBLE);
				hideNoResults();
			} else {
				clubListView.setVisibility(View.GONE);
				showNoResults();
			}
			clubsAdapter.notifyDataSetChanged();
			hideSpinner();
		}
	}

}
