/*
 * A serializable holder for one numbered statistic of a match or game. The loader fills wins, ties
 * and points from the first RS element with an ID, and losses, draws and score from the second.
 */
package com.telbeza.livescore;

import java.io.Serializable;

public class ScoreStat implements Serializable {

  protected int id;
  protected int wins;
  protected int losses;
  protected int draws;
  protected int points;
  protected int ties;
  protected int score;

  /**
   * Reads characters 1 and 2 as a number, so "A07" gives 7. Shorter strings throw
   * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
   */
  public static int parseId(String attribute) {
    return Integer.parseInt(attribute.substring(1, 3));
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public int getId() {
    return id;
  }

  public void setWins(int wins) {
    this.wins = wins;
  }

  public int getWins() {
    return wins;
  }

  public void setTies(int ties) {
    this.ties = ties;
  }

  public int getLosses() {
    return losses;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setLosses(int losses) {
    this.losses = losses;
  }

  /**
   * @param draws the draws to set
   */
  public void setDraws(int draws) {
    this.draws = draws;
  }

}
