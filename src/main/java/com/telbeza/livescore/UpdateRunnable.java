/*
 * Runs on the UI thread after each load and dispatches on the loader's static context: the list
 * screen refreshes through showMatches, and the field screen opens the first match.
 */
package com.telbeza.livescore;

import com.telbeza.match.Match;

final class UpdateRunnable implements Runnable {
        
  @Override
  public final void run() {
    if (LivescoreLoader.context.getClass() == LivescoreActivity.class) {
      ((LivescoreActivity)LivescoreLoader.context).showMatches();
    }
    else if (LivescoreLoader.context.getClass() == LivescoreFieldActivity.class) {
      // The field screen is left unchanged when the load produced no matches.
      if (LivescoreLoader.matches != null && LivescoreLoader.matches.size() > 0) {
        ((LivescoreFieldActivity)LivescoreLoader.context).openPlayer((Match)LivescoreLoader.matches.get(0));
      }
    }
  }
}
