/*
 * Loads team statistics per event for one draw and lets the user choose the event from a spinner.
 * StatisticsLoadTask sends a TOURNAMENTLEAGUESTATISTICS sync request and builds one
 * TournamentEvent per child of the response group. Each event gets its "stat" rows plus computed
 * total rows, and the list of events goes to EventSpinnerAdapter. The spinner stays disabled until
 * at least one event arrives; when a club team is set, the event with the same name is
 * preselected. Selection goes to DrawStatisticsItemSelectedListener, and updateStatistics copies
 * an event's rows into the shared list adapter.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.club.TeamStatistics;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.model.TournamentEvent;

//Implements tournament statistics activity			
public class TournamentDrawStatisticsActivity extends TournamentParentActivity
{		
	private Spinner eventSpinner;
	private ListView statisticsList;	
	
	/**
	 * Wraps statisticsItems, so all changes to the shown rows go through this adapter.
	 */
	private VisualArrayAdapter statisticsAdapter;	
	private TournamentDrawStatisticsActivity activity;
	private ArrayList<Object> statisticsItems = null;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);     
        
        activity = this;
        
        setupDrawer();
        
        setActionBarTitle(activity.getString(StringIds.statistics));

    	statisticsItems = new ArrayList<Object>(); 
    	
    	// The list starts empty; rows appear only once an event's stats are copied in.
    	statisticsAdapter = new VisualArrayAdapter(this, 0, statisticsItems);
    	statisticsList = (ListView)findViewById(ViewIds.statisticsListView);
    	statisticsList.setAdapter(statisticsAdapter);    
                          
        eventSpinner = (Spinner)findViewById(ViewIds.eventSpinner);
        // The spinner stays disabled until onPostExecute finds at least one event.
        eventSpinner.setEnabled(false);
        eventSpinner.setOnItemSelectedListener(new DrawStatisticsItemSelectedListener(this));                    
        
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)statisticsList.getLayoutParams();
		marginParams.bottomMargin = sliderOffset;
		statisticsList.setLayoutParams(marginParams);
		
    	new StatisticsLoadTask().execute();   
	}	
	
	@Override
	public void onResume() 
	{
		super.onResume();		    	    
	}
	
	/**
	 * Replaces the shown rows with the given event's stats; when the event has no stats, nothing
	 * changes and the previous event's rows stay visible.
	 */
	public void updateStatistics(TournamentEvent event)
	{
		if ((event.getStats() != null) && event.getStats().size() > 0)
		{	
			statisticsAdapter.notifyDataSetChanged();
			statisticsAdapter.clear();
							
			for (int i=0; i<event.getStats().size(); i++)
			{
				statisticsAdapter.add(event.getStats().get(i));
			}
		}
	}
	
	private class StatisticsLoadTask extends AsyncTask<Void, Void, ArrayList<Object>> 
	{
		@Override
		protected ArrayList<Object> doInBackground(Void... params) 
		{	
			TeamStatistics stat;
			TournamentEvent tournamentEvent;
			
			ArrayList<Object> items = new ArrayList<Object>();
			
			SyncRequest sync = new SyncRequest("TOURNAMENTLEAGUESTATISTICS");
			
			sync.appendLicense();			
			// 60 * 5 gives 300 as the cache timeout for this request.
			sync.setCacheTimeout(60 * 5);
			sync.addStringItem("TournamentCode", tournament.getTournamentCode());
			sync.addIntegerItem("DrawID", draw.getDrawId());					
			sync.addStringItem("LCID", activity.getString(StringIds.LCID));
			
			// Only result 0 is handled; any other result returns an empty list, which leaves the
			// spinner disabled.
			if (sync.syncNow() == 0)
			{		
				Node docNode = sync.getGroup();
				
				if (docNode != null)
				{												
					NodeList dataNodes = docNode.getChildNodes();
					
					for (int i = 0; i < dataNodes.getLength(); i++) 
					{					
						Node dataNode = dataNodes.item(i);
						NodeList dataChildNodes = dataNode.getChildNodes();
						
						tournamentEvent = new TournamentEvent();
						tournamentEvent.createStats();
						tournamentEvent.setName(XmlDocument.getStringAttribute(dataNode, "Name"));
						tournamentEvent.setEventId(XmlDocument.getIntItem(dataNode, "EventID"));
						
						// An event without a name is labelled with the overall string, which also
						// makes it show in the spinner.
						if (TextUtils.isEmpty(tournamentEvent.getName()))
						{
							tournamentEvent.setName(activity.getString(StringIds.overall));
						}						
						
						for (int j = 0; j < dataChildNodes.getLength(); j++) 
						{
							Node dataChildNode = dataChildNodes.item(j);
							
							// Only children named "group" whose ID attribute is "stat" become
							// rows, compared case-insensitively; other children are ignored.
							if (dataChildNode.getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(dataChildNode, "ID").equalsIgnoreCase("stat"))
							{
								stat = TeamStatistics.fromNode(dataChildNode);
								stat.setDisplayMode(tournament.getSportId());
								tournamentEvent.getStats().add(stat);
							}
						}						
						
						//Calculate total singles						
						stat = new TeamStatistics();
						// The singles total accumulates, with kind 1, over the rows collected so
						// far. It is kept when it has matches played or a positive won+lost+drawn
						// sum. For example, 0 played with 2 won and 1 lost gives 3, so the row is
						// kept.
						stat.setTypeName(activity.getString(StringIds.totalsingles));
						stat.setHighlighted(true);
						stat.accumulate(tournamentEvent.getStats(), true, false, 1);
						
						if ((stat.getMatchesPlayed() > 0) || ((stat.getMatchesWon()+stat.getMatchesLost()+stat.getMatchesDraw()) > 0))
						{
							tournamentEvent.getStats().add(stat);
						}
						
						//Calculate total doubles
						stat = new TeamStatistics();
						stat.setTypeName(activity.getString(StringIds.totaldoubles));
						stat.setHighlighted(true);
						// The doubles total is computed after the singles total may have been
						// appended, so its input list includes that highlighted row.
						stat.accumulate(tournamentEvent.getStats(), true, false, 2);
						if ((stat.getMatchesPlayed() > 0) || ((stat.getMatchesWon()+stat.getMatchesLost()+stat.getMatchesDraw()) > 0))
						{
							tournamentEvent.getStats().add(stat);
						}
						
						//Calculate total mixed doubles
						stat = new TeamStatistics();
						stat.setTypeName(activity.getString(StringIds.totalmixed));
						stat.setHighlighted(true);
						stat.accumulate(tournamentEvent.getStats(), true, false, 3);
						// Mixed doubles is kept only when matches played is positive; unlike
						// singles and doubles, it ignores the won+lost+drawn sum.
						if (stat.getMatchesPlayed() > 0)
						{
							tournamentEvent.getStats().add(stat);
						}
						
						//Calculate totals
						stat = new TeamStatistics();
						stat.setTypeName(activity.getString(StringIds.totals));
						stat.setHidden(true);
						// The hidden grand total is always appended, accumulated with kind 0 and
						// the opposite flags over every row, including the highlighted totals
						// added above.
						stat.accumulate(tournamentEvent.getStats(), false, true, 0);
						
						tournamentEvent.getStats().add(stat);						
						
						items.add(tournamentEvent);
					}
				}
			}

			// On a failed sync or a missing group node this is an empty list, never null.
			return items;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Object> events) 
		{		
			// The spinner adapter is set even when events is empty, so the spinner shows nothing
			// and stays disabled.
			eventSpinner.setAdapter(new EventSpinnerAdapter(activity, LayoutIds.spinner_item_event, events));

			if (events.size() > 0)
			{
				eventSpinner.setEnabled(true);
			}
			
			// Scans the spinner's items and selects the first event whose name equals the club
			// team name, ignoring case; with no match the default selection stays.
			if (clubTeam != null)
			{ 
				TournamentEvent evt = null;
				
				for (int i=0; i<eventSpinner.getAdapter().getCount(); i++)
				{
					Object obj = eventSpinner.getItemAtPosition(i);
					
					// The exact class comparison skips subclasses of TournamentEvent.
					if (obj.getClass() == TournamentEvent.class)
					{
						evt = (TournamentEvent)obj;
						
						if (!TextUtils.isEmpty(evt.getName()))
						{
							if (evt.getName().equalsIgnoreCase(clubTeam.getName()))
							{
								eventSpinner.setSelection(i);
								
								break;
							}
						}						
					}
				}
			}
			
			hideSpinner();
		}

		@Override
		protected void onPreExecute() 
		{			
			showSpinner();
		}	
	}
	
	/** Creates a new drawer builder */
	@Override
    protected TableConfig createDrawerBuilder()
    {
		TableConfig builder = super.createDrawerBuilder();		
		
		builder.setLeftPadding(LayoutIds.activity_tournament_drawstatistics);

    	return builder;
    }
	
    /**
     * Renders each event's name with spinner_item_event, the same way for the closed spinner and
     * its dropdown. The items field is the same list given to super.
     */
    private class EventSpinnerAdapter extends ArrayAdapter<Object>
    {
    	private Activity activity;
    	private ArrayList<Object> items;
    	
    	public EventSpinnerAdapter(Activity a, int textViewResourceId, ArrayList<Object> objects) 
    	{
    		super(a, textViewResourceId, objects);
    		
    		activity = a;
    		items = objects;
    	}
    	
		public class ViewHolder 
		{
			public TextView nameView;			
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			ViewHolder holder;
			
			// A new view is inflated only when none is recycled; the holder kept in the tag avoids
			// repeated findViewById calls.
			if (view == null) 
	        {
		        LayoutInflater vi = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        view = vi.inflate(LayoutIds.spinner_item_event, null);
		                        
		        holder = new ViewHolder();
		        holder.nameView = (TextView)view.findViewById(ViewIds.name);		                
	            
	            view.setTag(holder);
	        } 
			else 
	        {
	            holder = (ViewHolder)view.getTag();
	        }    
			
			// The cast requires every item to be a TournamentEvent, which holds for the list built
			// by StatisticsLoadTask.
			TournamentEvent evt = (TournamentEvent)items.get(position);
			
			// A null item leaves whatever text a recycled view already had.
			if (evt != null) 
	        {	            
				holder.nameView.setText(evt.getName());
	     	}
	    		
			return view;
		}

		/**
		 * Same binding as getDropDownView, so the selected item looks like its dropdown row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = convertView;
			ViewHolder holder;
			
			if (view == null) 
	        {
		        LayoutInflater vi = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        view = vi.inflate(LayoutIds.spinner_item_event, null);
		                        
		        holder = new ViewHolder();
		        holder.nameView = (TextView)view.findViewById(ViewIds.name);		                
	            
	            view.setTag(holder);
	        } 
			else 
	        {
	            holder = (ViewHolder)view.getTag();
	        }    
			
			TournamentEvent evt = (TournamentEvent)items.get(position);
			
	        if (evt != null) 
	        {	            
	            holder.nameView.setText(evt.getName());
	     	}
	    		
			return view;
		}
    }
}
