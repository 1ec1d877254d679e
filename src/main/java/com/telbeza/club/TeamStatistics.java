/*
 * Holds one team's counts of matches, sets, games and points for one match type, read from an XML
 * node, and draws them as a list cell with three ring charts. fromNode fills a new instance,
 * accumulate adds chosen entries of a list onto this instance to build a total, and getView binds
 * any instance to a reused or newly inflated cell. The flags tie these together: highlighted
 * entries are left out of totals and drawn on a highlighted background, and hidden entries are
 * left out of totals too.
 */
package com.telbeza.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;

import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

public class TeamStatistics implements Serializable, ViewTypeProvider {
    private String typeName;
    private int typeId;
    private int eventId;
    private int matchesDraw;
    private int matchesLost;
    private int matchesWon;
    private int gamesAgainst;
    private int gamesFor;
    private int setsAgainst;
    private int setsFor;
    private int matchesPlayed;
    private int matchPointsLost;
    private int penaltyPoints;
    private int walkoverMatches;
    /**
     * Picks the bottom label wording in getView. fromNode never sets it, so a parsed entry shows
     * the mode 0 wording until setDisplayMode is called; a negative value makes getView use the
     * configured sport id instead.
     */
    private int displayMode;

    /**
     * Boxed flags start false. They are unboxed in accumulate and getView, so setting either to
     * null makes those calls throw a NullPointerException.
     */
    private Boolean highlighted = false;
    private Boolean hidden = false;

