/*
 * Rebuilds the players adapter from the activity's item list, then hides the spinner and shows the
 * list when there are items. Section headers are filtered so that a header not directly followed
 * by a non-section row is left out.
 */
package com.telbeza.tournament;

import android.view.View;

import com.telbeza.sportapp.SectionItem;

class PlayersRefreshTask implements Runnable {

    final TournamentPlayersActivity playersActivity;

    PlayersRefreshTask(TournamentPlayersActivity outerInstance) {
        playersActivity = outerInstance;
    }

    @Override
    public void run() {
        playersActivity.adapter.clear();

        if (playersActivity.items != null && playersActivity.items.size() > 0) {
            playersActivity.adapter.notifyDataSetChanged();

            // section headers are only added when followed by a non-section item
            for (int i = 0; i < playersActivity.items.size(); i++) {
                // Example: items [S1, S2, P1, S3] add S2 and P1; S1 is followed by another section
                // and S3 is last. The exact class comparison means a subclass of SectionItem is
                // treated as a plain row.
                if (playersActivity.items.get(i).getClass().equals(SectionItem.class) && (i + 1) < playersActivity.items.size() && !playersActivity.items.get(i + 1).getClass().equals(SectionItem.class))
                    playersActivity.adapter.add(playersActivity.items.get(i));
                else if (!playersActivity.items.get(i).getClass().equals(SectionItem.class)) {
                    playersActivity.adapter.add(playersActivity.items.get(i));
                }
            }
        }

        playersActivity.hideSpinner();

        // A null or empty item list leaves the list's visibility as it was; only the spinner is
        // hidden.
        if (playersActivity.items != null && playersActivity.items.size() > 0)
            playersActivity.listView.setVisibility(View.VISIBLE);

        playersActivity.adapter.notifyDataSetChanged();
    }
}
