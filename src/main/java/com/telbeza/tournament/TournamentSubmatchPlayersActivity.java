package com.telbeza.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telbeza.match.ParentMatchHeader;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.submatch.SubMatch;

//-- 
//-- shows the players of a tournament submatch, one page per submatch
//-- of the parent match
//-- 
public class TournamentSubmatchPlayersActivity extends TournamentParentActivity
{
	private ViewPager pager;
	private ParentMatchHeader parentHeader;
	private SubmatchPagerAdapter PagerAdapter;

	/**
	 * Static reference to the latest instance; SubmatchPlayersFragment reads it for the no-players
	 * text.
	 */
	public static TournamentSubmatchPlayersActivity current = null;

	// ====================================

	/**
	 * called when an activity started from here returns a result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only results from the match edit screen are handled, and nothing is reloaded when no
		// result intent comes back.
		if (requestCode == TeamMatchActivity.matchEditRequestCode)
		{
			// update the match
			if (data != null)
			{
				// re-load our data
				loadExtras();

				// After reloading, subMatch or its match context can be null; header and pages are
				// then left as they were.
				if (this.subMatch != null && this.subMatch.getMatchContext() != null)
				{
					// update the parent header
					showParentMatchHeader();

					// reload adapter and viewpager
					this.PagerAdapter.notifyDataSetChanged();
					// indexOf returns -1 when the reloaded subMatch equals no item of its
					// context's list.
					this.pager.setCurrentItem(this.subMatch.getMatchContext().getSubMatches().indexOf(this.subMatch));
				}
			}
		}
	}

	// ====================================

	/**
	 * shows the header of the parent match
	 */
	private void showParentMatchHeader()
	{
		// The header shows the parent match context, so both subMatch and its context are
		// required.
		if (this.subMatch == null)
			return;
		if (this.subMatch.getMatchContext() == null)
			return;

		// find the header view once
		if (this.parentHeader == null)
			this.parentHeader = (ParentMatchHeader)this.findViewById(ViewIds.window_parentmatch_header);

		this.parentHeader.setMatch(this.subMatch.getMatchContext());
		this.parentHeader.setVisibility(View.VISIBLE);
	}

	// ====================================

	/**
	 * called when the activity is created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TournamentSubmatchPlayersActivity.current = this;

		loadExtras();

		// set the title
		setActionBarTitle(getString(StringIds.match));

		// check if we have a valid submatch
		if (this.subMatch != null)
		{
			if (this.subMatch.getMatchContext() != null)
			{
				// show the parent match header
				showParentMatchHeader();

				// setup the screen
				this.pager = (ViewPager)this.findViewById(ViewIds.viewPager);
				this.PagerAdapter = new SubmatchPagerAdapter(getSupportFragmentManager());
				this.pager.setAdapter(this.PagerAdapter);

				// open the correct page
				int page = this.subMatch.getMatchContext().getSubMatches().indexOf(this.subMatch);
				this.pager.setCurrentItem(page);
			}
		}
	}

	// ====================================

	/**
	 * called when the activity is shown on screen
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
		builder.setLeftPadding(LayoutIds.activity_submatch_players);
		return builder;
	}

	// ====================================

	//-- the pager-adapter used
	public class SubmatchPagerAdapter extends FragmentStatePagerAdapter
	{
		public SubmatchPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		// rebuild all pages when the data set changes
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}

		// get the title of a page
		@Override
		public CharSequence getPageTitle(int position)
		{
			String name = "";
			// Page title is the schema name, or the 1-based position when it is empty (position 2
			// gives "3"). Out-of-range positions get "page N".
			if (position < TournamentSubmatchPlayersActivity.this.subMatch.getMatchContext().getSubMatches().size())
			{
				// use the schema name as page title
				SubMatch sm = (SubMatch)TournamentSubmatchPlayersActivity.this.subMatch.getMatchContext().getSubMatches().get(position);
				name = sm.getSchemaName();
				if (TextUtils.isEmpty(name))
					name = "" + (position + 1);
			}
			else
				name = "page " + (position + 1);
			return name;
		}

		// get the number of pages to show
		@Override
		public int getCount()
		{
			// No context means no pages; otherwise there is one page per submatch.
			if (TournamentSubmatchPlayersActivity.this.subMatch.getMatchContext() == null)
				return 0;
			return TournamentSubmatchPlayersActivity.this.subMatch.getMatchContext().getSubMatches().size();
		}

		// generate pages
		@Override
		public Fragment getItem(int position)
		{
			// Each page gets a new fragment holding the tournament and its own submatch.
			// Out-of-range positions log an error and get an empty Fragment.
			if (position < TournamentSubmatchPlayersActivity.this.subMatch.getMatchContext().getSubMatches().size())
			{
				// create new fragment
				Fragment match = new SubmatchPlayersFragment();

				// pass data to the fragment
				Bundle args = new Bundle();
				// The keys "tournament" and "subMatch" must match those read in onCreateView.
				args.putSerializable("tournament", TournamentSubmatchPlayersActivity.this.tournament);
				args.putSerializable("subMatch", (Serializable)TournamentSubmatchPlayersActivity.this.subMatch.getMatchContext().getSubMatches().get(position));

				match.setArguments(args);
				return match;
			}
			else
			{
				Log.e("TournamentSubmatchPlayersActivity", "invalid page in MatchPagerAdapter");
				return new Fragment();
			}
		}
	}

	// ====================================

	/**
	 * shows the players of a submatch
	 */
	public static class SubmatchPlayersFragment extends Fragment
	{
		SubMatch subMatch;

