/*
 * Shows the splash layout, then routes the app to the landing page. onCreate reads the StartPage
 * value from the notifier store. onResume warns when the network is down, then takes one of three
 * routes. A logged-in user who needs a favourites sync gets FavSyncDialog. An initialized app runs
 * StartupTask, which loads settings, clears an invalid session and flags the user's syncs. Any
 * other case goes straight to proceedToApp. StartupTask's onPostExecute keeps the splash up for a
 * minimum time, using a Timer, before calling proceedToApp.
 */
package com.telbeza.sportapp;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Timer;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class LaunchActivity extends FragmentActivity {
	protected ApplicationController app;
	LaunchActivity activity;	
	private RelativeLayout splashLayout;
	private Calendar splashStartTime;
	private int startPage;

	/**
	 * Stores the negation of rc as the initialized flag, then opens the landing page. For example,
	 * proceedToApp(true) leaves getInitialized() false.
	 */
	void proceedToApp(boolean rc) {
		app.setInitialized(!rc);
		app.openLanding( activity );
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		app = (ApplicationController) getApplicationContext();

		setContentView(LayoutIds.splashscreen);
		splashLayout = (RelativeLayout) findViewById(ViewIds.splashLayout);
		splashLayout.postInvalidate();
		
		// Read once at creation; StartupTask uses it to choose extra syncs.
		startPage = app.getNotifier().getInt( "StartPage", 0);
	}
		
	@Override
	public void onResume() {
		super.onResume();
		if( !app.getInitialized() ) {
			// finish only asks for the activity to close, so the checks below still run during
			// this call.
			this.finish();
		}
		
		// check internet
		if( !app.isNetworkAvailable() ) {
			Toast.makeText(activity, activity.getString(StringIds.nointernet), Toast.LENGTH_SHORT).show();		
		}		
		// check favourite sync
		if( app.hasLoginUser() && app.getLoginUser().needsFavouriteSync() ) {		
		    FavSyncDialog appDialog = new FavSyncDialog();
		    appDialog.show(getSupportFragmentManager(), "FavSync");
		} else { // start normally
			if( app.getInitialized() ) { // app already initialized , so do the startup in the background
				StartupTask startupTask = new StartupTask();
				startupTask.execute();	
			}else {
				proceedToApp( true );
			}
		}	
	}
	
	public static class FavSyncDialog extends DialogFragment {

		LaunchActivity activity;
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			activity = (LaunchActivity) getActivity();
			// Use the Builder class for convenient dialog construction
		    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(StringIds.syncfavourites);
			// Each of the three buttons gets a listener that receives this fragment.
			builder.setPositiveButton(StringIds.ok, new StartLoadClickListener(this));
			builder.setNegativeButton(StringIds.never, new ConfirmClickListener(this));
			builder.setNeutralButton(StringIds.notnow, new RetryClickListener(this));
			// Create the AlertDialog object and return it
			return builder.create();
		}

	}	
		
	class StartupTask extends AsyncTask<Void, Void, Boolean> {

		final LaunchActivity launchActivity = LaunchActivity.this;
					
		@Override
		protected Boolean doInBackground(Void... params) {			
			boolean rc = app.loadAppSettings();
			
			if( rc ) { // check session
				if (!ApplicationController.getAppConfig().isSessionValid()) {
					// The cast selects the Context overload of clearSession for the null argument.
					app.clearSession((Context) null);
				}				
			}
			
			if (app.hasLoginUser()) {
				// Tournament and team syncs are forced for every logged-in user; startPage 102
				// adds matches and 101 adds favourites.
				app.getLoginUser().setSyncTournaments(true);// force sync to run
				app.getLoginUser().setSyncTeams(true);// force sync to run

				switch( startPage ) {
				case 201:
					break;
				case 102:
					app.getLoginUser().setSyncMatches(true);// force sync to run
					break;
				case 101:
					app.getLoginUser().setSyncFavourites(true);// force sync to run
					break;
				default:
					break;
				}
				
			}else {
				switch( startPage ) {
				case 201:
					break;
				case 102:
					break;
				case 101:
					break;
				default:
					break;
				}				
			}
			
			return rc;
		}

		@Override
		protected void onPostExecute(Boolean result) {		
			// after result - add a delay to have a minimum splash timeout
			int minSplashtime = 0;
			try {
				// If the resource does not parse, the minimum stays 0 and no delay is added.
				minSplashtime = Integer.parseInt(activity.getString(StringIds.minSplashTime));
			} catch (NumberFormatException e) {
				Log.e("LaunchActivity", " failed to convert tournamentDefaultDaySpan to integer");
			}
			Calendar currentTime = Calendar.getInstance();
			// Elapsed time is counted from onPreExecute. With a 2000 minimum and 500 elapsed, 1500
			// remains and is scheduled.
			long remainingTime = minSplashtime - (currentTime.getTimeInMillis() - splashStartTime.getTimeInMillis());
			if( remainingTime > 0 && app.getInitialized() ) {
				// time not exceeded yet, so schedule doing takeover later in time
				DelayedLaunchTask launcher = new DelayedLaunchTask( this, result );
				try{
					Timer timer = new Timer();
					// DelayedLaunchTask is scheduled as a TimerTask. If scheduling throws, the app
					// proceeds at once.
					timer.schedule(launcher, Math.abs(remainingTime) );
				}catch( Exception e ) {
					e.printStackTrace();
					proceedToApp( result );
				}
			}else {
				// all done or startup action fails
				proceedToApp( result );
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();	
			// Marks the start of the minimum splash interval that onPostExecute measures.
			splashStartTime = Calendar.getInstance();
		}	
		
	}	
}