    /**
     * Binds item to a statistics cell and returns it. vw is reused only when its tag is a
     * StatisticViewHolder; otherwise a new cell is inflated and its child views are cached in a
     * holder set as the tag. The title, background, inner and bottom labels and chart slices are
     * then rewritten from item, so none of them keep values from a previous binding. Strings and
     * colours come from the application context.
     */
    public static View getView(View vw, ViewGroup parent, TeamStatistics item, LayoutInflater vi) {
        StatisticViewHolder holder = null;
        View view = vw;
        Context context = ApplicationController.getAppContext();

        // A null tag or a tag of another class means vw was built from a different layout, so its
        // child views cannot be reached through a holder.
        if (view == null || view.getTag() == null || view.getTag().getClass() != StatisticViewHolder.class) {
            view = vi.inflate(LayoutIds.list_stat_item_new, parent, false);
            TextView txtT = (TextView) view.findViewById(ViewIds.txtTitle);
            TextView txtSubTitle = (TextView) view.findViewById(ViewIds.txtSubtitle);

            PieGraph winsGraph = (PieGraph) view.findViewById(ViewIds.graphWins);
            TextView innerWin = (TextView) view.findViewById(ViewIds.txtPieWinsInnerLabel);
            TextView bottomWin = (TextView) view.findViewById(ViewIds.txtPieWinsBottomLabel);

            PieGraph setsGraph = (PieGraph) view.findViewById(ViewIds.graphSets);
            TextView innerSet = (TextView) view.findViewById(ViewIds.txtPieSetsInnerLabel);
            TextView bottomSet = (TextView) view.findViewById(ViewIds.txtPieSetsBottomLabel);

            PieGraph gamesGraph = (PieGraph) view.findViewById(ViewIds.graphGames);
            TextView innerGame = (TextView) view.findViewById(ViewIds.txtPieGamesInnerLabel);
            TextView bottomGame = (TextView) view.findViewById(ViewIds.txtPieGamesBottomLabel);

            holder = new StatisticViewHolder();
            holder.titleView = txtT;
            holder.subtitleView = txtSubTitle;

            holder.winsGraph = winsGraph;
            // Thickness is set only here, at creation; a recycled cell keeps the value it got when
            // it was inflated.
            holder.winsGraph.setThickness(10);
            holder.winsInnerLabel = innerWin;
            holder.winsBottomLabel = bottomWin;

            holder.setsGraph = setsGraph;
            holder.setsGraph.setThickness(10);
            holder.setsInnerLabel = innerSet;
            holder.setsBottomLabel = bottomSet;

            holder.gamesGraph = gamesGraph;
            holder.gamesGraph.setThickness(10);
            holder.gamesInnerLabel = innerGame;
            holder.gamesBottomLabel = bottomGame;

            view.setTag(holder);
        }

        // The holder is still null only when the view was recycled, and the check above has
        // already made sure its tag is a StatisticViewHolder.
        if (holder == null)
            holder = (StatisticViewHolder) view.getTag();

        // Set on every bind, so a recycled cell does not keep the background of the item it showed
        // before.
        view.setBackgroundResource(item.isHighlighted() ?
                DrawableResources.bg_cell_bordered_highlighted :
                DrawableResources.bg_cell_bordered);

        holder.titleView.setText(item.getTypeName());
        // Concatenation turns each count into text; passing the bare int would call the setText
        // overload that expects a string resource id.
        holder.winsInnerLabel.setText(item.getMatchesWon() + "");
        holder.setsInnerLabel.setText(item.getSetsFor() + "");
        holder.gamesInnerLabel.setText(item.getGamesFor() + "");

        // a negative display mode falls back to the app-wide setting
        int displayMode = item.displayMode;
        if (displayMode < 0)
            displayMode = ApplicationController.getAppConfig().getSportId();

        // Mode 0 labels the second and third charts sets and games; any other mode calls them
        // games and points. For example, setsFor 5 and setsAgainst 3 read as 8 sets in mode 0 and
        // as 8 games in mode 1. The first chart reads matches in both.
        if (displayMode != 0) {
            holder.winsBottomLabel.setText(item.getMatchesPlayed() + " "
                    + context.getString(StringIds.matches));
            holder.setsBottomLabel.setText((item.getSetsAgainst() + item.getSetsFor()) + " "
                    + context.getString(StringIds.games));
            holder.gamesBottomLabel.setText((item.getGamesAgainst() + item.getGamesFor()) + " "
                    + context.getString(StringIds.points));
        } else {
            holder.winsBottomLabel.setText(item.getMatchesPlayed() + " "
                    + context.getString(StringIds.matches));
            holder.setsBottomLabel.setText((item.getSetsAgainst() + item.getSetsFor()) + " "
                    + context.getString(StringIds.sets));
            holder.gamesBottomLabel.setText((item.getGamesAgainst() + item.getGamesFor()) + " "
                    + context.getString(StringIds.games));
        }

        // Wins, sets for and games for take the positive colour; losses and the against counts
        // take the neutral one.
        int positive = context.getResources().getColor(ColorIds.piePositive);
        int neutral = context.getResources().getColor(ColorIds.pieNeutral);

        // Slices are cleared first because a recycled graph still holds the slices of its earlier
        // item. Draws get no slice, so 3 won, 1 drawn and 2 lost split the ring 3 to 2.
        holder.winsGraph.removeSlices();
        PieSlice winSlice1 = new PieSlice();
        winSlice1.setColor(positive);
        winSlice1.setValue((float) item.getMatchesWon());
        holder.winsGraph.addSlice(winSlice1);
        PieSlice winSlice2 = new PieSlice();
        winSlice2.setColor(neutral);
        winSlice2.setValue((float) item.getMatchesLost());
        holder.winsGraph.addSlice(winSlice2);
        // With no wins and no losses both slices are zero, so a neutral slice of 1 fills the ring
        // rather than leaving nothing to draw.
        if (item.getMatchesWon() + item.getMatchesLost() == 0) {
            PieSlice winSlice3 = new PieSlice();
            winSlice3.setColor(neutral);
            winSlice3.setValue(1.0F);
            holder.winsGraph.addSlice(winSlice3);
        }

        holder.setsGraph.removeSlices();
        PieSlice setsSlice1 = new PieSlice();
        setsSlice1.setColor(positive);
        setsSlice1.setValue((float) item.getSetsFor());
        holder.setsGraph.addSlice(setsSlice1);
        PieSlice setsSlice2 = new PieSlice();
        setsSlice2.setColor(neutral);
        setsSlice2.setValue((float) item.getSetsAgainst());
        holder.setsGraph.addSlice(setsSlice2);
        // Same fallback as for matches: with 0 sets for and 0 against, a single neutral slice
        // fills the ring.
        if (item.getSetsFor() + item.getSetsAgainst() == 0) {
            PieSlice setsSlice3 = new PieSlice();
            setsSlice3.setColor(neutral);
            setsSlice3.setValue(1.0F);
            holder.setsGraph.addSlice(setsSlice3);
        }

        holder.gamesGraph.removeSlices();
        PieSlice gameSlice1 = new PieSlice();
        gameSlice1.setColor(positive);
        gameSlice1.setValue((float) item.getGamesFor());
        holder.gamesGraph.addSlice(gameSlice1);
        PieSlice gameSlice2 = new PieSlice();
        gameSlice2.setColor(neutral);
        gameSlice2.setValue((float) item.getGamesAgainst());
        holder.gamesGraph.addSlice(gameSlice2);
        if (item.getGamesFor() + item.getGamesAgainst() == 0) {
            PieSlice gameSlice3 = new PieSlice();
            gameSlice3.setColor(neutral);
            gameSlice3.setValue(1.0F);
            holder.gamesGraph.addSlice(gameSlice3);
        }

        return view;
    }

