/*
 * Calls loadMatches on its RefreshRunnable's loader each time it runs, on whichever thread runs
 * it.
 */
package com.telbeza.livescore;

/**
 * One live-score load, started on its own thread by each refresh run.
 */
class LoadXmlRunnable implements Runnable {
  final RefreshRunnable owner;

  LoadXmlRunnable(RefreshRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.loader.loadMatches();
  }
};
