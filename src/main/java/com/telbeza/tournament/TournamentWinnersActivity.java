package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.player.PlayerEvent;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.model.TournamentEntry;

/**
 * lists the winners of all events of a tournament
 */
public class TournamentWinnersActivity extends TournamentParentActivity
{
	private ListView listView;
	private VisualArrayAdapter adapter;

	public static TournamentWinnersActivity current = null;
	/**
	 * This is the adapter's backing list: a SectionItem per event, followed by that event's
	 * winners.
	 */
	private ArrayList<Object> winners = null;

	// ====================================

	/**
	 * called when the screen is created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TournamentWinnersActivity.current = this;
		loadExtras();

		// set the title
		setActionBarTitle(getString(StringIds.winners));

		this.winners = new ArrayList<Object>();
		this.adapter = new VisualArrayAdapter(this, 0, this.winners);

		// setup the views
		this.listView = (ListView)this.findViewById(ViewIds.ListView);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new TournamentWinnersItemClickListener(this));

		// Adjust the bottom margin so listview will end above the slider
		ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams)this.listView.getLayoutParams();
		vlp.bottomMargin = this.sliderOffset;
		this.listView.setLayoutParams(vlp);

		// load the events' and their winner
		new WinnersLoadTask().execute(tournament);
	}

	// ====================================

	/**
	 * called when the screen is shown
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// no activity specific logic here
	}

	// ====================================

	@Override
	protected TableConfig createDrawerBuilder()
	{
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);
		return builder;
	}

	// ====================================

	/**
	 * task used to get the winners of all tournament events
	 */
	private class WinnersLoadTask extends AsyncTask<Tournament, Void, ArrayList<Object>>
	{
		@Override
		protected ArrayList<Object> doInBackground(Tournament... params)
		{
			ArrayList<Object> entries = new ArrayList<Object>();
			// This local shadows the activity field; the task only uses its parameter.
			Tournament tournament = null;

			// extract the tournament
			if (params != null)
			{
				// Missing or empty params leave tournament null, and an empty list is returned
				// below.
				if (params.length > 0)
					tournament = params[0];
			}

			// check if the tournamentcode is valid
			if (tournament == null || TextUtils.isEmpty(tournament.getTournamentCode()))
			{
				Log.e("GetWinnersTask", "Cannot load winners, tournamentcode is empty");
				return entries;
			}

			int sr = -1;

			// load the entries of the tournamentcode
			SyncRequest req = new SyncRequest("TOURNAMENTWINNERSNEW");
			req.appendLicense();
			req.addStringItem("TournamentCode", tournament.getTournamentCode());
			// LCID is sent here as a string, unlike the team load, which sends an integer.
			req.addStringItem("LCID", current.getString(StringIds.LCID));
			sr = req.syncNow();

			// open the resulting xml
			if (sr == 0)
			{
				// load the root document
				Node mainnode = req.getRoot();

				// find the node containing the events
				Node eventnode = XmlDocument.findGroup(mainnode, "Events");
				// Without an "Events" group the list stays empty, which leads to the no-results
				// view.
				if (eventnode != null)
				{
					// get a list of the child nodes
					NodeList eventnodes = XmlDocument.getChildNodes(eventnode);

					// parse the list of events
					for (int k = 0; k < eventnodes.getLength(); k++)
					{
						// get this event and parse the event data
						Node en = eventnodes.item(k);
						// Each event adds a heading, then its entries; two events with one winner
						// each give four items.
						PlayerEvent player_event = PlayerEvent.parse(en);
						entries.add(new SectionItem(player_event.getEventName()));

						// get the node containing the winners
						Node ee = XmlDocument.findGroup(en, "Entries");

						// get the entries and parse them
						NodeList entriesnodes = XmlDocument.getChildNodes(ee);
						for (int m = 0; m < entriesnodes.getLength(); m++)
						{
							Node entryNode = entriesnodes.item(m);
							// Each entry is parsed with the tournament attached.
							TournamentEntry entry = TournamentEntry.parseEntryWithTournament(entryNode, tournament);
							entries.add(entry);
						}
					}
				}
			}
			else
			{
				// failed to load the winners
				TournamentWinnersActivity.this.showError(current.getString(StringIds.errorLoadingData));
				Log.e("TournamentWinnersActivity", "Failed to load data from sync");
			}
			// The request is released on both success and failure before returning.
			req.release();
			return entries;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result)
		{
			// copy the updated winners
			winners.clear();
			// Clear and addAll keep the list instance the adapter wraps.
			winners.addAll(result);

			// show either the list or the no-results view
			if (winners.size() > 0)
			{
				// The list is shown only when there is at least one item, which can be a heading.
				listView.setVisibility(View.VISIBLE);
				TournamentWinnersActivity.this.hideNoResults();
			}
			else
			{
				listView.setVisibility(View.GONE);
				TournamentWinnersActivity.this.showNoResults();
			}

			// notify the listview that data has been updated
			adapter.notifyDataSetChanged();

			// hide the progressbar
			TournamentWinnersActivity.this.hideSpinner();
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			TournamentWinnersActivity.this.showSpinner();
		}
	}
}
