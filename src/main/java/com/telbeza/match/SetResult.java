/*
 * Holds one set's two team scores, a tiebreak value and its games. loadStatistics builds it empty
 * and fills it in, while fromNode reads the scores from an XML node.
 */
package com.telbeza.match;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

import com.telbeza.livescore.ScoreStat;
import com.telbeza.common.XmlDocument;

public class SetResult implements DetailedScore, Serializable {

    private int team1Score = 0;
    private int team2Score = 0;
    /**
     * -1 is the default, and also fromNode's fallback when the Tiebreak attribute is missing.
     */
    private int tiebreak = -1;
    /**
     * Typed as Object: the statistics loader stores SubMatch items, and readers cast them back.
     */
    private ArrayList<Object> games = new ArrayList<Object>();
    private ArrayList<ScoreStat> statistics = new ArrayList<ScoreStat>();

    public SetResult() {
    }

    public static SetResult fromNode(Node setNode) {
        SetResult _setResult = new SetResult();
        _setResult.setTeam1Score(XmlDocument.getIntItem(setNode, "Team1"));
        _setResult.setTeam2Score(XmlDocument.getIntItem(setNode, "Team2"));
        _setResult.setTiebreak(XmlDocument.getIntAttributeOr(setNode, "Tiebreak", -1));
        return _setResult;
    }

    public void setTeam1Score(int team1Score) {
        this.team1Score = team1Score;
    }

    public void setTeam2Score(int team2Score) {
        this.team2Score = team2Score;
    }

    public void setTiebreak(int tiebreak) {
        this.tiebreak = tiebreak;
    }

    @Override
    public int getTieBreakScore() {
        return tiebreak;
    }

    @Override
    public int getTeam1Score() {
        return team1Score;
    }

    @Override
    public int getTeam2Score() {
        return team2Score;
    }

    /**
     * Returns the live list rather than a copy, so callers add games to it directly.
     */
    public ArrayList<Object> getGames() {
        return games;
    }
}
