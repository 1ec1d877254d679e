/*
 * Turns a tap on a rankings list row into navigation: a Ranking row opens the category screen, and
 * a RankingCategory row opens the top list for that category.
 */
package com.telbeza.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RankingItemClickListener implements AdapterView.OnItemClickListener {

	final RankingsActivity activity;
	
	RankingItemClickListener(RankingsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long id) {
		Object o = a.getItemAtPosition(i);

        Intent intent = null;
		// Matching is on exact class, so subclasses and any other row type reach the early return
		// and start nothing. The Intent is built with RankingsActivity.current as its context,
		// while the stored activity launches it.
		if (o.getClass()==Ranking.class) {
            intent = new Intent(RankingsActivity.current, RankingCategoryActivity.class);

            // Selected ranking
            Ranking ranking = (Ranking) o;
            intent.putExtra("ranking", ranking);
        }
        else if (o.getClass()==RankingCategory.class) {
            RankingCategory rankingCategory = (RankingCategory) o;
            // Both the parent ranking and the category are passed, under the keys "ranking" and
            // "rankingCategory".
            intent = new Intent(RankingsActivity.current, RankingCategoryTopActivity.class);

            // Selected ranking category
            intent.putExtra("ranking", rankingCategory.getRanking());
            intent.putExtra("rankingCategory", rankingCategory);
        }
        else {
            return;
        }

        // Start new activity
        RankingItemClickListener.this.activity.startActivity(intent);
	}
}
