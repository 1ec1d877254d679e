/*
 * Shows the login user's upcoming and played tournaments on two swipeable pages, or opens login
 * when no user is signed in. onCreate creates the two shared lists and starts LoadTournamentsTask.
 * That task fills copies of the lists in the background and passes each to
 * Banner.loadBannersDefault. It then refills the shared lists on the UI thread and attaches a new
 * pager adapter. Each page reads its index from its arguments and wraps the matching shared list
 * in a VisualArrayAdapter. A page's refreshData runs the whole load again.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.banners.Banner;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SwipeRefreshListFragment;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

public class MyTournamentsActivity extends ParentActivity {

	ViewPager pager;
	/**
	 * Both lists are created once in onCreate and only refilled afterwards. Adapters holding them
	 * therefore show the new contents after notifyDataSetChanged.
	 */
	ArrayList<Object> onlineEntries;
	ArrayList<Object> playedEntries;
	TournamentsPagerAdapter pagerAdapter;

	/**
	 * Loads both tournament lists off the UI thread. The spinner shows from onPreExecute until
	 * onPostExecute hides it.
	 */
	private class LoadTournamentsTask extends AsyncTask<Void, Void, ArrayList<Object>> {

		private ArrayList<Object> loadedOnline;
		private ArrayList<Object> loadedPlayed;

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			// The lists are loaded here into new lists; onPostExecute refills the fields in place
			// because the page fragments hand these same list objects to their adapters.
			ArrayList<Object> online = new ArrayList<Object>();
			online.addAll(applicationController
					.getLoginUser()
					.getUpcomingTournaments());
			ArrayList<Object> played = new ArrayList<Object>();
			played.addAll(applicationController
					.getLoginUser()
					.getPlayedTournaments());
			// Each list goes to Banner.loadBannersDefault here, in the background, before it
			// reaches the UI.
			Banner.loadBannersDefault(online);
			Banner.loadBannersDefault(played);
			loadedOnline = online;
			loadedPlayed = played;
			// The result is unused; onPostExecute reads the loaded lists instead.
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			onlineEntries.clear();
			onlineEntries.addAll(loadedOnline);
			playedEntries.clear();
			playedEntries.addAll(loadedPlayed);

			// A new pager adapter is made on every load, including each refresh, and is set on the
			// pager that is looked up again.
			pagerAdapter = new TournamentsPagerAdapter(getSupportFragmentManager());

			pager = (ViewPager)findViewById(ViewIds.pager);
			pager.setAdapter(pagerAdapter);

			hideSpinner();

			// Without online entries, show the played tournaments page first
			if (onlineEntries.size() == 0 && playedEntries.size() > 0)
				pager.setCurrentItem(1, true);

			// getCount() is fixed at 2, so this covers both pages. If a page has no refresh layout
			// yet, stopRefreshing logs instead of failing. Pages not created yet are skipped.
			for (int i = 0; i < pagerAdapter.getCount(); i++)
	        {
				// FragmentPagerAdapter tags its fragments as android:switcher:<pager
				// id>:<position>, so for example page 1 of a pager with id 5 is found as
				// android:switcher:5:1.
				TournamentsPageFragment page = (TournamentsPageFragment) getSupportFragmentManager()
						.findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
				if (page == null)
					continue;
				// Existing pages already wrap the shared lists, so telling their adapter that the
				// data changed is enough to redraw them.
				if (page.getListAdapter() instanceof BaseAdapter)
					((BaseAdapter) page.getListAdapter()).notifyDataSetChanged();
				page.stopRefreshing();
			}
		}

		@Override
		protected void onPreExecute () {
			super.onPreExecute();
			showSpinner();
		}
	}

	/**
	 * Each call starts a new LoadTournamentsTask that reloads both lists.
	 */
	protected void loadTournaments(boolean reset) {
		new LoadTournamentsTask().execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a login user the lists are never created and no load starts; the login screen
		// opens instead.
		if (!applicationController.hasLoginUser())
		{
			applicationController.openLogin(this);

		} else {

			setActionBarTitle(getString(StringIds.mytournaments));

			onlineEntries = new ArrayList<Object>();
			playedEntries = new ArrayList<Object>();

			setNoResultsText(getString(StringIds.notournamentsfound));

			loadTournaments(true);
		}
	}

	/**
	 * Always two pages: position 0 shows online entries and position 1 shows played tournaments.
	 */
	public static class TournamentsPagerAdapter extends FragmentPagerAdapter {

		public TournamentsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			return TournamentsPageFragment.newInstance(position);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			switch (position)
			{
				case 0:
					return ApplicationController
							.getAppContext()
							.getString(StringIds.onlineentries);
				case 1:
					return ApplicationController
							.getAppContext()
							.getString(StringIds.playedtournaments);
				default:
					// This is a fallback label for positions beyond 1, which getCount never
					// yields. Position 2, for example, would read OBJECT 3.
					return "OBJECT " + (position + 1);
			}
		}
	}

	/**
	 * A single pager page whose index picks which of the activity's shared lists it shows.
	 */
	public static class TournamentsPageFragment extends SwipeRefreshListFragment {
		int pageIndex;

		static TournamentsPageFragment newInstance(int num) {
			TournamentsPageFragment f = new TournamentsPageFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			// The page index travels as the "num" argument and is read back in onCreate.
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);

			// Page 0 wraps onlineEntries and page 1 wraps playedEntries, each the activity's list
			// object itself, so later refills show up without a new adapter.
			if (pageIndex == 0)
			{
				setListAdapter(new VisualArrayAdapter(getActivity(), ViewIds.text,
						((MyTournamentsActivity)getActivity()).onlineEntries) );

			} else if (pageIndex == 1)
			{
				setListAdapter(new VisualArrayAdapter(getActivity(), 0,
						((MyTournamentsActivity)getActivity()).playedEntries) );
			}

			setRefreshListener(new TournamentsRefreshListener(this));
			setRefreshColors(ColorIds.swipeRefresh_1, ColorIds.swipeRefresh_2,
					ColorIds.swipeRefresh_3, ColorIds.swipeRefresh_4);
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {

			Object item =
					l.getAdapter().getItem(position);

			// This is an exact class match, so banners and any other non-Tournament rows do
			// nothing when tapped.
			if (item.getClass() == Tournament.class)
			{
				((MyTournamentsActivity) getActivity())
						.startTournamentOverview((Tournament)item);
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without arguments the page falls back to index 1, the played tournaments page.
			pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
		}

		/**
		 * Reloads both pages through the activity, not just this one.
		 */
		public void refreshData()
		{
			((MyTournamentsActivity) getActivity()).loadTournaments(true);
		}

		public void stopRefreshing()
		{
			if (getRefreshLayout() != null)
			{
				setRefreshing(false);

			} else {
				Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty");
			}
		}
	}

	@Override
	protected TableConfig createDrawerBuilder()
	{
		// Starts from the parent's drawer config and only sets its left padding from this
		// activity's layout id.
		TableConfig result = super.createDrawerBuilder();

		result.setLeftPadding(LayoutIds.activity_profile_mytournaments);

		return result;
	}
}
