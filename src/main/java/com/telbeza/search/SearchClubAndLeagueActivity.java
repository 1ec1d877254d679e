/*
 * A screen with two swipeable result pages: clubs found by a name search and leagues downloaded
 * from the server. Each page's ListView is bound to an adapter that onCreate builds over the clubs
 * or leagues list. Background tasks fill those lists on the main thread in onPostExecute and then
 * notify the adapter. A club search starts from the query field, its search button or a "query"
 * extra, while the league download starts when the pager creates the league page. The static
 * instance, set in onCreate, is how the league task reaches string resources.
 */
package com.telbeza.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telbeza.banners.Banner;
import com.telbeza.club.Club;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class SearchClubAndLeagueActivity extends ParentActivity {

	ViewPager pager;
	SearchPagerAdapter pagerAdapter;
	
	private VisualArrayAdapter clubAdapter;
	VisualArrayAdapter leagueAdapter;
	
	/**
	 * These are the adapters' backing lists. The tasks clear and refill them in place rather than
	 * reassigning them, because each adapter keeps the list it was built with.
	 */
	private ArrayList<Object> clubs;
	private ArrayList<Object> leagues;
	
	ProgressBar clubProgress;
	ProgressBar leagueProgress;
	
	EditText searchQuery;
	ImageButton searchButton;
    /**
     * Created during field initialisation with this activity, but attached to the query field only
     * in onCreate.
     */
    private TextWatcher queryWatcher = new QueryTextWatcher(this);
	
	/**
	 * Set in onCreate and read by LeagueLoadTask on its background thread, so that task must not
	 * start before onCreate has run.
	 */
	public static SearchClubAndLeagueActivity instance;
	/**
	 * One pager page. SearchPagerAdapter uses the constructor that takes adapters. The public
	 * no-argument constructor lets the framework recreate the fragment, and in that case both
	 * adapter fields are null.
	 */
	public static class SearchResultsFragment extends Fragment {
		
		private VisualArrayAdapter clubAdapter;
		private VisualArrayAdapter leagueAdapter;
		
		public SearchResultsFragment() {
			super();
		}
		
		public SearchResultsFragment(VisualArrayAdapter clubAdapter, VisualArrayAdapter leagueAdapter) {
			super();
			this.clubAdapter = clubAdapter;
			this.leagueAdapter = leagueAdapter;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
			int page = getArguments().getInt("page");
			SearchClubAndLeagueActivity activity = (SearchClubAndLeagueActivity) getActivity();
			ListView list;
			View view;
			VisualArrayAdapter adapter = null;
			
			switch (page) {
			case 0: 
				view = inflater.inflate(LayoutIds.activity_search_leagueclub_fragment, container, false); 
				list = (ListView)view.findViewById(ViewIds.ListView);
				list.setOnItemClickListener(new ClubItemClickListener(this, activity));
				// A fragment recreated through the no-argument constructor has no adapters of its
				// own and falls back to the activity's current ones.
				adapter = this.clubAdapter != null ? this.clubAdapter : activity.clubAdapter;
				break;
			case 1: 
				view = inflater.inflate(LayoutIds.activity_search_leagueclub_fragment, container, false);
				list = (ListView)view.findViewById(ViewIds.ListView);
				list.setOnItemClickListener(new LeagueItemClickListener(this, activity));
				adapter = this.leagueAdapter != null ? this.leagueAdapter : activity.leagueAdapter;
				break;
			// Only pages 0 and 1 exist; any other index yields no view.
			default: 
				return null;
			}
            
            if (adapter != null) {
            	list.setAdapter(adapter);
            }
            // While its adapter has no items, for example before the first search finishes, the
            // list shows the layout's android.R.id.empty view.
            list.setEmptyView(view.findViewById(android.R.id.empty));
			ProgressBar loadingSpinner = (ProgressBar) view.findViewById(ViewIds.loadingSpinner);
            return view;
		}
	}
	
	class LeagueLoadTask extends AsyncTask<String, Void, ArrayList<Object>> {
		@Override
        protected ArrayList<Object> doInBackground(String... params) {
			ArrayList<Object> leagues = new ArrayList<Object>();
            // Asks for the online leagues of the domain and sport IDs taken from resources. A
            // status of 0 from syncNow is treated as success; any other status leaves the list
            // empty.
            SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTS");
            request.appendLicense();
            request.addStringItem("ChoiceCode", "onlineLeagues");
            request.addStringItem("DomainID", instance.getString(StringIds.domainID));
            request.addStringItem("SportID", instance.getString(StringIds.sportID));
            int status = request.syncNow();
            if (status==0) {
                Node tournaments = XmlDocument.findGroup(request.getRoot(),"Tournaments");
                if (tournaments!=null) {
                	NodeList items = tournaments.getChildNodes();
                	// Every child node of the Tournaments group is parsed, but only tournaments
                	// with a non-empty code are kept.
                	for(int u=0; u<items.getLength(); u++) {
                		Node tournamentNode = items.item(u);
                    	Tournament tournament = Tournament.fromNode(tournamentNode);
                        if (!TextUtils.isEmpty(tournament.getTournamentCode())) {
                        	leagues.add(tournament);
                        }
                	}
                }
            }
            // Runs on every outcome, including a failed request, on the list as built so far.
            Banner.loadBannersDefault(leagues);
            return leagues;
        }
		
		@Override
        protected void onPreExecute() {
			super.onPreExecute();
			if (leagueProgress!=null) {
				leagueProgress.setVisibility(View.VISIBLE);
			}
		}

		@Override
        protected void onPostExecute(ArrayList<Object> result) {
			// Runs on the main thread, so the adapter's list is changed only on the thread where
			// the adapter reads it.
			leagues.clear();
			leagues.addAll(result);
			leagueAdapter.notifyDataSetChanged();
		}
	}
	
	private class ClubSearchTask extends AsyncTask<String, Void, ArrayList<Object>> {
		@Override
        protected ArrayList<Object> doInBackground(String... params) {
			// params[0] is the query text passed by loadClubSearch; an empty string is sent as it
			// is.
			return Club.searchClubsByName(params[0]);
        }
		
		@Override
        protected void onPreExecute() {
			super.onPreExecute();
			if (clubProgress!=null) {
				clubProgress.setVisibility(View.VISIBLE);
			}
		}

		@Override
        protected void onPostExecute(ArrayList<Object> result) {
			if (clubProgress!=null) {
				clubProgress.setVisibility(View.GONE);
			}
			clubs.clear();
			clubs.addAll(result);
			clubAdapter.notifyDataSetChanged();
		}
	}
	
	public class SearchPagerAdapter extends FragmentStatePagerAdapter {

	    public SearchPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }

	    @Override
	    public Fragment getItem(int position) {

	    	// Each call makes a new fragment and hands it the activity's current adapters. The
	    	// page index travels in the arguments Bundle, which the fragment reads back in
	    	// onCreateView.
	    	Fragment mainFragment = new SearchResultsFragment(clubAdapter, leagueAdapter);

	        // Our object is just an integer :-P
	        Bundle data = new Bundle();
	        data.putInt("page", position);
	        mainFragment.setArguments(data);

			// The league download starts whenever the league page's fragment is created, so a
			// recreated page downloads again. Because ViewPager keeps one neighbouring page by
			// default, this usually happens as soon as the club page is first shown.
			if (position==1) {
				new LeagueLoadTask().execute();
			}
			
	        return mainFragment;
	    }

	    @Override
	    public int getCount() {
	        return 2;
	    }
	    
	    @Override
	    public CharSequence getPageTitle(int position) {
			switch (position) {
			case 0: return getString(StringIds.clubs);
			case 1: return getString(StringIds.leagues);
			}
			return "page " + (position+1);
	    }

	}
	
	int selectedPage = 0;
	
	/**
	 * Reads the query field, starts a new ClubSearchTask with that text and hides the soft
	 * keyboard from the field. Earlier searches are not cancelled, so the task that finishes last
	 * decides the list.
	 */
	public void loadClubSearch(View view) {
		 String clubSearch = searchQuery.getText().toString();
		 new ClubSearchTask().execute(new String[] { clubSearch } );
		 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
     	imm.hideSoftInputFromWindow(searchQuery.getWindowToken(), 0);
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	instance = this;
    	
		setActionBarTitle(instance.getString(StringIds.searchclub));
		searchQuery = (EditText)findViewById(ViewIds.txtSearchQuery);
		searchButton = (ImageButton) findViewById(ViewIds.btnSearch);

		// The lists and adapters must exist before the pager adapter is set, because getItem hands
		// these adapters to each new fragment.
		this.clubs = new ArrayList<Object>();
		this.clubAdapter = new VisualArrayAdapter(this, 0, clubs);
		this.clubAdapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_1);
		
		this.leagues = new ArrayList<Object>();
		this.leagueAdapter = new VisualArrayAdapter(this, 0, leagues);
		
        this.pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        this.pager = (ViewPager) findViewById(ViewIds.pager);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(new ViewPagerPageListener(this));

        // The watcher is registered before any "query" extra is written into the field, so it also
        // sees that change.
        searchQuery.addTextChangedListener(queryWatcher);
		searchQuery.setOnEditorActionListener(new SearchEditorActionListener2(this));

		Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			String query = extras.getString("query");
			// A non-empty "query" extra is put into the field first, because loadClubSearch reads
			// its text from there.
			if (!TextUtils.isEmpty(query)) {
				searchQuery.setText(query);
				loadClubSearch(this.searchQuery);				
			}
		}
        
        searchButton.setOnClickListener(new SearchButtonClickListener2(this));
    }
    
    @Override 
	public void onResume() {
    	super.onResume();
	}
	
	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig config = super.createDrawerBuilder();
		config.setLeftPadding(LayoutIds.activity_search_club_leaguesearch);
		return config;
	}
}
