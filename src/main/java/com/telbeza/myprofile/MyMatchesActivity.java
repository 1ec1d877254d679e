/*
 * Shows the logged-in user's upcoming and played matches on two swipeable list pages that support
 * pull-to-refresh. onCreate creates both lists and their adapters. Every onResume and every pull
 * on a page runs LoadMatchesTask. That task copies both match lists from the login user in the
 * background, then on the UI thread refills the shared lists, creates the pager adapter on first
 * use, notifies the adapters and stops each page's refresh indicator. MatchListFragment pages take
 * their adapter from the host activity by page number; tapping a row opens its tournament players,
 * and the context menu adds the match to the calendar.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbeza.common.CalendarEventHelper;
import com.telbeza.match.Match;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SwipeRefreshListFragment;
import com.telbeza.sportapp.VisualArrayAdapter;
import app.drawer.TableConfig;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.MenuIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMatchesActivity extends ParentActivity {

	
	ArrayList<Object> upcomingMatches;
	ArrayList<Object> playedMatches;
	VisualArrayAdapter upcomingAdapter;
	VisualArrayAdapter playedAdapter;
	ViewPager pager;
	MatchesPagerAdapter pagerAdapter;
	
	
	/**
	 * Each call starts a new LoadMatchesTask, whether from onResume or from a page's swipe
	 * refresh.
	 */
	public void loadMatches(boolean fromSwipeRefresh){
		LoadMatchesTask task = new LoadMatchesTask();
		task.execute();
	}
	
	private class LoadMatchesTask extends AsyncTask<Void, Void, ArrayList<Object>> {

		private ArrayList<Object> loadedUpcoming;
		private ArrayList<Object> loadedPlayed;

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			
			// The lists are cleared and refilled in place because the adapters wrap these same
			// list objects, and replacing them would detach the adapters. The task returns null,
			// so results travel through the task's fields and are copied on the UI thread.
			loadedUpcoming = new ArrayList<Object>(applicationController.getLoginUser().getUpcomingMatches());
			loadedPlayed = new ArrayList<Object>(applicationController.getLoginUser().getPlayedMatches());
			
			return null;
		}
		
		
		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			upcomingMatches.clear();
			upcomingMatches.addAll(loadedUpcoming);
			playedMatches.clear();
			playedMatches.addAll(loadedPlayed);

		
			// The pager adapter is created only after the first completed load, so the pages first
			// appear once data has been copied in.
			if(pagerAdapter == null){
				pagerAdapter = new MatchesPagerAdapter(getSupportFragmentManager());
				pager = (ViewPager)findViewById(ViewIds.pager);
				pager.setAdapter(pagerAdapter);
			}
			

			upcomingAdapter.notifyDataSetChanged();
			playedAdapter.notifyDataSetChanged();
			
			pagerAdapter.notifyDataSetChanged();

			// When there are no upcoming matches but some played ones, the pager moves to the
			// played page. For example, 0 upcoming and 4 played selects page 1, while 0 and 0
			// stays where it is.
			if (upcomingMatches.size() == 0 && playedMatches.size() > 0 ){
				pager.setCurrentItem(1, true);
			}
			
			hideSpinner();
			
			// The fragments attached to the fragment manager are the ones the pager shows. stopRefresh
			// copes with a fragment whose refresh layout does not exist yet.
			if (getSupportFragmentManager().getFragments() != null) {
				for (Fragment f : getSupportFragmentManager().getFragments()) {
					if (f instanceof MatchListFragment) {
						((MatchListFragment)f).stopRefresh();
					}
				}
			}
		}
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner shown here is hidden again in onPostExecute, after the lists have been
			// refilled.
			showSpinner();
		}
		
		
	}

	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!applicationController.hasLoginUser()) {
			applicationController.openLogin(this);
			return;
		}
        
        this.setActionBarTitle(this.getString(StringIds.matches));
        
        // These list objects must stay the same for the activity's life, because the adapters wrap
        // them and the task refills them in place.
        upcomingMatches = new ArrayList<Object>();
        playedMatches = new ArrayList<Object>();
         
        upcomingAdapter = new VisualArrayAdapter(this, upcomingMatches);
        playedAdapter = new VisualArrayAdapter(this, playedMatches);
        
   
        
    }

    
    @Override
    public void onResume() {
    	super.onResume();


    	// Loading again on each resume refreshes both lists whenever the screen returns to the
    	// foreground.
    	this.loadMatches(false);
    	
    }

	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig table = super.createDrawerBuilder();
		table.setLeftPadding(LayoutIds.activity_profile_mymatches);
		return table;
	}
	
	/** The pager adapter, which provides the pages to the view pager widget. */
	public static class MatchesPagerAdapter extends FragmentPagerAdapter {

		private HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();

		@Override
		public int getCount() {
			// There are always two pages: 0 for upcoming matches and 1 for played matches.
			return 2;
		}

		@Override
		public Fragment getItem(int position) {

			// Fragments are cached by position string, so each position's fragment is created on
			// its first request and reused after that.
			if (!this.fragments.containsKey("" + position)) {

				MatchListFragment fragment = MatchListFragment
						.newInstance(position);
				this.fragments.put("" + position, fragment);
				Log.i("MyFavAct", "Not found in hashmap");

				return fragment;
			} else {

				Log.i("MyFavAct", "returning fragment from hashmap");
				return this.fragments.get("" + position);
			}
		}

		public MatchesPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {

			switch (position) {
			case 0:
				return ApplicationController.getAppContext().getString(
						StringIds.upcomingmatches);
			case 1:
				return ApplicationController.getAppContext().getString(
						StringIds.playedMatches);

			default:
				return "OBJECT " + (position + 1);
			}
		}
	}
	
	//A fragment is like a nestable easier to use activity.
	public static class MatchListFragment extends SwipeRefreshListFragment {
		int pageNumber;
		
		static MatchListFragment newInstance(int num) {

			MatchListFragment f = new MatchListFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}
		
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Without arguments the page defaults to 1, the played matches page.
			this.pageNumber = getArguments() != null ? getArguments().getInt(
					"num") : 1;

		}
		
		/**
		 * A swipe refresh goes through the host activity, which reloads both lists, not just this
		 * page's list.
		 */
		public void reloadMatches(){
			((MyMatchesActivity)this.getActivity()).loadMatches(true);
		}
		
	
		
		@Override
		public void onViewCreated(View root, Bundle savedInstanceState) {
			super.onViewCreated(root, savedInstanceState);
		
			VisualArrayAdapter adapter = null;
			
			switch (pageNumber) {
			case 0:
				adapter = ((MyMatchesActivity)this.getActivity()).upcomingAdapter;
				this.setListAdapter(adapter);
				break;
			case 1:
				adapter = ((MyMatchesActivity)this.getActivity()).playedAdapter;
				this.setListAdapter(adapter);
				break;
			default:
				break;
			}
			
			// The list is registered for a context menu, and the refresh listener and colors are
			// set on every page.
			this.registerForContextMenu(getListView());

			this.setRefreshListener(new MatchesRefreshListener(this));
			this.setRefreshColors(ColorIds.swipeRefresh_1, ColorIds.swipeRefresh_2, ColorIds.swipeRefresh_3, ColorIds.swipeRefresh_4);
		}
		
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			super.onCreateContextMenu(menu, v, menuInfo);
		
			MenuInflater inflater = this.getActivity().getMenuInflater();
			inflater.inflate(MenuIds.options_menu_mymatch, menu);
		}
		
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		  
			int itemId = item.getItemId();
			// Context item selections are offered to each fragment in turn, so the visible-page
			// check keeps the hidden page from handling the same selection.
			if (itemId == ViewIds.add_to_agenda && getUserVisibleHint()) {
				this.onMatchClicked(info.targetView,info.position,info.id); 
				return true;
			} else {
				return super.onContextItemSelected(item);
			}
		}
		
		
		
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			Object item = l.getAdapter().getItem(position);
			
			
			// Only rows whose class is exactly Match open the tournament players screen; any other
			// row type is ignored.
			if (item.getClass() == Match.class) {
				Match m = (Match)item;
				((MyMatchesActivity)getActivity()).startTournamentMatchPlayers(m.getTournamentInfo(),m);
				
			}
		}
		
		protected void onMatchClicked(View view, int position, long id) {
			Object item = getListView().getAdapter().getItem(position);
			
			
			// The same exact-class check applies here, so the calendar event is added only for
			// Match rows.
			if (item.getClass() == Match.class) {
				Match m = (Match)item;
				CalendarEventHelper.addEventToCalendar(this.getActivity(), m);
			}
			
		}

		/**
		 * Called from LoadMatchesTask.onPostExecute for each attached page, which may have no
		 * refresh layout yet.
		 */
		public void stopRefresh(){
			if (this.getRefreshLayout() !=null) {
				setRefreshing(false);
			}
			else {
				Log.e("SwipeRefreshListFragment","SwiperRefreshLayout empty");
			}
		}
		
		
	}
}