		Tournament tournament;
		TournamentSubmatchPlayersActivity activity;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// load the data
			Bundle args = getArguments();
			this.subMatch = (SubMatch)args.getSerializable("subMatch");
			this.tournament = (Tournament)args.getSerializable("tournament");
			this.activity = (TournamentSubmatchPlayersActivity)getActivity();

			// inflate the fragment layout
			View v = inflater.inflate(LayoutIds.fragment_submatch_players, container, false);

			// setup the header of the screen
			ListView header = (ListView)v.findViewById(ViewIds.headerListView);
			ArrayList<Object> headers = new ArrayList<Object>();
			headers.add(this.subMatch);
			header.setAdapter(new VisualArrayAdapter(this.activity, 0, headers));

			ListView playersView = (ListView)v.findViewById(ViewIds.matchPlayersListView);
			ArrayList<Object> data = new ArrayList<Object>();

			// The section header is always first, so a size of 1 below means none of the four
			// player slots is set.
			data.add(new SectionItem(activity.getString(StringIds.players)));
			if (this.subMatch.getTeam1Player1() != null) data.add(this.subMatch.getTeam1Player1());
			if (this.subMatch.getTeam1Player2() != null) data.add(this.subMatch.getTeam1Player2());
			if (this.subMatch.getTeam2Player1() != null) data.add(this.subMatch.getTeam2Player1());
			if (this.subMatch.getTeam2Player2() != null) data.add(this.subMatch.getTeam2Player2());

			// The text comes from the static current activity, not from this fragment's activity
			// field.
			if (data.size() == 1)
				data.add(current.getString(StringIds.noPlayersFound));

			VisualArrayAdapter adapter = new VisualArrayAdapter(v.getContext(), 0, data);
			adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_4);
			playersView.setAdapter(adapter);
			playersView.setOnItemClickListener(new PlayerItemClickListener(this));

			// setup the editbar
			if (ApplicationController.getAppConfig().isMatchEditAllowed()
					&& subMatch.getMatchContext() != null
					&& subMatch.getMatchContext().isHasComments()
					&& !subMatch.getMatchContext().isSetsFinished())
			{
				// The edit bar appears only when editing is allowed, the match context has
				// comments and its sets are not finished.
				LinearLayout llSubmatchButtonBar = (LinearLayout)v.findViewById(ViewIds.llSubmatchButtonBar);
				llSubmatchButtonBar.setVisibility(View.VISIBLE);

				Button editButton = (Button)v.findViewById(ViewIds.btnEditSubMatch);
				editButton.setOnClickListener(new EditSubmatchListener(this));
			}
			return v;
		}
	}
}
