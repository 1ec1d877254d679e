package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.model.DrawListAdapter;
import com.telbeza.tournament.model.Draw;
import com.telbeza.tournament.model.TournamentEvent;

//-- 
//-- list all teams that are taking part in a tournament event
//-- 
public class TournamentTeamsActivity extends TournamentParentActivity
{
	private ListView listView;
	private VisualArrayAdapter adapter;

	public static TournamentTeamsActivity current = null;
	/**
	 * This is the adapter's backing list. It is only cleared and refilled, never replaced, so the
	 * adapter keeps seeing it.
	 */
	private ArrayList<Object> teams = null;

	// ====================================

	/**
	 * called when the screen is created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TournamentTeamsActivity.current = this;
		loadExtras();

		// set the title
		setActionBarTitle(getString(StringIds.teams));

		// load the adapter for the eventspinner
		Spinner Eventlist = (Spinner)this.findViewById(ViewIds.EventSpinner);

		// The spinner gets an adapter only for a non-empty event list; the listener below is
		// attached either way.
		if ((tournament != null) && (!CommonUtils.isNullOrEmpty(tournament.getEvents())))
		{
			DrawListAdapter adapter = new DrawListAdapter(this, tournament.getEvents());
			Eventlist.setAdapter(adapter);
		}
		Eventlist.setOnItemSelectedListener(new TournamentTeamSpinnerListener(this));

		// create the adapter used to store the teamlist data
		this.teams = new ArrayList<Object>();
		this.adapter = new VisualArrayAdapter(this, 0, this.teams);

		this.listView = (ListView)this.findViewById(ViewIds.teamListView);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new TournamentTeamItemClickListener(this));

		// Adjust the bottom margin so listview will end above the slider
		ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams)this.listView.getLayoutParams();
		vlp.bottomMargin = this.sliderOffset;
		this.listView.setLayoutParams(vlp);
	}

	// ====================================

	/**
	 * called when the screen is shown
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}

	// ====================================

	@Override
	protected TableConfig createDrawerBuilder()
	{
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_tournament_teams);
		return builder;
	}

	// ====================================

	//-- task used to load the tournament teams
	//--
	class TeamsLoadTask extends AsyncTask<TournamentEvent, Void, ArrayList<ClubTeam>>
	{
		@Override
		protected ArrayList<ClubTeam> doInBackground(TournamentEvent... params)
		{
			ArrayList<ClubTeam> updateItems = new ArrayList<ClubTeam>();

			// Only the first event passed is used, so execute needs at least one.
			TournamentEvent te = params[0];
			int sr = -1;

			// create the request to load the teams
			SyncRequest req = new SyncRequest("TOURNAMENTTEAMS");
			req.appendLicense();
			req.addStringItem("TournamentCode", tournament.getTournamentCode());
			req.addIntegerItem("EventID", te.getEventId());
			// The LCID string resource is parsed as an int here, and a non-numeric value throws
			// NumberFormatException.
			req.addIntegerItem("LCID", Integer.parseInt(current.getString(StringIds.LCID)));
			sr = req.syncNow();

			// A result of 0 means success. Any other value returns an empty list, which leads to
			// the no-results view.
			if (sr == 0)
			{
				// the sync was a success
				Node eventsgroup = req.getGroup();
				if (eventsgroup != null)
				{
					// enumerate all teams
					NodeList enodes = eventsgroup.getChildNodes();
					for (int j = 0; j < enodes.getLength(); j++)
					{
						Node enode = enodes.item(j);
						ClubTeam ar = ClubTeam.parseTeam(enode);
						// Only child nodes that parse to a positive team id are kept; all others
						// are skipped.
						if (ar.getTeamId() > 0)
						{
							// Club and draw are parsed from the same node as the team.
							ar.setClub(Club.fromNode(enode));
							ar.setDrawInfo(Draw.parseDraw(enode));
							updateItems.add(ar);
						}
					}
				}
			}
			else
			{
				// failed to load the teams
				TournamentTeamsActivity.this.showError(current.getString(StringIds.errorLoadingData));
				Log.e("TournamentTeamsActivity", "Failed to load data from sync");
			}
			return updateItems;
		}

		@Override
		protected void onPostExecute(ArrayList<ClubTeam> result)
		{
			// copy the updated
			TournamentTeamsActivity.this.teams.clear();
			// doInBackground always returns a list, so result is never null here. It may be empty.
			TournamentTeamsActivity.this.teams.addAll(result);

			// show either the list or the no-results view
			if (TournamentTeamsActivity.this.teams == null || TournamentTeamsActivity.this.teams.size() <= 0)
				TournamentTeamsActivity.this.switchViews(TournamentTeamsActivity.this.listView, TournamentTeamsActivity.this.getNoResultsView());
			else
				TournamentTeamsActivity.this.switchViews(TournamentTeamsActivity.this.getNoResultsView(), TournamentTeamsActivity.this.listView);

			// Notify only after teams has been refilled on the UI thread.
			TournamentTeamsActivity.this.adapter.notifyDataSetChanged();

			// hide progressbar
			TournamentTeamsActivity.this.hideSpinner();
		}

		@Override
		protected void onPreExecute()
		{
			// The spinner is shown before the background load starts and hidden in onPostExecute.
			super.onPreExecute();

			// show progressbar
			TournamentTeamsActivity.this.showSpinner();
		}
	}
}
