package com.telbeza.sportapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.match.MatchStatisticsActivity;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.LoginActivity;
import com.telbeza.myprofile.MyFavouritesActivity;
import com.telbeza.myprofile.MyInfoActivity_New;
import com.telbeza.myprofile.MyMatchesActivity;
import com.telbeza.myprofile.MyMessagesActivity_New;
import com.telbeza.myprofile.MySubscriptionsActivity;
import com.telbeza.myprofile.MyTournamentsActivity;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.news.NewsActivity;
import com.telbeza.ranking.RankingsActivity;
import com.telbeza.search.SearchClubAndLeagueActivity;
import com.telbeza.search.SearchPlayerActivity;
import com.telbeza.search.SearchTournamentsActivity;
import com.telbeza.settings.AppSettingsActivity;
import com.telbeza.social.TwitterNewActivity;
import com.telbeza.tournament.model.Draw;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentDrawActivity_NEW;
import com.telbeza.tournament.TournamentDrawOverviewActivity;
import com.telbeza.tournament.TournamentListActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentSingleActivity;
import com.telbeza.tournaments.LastVisitedTournamentsActivity;
import com.telbeza.tournaments.LivescoreTournamentsActivity;
import com.telbeza.tournaments.PopularTournamentsActivity;
import com.telbeza.tournaments.TournamentsLastUpdatedActivity;

import app.res.StringIds;
import usermessage.ui.UserMessage;
import usermessage.ui.PushMessage.DeviceSubscriptionTask;

import java.io.Serializable;

import org.w3c.dom.Node;

/**
 * Process-wide state: the static context, login user, session store and tournament overview. It
 * also hosts the navigation helpers. The open* methods call startActivity on the Application, not
 * on the Activity, so every intent needs FLAG_ACTIVITY_NEW_TASK; Android refuses a non-Activity
 * start without it. The activity argument only serves as the intent's package context.
 */
public class ApplicationController extends Application implements Serializable{

	//region public static

	/**
	 * Get the context
	 *
	 * @return Context
	 */
	public static Context getAppContext() {
		return ApplicationController.appContext;
	}

	/**
	 * Get the configuration settings
	 *
	 * @return the application settings instance
	 */
	public static AppSettings getAppConfig() {
		return AppSettings.getInstance();
	}

	//endregion

	//region creating intents

	/**
	 * Create an Intent to go to the match
	 *
	 * @param context     Context
	 * @param tournament  tournament the match should belong to
	 * @param match       match to open
	 * @param drawToOpen  draw the match belongs to
	 * @return intent
	 */
	public static Intent createMatchIntent(Context context, Tournament tournament, Match match, Draw drawToOpen) {

		// The passed-in match is modified: with no tournament code of its own, it gets the
		// tournament's code in its location name. A mismatching code is only logged and the intent
		// is still built. Match and tournament must be non-null.
		if (TextUtils.isEmpty(match.getTournamentCode())) {
			match.setLocationName(tournament.getTournamentCode());
		} else {
			if (!tournament.getTournamentCode().equalsIgnoreCase(match.getTournamentCode())) {
				Log.w("go2Match", "TournamentCode and Match.tournamentcode are not equal");
			}
		}

		Intent i;
		// League tournaments always open TeamMatchActivity. Otherwise a tournament
		// app shows statistics and other apps show the match players.
		if (getAppConfig().isTournamentApp()) {
			if (tournament.getLeague()) {
				i = new Intent(context, TeamMatchActivity.class);
			} else {
				i = new Intent(context, MatchStatisticsActivity.class);
			}
		} else {
			if (tournament.getLeague()) {
				i = new Intent(context, TeamMatchActivity.class);
			} else {
				i = new Intent(context, TournamentMatchPlayersActivity.class);
			}
		}

		// The keys must match what the target activities read. drawToOpen may be null.
		i.putExtra("tournament", tournament);
		i.putExtra("match", match);
		i.putExtra("draw", drawToOpen);
		return i;
	}

