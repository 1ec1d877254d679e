/*
 * Forwards a swipe-to-refresh gesture to the owner page fragment's refreshData; the listener keeps
 * no state of its own.
 */
package com.telbeza.myprofile;

import android.support.v4.widget.SwipeRefreshLayout;

class TournamentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final MyTournamentsActivity.TournamentsPageFragment owner;
    
    TournamentsRefreshListener( MyTournamentsActivity.TournamentsPageFragment owner){
        this.owner = owner;
    }
    
    @Override
    public void onRefresh() {
        // start refresh process
        owner.refreshData();
    }
}
