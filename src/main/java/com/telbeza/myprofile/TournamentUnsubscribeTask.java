/*
 * Clears the listener's draw subscription on a background thread. Back on the UI thread, it
 * reloads the owner activity's subscription list with a new LoadSubscriptionsTask given true.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;

/**
 * An async task which raises the unsubscribe request and refreshes the old subscriptions
 */
class TournamentUnsubscribeTask extends AsyncTask<Void, Void, Void> {
    final TournamentUnsubscribeDialogListener confirmListener;
    
    TournamentUnsubscribeTask(TournamentUnsubscribeDialogListener confirmListener){
        this.confirmListener = confirmListener;
    }
    
    @Override
    protected void onPreExecute() {
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        // unsubscribe in background
        confirmListener.draw.setSubscribed(false);
        // No result is passed on; the refresh in onPostExecute follows whenever doInBackground
        // returns.
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
        // refresh subscription list
        confirmListener.owner.new LoadSubscriptionsTask().
            execute(true);
    }
}