	/**
	 * Create a new intent to go to the draw
	 *
	 * @param context    Context
	 * @param tournament tournament
	 * @param draw       draw to open
	 * @return intent
	 */
	public static Intent createDrawIntent(Context context, Tournament tournament, Draw draw) {
		Intent i;
		// The same league flag picks the overview or the draw screen, as in
		// createMatchIntent.
		if (tournament.getLeague()) {
			i = new Intent(context, TournamentDrawOverviewActivity.class);
		} else {
			i = new Intent(context, TournamentDrawActivity_NEW.class);
		}
		i.putExtra("tournament", tournament);
		i.putExtra("draw", draw);
		return i;
	}

	//endregion

	//region public members

	public String pushRegistrationId;

	//endregion

	//region private members

	/**
	 * Application context. This will be filled from onCreate
	 */
	private static volatile Context appContext = null;

	/**
	 * Tag to log with
	 */
	private static String logTag = "ApplicationController";

	/**
	 * Is the application initialized?
	 */
	private Boolean initialized = true;

	/**
	 * Notifier preferences adapter (created on first use)
	 */
	private SharedPreferencesAdapter notifier;

	/**
	 * The currently logged in user
	 */
	private UserProfile loginUser;

	/**
	 * The current session storage
	 */
	private LastVisitedMap sessionStore;

	/**
	 * This device's Android ID
	 */
	private String androidId;

	/**
	 * Retrieved TournamentOverview config
	 */
	private Tournament tournamentOverview;

	private int retryCount = 0;

	public int playServicesCheckCount = 0;

	private boolean settingsLoaded = false;

	//endregion

	//region Checks

	/**
	 * Test if the current version number passes the minimum app version check (from AppSettings)
	 *
	 * @return true if the installed version is at least the minimum version
	 */
	public boolean isAppUpToDate() {
		// If the package info cannot be read, the installed version counts as 0.
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packageInfo = null;
		}

		int currentVersionNumber = 0;
		if (packageInfo != null) {
			currentVersionNumber = packageInfo.versionCode;
		}

