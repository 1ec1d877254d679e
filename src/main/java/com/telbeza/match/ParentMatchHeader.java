/*
 * Header row showing two team names with a score between them for a parent match. Both
 * constructors inflate the views once, and setMatch fills them in.
 */
package com.telbeza.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public class ParentMatchHeader extends RelativeLayout {

    private TextView teamOneView, teamTwoView, scoreView;

    public ParentMatchHeader(Context context) {
        super(context);
        initViews(context);
    }

    public ParentMatchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    protected void initViews(Context context) {
        // The layout is inflated without a root and added by hand, so it becomes a child of this
        // view.
        View view = inflate(context, LayoutIds.header_teammatchparent, null);
        addView(view);
        teamOneView = (TextView) findViewById(ViewIds.txtTeam1);
        teamTwoView = (TextView) findViewById(ViewIds.txtTeam2);
        scoreView = (TextView) findViewById(ViewIds.txtScore);
    }

    public void setMatch(Match parentMatch) {
        if (parentMatch == null)
            return;
        String t1 = "";
        String t2 = "";
        // The set counters are used when either is non-zero; otherwise team points are shown.
        // Example: sets 0 and 0 with points 5 and 3 give 5-3.
        if (parentMatch.getFirstSetNumber() > 0 || parentMatch.getSecondSetNumber() > 0) {
            t1 = parentMatch.getFirstSetNumber() + "";
            t2 = parentMatch.getSecondSetNumber() + "";
        } else {
            t1 = parentMatch.getTeamPoints() + "";
            t2 = parentMatch.getTeamPointsOpponent() + "";
        }
        // With stats the sides swap: the away team takes the first name slot and the score is
        // reversed, so the order of the numbers follows the order of the names.
        if (parentMatch.getHasStats()) {
            teamTwoView.setText(parentMatch.getHomeClubTeam().getName());
            teamOneView.setText(parentMatch.getAwayClubTeam().getName());
            scoreView.setText(t2 + "-" + t1);
        } else {
            teamOneView.setText(parentMatch.getHomeClubTeam().getName());
            teamTwoView.setText(parentMatch.getAwayClubTeam().getName());
            scoreView.setText(t1 + "-" + t2);
        }
    }
}
