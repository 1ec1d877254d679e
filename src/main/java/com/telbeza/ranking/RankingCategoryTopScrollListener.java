package com.telbeza.ranking;

import com.telbeza.sportapp.EndlessScrollListener;

/** Scroll listener class that will start loading new information once we reach the end of a list */
class RankingCategoryTopScrollListener extends EndlessScrollListener {
	final RankingCategoryTopActivity activity;
	
	RankingCategoryTopScrollListener(RankingCategoryTopActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The page argument is ignored. The activity's own counter is incremented first and then
	 * passed to the new task.
	 */
	@Override
	public void onLoadMore(int page, int totalItemsCount) {
		// increase page No
		activity.pageNo++;
		// create and spawn background loading task
		activity.new RankingCategoryTopLoadTask(activity.rankingCategory).execute(activity.pageNo);		
	}

}
