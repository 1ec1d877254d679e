package com.telbeza.match;

import com.telbeza.common.XmlDocument;
import com.telbeza.livescore.ScoreStat;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * A single sub match of a team match.
 */
public class SubMatch implements Serializable, DetailedScore
{
    protected int team1Id = 0;
    protected int team2Id = 0;
    /**
     * -1 marks no tie break. parse also uses -1 when the TieBreak attribute is missing.
     */
    protected int tieBreak = -1;
    /**
     * -1 means nothing is selected.
     */
    protected int selectedIndex = -1;
    protected ArrayList<Game> games = new ArrayList<Game>();
    protected ArrayList<ScoreStat> liveScores = new ArrayList<ScoreStat>();

    /**
     * A static factory method to parse create a new instance
     * @param item The XML node passed in containing the XML elements to be parsed for an instance of the object
     * @return The parsed sub match
     **/
    public static SubMatch parse(Node item)
    {
        SubMatch subMatch = new SubMatch();

        subMatch.setTeam1Id(XmlDocument.getIntItem(item, "Team1"));
        subMatch.setTeam2Id(XmlDocument.getIntItem(item, "Team2"));
        subMatch.setTieBreak(XmlDocument.getIntAttributeOr(item, "TieBreak", -1));
        return(subMatch);
    }

    // ----------------------- Methods ------------------------------------------------------------------------------

    // return the index of the live score entry with the given id, or -1 if there is none
    public int indexOfLiveScore(int subMatchId)
    {
        for (int i = 0; i < liveScores.size(); i++)
        {
            if (subMatchId == liveScores.get(i).getId())
            {
                return i;
            }
        }
        return -1;
    }

    // ----------------------- Property set / get accessors ----------------------------------------------------------------------------

    public void setTeam1Id(int newId)
    {
        team1Id = newId;
    }

    public int getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(int newId)
    {
        team2Id = newId;
    }

    @Override
    public int getTieBreakScore()
    {
        return tieBreak;
    }

    public void setTieBreak(int newId)
    {
        tieBreak = newId;
    }

    public int getTeam1Id()
    {
        return team1Id;
    }

    // The team ids hold the scores of the two teams (see parse).
    @Override
    public int getTeam1Score()
    {
        return team1Id;
    }

    @Override
    public int getTeam2Score()
    {
        return team2Id;
    }

    public void setSelectedIndex(int newIndex)
    {
        selectedIndex = newIndex;
    }

    /**
     * Returns the live list, so changes made by callers change this sub match.
     */
    public ArrayList<Game> getGames() {
        return games;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ScoreStat> getLiveScores()
    {
        return liveScores;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }
}
