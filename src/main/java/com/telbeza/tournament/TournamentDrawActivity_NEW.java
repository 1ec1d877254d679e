package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.DesCipher;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TournamentDrawActivity_NEW extends TournamentParentActivity
{
	private ArrayList<Object> matches;
	ViewPager pager;
	DrawPagerAdapter pagerAdapter;


	@Override
	protected void showTournament()
	{
		// A league tournament's draw is forwarded to the draw page instead. The early return
		// keeps super.showTournament from running for an activity that is already finishing.
		if (tournament.getLeague()) {
			// Should not use this page if we have a league draw
			Log.w("TournamentDrawActivity_NEW", "TournamentDrawActivity is for non-league draws, forwarding to drawpage");
			startDraw (tournament, draw);
			finish();
			return;
		} else {
			super.showTournament();
		}
	}
	/***********************************************************
	 * create the view
	 **********************************************************/
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		// Let base class create activity first
		super.onCreate(savedInstanceState);
		
		// Tournament should be passed in the startup intent
		loadExtras();
		
		// The list is created before any task starts, so the matches page fragment always has a
		// non-null list to build its adapter over.
		matches = new ArrayList<Object>();
		
		ViewPager pagerView = (ViewPager) findViewById(ViewIds.pager);
		
		if (draw != null)
		{
			setActionBarTitle(draw.getDrawName());
			
			draw.setTournament(tournament);
			
			// We can only load data if we have a valid drawID
			if (draw.getDrawId() > 0)
			{
				// Only a positive draw id starts the load. A zero or negative id takes the same
				// no-results path as a missing draw.
				new DrawMatchesLoadTask().execute();
			}
			else
			{
				setActionBarTitle(getString(StringIds.draw));
				pagerView.setVisibility(View.GONE);
				showNoResults();
			}
		}
		else
		{
			setActionBarTitle(getString(StringIds.draw));
			pagerView.setVisibility(View.GONE);
			showNoResults();
		}
		
		// The bottom margin is applied on every path, including when the pager has been hidden.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pagerView.getLayoutParams();
		layoutParams.bottomMargin = sliderOffset;
		pagerView.setLayoutParams(layoutParams);
	}
	
	
	/***********************************************************
	 * Create the builder for left drawer
	 **********************************************************/
	@Override
	protected TableConfig createDrawerBuilder()
	{
		// Let parent class create one and set our left padding
		TableConfig drawerBuilder = super.createDrawerBuilder();
		drawerBuilder.setLeftPadding(LayoutIds.activity_club_teammatcheswithstats);

		return drawerBuilder;
	}
	
	
	// Loads the matches of the draw and then sets up the pager
	private class DrawMatchesLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
    {
		@Override
    	protected ArrayList<Object> doInBackground (Void... paramss)
    	{
			// The matches are collected into a new list here. The shared matches field is only
			// changed on the UI thread in onPostExecute.
			return new ArrayList<Object>(draw.getMatches());
    	}
		
    	@Override
    	protected void onPreExecute()
    	{
    		super.onPreExecute();
    		
    		showSpinner();
    	}
    	
		@Override
    	protected void onPostExecute (ArrayList<Object> pmatches)
    	{
			// Clearing first keeps a repeated run from appending the same matches twice.
			matches.clear();
			matches.addAll(pmatches);
			// A page restored before the load finished already holds an adapter over this list.
			ListView restoredList = (ListView) findViewById(ViewIds.matchesListView);
			if (restoredList != null && restoredList.getAdapter() instanceof BaseAdapter)
			{
				((BaseAdapter) restoredList.getAdapter()).notifyDataSetChanged();
				if (matches.size() > 0)
				{
					restoredList.setVisibility(View.VISIBLE);
				}
			}
			// The adapter is attached only after the matches are loaded, so the page 0 fragment
			// builds its list over the filled collection.
			pagerAdapter = new DrawPagerAdapter(getSupportFragmentManager());
            pager = (ViewPager) findViewById(ViewIds.pager);
            pager.setAdapter(pagerAdapter);
            pager.setVisibility(View.VISIBLE);
            hideSpinner();
    	}
    }
	
	
	/**********************************
	 * Page adapter for the draw
	 */
	public class DrawPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
	{
		public DrawPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Number of pages
        @Override
        public int getCount() {
            // Two pages, at positions 0 and 1, which are the only cases handled by the title
            // switch and by DrawPageFragment.
            return 2;
        }

        // Title of the page at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            // Fallback title for any position without a case; for example, position 2 gives "page
            // 3".
            String title = "page " + (position + 1);
            switch (position)
            {
            	case 0:
            		return getString(StringIds.matches);
            	case 1:
                    return getString(StringIds.draw);
            }
            
            return title;
        }
        
        // Fragment for the page at the given position
        @Override
        public Fragment getItem(int position)
        {
        	Fragment frag = new DrawPageFragment();
        	Bundle args = new Bundle();
        	// The page index goes into the arguments bundle rather than the constructor, because
        	// the framework restores arguments when it recreates the fragment.
        	args.putInt("page", position);
        	frag.setArguments(args);
        	
            return frag;
        }
	}
	
	
	/*****************************
	 * Fragments for the different pages
	 */
	public static class DrawPageFragment extends Fragment
	{
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	    {
	    	Bundle args = getArguments();

	    	// The key must match the "page" key written by DrawPagerAdapter.
	    	int pageNo = args.getInt("page");
	    	
	    	// The fragment reads matches, tournament and draw from its host, so it must only be
	    	// hosted by TournamentDrawActivity_NEW.
	    	final TournamentDrawActivity_NEW parent = (TournamentDrawActivity_NEW) getActivity();
	    	View view = null;
	    	
	        switch (pageNo)
	        {
		    	case 0:
			    	view = inflater.inflate(LayoutIds.activity_tournament_drawmatches_fragment, container, false);
			        
			        ListView matchesListView = (ListView) view.findViewById(ViewIds.matchesListView);
			        // The ListView shows the noresults view by itself whenever the adapter is
			        // empty.
			        matchesListView.setEmptyView(view.findViewById(ViewIds.noresults));
			        
			        // The adapter is built over the parent's matches list, which onPostExecute has
			        // already filled before any page is created.
			        VisualArrayAdapter matchesAdapter = new VisualArrayAdapter(parent, parent.matches);
					matchesAdapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_8);
					matchesListView.setAdapter(matchesAdapter);
					
					matchesListView.setOnItemClickListener(new DrawMatchItemClickListener(this, parent));
					
					if (parent.matches.size() > 0)
					{
						matchesListView.setVisibility(View.VISIBLE);
					}
					else
					{
						parent.showNoResults();
					}
		    		
		    		break;
		    		
		        case 1:
			    	view = inflater.inflate(LayoutIds.activity_tournament_drawdraw_fragment, container, false);
		    		
			    	WebView listView = (WebView) view.findViewById(ViewIds.webView);
	                ProgressBar progress = (ProgressBar) view.findViewById(ViewIds.webviewSpinner);
                    
	                progress.setVisibility(View.VISIBLE);
            		// The web page needs a tournament code. Without one the general error is shown
            		// instead of loading.
            		if (parent.tournament != null && !TextUtils.isEmpty(parent.tournament.getTournamentCode()))
            		{
            			Map<String, String> extraHeaders = new HashMap<String, String>();
            			// The Token header is derived from the tournament code with md5Hex, so it
            			// changes together with the id parameter.
            			extraHeaders.put("Token", new DesCipher().md5Hex(parent.tournament.getTournamentCode()));
            			// For code ABC and draw id 12, the URL is drawURL +
            			// "?id=ABC&draw=12&LCID=" + the LCID string.
            			listView.loadUrl(parent.getString(StringIds.drawURL) + "?id=" + parent.tournament.getTournamentCode() + "&draw=" + parent.draw.getDrawId() + "&LCID=" + parent.getString(StringIds.LCID), extraHeaders);
            			// The client receives the progress bar made visible above.
            			listView.setWebViewClient(new DrawWebViewClient(this, parent, progress));
            			
            			listView.getSettings().setSupportZoom(true);
            			listView.getSettings().setBuiltInZoomControls(true);
            		}
            		else
            		{
            			parent.showError(ApplicationController.getAppContext().getString(StringIds.generalError));
            		}
            		
            		break;
            		
	        	default:
	        		break;
	        }

	        return view;
	    }
	}
}
