package com.telbeza.ranking;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Activity that shows a list of all available main rankings.
 * In case only 1 main ranking is available, the ranking categories 
 * within this ranking will be shown immediately.
 */
public class RankingsActivity extends ParentActivity {
	/** Reference to existing activity */
	public static RankingsActivity current;
	/** Ranking listview */
	private ListView listView;
	
	/**
	 * Called by Android system on activity creation
	 * Loads all ranking associated with selected license
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The load task uses current for strings and as the adapter context.
		current = this;
		// set action bar title
		this.setActionBarTitle(current.getString(app.res.StringIds.rankings));
		// get reference to main ranking listview
		this.listView = (ListView)this.findViewById(app.res.ViewIds.rankingsListView);
		// set OnClickListener for handling clicks on each ranking item
		RankingsActivity.this.listView.setOnItemClickListener(new RankingItemClickListener(this));
		// start loading all major rankings for current license
		new RankingsLoadTask().execute();		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected TableConfig createDrawerBuilder(){
		TableConfig config = super.createDrawerBuilder();
		config.setLeftPadding(LayoutIds.activity_rankings_rankings);
		return config;
	}
		
	
	/**
	 * Background async task that will load all major rankings
	 */
	private class RankingsLoadTask extends AsyncTask<Void, Void, ArrayList<Ranking>> {
	
		/**
		 * A failed sync, or a response without a group node, returns an empty list, which
		 * onPostExecute shows as no results.
		 */
		@Override
		protected ArrayList<Ranking> doInBackground(Void... params) {
			// declare result
			ArrayList<Ranking> result = new ArrayList<Ranking>();
			// create base SyncRequest
	    	SyncRequest request = new SyncRequest("DOWNLOADRANKINGSOFLICENSE");
			// append the LicenseID parameter to the request. 
	    	request.appendLicense();
			// execute request
			if (request.syncNow()!=0) {
				// alert user
				RankingsActivity.this.showError(current.getString(app.res.StringIds.generalError));
			} else {
				// get SYNCRESULT...GROUP node
				Node groupElement = request.getGroup();
				// check for null reference before using
				if (groupElement != null) {
					// parse all items in group
					NodeList nodes = XmlDocument.getChildNodes(groupElement);
					// iterate element by element
					for (int i=0; i < nodes.getLength(); i++) {
						// get current element as Node
						Node elementNode = nodes.item(i);
						// convert current node to Ranking class
						Ranking ranking = Ranking.parseRanking(elementNode);
						// create categories collection
						ranking.initCategories();
						// get child nodes
						NodeList childs = XmlDocument.getChildNodes(elementNode);
						for(int ck=0; ck < childs.getLength(); ck++) {
							Node childNode = childs.item(ck);
							// Categories come only from a child "group" whose ID is "Categories".
							// A ranking without one keeps the empty collection created by
							// initCategories.
							if (!childNode.getNodeName().equalsIgnoreCase("group")) 
								continue;
							if (!XmlDocument.getAttribute2(childNode, "ID").equalsIgnoreCase("Categories")) 
								continue;							
							// parse all items in list
							NodeList categories = XmlDocument.getChildNodes(childNode);
							for(int m=0; m < categories.getLength(); m++) {
								// get current element as Node
								Node categoryNode = categories.item(m);
								// convert current node to RankingCategory class
								RankingCategory category = RankingCategory.fromNode(categoryNode);
								// set rankings code
								category.setRankingCode(ranking.getCode());
								// Each category keeps the ranking code, which is later sent as
								// RankingCode in the top-list request, and a reference back to its
								// ranking.
								category.setRanking(ranking);
								// add item to collection
								ranking.getCategories().add(category);
							}
						}
						// add result to result listview collection
						result.add(ranking);
					}
				}
			}
			return result;
		}
		
		// after execution of background code the UI should be updated on the UI thread.
		// make sure to hide spinner
		@Override
		protected void onPostExecute(ArrayList<Ranking> results) {
			// Both stay null when there are no results, so the adapter binding below is skipped.
			ListView view = null;
			VisualArrayAdapter adapter = null;
			// get number of results
			int size = results.size();
			// if none, show the no results message
			if (size==0) {
				RankingsActivity.this.showNoResults();
				RankingsActivity.this.listView.setVisibility(View.GONE);
			} else if (size==1) {
				// if only 1, show its ranking categories
				Ranking ranking = results.get(0);
				// update rankings list view these results
				view = RankingsActivity.this.listView;
				// With a single ranking, the list shows its categories directly and skips one
				// level. The same click listener then receives RankingCategory items instead of
				// Ranking items.
				adapter = new VisualArrayAdapter(current, new ArrayList<Object>(ranking.getCategories()));
			} else {
				// otherwise show all rankings
				view = RankingsActivity.this.listView;
				adapter = new VisualArrayAdapter(current, new ArrayList<Object>(results));				
			}
			// bind adapter to view
			if (view != null && adapter != null) {
				view.setAdapter(adapter);
				RankingsActivity.this.listView.setVisibility(View.VISIBLE);
				RankingsActivity.this.hideNoResults();
			}
			// hide progress spinner
			RankingsActivity.this.hideSpinner();
		}
		
		// before the background action starts, show the progressbar spinner
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the background work starts. onPostExecute hides it on every outcome.
			RankingsActivity.this.showSpinner();
		}
	}
		
}
