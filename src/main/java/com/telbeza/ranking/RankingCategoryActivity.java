package com.telbeza.ranking;

import android.os.Bundle;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

/**
 * Activity showing all ranking categories within the selected ranking.
 */
public class RankingCategoryActivity extends ParentActivity { 
	/** The reference to last instantiated class */
	public static RankingCategoryActivity current;
	/** The adapter associated to the ranking list view*/
	private VisualArrayAdapter adapter;
	/** The ranking list view */
	private ListView listView;
	
	/**
	 * Loads all the ranking categories for the selected main rankings
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first: RankingCategoryClickListener uses this static reference as the context for
		// its intent, so it always points at the most recently created instance. The ranking read
		// below is filled by loadExtras.
		current = this;
		// parse ranking parameter
		this.loadExtras();
		// set title in actionbar
		this.setActionBarTitle(this.ranking.getName());
		// load all ranking categories
		this.adapter = new VisualArrayAdapter(this, new ArrayList<Object>(this.ranking.getCategories()));
		// get reference ranking listview
		this.listView = (ListView)this.findViewById(app.res.ViewIds.rankingsListView);
		// set adapter to listview 
		this.listView.setAdapter(this.adapter);
		// set click listener for clicking on each ranking category
		this.listView.setOnItemClickListener(new RankingCategoryClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected TableConfig createDrawerBuilder(){
		TableConfig config = super.createDrawerBuilder();
		// Applies the same left padding as the other ranking screens.
		config.setLeftPadding(LayoutIds.activity_rankings_rankings);
		return config;
	}
		
}
