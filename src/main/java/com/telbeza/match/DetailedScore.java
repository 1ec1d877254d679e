/*
 * Adds a tie-break score to the two team scores of GameScore.
 */
package com.telbeza.match;

/**
 * A score cell shown in a list row: the score of each team plus a tie-break score, which is -1
 * when there was no tie break.
 */
public interface DetailedScore extends GameScore {

    int getTieBreakScore();
}