    /**
     * Reads a new instance from one statistics node: the type name through getStringAttribute and
     * every counter through XmlDocument.getIntItem. displayMode, highlighted and hidden keep their
     * defaults of 0, false and false.
     */
    public static TeamStatistics fromNode(Node node) {
        TeamStatistics statistics = new TeamStatistics();

        statistics.setTypeName(XmlDocument.getStringAttribute(node, "MatchTypeName"));
        statistics.setTypeId(XmlDocument.getIntItem(node, "MatchTypeID"));
        statistics.setEventId(XmlDocument.getIntItem(node, "EventID"));
        statistics.setMatchesDraw(XmlDocument.getIntItem(node, "MatchesDraw"));
        statistics.setMatchesLost(XmlDocument.getIntItem(node, "MatchesLost"));
        statistics.setMatchesWon(XmlDocument.getIntItem(node, "MatchesWon"));
        statistics.setGamesAgainst(XmlDocument.getIntItem(node, "GamesAgainst"));
        statistics.setGamesFor(XmlDocument.getIntItem(node, "GamesFor"));
        statistics.setSetsAgainst(XmlDocument.getIntItem(node, "SetsAgainst"));
        statistics.setSetsFor(XmlDocument.getIntItem(node, "SetsFor"));
        statistics.setMatchesPlayed(XmlDocument.getIntItem(node, "MatchesPlayed"));
        statistics.setMatchPointsLost(XmlDocument.getIntItem(node, "MatchPointsLost"));
        statistics.setPenaltyPoints(XmlDocument.getIntItem(node, "PenaltyPoints"));
        statistics.setWalkoverMatches(XmlDocument.getIntItem(node, "WalkoverMatches"));

        return statistics;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Adds up all entries that are neither highlighted nor hidden and whose type id matches op:
     * 1 takes type ids 1 and 2, 2 takes 3 and 4, 3 takes 5, 0 takes all.
     */
    public void accumulate(ArrayList<TeamStatistics> statistics, Boolean singleDoublesOnly, Boolean ladiesMixedOnly, int op) {
        // Adds onto the counters this object already holds without resetting them, so running it
        // twice over the same list counts each entry twice. Leaving out highlighted entries also
        // keeps this object out of its own sum when it is itself in the list and highlighted.
        for (TeamStatistics s : statistics) {
            if (!s.isHighlighted() && !s.isHidden()) {
                // For example, op 2 over a type 3 entry with 2 wins and a type 4 entry with 1 win
                // adds 3 to matchesWon and skips a type 5 entry. An op outside 0 to 3 matches no
                // entry and leaves the totals unchanged.
                if ((op == 1 && (s.getTypeId() == 1 || s.getTypeId() == 2)) || (op == 2 && (s.getTypeId() == 3 || s.getTypeId() == 4)) || (op == 3 && s.getTypeId() == 5) || (op == 0))
                {
                    setMatchesDraw(this.matchesDraw + s.getMatchesDraw());
                    setMatchesLost(this.matchesLost + s.getMatchesLost());
                    setMatchesWon(this.matchesWon + s.getMatchesWon());
                    setGamesAgainst(this.gamesAgainst + s.getGamesAgainst());
                    setGamesFor(this.gamesFor + s.getGamesFor());
                    setSetsAgainst(this.setsAgainst + s.getSetsAgainst());
                    setSetsFor(this.setsFor + s.getSetsFor());
                    setMatchesPlayed(this.matchesPlayed + s.getMatchesPlayed());
                    setMatchPointsLost(this.matchPointsLost + s.getMatchPointsLost());
                    setPenaltyPoints(this.penaltyPoints + s.getPenaltyPoints());
                    setWalkoverMatches(this.walkoverMatches + s.getWalkoverMatches());
                }
            }
        }
    }

    public void setGamesAgainst(int gamesAgainst) {
        this.gamesAgainst = gamesAgainst;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Every instance reports the same view type, so a list adapter may recycle a cell bound to one
     * TeamStatistics for any other.
     */
    @Override
    public int getViewType() {
        return 16;
    }
    public void setGamesFor(int gamesFor) {
        this.gamesFor = gamesFor;
    }

    public int getGamesAgainst() {
        return gamesAgainst;
    }

    public void setMatchPointsLost(int matchPointsLost) {
        this.matchPointsLost = matchPointsLost;
    }

    public int getGamesFor() {
        return gamesFor;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Boolean isHighlighted() {
        return highlighted;
    }

    public void setMatchesDraw(int matchesDraw) {
        this.matchesDraw = matchesDraw;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public void setMatchesLost(int matchesLost) {
        this.matchesLost = matchesLost;
    }

    public int getMatchPointsLost() {
        return matchPointsLost;
    }

    public void setMatchesPlayed(int matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setMatchesWon(int matchesWon) {
        this.matchesWon = matchesWon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setPenaltyPoints(int penaltyPoints) {
        this.penaltyPoints = penaltyPoints;
    }

    public int getMatchesDraw() {
        return matchesDraw;
    }

    public void setSetsAgainst(int setsAgainst) {
        this.setsAgainst = setsAgainst;
    }

    public int getMatchesLost() {
        return matchesLost;
    }

    public void setSetsFor(int setsFor) {
        this.setsFor = setsFor;
    }

    public int getMatchesPlayed() {
        return matchesPlayed;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getMatchesWon() {
        return matchesWon;
    }

    public void setWalkoverMatches(int walkoverMatches) {
        this.walkoverMatches = walkoverMatches;
    }

    public int getPenaltyPoints() {
        return penaltyPoints;
    }

    public int getSetsAgainst() {
        return setsAgainst;
    }

    public int getSetsFor() {
        return setsFor;
    }

    public int getWalkoverMatches() {
        return walkoverMatches;
    }

    /**
     * Keeps the cell's child views so getView looks them up once, at inflation, rather than on
     * every bind. subtitleView is looked up, but getView never sets its text.
     */
    static class StatisticViewHolder {
        TextView titleView;
        TextView subtitleView;
        PieGraph winsGraph;
        TextView winsInnerLabel;
        TextView winsBottomLabel;
        PieGraph setsGraph;
        TextView setsInnerLabel;
        TextView setsBottomLabel;
        PieGraph gamesGraph;
        TextView gamesInnerLabel;
        TextView gamesBottomLabel;
    }
}
