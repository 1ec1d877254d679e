/*
 * Handles taps in the location's match list by opening TeamMatchActivity for the tapped match
 * together with the screen's tournament.
 */
package com.telbeza.location;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;

final class MatchItemClickListener implements AdapterView.OnItemClickListener
{
    final TournamentLocationMatchesActivity activity;

    MatchItemClickListener(TournamentLocationMatchesActivity matchesActivity)
    {
        this.activity = matchesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = (Object)parent.getAdapter().getItem(position);
        // The exact class comparison ignores rows whose adapter item is not exactly a Match,
        // including subclasses.
        if (item.getClass() == Match.class)
        {
            Match match = (Match)item;
            // Sets the location name to the tournament code, as loadMatches does for each match.
            match.setLocationName(activity.tournament.getTournamentCode());
            Intent matchIntent = new Intent(activity, TeamMatchActivity.class);
            matchIntent.putExtra("tournament", activity.tournament);
            matchIntent.putExtra("match", match);
            activity.startActivity(matchIntent);
        }
    }
}
