/*
 * Shows one event's overview as a sectioned list: its draws first, then its online entries grouped
 * by entry-list type. EntryEventLoadTask requests DOWNLOADTOURNAMENTEVENTOVERVIEW for the
 * inherited tournament and event and flattens the parsed Event group into SectionItem headers and
 * items. A new VisualArrayAdapter shows the result. instance10 is set first in onCreate because
 * the task reads strings through it.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.w3c.dom.Node;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.common.CommonUtils.EntryListTypeNames;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.model.TournamentEntry;
import com.telbeza.tournament.model.TournamentEvent;

//Implements tournament event entry activity			
public class TournamentEntryEventActivity extends TournamentParentActivity
{	
	private ListView entryList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);      
        
        instance10 = this;
        
        setupDrawer();
        
    	setActionBarTitle(getString(StringIds.events)); 
    	    	    	
    	entryList = (ListView)findViewById(ViewIds.ListView);
    	// The empty view appears whenever the adapter has zero rows, including when the load was
    	// skipped or failed.
    	entryList.setEmptyView(findViewById(ViewIds.noresults));
    	entryList.setOnItemClickListener(new EntryEventItemClickListener(this));
    	
    	ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)entryList.getLayoutParams();
		marginParams.bottomMargin = sliderOffset;
		entryList.setLayoutParams(marginParams);
		
		new EntryEventLoadTask().execute();
	}	
	
	@Override
	public void onResume() 
	{
		super.onResume();		
	}
	
	private class EntryEventLoadTask extends AsyncTask<Integer, Void, ArrayList<Object>> 
	{
		@Override
		protected ArrayList<Object> doInBackground(Integer... ids) 
		{				
			ArrayList<Object> events = new ArrayList<Object>();
			
			// A missing tournament, an empty tournament code, a missing event or an event id of 0
			// returns an empty list without sending a request.
			if (tournament == null || TextUtils.isEmpty(tournament.getTournamentCode()) || event == null || event.getEventId() == 0)
			{
				return events;
			}
			
			SyncRequest sync = new SyncRequest("DOWNLOADTOURNAMENTEVENTOVERVIEW");
			
			sync.appendLicense();
			sync.addStringItem("TournamentCode", tournament.getTournamentCode());
			sync.addIntegerItem("EventID", event.getEventId());
			// The LCID string is parsed as an int; a non-numeric value throws
			// NumberFormatException on the background thread.
			sync.addIntegerItem("LCID",  Integer.parseInt(instance10.getString(StringIds.LCID)));
			
			if (sync.syncNow() == 0)
			{
				// Without an Event group under the root, the list stays empty.
				Node dataNode = XmlDocument.findGroup(sync.getRoot(), "Event");
				
				if (dataNode != null)
				{
					TournamentEvent evt = TournamentEvent.parseEvent(dataNode);			
							
					if ((evt.getDraws() != null) && evt.getDraws().size() > 0)
					{
						events.add(new SectionItem(instance10.getString(StringIds.draws)));
						events.addAll(evt.getDraws());
					}
					
					if ((evt.getEntries() != null) && evt.getEntries().size() > 0)
					{	
						// Starting at 0 means entries of type 0 that come first get no subheader.
						// Only changes between neighbouring entries add a header: types 1,1,2,1
						// produce headers before the first 1, before the 2 and again before the
						// last 1.
						int lastEntryListTypeId = 0;
						
						events.add(new SectionItem(instance10.getString(StringIds.onlineentries)));
						
						for (Object obj : evt.getEntries())
						{
							// Items whose class is not exactly TournamentEntry are skipped and add
							// no header.
							if (obj.getClass() == TournamentEntry.class)
							{
								TournamentEntry entry = (TournamentEntry)obj;
								
								if (entry.getEntryListTypeId() != lastEntryListTypeId)
								{									
									// The server-sent type name is preferred; when it is empty,
									// EntryListTypeNames supplies a name from the type id. These
									// subheaders pass 1, unlike the top-level section headers.
									if (!TextUtils.isEmpty(entry.getEntryListTypeName()))
									{
										events.add(new SectionItem(entry.getEntryListTypeName(), 1));										
									}
									else
									{
										events.add(new SectionItem(EntryListTypeNames.getEntryListTypeName(entry.getEntryListTypeId()), 1));
									}
																																		
									lastEntryListTypeId = entry.getEntryListTypeId();
								}
								
								events.add(entry);
							}
						}
					}				
				}
			}

			return events;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Object> events) 
		{			
			entryList.setAdapter(new VisualArrayAdapter(instance10, 0, events));
			
			hideSpinner();
		}

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			showSpinner();
		}		
	}	
	
	/** Creates a new drawer builder */
	@Override
    protected TableConfig createDrawerBuilder()
    {
		TableConfig builder = super.createDrawerBuilder();		
		
		builder.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);

    	return builder;
    }	
	
    //Static reference to the current instance of this activity.
	public static TournamentEntryEventActivity instance10 = null; 
}
