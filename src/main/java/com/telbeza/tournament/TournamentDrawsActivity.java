package com.telbeza.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.model.Draw;

//Implements tournament draws activity
public class TournamentDrawsActivity extends TournamentParentActivity
{	
	ArrayList<Object> draws = null;
	VisualArrayAdapter drawsAdapter;
    ListView listView;

	//Handles case when no draws were found after attempting to load data.
	Handler handler3 = new DrawsNoResultsHandler(this);
	
	//Lets main thread know when draws have completed loading so that UI can update.
	private Runnable uiUpdater = new DrawsListRefreshTask(this);    
	
	//Downloads the draws of the tournament and then refreshes the list on the UI thread.
	final void loadDraws() 
	{
		// A missing tournament or code shows the error, then still falls through to posting
		// uiUpdater.
		if (tournament == null || tournament.getTournamentCode() == null)
		{
			showError(instance9.getString(StringIds.errorLoadingData));
		}
		else
		{
			// The tournament's options are cleared and refilled alongside draws, so both receive
			// the same Draw items in the same order.
			tournament.clearOptions();
				
			draws = new ArrayList<Object>();
			draws.removeAll(draws);
					
			if (!TextUtils.isEmpty(tournament.getTournamentCode()))
			{
				SyncRequest sync = new SyncRequest("DOWNLOADTOURNAMENTDRAWS");
				
				sync.appendLicense();
				sync.addStringItem("TournamentCode", tournament.getTournamentCode());
				// The tournament's sport id is sent when positive, otherwise the resource default.
				// For example, sport id 3 sends "3".
				sync.addStringItem("SportID", tournament.getSportId() > 0 ? "" + tournament.getSportId() : instance9.getString(StringIds.sportID));
				
				// EventID is sent only when an event is set, and then each parsed draw is tagged
				// with that event's name.
				if (event != null)
				{
					sync.addIntegerItem("EventID", event.getEventId());
				}
				
				// The LCID resource must parse as an integer, or this throws NumberFormatException
				// on the calling thread.
				sync.addIntegerItem("LCID",  Integer.parseInt(instance9.getString(StringIds.LCID)));
				
				if (sync.syncNow() == 0)
				{						
					Node docNode = sync.getGroup();
					
					if (docNode != null)
					{	
						NodeList dataNodes = XmlDocument.getChildNodes(docNode);					
					
						for (int i = 0; i < dataNodes.getLength(); i++)
						{
							Draw drawItem = Draw.parseDraw(dataNodes.item(i));
														
							if (event != null)
							{
								drawItem.setEventName(event.getName());
							}
							
							tournament.getOptions().add(drawItem);
							draws.add(drawItem);
						}
					}					
				}
				else
				{
					showError(instance9.getString(StringIds.errorLoadingData));
					
					Log.e("TournamentDrawsActivity", "Failed to load DOWNLOADTOURNAMENTDRAWS from sync");
				}
				
				// Release runs whether the sync succeeded or failed.
				sync.release();
			}
			else
			{
				showError(instance9.getString(StringIds.errorLoadingData));
				
				Log.e("TournamentDrawsActivity", "Cannot load draws from tournament, tournamentcode is empty");
			}
			
			// An empty result, including one after a failed sync, sends message 0 to handler3.
			if (draws.size() == 0)
			{
                //No draws were found.
                handler3.sendEmptyMessage(0);
			}
		}
		
   	 	//Updates the list of draws on the UI thread.
      	runOnUiThread(uiUpdater);	
	}
	
	//Loads the draws on a background thread.
	public void startLoadingDraws() 
	{
		// The download runs on a plain thread. The spinner is shown right after the thread starts.
		backgroundTask = new DrawsReloadTask(this);
		
    	final Thread objbackgroundThread = new Thread(null, backgroundTask, "MagentoBackground");
	  	objbackgroundThread.start();
		
		showSpinner();
	}	
	
    private Runnable backgroundTask;
    
    //Called when activity first initializes.
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);      
                
        // instance9 must be set before startLoadingDraws, because the background download reads
        // strings through it.
        instance9 = this;
        
        setupDrawer();
        
    	setActionBarTitle(getString(StringIds.draws)); 
                
    	draws = new ArrayList<Object>();
    	
    	drawsAdapter = new VisualArrayAdapter(this, 0, draws);
    	listView = (ListView)findViewById(ViewIds.ListView);
    	listView.setAdapter(drawsAdapter);    	
    	        	
        //Starts loading the draws.
        startLoadingDraws();
        
        listView.setOnItemClickListener(new DrawsItemClickListener(this));
        
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
		marginParams.bottomMargin = sliderOffset;
		listView.setLayoutParams(marginParams);
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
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
	public static TournamentDrawsActivity instance9 = null;  
}
