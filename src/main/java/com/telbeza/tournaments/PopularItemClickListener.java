/*
 * Opens the tournament overview when a row in the popular list is clicked. Rows whose item is not
 * exactly a Tournament do nothing.
 */
package com.telbeza.tournaments;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

class PopularItemClickListener implements AdapterView.OnItemClickListener {
    final PopularTournamentsActivity activity;

    PopularItemClickListener(PopularTournamentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Retrieve the tournament
        Object selectedItem = parent.getItemAtPosition(position);
        // The exact class comparison skips every other item type, and Tournament subclasses too,
        // so the cast below cannot fail.
        if (selectedItem.getClass() == Tournament.class) {
            activity.startTournamentOverview((Tournament) selectedItem);
        }
    }
}
