package com.telbeza.ranking;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import com.telbeza.banners.Banner;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Displays all the players in a ranking category.
 */
public class RankingCategoryTopActivity extends ParentActivity {
	/** Reference to this activity */
	public static RankingCategoryTopActivity current;
	/** The pagination view */
	private View footerView;
	/** The displaying list view */
	private ListView listView;
	/** The adapter associated to displaying list view*/
	private VisualArrayAdapter adapter;
	/** Current page number, used for per page paging */
	int pageNo = 1;

	/**
	 * Called by Android system on activity creation
	 * Loads all rankings for the selected ranking category
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The load task uses current for strings and the footer view, so set it before the task is
		// created.
		current = this;
		
		// parse ranking paramter from intent
		this.loadExtras();
		// configure action bar title
		this.setActionBarTitle(this.rankingCategory.getName());
		// get reference to the ranking list view
		this.listView = (ListView)this.findViewById(app.res.ViewIds.rankingsListView);
		// install click listener
		this.listView.setOnItemClickListener(new RankingTopItemClickListener(this));
		// set scroll listener for loading extra data
		this.listView.setOnScrollListener(new RankingCategoryTopScrollListener(this));
		// create adapter
		this.adapter = new VisualArrayAdapter(current, 0, new ArrayList<Object>());
		// get footer view 
		this.getFooterView(current).setVisibility(View.GONE);
		// add footer to listview
		this.listView.addFooterView(this.getFooterView(current));
		// set list adapter
		this.listView.setAdapter(this.adapter);
		// start loading rankings data
		RankingCategoryTopLoadTask task = new RankingCategoryTopLoadTask(this.rankingCategory);
		// The first request always asks for page 1. Later pages come from
		// RankingCategoryTopScrollListener, which increments pageNo before it starts a new task.
		task.execute(this.pageNo);		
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
	 * Creates the footer once and reuses it after that. addFooterView and the later show/hide
	 * calls must all act on the same instance.
	 */
	private View getFooterView(Context activity) {
		if (this.footerView == null)
			this.footerView = VisualArrayAdapter.createLoadingView(activity);
		return this.footerView;
	}
	
	/**
	 * Non-static inner class, so it can read and update the activity's fields. The scroll listener
	 * creates it through activity.new. The result holds Team items, plus whatever
	 * Banner.loadBanners adds.
	 */
	class RankingCategoryTopLoadTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
		/** Reference to the ranking category to be loaded */
		private RankingCategory category;
		
		/**
		 * Constructor
		 * @param category The ranking category to be displayed
		 */
		RankingCategoryTopLoadTask(RankingCategory category) {
			this.category = category;
		}
		
