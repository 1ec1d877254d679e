/*
 * Handles a click on a row of the draws list. A row holding exactly a Draw is opened through the
 * activity's startDraw with the current tournament; other rows are ignored.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.model.Draw;

/**
 * Item clicked
 * 
 *
 */
class DrawsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Draws
	 */
	final TournamentDrawsActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawsItemClickListener(TournamentDrawsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o2 = parent.getAdapter().getItem(position);
		if (o2.getClass() == Draw.class) {
			// Start draw
			activity.startDraw(activity.tournament, (Draw)o2);
		}
	}
}
