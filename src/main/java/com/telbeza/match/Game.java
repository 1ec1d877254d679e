/*
 * Holds the two team scores of one entry as plain mutable ints, both zero until set. It implements
 * Serializable, so the two ints travel with any serialized object that holds it.
 */
package com.telbeza.match;

import java.io.Serializable;

/**
 * The score of one point or game: the values of team 1 and team 2 after it was played.
 * A sub match keeps these in its game list, which the point progression charts read.
 */
public class Game implements Serializable {

    private int team1Score = 0;
    private int team2Score = 0;

    public Game() {
    }

    public void setTeam1Score(int team1Score) {
        this.team1Score = team1Score;
    }

    public void setTeam2Score(int team2Score) {
        this.team2Score = team2Score;
    }

    public int getTeam1Score() {
        return team1Score;
    }

    public int getTeam2Score() {
        return team2Score;
    }
}