		int minVersionCode = getAppConfig().getMinVersion();
		// Inclusive: versionCode 42 passes a minimum of 42 and fails a minimum of 43.
		return currentVersionNumber >= minVersionCode;
	}

	/**
	 * Check for a valid network connection
	 *
	 * @return isNetworkAvailable
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no default network. "Connecting" also counts as available, so a
		// request may still fail.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}

	//endregion

	//region private functions

	/**
	 * Clear a session. This clears the saved login data and the cache, and sets the login user to null
	 */

	private class SessionClearTask extends AsyncTask<Context, Void, Object>{

		private Context context;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Context... contexts) {
			try {
				// With a null context, or no arguments at all (the index exception is swallowed),
				// context stays null and no login screen opens.
				context = contexts[0];
			} catch (Exception ignored) {
			}

			// getLoginUser first tries to reload the stored login, so this may clear a user that
			// was only just loaded.
			if (getLoginUser() != null) {
				getLoginUser().clearSavedData();
			} else {
				Log.e(logTag, "login is null");
			}

			SyncRequest request = new SyncRequest("");
			request.clearCache();
			new DeviceSubscriptionTask().execute();
			setLoginUser(null);
			return null;
		}

		@SuppressLint("InlinedApi")
		@Override
		protected void onPostExecute(Object data) {
			if (null != context) {
				final Intent i = new Intent(context, LoginActivity.class);
				// On API 11 and above, CLEAR_TASK empties the back stack so Back cannot return to
				// logged-in screens. Older versions only get CLEAR_TOP.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}
				startActivity(i);
			}
		}
	}

	//endregion

	//region getters/setters

	/**
	 * Get the this device's Android ID
	 *
	 * @return Android ID
	 */
	public String getAndroidId() {
		return androidId;
	}
	public void setLoginUser(UserProfile newLogin) {
		loginUser = newLogin;
	}
	public void setInitialized(Boolean initialized) {
		this.initialized = initialized;
	}
	/**
	 * Is there a valid user logged in?
	 *
	 * @return user logged in
	 */
	public boolean hasLoginUser() {
		// Logged in means a user object with a non-empty profile code; the loggedIn flag is not
		// consulted here.
		return (loginUser != null && !TextUtils.isEmpty(loginUser.getProfileCode()));
	}

	//endregion

	//region Open to...

	/**
	 * Open launch screen with settings
	 *
	 * @param activity Calling activity
	 */
	public void openLaunch(Activity activity) {
		Intent landingsPageIntent;
		if (ApplicationController.getAppConfig().isTournamentApp()) {
			landingsPageIntent = new Intent(activity, TournamentSingleActivity.class);
		} else {
			landingsPageIntent = new Intent(activity, LaunchActivity.class);
		}
		landingsPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(landingsPageIntent);
	}

	/**
	 * Open login screen
	 *
	 * @param activity Calling activity
	 */
	@SuppressLint("InlinedApi")
	public void openLogin(Activity activity) {
		Intent i = new Intent(activity, LoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		startActivity(i);
	}

	/**
	 * Create an intent to the search for clubs/leagues with the given query
	 *
	 * @param activity Calling activity
	 * @param query    search string
	 */
	public void openClubAndLeagueSearch(Activity activity, String query) {
		Intent i = new Intent(activity, SearchClubAndLeagueActivity.class);
		// A null or empty query adds no "query" extra at all.
		if (!TextUtils.isEmpty(query)) {
			i.putExtra("query", query);
		}
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to the search for a tournament with the given query and the specified filter
	 *
	 * @param activity                Calling activity
	 * @param query                   the query
	 * @param tournamentstatusfilter  the tournament status filter
	 */
	public void openTournamentSearch(Activity activity, String query, int tournamentstatusfilter) {
		Intent i = new Intent(activity, SearchTournamentsActivity.class);
		if (!TextUtils.isEmpty(query)) {
			i.putExtra("query", query);
		}
		i.putExtra("tournamentstatusfilter", tournamentstatusfilter);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to the search for a tournament with the given query and the default filter
	 *
	 * @param activity Calling activity
	 * @param query    the query
	 */
	public void openTournamentSearchDefault(Activity activity, String query) {
		// Zero is passed as the default status filter.
		openTournamentSearch(activity, query, 0);
	}

	/**
	 * Create an intent to the player search
	 *
	 * @param activity Calling activity
	 */


	public void openPlayerSearch(Activity activity) {
		Intent i = new Intent(activity, SearchPlayerActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to the startpage
	 *
	 * @param activity Calling activity
	 */
	public void openLanding(Activity activity) {
		Intent i;
		if (ApplicationController.getAppConfig().isTournamentApp()) {
			i = new Intent(activity, TournamentListActivity.class);
		} else {
			i = new Intent(activity, LandingsPage.class);
		}
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(i);
	}

	/**
	 * Create an intent to open most popular leagues
	 *
	 * @param activity Calling activity
	 */
	public void openMostPopularLeagues(Activity activity) {
		Intent i = new Intent(activity, PopularTournamentsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// Both popular screens share one activity and differ only by this choiceCode value; keep
		// the spelling exactly as is.
		i.putExtra("choiceCode", "mostPopulairleagues");
		startActivity(i);
	}

	/**
	 * Create an intent to open most popular tournaments
	 *
	 * @param activity Calling activity
	 */

	public void openMostPopular(Activity activity) {
		Intent i = new Intent(activity, PopularTournamentsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("choiceCode", "mostPopulair");
		startActivity(i);
	}

	/**
	 * Create an intent to open last updated tournaments
	 *
	 * @param activity Calling activity
	 */
	public void openTournamentsLastUpdated(Activity activity) {
		Intent i = new Intent(activity, TournamentsLastUpdatedActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open live score tournaments
	 *
	 * @param activity Calling activity
	 */
	public void openLivescore(Activity activity) {
		Intent i = new Intent(activity, LivescoreTournamentsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open last visited tournaments
	 *
	 * @param activity Calling activity
	 */
	public void openLastVisited(Activity activity) {
		Intent i = new Intent(activity, LastVisitedTournamentsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open "my matches"
	 *
	 * @param activity Calling activity
	 */
	public void openMyMatches(Activity activity) {
		Intent i = new Intent(activity, MyMatchesActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open "my tournaments"
	 *
	 * @param activity Calling activity
	 */
	public void openMyTournaments(Activity activity) {
		Intent i = new Intent(activity, MyTournamentsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open "my messages"
	 *
	 * @param activity Calling activity
	 * @param msg optional message that was clicked
	 */
	public void openUserMessage(Activity activity, UserMessage msg) {
		// Built on the static appContext, so onCreate must have run. The activity argument is not
		// used.
		Intent intent = new Intent(appContext, MyMessagesActivity_New.class);
		if (null != msg) {
			intent.putExtra("userMessage", msg);
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Create an intent to open "my subscriptions"
	 *
	 * @param activity Calling activity
	 */
	public void openMySubscriptions(Activity activity) {
		Intent intent = new Intent(appContext, MySubscriptionsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Create an intent to open "favourites"
	 *
	 * @param activity Calling activity
	 */
	public void openFavourites(Activity activity) {
		Intent intent = new Intent(appContext, MyFavouritesActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Create an intent to open "my info" screen.
	 *
	 * @param activity Calling activity
	 */
	public void openMyInfo(Activity activity) {
		Intent loginIntent = new Intent(activity, MyInfoActivity_New.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(loginIntent);
	}

	/**
	 * Create an intent to open "AppSetup". This intent launches the AppSetup screen.
	 *
	 * @param activity Calling activity
	 */
	public void openAppSettings(Activity activity) {
		Intent i = new Intent(activity, AppSettingsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open "twitter". This intent launches the twitter screen.
	 *
	 * @param activity Calling activity
	 */
	public void openTwitter(Activity activity) {
		Intent i = new Intent(activity, TwitterNewActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open App "about". This intent launches the App about screen.
	 *
	 * @param activity Calling activity
	 */
	@SuppressLint("InlinedApi")
	public void openAboutApp(Activity activity) {
		Intent i = new Intent(activity, AboutAppActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		startActivity(i);
	}

	/**
	 * Create an intent to open "about". This intent launches the about screen.
	 *
	 * @param activity Calling activity
	 */
	@SuppressLint("InlinedApi") public void openAbout(Activity activity) {
		Intent i = new Intent(activity, AboutActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		startActivity(i);
	}

	/**
	 * Create an intent to open "news". This intent launches the news screen.
	 *
	 * @param activity Calling activity
	 */
	public void openNews(Activity activity) {
		Intent i = new Intent(activity, NewsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Create an intent to open "ranking". This intent launches the ranking screen.
	 *
	 * @param activity Calling activity
	 */
	public void openRankings(Activity activity) {
		Intent i = new Intent(activity, RankingsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Clear the session and return to the login screen when a context is given
	 * @param context Context
	 */
	public void clearSession(Context context){
		// Returns at once; the session is cleared asynchronously. A null context clears without
		// navigating.
		new SessionClearTask().execute(context);
	}

	//endregion

	//region getters/setters

	/**
	 * Get the notifier instance
	 *
	 * @return notifier
	 */
	public SharedPreferencesAdapter getNotifier() {
		// Created on the first call and then reused.
		if (notifier == null) {
			notifier = new SharedPreferencesAdapter(getApplicationContext(), SharedPreferencesAdapter.ApplicationSettingsFileType);
		}
		return notifier;
	}

	/**
	 * Get the logged in user
	 *
	 * @return loginUser
	 */
	public UserProfile getLoginUser() {
		// May still return null when no stored login exists; callers must check.
		if (loginUser == null) {
			Log.e(logTag, "login user is empty!");
			ensureLoginUser();
			if (loginUser == null) {
				new UserProfile();
			}
		}
		return loginUser;
	}

	/**
	 * Get the initialized state
	 *
	 * @return initialized
	 */
	public Boolean getInitialized() {
		return initialized;
	}

	//endregion

	/**
	 * Return a session store instance
	 *
	 * @return session store
	 */
	public LastVisitedMap getSessionStore() {
		return sessionStore;
	}

	/**
	 * Ensure the logged in user
	 */
	public boolean ensureLoginUser() {
		// Reloads when there is no user or the user is not flagged logged in; this replaces the
		// in-memory user. Returns true whenever a reload was attempted, even if nothing was
		// stored.
		if (loginUser == null || !loginUser.getLoggedIn()) {
			loginUser = UserProfile.loadStoredLogin();
			return true;
		}
		return false;
	}

	/**
	 * Load the application settings from the Settings group node (using the ApiFunction APPINIT)
	 *
	 * @return success
	 */
	public boolean loadAppSettings() {
		// APPINIT runs only when sync is enabled; the overview request runs only for tournament
		// apps. When both run, the overview result decides the return value: APPINIT succeeds and
		// overview fails gives false. With sync off and no tournament app the result is false.
		boolean returnValue = false;
		if (getAppConfig().isSyncEnabled()) {
			SyncRequest r = new SyncRequest("APPINIT");
			r.appendLicense();
			// 6 * 60 * 60 = 21600, against 5 * 60 = 300 for the overview request: settings stay
			// cached 72 times longer.
			r.setCacheTimeout(6 * 60 * 60);

			if (getLoginUser() != null) {
				if (!TextUtils.isEmpty(getLoginUser().getProfileCode())) {
					r.addStringItem("ProfileCode", getLoginUser().getProfileCode());
				}
			}

			int res = r.syncNow();
			// Zero means success. A missing root or Settings node still counts as success.
			if (res == 0) {
				Node root = r.getRoot();
				if (root != null) {
					Node settingsGroup = XmlDocument.findGroup(root, "Settings");
					if (settingsGroup != null) {

						// Each *Or getter keeps the current value when the item is absent, so a
						// partial response leaves the other settings as they were.
						getAppConfig().setTwitterAccount(XmlDocument.getStringItemOr(settingsGroup, "TwitterAccount", getAppConfig().getTwitterAccount()));
						getAppConfig().setTwitterLink(XmlDocument.getStringItemOr(settingsGroup, "TwitterLink", getAppConfig().getTwitterLink()));
						getAppConfig().setFacebookLink(XmlDocument.getStringItemOr(settingsGroup, "FacebookLink", getAppConfig().getFacebookLink()));
						getAppConfig().setGooglePlusLink(XmlDocument.getStringItemOr(settingsGroup, "GooglePlusLink", getAppConfig().getGooglePlusLink()));
						getAppConfig().setWebsiteLink(XmlDocument.getStringItemOr(settingsGroup, "WebsiteLink", getAppConfig().getWebsiteLink()));
						getAppConfig().setEmailAddress(XmlDocument.getStringItemOr(settingsGroup, "EmailAddress", getAppConfig().getEmailAddress()));
						getAppConfig().setAboutText(XmlDocument.getStringItemOr(settingsGroup, "AboutText", getAppConfig().getAboutText()));
						getAppConfig().setDefaultCountryCode(XmlDocument.getStringItemOr(settingsGroup, "DefaultCountryCode", getAppConfig().getDefaultCountryCode()));
						getAppConfig().setRegistrationLink(XmlDocument.getStringItemOr(settingsGroup, "RegistrationLink", getAppConfig().getRegistrationLink()));
						getAppConfig().setLostLoginLink(XmlDocument.getStringItemOr(settingsGroup, "LoginLostLink", getAppConfig().getLostLoginLink()));

						// Integers are read from attributes and strings from items; a new setting
						// must use the matching getter.
						getAppConfig().setLivescoreIntervalTimer(XmlDocument.getIntAttributeOr(settingsGroup, "LivescoreIntervalTimer", getAppConfig().getLivescoreIntervalTimer()));

						//banner layout tournament draw overview
						getAppConfig().setBannerTableType(XmlDocument.getIntAttributeOr(settingsGroup, "BannerTableTypeID", getAppConfig().getBannerMode()));
						getAppConfig().setBannerTableInterval(XmlDocument.getIntAttributeOr(settingsGroup, "BannerTableInterval", getAppConfig().getBannerInterval()));
						getAppConfig().setBannerTableHeight(XmlDocument.getIntAttributeOr(settingsGroup, "BannerTableHeight", getAppConfig().getBannerHeight()));
						getAppConfig().setBannerUrl(XmlDocument.getStringItemOr(settingsGroup, "BannerTableURL", getAppConfig().getBannerUrl()));
						getAppConfig().setBannerTableZone(XmlDocument.getStringItemOr(settingsGroup, "BannerTableZone", getAppConfig().getBannerZone()));

						//banner layout tournament landing
						getAppConfig().setBannerTableUrlLanding(XmlDocument.getStringItemOr(settingsGroup, "BannerTableZone_Landingspage", getAppConfig().getBannerTableUrlLanding()));

						//toggles
						getAppConfig().setIsShowHead2Head(XmlDocument.getBoolean(settingsGroup, "ShowHead2Head", getAppConfig().isHead2HeadEnabled()));
						getAppConfig().setIsShowPlayerProfile(XmlDocument.getBoolean(settingsGroup, "ShowPlayerProfile", getAppConfig().isPlayerProfileEnabled()));
						getAppConfig().setIsShowPlayerBiography(XmlDocument.getBoolean(settingsGroup, "IsShowPlayerBiography", getAppConfig().isBiographyEnabled()));
						getAppConfig().setIsShowRanking((XmlDocument.getBoolean(settingsGroup, "ShowRanking", getAppConfig().isRankingsEnabled())));
						getAppConfig().setIsShowFavourites((XmlDocument.getBoolean(settingsGroup, "ShowFavourites", getAppConfig().isFavouritesEnabled())));
						getAppConfig().setIsShowPlayerSearch((XmlDocument.getBoolean(settingsGroup, "ShowPlayerSearch", getAppConfig().isPlayersEnabled())));
						getAppConfig().setIsShowLeagueTab((XmlDocument.getBoolean(settingsGroup, "ShowCompetitionTab", getAppConfig().isClubEnabled())));
						getAppConfig().setIsTwitterTab((XmlDocument.getBoolean(settingsGroup, "ShowTwitter", getAppConfig().isTwitterEnabled())));
						getAppConfig().setIsNewsTab((XmlDocument.getBoolean(settingsGroup, "ShowNews", getAppConfig().isNewsEnabled())));
						getAppConfig().setIsAboutTab((XmlDocument.getBoolean(settingsGroup, "ShowAbout", getAppConfig().isAboutUsEnabled())));
						getAppConfig().setIsAboutAppTab((XmlDocument.getBoolean(settingsGroup, "ShowAboutApp", getAppConfig().isAboutAppEnabled())));
						getAppConfig().setIsShowLogin((XmlDocument.getBoolean(settingsGroup, "ShowLogin", getAppConfig().isLoginEnabled())));
						getAppConfig().setIsShowPopularTab((XmlDocument.getBoolean(settingsGroup, "ShowPopular", getAppConfig().isPopularEnabled())));
						getAppConfig().setIsShowLastVisitedTab((XmlDocument.getBoolean(settingsGroup, "ShowLastVisited", getAppConfig().isLastVisitedEnabled())));

						getAppConfig().setIsShowMyTournaments((XmlDocument.getBoolean(settingsGroup, "ShowMyTournaments", getAppConfig().isMyTournamentsEnabled())));
						getAppConfig().setIsShowMyMatches((XmlDocument.getBoolean(settingsGroup, "ShowMyMatches", getAppConfig().isMyMatchesEnabled())));
						getAppConfig().setIsShowMyMessages((XmlDocument.getBoolean(settingsGroup, "ShowMyMessages", getAppConfig().isMessagesEnabled())));


						getAppConfig().setIsShowTournamentSearch((XmlDocument.getBoolean(settingsGroup, "ShowTournamentSearch", getAppConfig().isTournamentsEnabled())));
						getAppConfig().setIsShowLiveScore((XmlDocument.getBoolean(settingsGroup, "ShowLivescoreTournaments", getAppConfig().isLiveScoreAllowed())));

						getAppConfig().setIsShowFavClubs(XmlDocument.getBoolean(settingsGroup, "ShowFavClubs", getAppConfig().isClubFavouritesEnabled()));
						getAppConfig().setIsShowFavPlayers(XmlDocument.getBoolean(settingsGroup, "ShowFavPlayers", getAppConfig().isPlayerFavouritesEnabled()));
						getAppConfig().setIsShowFavTournaments(XmlDocument.getBoolean(settingsGroup, "ShowFavTournaments", getAppConfig().isTournamentFavouritesEnabled()));
						getAppConfig().setIsShowFavTournamentDraws(XmlDocument.getBoolean(settingsGroup, "ShowFavTDraws", getAppConfig().isDrawFavouritesEnabled()));
						getAppConfig().setIsShowFavTournamentTeams(XmlDocument.getBoolean(settingsGroup, "ShowFavTTeams", getAppConfig().isTeamFavouritesEnabled()));
						getAppConfig().setIsShowMatchStatusSymbols(XmlDocument.getBoolean(settingsGroup, "ShowMatchStatusSymbols", getAppConfig().isStatusIconsEnabled()));
						getAppConfig().setIsShowOnlineEntryButton(XmlDocument.getBoolean(settingsGroup, "ShowOnlineEntryButton", getAppConfig().isOnlineEntryEnabled()));
						// These four pass no current value as fallback, so they are overwritten
						// even when the response omits the item.
						getAppConfig().setMinVersionLoEdit(XmlDocument.getIntItem(settingsGroup, "minVersionLo_edit"));
						getAppConfig().setMinVersionLoView(XmlDocument.getIntItem(settingsGroup, "minVersionLo_view"));
						getAppConfig().setMinVersionHiEdit(XmlDocument.getFloatItem(settingsGroup, "minVersionHi_edit"));
						getAppConfig().setMinVersionHiView(XmlDocument.getFloatItem(settingsGroup, "minVersionHi_view"));

						// A stored user whose session the server marks invalid gets a toast and a
						// cleared session. The toast is posted to the main looper because this
						// method may run off the main thread. A null context clears without
						// opening the login screen.
						getAppConfig().setSessionValid(!hasLoginUser() || XmlDocument.getBooleanItem(settingsGroup, "SessionIsValid"));
						if(!getAppConfig().isSessionValid()){
							Handler handler = new ToastHandler(Looper.getMainLooper());
							android.os.Message m = handler.obtainMessage(0);
							m.obj = getApplicationContext().getString(StringIds.sessionExpired);
							handler.sendMessage(m);

							clearSession(null);
						}
					} else {
						Log.e(logTag, "No settings node found");
					}
				}
				r.release();
				returnValue = true;
			} else {
				Log.e(logTag, "APPInit failed");
				returnValue = false;
			}
		}

		// Runs regardless of the sync setting. tournamentOverview keeps its old value when the
		// request fails or returns no group.
		if (getAppConfig().isTournamentApp()) {
			SyncRequest r = new SyncRequest("DOWNLOADTOURNAMENTOVERVIEW");
			r.appendLicense();
			r.setCacheTimeout(5 * 60);

			int res = r.syncNow();
			if (res == 0) {
				// The overview is read from getGroup, not getRoot as in APPINIT.
				Node root = r.getGroup();
				if (root != null) {
					tournamentOverview = Tournament.fromNode(root);
				}
				returnValue = true;
			} else {
				returnValue = false;
			}
		}


		return returnValue;
	}

	/**
	 * Get the tournament overview instance
	 *
	 * @return tournamentOverview
	 */
	public Tournament getTournamentOverview() {
		return tournamentOverview;
	}

	@Override
	public void onCreate() {
		// appContext is set first so getAppContext works for everything that follows. The
		// placeholder user is replaced by ensureLoginUser at the end unless it reports being
		// logged in.
		super.onCreate();
		// setup application control
		appContext = getApplicationContext();
		sessionStore = LastVisitedMap.loadLastVisited();
		loginUser = new UserProfile();

		// A non-numeric sportID resource leaves the sport type at 0.
		int sportId = 0;
		try {
			sportId = Integer.parseInt(getString(StringIds.sportID));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// The sport type is set before initSettings runs.
		getAppConfig().setSportId(sportId);
		getAppConfig().initSettings(this);
		androidId = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		// The request cache is emptied on every process start, so no cached response outlives a
		// restart.
		SyncRequest r = new SyncRequest("");
		r.clearCache();
		r.release();

		ensureLoginUser();
	}

	//endregion

	private static final class ToastHandler extends Handler{

		public ToastHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 0){
				try {
					// Exceptions from showing the toast are printed and swallowed.
					Toast.makeText(getAppContext(), (String)msg.obj, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
