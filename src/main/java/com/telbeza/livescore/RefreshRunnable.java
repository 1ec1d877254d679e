/*
 * A repeating refresh cycle. Each run starts a LoadXmlRunnable on a new thread and reposts itself
 * to the loader's shared handler after the livescore interval, and stopRefresh breaks the cycle by
 * removing the pending post.
 */
package com.telbeza.livescore;

import com.telbeza.sportapp.ApplicationController;

class RefreshRunnable implements Runnable {
  final LivescoreLoader loader;

  RefreshRunnable(LivescoreLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    LoadXmlRunnable businessObject = new LoadXmlRunnable(this);
      
    Thread thread = new Thread(null, businessObject, "LoadXML");
    thread.start();
      
    // refresh interval in seconds, 20 when not configured
    int refresh = ApplicationController.getAppConfig().getLivescoreIntervalTimer() > 0 ? ApplicationController.getAppConfig().getLivescoreIntervalTimer() : 20;  
    // Example: an interval of 30 reposts after 30000 ms, and 0 or a negative value falls back to
    // 20000 ms. Later runs come from the handler's thread.
    LivescoreLoader.handler.postDelayed(this, refresh * 1000);
  }
};