		/**
		 * Invoked in background to load the list of ranking items
		 */
		@Override
		protected ArrayList<Object> doInBackground(Integer... params) {
			// create result collection
			ArrayList<Object> result = new ArrayList<Object>();
			// Page number captured when the task was executed. onPreExecute and onPostExecute read
			// the activity's pageNo field instead, which may already have moved on.
			int pageNo = params[0];
			// create base SyncRequest
			SyncRequest request = new SyncRequest("DOWNLOADRANKINGCATEGORYTOP_NEW");
			// configure request parameters
			request.addStringItem("RankingCategoryID", this.category.getCategoryId());
			request.addStringItem("RankingCode", this.category.getRankingCode());
			request.addIntegerItem("PageNo", pageNo);
			request.appendLicense();
			// execute request
			if (request.syncNow()!=0) {
				// alert user
				RankingCategoryTopActivity.this.showError(current.getString(app.res.StringIds.errorLoadingData));
				// together with a log message
				Log.e("RankingCategoryTopAct", "Failed to load DOWNLOADRANKINGCATEGORYTOP from sync");
			} else {
				// get reference to group node
				Node groupElement = request.getGroup();
				// get also reference to content node
				Node contentNode = request.getRoot();
				// check for null reference before using
				if (groupElement != null) {
					// parse all items in list
					NodeList nodes = XmlDocument.getChildNodes(groupElement);
					// store the publication id on the category
					RankingCategoryTopActivity.this.rankingCategory.setOrder(XmlDocument.getIntItem(contentNode, "PublicationID"));
					for (int i=0; i < nodes.getLength(); i++) {
						// get current element as Node
						Node elementNode = nodes.item(i);
						// create a team from node
						Team team = new Team();
						// get number of tournaments
						team.setRank(XmlDocument.getIntItem(elementNode, "NumTournaments"));
						// get points text
						team.setSubtitle(XmlDocument.getStringAttribute(elementNode, "TotalPoints"));
						// Falls back to the Points attribute when TotalPoints is missing or empty.
						if (TextUtils.isEmpty(team.getSubtitle()))
							team.setSubtitle(XmlDocument.getStringAttribute(elementNode, "Points"));
						// get real ranking number
						team.setPosition(XmlDocument.getIntItem(elementNode, "Rank"));
						// get previous ranking number
						team.setPreviousPosition(XmlDocument.getIntItem(elementNode, "PreviousRank"));
						// get ranking scale
						team.setGroupName(XmlDocument.getStringAttribute(elementNode, "RankingScale"));
						// get year of birth
						team.setDate(XmlDocument.getDateItem(elementNode, "YearOfBirth"));
						// get all players in team
						NodeList childs = XmlDocument.getChildNodes(elementNode);
						for(int ck=0; ck < childs.getLength(); ck++) {
							Node childNode = childs.item(ck);
							// Only child nodes named "group" with ID "Player" become players,
							// compared case-insensitively. All other children are skipped.
							if (!childNode.getNodeName().equalsIgnoreCase("group")) 
								continue;
							if (!XmlDocument.getAttribute2(childNode, "ID").equalsIgnoreCase("Player")) 
								continue;
							Player player = Player.fromNode(childNode);
							// Whether a photo is shown depends only on the ranking, with no
							// tournament passed.
							player.setPhotoEnabled(Tournament.canShow(null, RankingCategoryTopActivity.this.ranking));
							team.getPlayers().add(player);
						}
						// add elements to the result set
						result.add(team);
					}
					
				}
			}
			// Runs on every outcome, including a failed request or a response with no group node.
			Banner.loadBanners(result, 3, 20);
			return result;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			// first reset existing list
			if (RankingCategoryTopActivity.this.pageNo == 1) {
				// Only the first page replaces the list. Later pages are appended below the rows
				// already shown.
				RankingCategoryTopActivity.this.adapter.clear();
			}
			// move per item, because source is ArrayList
			for(Object element: result) {
				// Items are added one by one, so the adapter keeps its own backing list.
				RankingCategoryTopActivity.this.adapter.add(element);
			}
			// show list only when it contains items
			int itemCount = RankingCategoryTopActivity.this.adapter.getCount();
			// The count includes earlier pages, so an empty later page keeps the list visible.
			if (itemCount > 0) {
				RankingCategoryTopActivity.this.listView.setVisibility(View.VISIBLE);
				RankingCategoryTopActivity.this.hideNoResults();
			} else {
				RankingCategoryTopActivity.this.listView.setVisibility(View.GONE);
				RankingCategoryTopActivity.this.showNoResults();
			}
			// hide progress spinner
			RankingCategoryTopActivity.this.hideSpinner();
			// The footer is hidden after every page, whichever loading indicator onPreExecute
			// showed.
			RankingCategoryTopActivity.this.getFooterView(current).setVisibility(View.GONE);
		}
		
		// before the background action starts, show the progressbar spinner
		@Override
		protected void onPreExecute() {
			// Page 1 shows the full-screen spinner. Later pages show only the footer loading row,
			// so the existing rows stay visible.
			super.onPreExecute();
			// on first page load always show spinner
			if (RankingCategoryTopActivity.this.pageNo <= 1)
				RankingCategoryTopActivity.this.showSpinner();
			else
				RankingCategoryTopActivity.this.getFooterView(current).setVisibility(View.VISIBLE);
		}
		
	}


}
