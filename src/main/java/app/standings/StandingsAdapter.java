/*
 * Shows a league table as rows of rank, team name, points and won-drawn-lost record, and bolds and
 * re-backgrounds the row of one chosen team. getView reuses a row only when its tag is a
 * RowHolder. It then resets every visual property it may have changed earlier, so a recycled row
 * never keeps another team's strike-through, bold text or background.
 */
package app.standings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeam;

import java.util.ArrayList;

public class StandingsAdapter extends ArrayAdapter<ClubTeam> {

    static class RowHolder {
        TextView rankView;
        TextView nameView;
        TextView pointsView;
        TextView matchesView;
    }

    private Activity activity;
    /**
     * The same list passed to the superclass; getView reads it directly rather than through
     * getItem.
     */
    private ArrayList<ClubTeam> teams;
    private LayoutInflater inflater;
    /**
     * May be null, in which case no row is highlighted.
     */
    private ClubTeam highlightedTeam;

    public StandingsAdapter(Activity activity, int layoutResourceId, ArrayList<ClubTeam> data, ClubTeam team) {
        super(activity, layoutResourceId, data);
        this.activity = activity;
        this.teams = data;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.highlightedTeam = team;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        RowHolder holder = null;

        ClubTeam team = teams.get(position);

        // For a null entry, nothing is inflated or bound and the passed view is returned as is.
        if (team != null) {
            if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != RowHolder.class) {
                rowView = inflater.inflate(LayoutIds.list_standing_item, parent, false);

                // Create new view holder
                holder = new RowHolder();

                holder.rankView = (TextView) rowView.findViewById(ViewIds.rank);
                holder.nameView = (TextView) rowView.findViewById(ViewIds.name);
                holder.pointsView = (TextView) rowView.findViewById(ViewIds.points);
                holder.matchesView = (TextView) rowView.findViewById(ViewIds.matches);

                rowView.setTag(holder);
            }
            else {
                rowView = convertView;
                holder = (RowHolder) convertView.getTag();
            }

            // Set rank
            if (team.getRank() > 0) {
                // Rank 3 shows as "3."; a rank of 0 or below shows an empty cell.
                holder.rankView.setText("" + team.getRank() + ".");
            }
            else {
                holder.rankView.setText("");
            }

            // Set name
            if (team.getName() != null) {
                holder.nameView.setText (team.getName());
            }
            else {
                holder.nameView.setText("");
            }

            // Strike through the name when the league status is 1
            if (team.getLeagueStatus() == 1) {
                // OR sets the strike flag and AND with its complement clears it, leaving the
                // view's other paint flags untouched.
                holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else {
                holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            // Set points
            holder.pointsView.setText("" + team.getMatchPoints());

            // Set matches
            holder.matchesView.setText(team.getMatchesWon() + "-" + team.getMatchesDrawn() + "-" + team.getMatchesLost());

            // A row matches the highlighted team when both team codes are non-empty and equal
            // ignoring case, such as "abc" and "ABC". It also matches when both team ids are equal
            // and positive, so two teams with id 0 and no code never match.
            int bckGrndRid = 0;

            // If data was provided for team we show, highlight matches row
            if (highlightedTeam != null && (((!TextUtils.isEmpty(team.getTeamCode())) && (!TextUtils.isEmpty(highlightedTeam.getTeamCode())) && team.getTeamCode().equalsIgnoreCase(highlightedTeam.getTeamCode())) || (team.getTeamId() > 0 && team.getTeamId() == highlightedTeam.getTeamId()))) {

                // Highlight current row
                holder.rankView.setTypeface(null, Typeface.BOLD);
                holder.nameView.setTypeface(null, Typeface.BOLD);
                holder.pointsView.setTypeface(null, Typeface.BOLD);
                holder.matchesView.setTypeface(null, Typeface.BOLD);

                // Change background
                bckGrndRid = DrawableResources.bg_cell_bordered_highlighted;
            } else {
                // Revert to non-highlighted row
                holder.rankView.setTypeface(null, Typeface.NORMAL);
                // Resetting to normal matters because a recycled row may still be bold from a
                // highlighted team.
                holder.nameView.setTypeface(null, Typeface.NORMAL);
                holder.pointsView.setTypeface(null, Typeface.NORMAL);
                holder.matchesView.setTypeface(null, Typeface.NORMAL);

                bckGrndRid = DrawableResources.bg_listview_item;
            }

            // Set on every bind, since the branches above always pick either the highlighted or
            // the plain background.
            rowView.setBackgroundResource(bckGrndRid);
        }

        return rowView;
    }

}
