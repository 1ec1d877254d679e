package com.telbeza.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Click listener for handling clicks on all ranking categories belonging to a main ranking group*/
class RankingCategoryClickListener implements AdapterView.OnItemClickListener {
	/** Reference to the calling activity */
	final RankingCategoryActivity activity;
	
	/**
	 * Constructor
	 * @param activity Reference to calling activity
	 */
	RankingCategoryClickListener(RankingCategoryActivity activity) {
		// Keeps the activity so its ranking can be passed on.
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// get current item
		Object selectedItem = adapter.getItemAtPosition(position);
		// show all rankings
		if (selectedItem.getClass() == RankingCategory.class) { 
			// get selected category
			RankingCategory category = (RankingCategory)selectedItem;
			// create intent for the ranking category top list
			Intent intent = new Intent(RankingCategoryActivity.current, RankingCategoryTopActivity.class);
			// put current ranking onto intent parameter
			intent.putExtra("ranking", this.activity.ranking);
			// put current ranking category onto intent parameter
			intent.putExtra("rankingCategory", category);
			// start activity
			this.activity.startActivity(intent);				
		}		
		
	}

}
