/*
 * A pair of team scores with getters only; DetailedScore builds on it.
 */
package com.telbeza.match;

/**
 * A score of team 1 against team 2, such as the live game score inside a set.
 */
public interface GameScore {

    int getTeam1Score();

    int getTeam2Score();
}
