/*
 * Serves as a base activity that other screens extend. It builds a navigation drawer from the app
 * configuration, attaches it to a toolbar toggle, and turns drawer taps, the back key and the menu
 * key into navigation. onCreate first gets the ApplicationController, then builds a TableConfig
 * through createDrawerBuilder and buildDrawerItems, inflates the layout, wires up the toggle and
 * status bar, and finally calls initGcm for push registration. Drawer taps flow through
 * DrawerItemClickListener to selectDrawerItem and then to handleMenuAction, which maps item ids to
 * ApplicationController navigation calls. The start and open methods put domain objects into
 * intent extras under fixed keys, and loadExtras reads those same keys back into the shared
 * fields.
 */
package com.telbeza.sportapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.drawer.DrawerAdapter;
import app.drawer.DrawerItem;
import app.drawer.NavItem;
import app.drawer.ProfileItem;
import app.drawer.SectionHeader;
import app.drawer.TableConfig;
import usermessage.ui.PushMessage;
import usermessage.ui.UserMessage;
import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.MenuIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.submatch.SubMatch;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.MenuItemIconView;
import com.telbeza.club.ClubOverviewActivity;
import com.telbeza.livescore.LivescoreLoader;
import com.telbeza.location.LocationInfo;
import com.telbeza.location.TournamentLocationOverviewActivity;
import com.telbeza.match.Match;
import com.telbeza.news.NewsItem;
import com.telbeza.news.NewsItemNewActivity;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerProfileActivity;
import com.telbeza.player.PlayerProfileTournamentsActivity;
import com.telbeza.player.Team;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingCategory;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentClubActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.TournamentPlayerActivity;
import com.telbeza.tournament.model.Draw;
import com.telbeza.tournament.model.TournamentEvent;

import java.util.ArrayList;

public class ParentActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Tag for the Log calls in initGcm, getLoadingSpinner and getNoResultsView.
     */
    private final String logTag = "ParentActivity";

    ParentActivity currentActivity;

    /**
     * Cache filled lazily by getNoResultsView. It stays null while the current layout has no view
     * with that id, and then each call repeats the lookup.
     */
    protected TextView noResultsView;
    /**
     * Cache filled lazily by getLoadingSpinner. showSpinner and hideSpinner use this field
     * directly, but only after the getter has returned non-null.
     */
    protected ProgressBar loadingSpinner;
    /**
     * The Application object, cast in onCreate. It must be assigned before createDrawerBuilder
     * runs, because buildDrawerItems asks it for the login user. It also holds
     * playServicesCheckCount and pushRegistrationId across activities.
     */
    public ApplicationController applicationController;

    protected Toolbar toolbar;

    /**
     * Navigation context shared with subclasses. loadExtras sets each of these fields from the
     * intent extra of the same name and leaves it null when that extra is absent.
     */
    public Club club;
    public Tournament tournament;
    public Ranking ranking;
    public RankingCategory rankingCategory;
    protected Team team;
    public Player player;
    public LocationInfo location;
    public ClubTeam clubTeam;
    public Draw draw;
    public Match match;
    protected TournamentEvent event;
    protected LivescoreLoader liveScore;
    protected NewsItem news;
    public SubMatch subMatch;
    protected String activityName;

    /**
     * Set in onCreate from the ids held in drawerBuilder. Back, the menu key, onPrepareOptionsMenu
     * and selectDrawerItem all read this field, so none of them can be used before onCreate.
     */
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    protected android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Holds the layout ids, the drawer items and the adapter. The adapter is built over the same
     * item list, so a ListView position is also an index into getItems().
     */
    private TableConfig drawerBuilder;

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which for an
     * activity is the main thread. Runnables posted here, such as in showMessage, therefore run on
     * the UI thread.
     */
    protected Handler handler = new Handler();

    com.google.android.gms.gcm.GoogleCloudMessaging gcm;
    String gcmToken;
    String senderId = "YOUR_GCM_SENDER_ID";

    /**
     * Forwards the tapped ListView position unchanged to selectDrawerItem.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectDrawerItem(position);
        }
    }

    /**
     * Runs the push registration on a background thread.
     */
    private void registerInBackground() {
        Log.w("", "REGISTER IN BACKGROUND");
        new Thread(new PreloadRunnable(this)).start();
    }

    /**
     * Checks that Google Play Services is available and shows the error dialog
     * when the problem can be resolved by the user. Gives up after five attempts.
     */
    private boolean checkPlayServices() {
        // The counter is stored on ApplicationController, so it keeps counting across activities
        // and is never reset here. Because the increment happens after the comparison, the check
        // runs while the count is 0 to 4. For example, a count of 4 gives 4 > 4, which is false,
        // so the check runs and the count becomes 5. The next call sees 5 > 4 and returns false
        // without checking.
        if (applicationController.playServicesCheckCount++ > 4) return false;

        int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A result of 0 means Play Services is available. Any other code means a problem, which is
        // then sorted into resolvable and unsupported.
        if (resultCode != 0) {
            if (com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // 9000 is the request code passed along with the error dialog.
                com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.i("", "This device is not supported.");
                showError("Notifications are not supported on this device");
            }
            // Every non-zero result returns false, so initGcm skips registration entirely.
            return false;
        }
        return true;
    }

    /**
     * Compares the configured sync server name with the expected one, ignoring case. On a mismatch
     * it shows a long toast built on the application context. onCreate calls this for every
     * activity instance.
     */
    public void checkServerAddress(final Context context){
        if(!ApplicationController.getAppConfig().getSyncServerName().equalsIgnoreCase("sync.server.example")){
            Toast errorToast = Toast.makeText(context.getApplicationContext(), StringIds.syncserveriswrong, Toast.LENGTH_LONG);
            errorToast.show();
        }
    }

    protected void switchViews(final View view1, final View view2){
        // runOnUiThread runs VisibilityToggleRunnable immediately when called on the main thread
        // and posts it otherwise, so this can be called from a worker thread.
        runOnUiThread(new VisibilityToggleRunnable(this, view1, view2));
    }

    public void startClubOverview(Club club) {
        Intent startIntent = new Intent().setClass(this, ClubOverviewActivity.class);
        // The extra key "club" matches the key that loadExtras reads into the club field.
        startIntent.putExtra("club", club);
        startActivity(startIntent);
    }

    public void startNewsItem(NewsItem item) {
        Intent startIntent = new Intent(this, NewsItemNewActivity.class);
        startIntent.putExtra("news", item);
        startActivity(startIntent);
    }

    /**
     * Passes no tournament or ranking category, so only the configuration-and-id branch or the
     * member-id branch of openPlayerProfile can apply.
     */
    public void openPlayer(Player p) {
        openPlayerProfile(p, null, null);
    }

    public void openPlayerProfile(Player p, Tournament tournament, RankingCategory rankingCategory) {
        // A null player shows the no-info message instead of starting anything.
        if(p == null){
            showError(getString(StringIds.noinfoatthismoment));
            return;
        }

        // Opens the full profile in two cases: the profile feature is enabled and the player has a
        // player code or member id, or a tournament is given with a non-empty code and a non-zero
        // tournament player id. For example, with the profile feature disabled, no tournament and
        // member id "M1", this test fails. The member-id branch then opens the tournaments list
        // instead.
        if((ApplicationController.getAppConfig().isPlayerProfileEnabled()
           && (!TextUtils.isEmpty(p.getPlayerCode()) || !TextUtils.isEmpty(p.getMemberId())))
           || (tournament != null && !TextUtils.isEmpty(tournament.getTournamentCode()) && tournament.getTournamentPlayerId() != 0)) {
            Log.i("go2Player", "Go to player profile");
            Intent startIntent = new Intent(this, PlayerProfileActivity.class);
            startIntent.putExtra("player", p);
            // The tournament and category extras are added even when null. loadExtras on the
            // receiving side then reads them as null.
            startIntent.putExtra("tournament", tournament);
            startIntent.putExtra("rankingCategory", rankingCategory);
            startActivity(startIntent);
        } else if(!TextUtils.isEmpty(p.getMemberId())){
            Log.i("go2Player", "Go to player tournaments");
            Intent startIntent  = new Intent(this, PlayerProfileTournamentsActivity.class);
            startIntent.putExtra("player", p);
            startActivity(startIntent);
        } else {
            showError(getString(StringIds.noinfoatthismoment));
        }
    }

    public void startTournamentOverview(Tournament t) {
        Intent startIntent = new Intent(this, TournamentParentActivity.class);
        startIntent.putExtra("tournament", t);
        startActivity(startIntent);
    }

    public void startTournamentClub(Tournament tournament, Club club) {
        Intent startIntent = new Intent(this, TournamentClubActivity.class);
        startIntent.putExtra("tournament", tournament);
        startIntent.putExtra("club", club);
        startActivity(startIntent);
    }

    public void startClubTeam(Tournament tournament, ClubTeam team, Draw draw) {
        Intent startIntent = new Intent(this, ClubTeamActivity.class);
        startIntent.putExtra("tournament", tournament);
        startIntent.putExtra("clubTeam", team);
        startIntent.putExtra("draw", draw);
        startActivity(startIntent);
    }

    public void startTournamentLocation(Tournament tournament, LocationInfo location) {
        // Both arguments are required. If either is null, nothing starts and the general error is
        // shown instead.
        if (tournament != null && location != null) {
            Intent startIntent = new Intent(this, TournamentLocationOverviewActivity.class);
            startIntent.putExtra("tournament", tournament);
            startIntent.putExtra("location", location);
            startActivity(startIntent);
        } else {
            showError(getString(StringIds.generalError));
        }
    }

    public void startTournamentMatchPlayers(Tournament tournament, Match match) {
        Intent startIntent = new Intent(this, TournamentMatchPlayersActivity.class);
        startIntent.putExtra("tournament", tournament);
        startIntent.putExtra("match", match);
        startActivity(startIntent);
    }

    public void startMatch(Tournament t, Match m, Draw d) {
        // ApplicationController.createMatchIntent decides the target activity and extras, so this
        // method only starts that intent.
        Intent i = ApplicationController.createMatchIntent(this, t, m, d);
        startActivity(i);
    }

    public void openTournamentPlayer(Tournament t, Player player) {
        Intent i = new Intent(this, TournamentPlayerActivity.class);
        i.putExtra("tournament", t);
        i.putExtra("player", player);
        startActivity(i);
    }

    public void startDraw(Tournament tournament, Draw draw) {
        // Like startMatch, the intent comes entirely from ApplicationController.createDrawIntent.
        Intent i = ApplicationController.createDrawIntent(this, tournament, draw);
        startActivity(i);
    }

    public void openLink(String url){
        // Null or empty URLs return without any message.
        if (TextUtils.isEmpty(url)) return;
        String link =  CommonUtils.ensureHttpPrefix(url);
        // When CommonUtils.ensureHttpPrefix returns null, the method also ends silently, with no
        // error shown.
        if(link != null) {
            final Uri uri = Uri.parse(link);
            // URLUtil.isValidUrl accepts only strings that start with a scheme it knows, such as
            // http or https. Anything else shows the could-not-open-link error instead of starting
            // a browser.
            if (URLUtil.isValidUrl(uri.toString())) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browserIntent);
            } else {
                showError(getString(StringIds.couldnotopenlink));
            }
        }
    }

    public void showMessage(String message, int duration) {
        // The ToastRunnable is posted to handler rather than run directly, so callers on
        // background threads reach the UI thread. It runs after the current main-thread work
        // finishes.
        handler.post(new ToastRunnable(this, message, duration));
    }

    public void setNoResultsText(String text) {
        // Does nothing when the layout has no no-results view.
        if (getNoResultsView() != null) {
            getNoResultsView().setText(text);
        }
    }

    @SuppressLint("InlinedApi")
    public void setDrawerOpen(boolean open) {
        // Any exception from the drawer calls is caught and ignored, so the call then has no
        // effect. This happens, for example, when drawerLayout is still null before onCreate.
        try {
            if (open) {
                drawerLayout.openDrawer(Gravity.START);
            } else {
                drawerLayout.closeDrawer(Gravity.START);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The case values are the ids assigned in buildDrawerItems: 1 for the profile row, 199 for
     * login, and the 100 to 600 ranges for each section's rows. Section header ids (100, 200, 300,
     * 400, 500, 600) and any unknown id match no case, so tapping a header does nothing here.
     */
    protected void handleMenuAction(int key) {
        switch (key) {
            case 1:
                applicationController.openLaunch(this);
                break;
            case 2:
                applicationController.openLanding(this);
                break;
            case 199:
                applicationController.openLogin(this);
                break;
            case 101:
                applicationController.openMyMatches(this);
                break;
            case 102:
                applicationController.openMyTournaments(this);
                break;
            case 103:
                applicationController.openFavourites(this);
                break;
            case 104:
                applicationController.openUserMessage(this, null);
                break;
            case 105:
                applicationController.openMySubscriptions(this);
                break;
            case 301:
                applicationController.openTwitter(this);
                break;
            case 302:
                applicationController.openNews(this);
                break;
            case 501:
                applicationController.openAppSettings(this);
                break;
            case 599:
                applicationController.clearSession(this);
                break;
            case 601:
                applicationController.openTournamentSearchDefault(this, null);
                break;
            case 602:
                applicationController.openPlayerSearch(this);
                break;
            case 603:
                applicationController.openClubAndLeagueSearch(this, null);
                break;
            case 604:
                applicationController.openTournamentSearch(this, null, 256);
                break;
            case 201:
                applicationController.openMostPopular(this);
                break;
            case 202:
                applicationController.openLastVisited(this);
                break;
            case 203:
                applicationController.openRankings(this);
                break;
            case 204:
                applicationController.openMostPopularLeagues(this);
                break;
            case 205:
                applicationController.openTournamentsLastUpdated(this);
                break;
            case 206:
                applicationController.openLivescore(this);
                break;
            case 401:
                applicationController.openAbout(this);
                break;
            case 402:
                applicationController.openAboutApp(this);
                break;
        }
    }


    public void setActionBarTitle(String text) {
        // The action bar is only present after setSupportActionBar in onCreate, so earlier calls
        // do nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(text);
        }
    }

    public void selectDrawerItem(int position) {
        // An out-of-range position throws here, before any action runs.
        DrawerItem item = drawerBuilder.getItems().get(position);
        // The action runs before the row is checked and the drawer is closed. Activities it starts
        // therefore launch while the drawer is still open.
        handleMenuAction(item.getId());

        drawerList.setItemChecked(position, true);
        // The title changes only for items flagged as selected. All items built in
        // buildDrawerItems pass false for that flag when they are created.
        if (item.isSelected()) {
            setActionBarTitle(item.getTitle());
        }
        if(drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
        }
    }

    public void showError(String message){
        // Passes 0 as the duration to showMessage. Errors use the same posting path as other
        // messages.
        showMessage(message, 0);
    }

    protected void initGcm() {
        // When push is disabled in the app config, nothing else runs, including the Play Services
        // check and its attempt counter.
        if(!ApplicationController.getAppConfig().isGcmEnabled()) return;

        // Check device for Play Services APK.
        if (checkPlayServices()) {
            // Runs only while checkPlayServices succeeds, which by its counter is at most five
            // times per ApplicationController.
            gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
            gcmToken = PushMessage.getRegistrationId(this);

            // An empty stored registration id starts background registration. A stored one is
            // written to applicationController.pushRegistrationId.
            if (gcmToken.isEmpty()) {
                registerInBackground();
            } else {
                applicationController.pushRegistrationId = gcmToken;
            }
        } else {
            Log.i(logTag, "No valid Google Play Services APK found.");
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the activity when it is the task root and drawerLayout.isDrawerOpen(drawerList)
        // is false; it calls drawerLayout.openDrawer(drawerList) instead. Every other back press goes back
        // with the right-slide transition.
        if(!drawerLayout.isDrawerOpen(drawerList) && isTaskRoot()) {
            drawerLayout.openDrawer(drawerList);
        } else {
            super.onBackPressed();
        // This transition slides the current screen out to the right, the reverse of the left
        // slide used in onCreate.
        overridePendingTransition(app.res.R.anim.slide_in_right, app.res.R.anim.slide_out_right);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pass any configuration change to the drawer toggles
        if(drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters from here on. applicationController must be set before
        // createDrawerBuilder, setContentView must come before every findViewById, and
        // setSupportActionBar must come before the action bar settings and syncState.
        super.onCreate(savedInstanceState);

        // Locks every subclass to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(app.res.R.anim.slide_in_left, app.res.R.anim.slide_out_left);

        currentActivity = this;

        applicationController = (ApplicationController)getApplicationContext();
        checkServerAddress(this);

        drawerBuilder = createDrawerBuilder();
        // getLeftPadding holds the layout id LayoutIds.main_new set in createDrawerBuilder.
        // getRightPadding and getBottomPadding hold the ids of the drawer layout and the drawer
        // list inside it.
        setContentView(drawerBuilder.getLeftPadding());

        drawerLayout = (DrawerLayout)findViewById(drawerBuilder.getRightPadding());
        drawerList = (ListView)findViewById(drawerBuilder.getBottomPadding());
        drawerList.setAdapter(drawerBuilder.getAdapter());
        // The listener is attached after the adapter so that taps map onto the items that
        // drawerBuilder holds.
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        setupDrawer();

        toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        toolbar.setLogo(DrawableResources.titlebar_logo);
        setSupportActionBar(toolbar);
        // The last two arguments are the string ids stored as spacing and row count in
        // createDrawerBuilder (StringIds.ok and StringIds.close). The toggle uses them as its open
        // and close descriptions.
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                drawerBuilder.getSpacing(),
                drawerBuilder.getRowCount());
        drawerToggle = toggle;
        // Registering the toggle as the drawer listener keeps the hamburger icon in step with the
        // drawer's slide state.
        drawerLayout.setDrawerListener(toggle);
        drawerLayout.setFocusableInTouchMode(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Syncs the icon right after setup. onPostCreate syncs it again once the saved state has
        // been restored.
        toggle.syncState();

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // calculateLuminance returns a value from 0 (black) to 1 (white). For example, a
                // white status bar colour gives 1.0, which is above 0.5, so the light-status-bar
                // flag asks for dark icons. A black colour gives 0, and the flag is left
                // unchanged.
                double darkness = android.support.v4.graphics.ColorUtils.calculateLuminance(getResources().getColor(ColorIds.statusbarColor));

                if (darkness > 0.5) {
                    View decor = window.getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                window.setStatusBarColor(getResources().getColor(ColorIds.statusbarColor));
            }
        } catch (Exception ex) {
        }

        // Push registration runs last, after the layout and drawer are ready. checkPlayServices
        // may show a dialog on top of them.
        initGcm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the right-hand logo enabled, the menu's action view is bound to the logo item, and
        // the method returns true without calling super. Otherwise the plain options menu is
        // inflated and super decides the result.
        if(ApplicationController.getAppConfig().isLogoRightEnabled()) {
            getMenuInflater().inflate(MenuIds.options_menu_logoright, menu);

            final MenuItem item = menu.findItem(ViewIds.logoright);
            MenuItemIconView iconView = (MenuItemIconView)android.support.v4.view.MenuItemCompat.getActionView(item);
            iconView.bindMenuItem(menu, ViewIds.logoright);
            return true;
        } else {
            getMenuInflater().inflate(MenuIds.options_menu, menu);
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the same right-slide transition that onBackPressed uses.
        overridePendingTransition(app.res.R.anim.slide_in_right, app.res.R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The hardware menu key is consumed here and only switches between closeDrawer and
        // openDrawer depending on isDrawerOpen, so it never reaches the default menu
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if(drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(drawerList);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toggle gets first chance, so a tap on the home icon opens or closes the drawer and
        // stops here.
        if(drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        final int itemId = item.getItemId();
        if (itemId == ViewIds.search) {
            // The search item is consumed even when tournaments are disabled. In that case the tap
            // does nothing.
            if(ApplicationController.getAppConfig().isTournamentsEnabled()) {
                applicationController.openTournamentSearchDefault(this, null);
            }
            return true;
        }
        if(itemId ==  ViewIds.logoright) {
            return true;
        }
        // Returns false for any other item without calling super, so subclasses have to handle
        // their own items.
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // sync the toggle state after onRestoreInstanceState has occurred.
        if(drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // getColumnWidths is used here as a list of menu item ids. Each item it names is hidden
        // while the drawer is open and shown while it is closed.
        if(drawerBuilder.getColumnWidths() != null) {
            boolean isDrawerOpen = drawerLayout.isDrawerOpen(drawerList);
            int[] columnWidths = drawerBuilder.getColumnWidths();
            for (int itemId : columnWidths) {
                MenuItem item = menu.findItem(itemId);
                item.setVisible(!isDrawerOpen);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Subclasses can override this method to change the layout, the drawer ids or the items. The
     * adapter and setItems share one list, which keeps list positions and item indices the same.
     */
    protected TableConfig createDrawerBuilder(){
        ArrayList<DrawerItem> drawerItems = buildDrawerItems();
        TableConfig builder = new TableConfig();
        builder.setLeftPadding(LayoutIds.main_new);
        builder.setRightPadding(ViewIds.drawer_layout);
        builder.setBottomPadding(ViewIds.left_drawer);
        builder.setItems(drawerItems);
        builder.setTopPadding(DrawableResources.drawer_shadow);
        builder.setSpacing(StringIds.ok);
        // Spacing and row count carry the string ids that onCreate passes to
        // ActionBarDrawerToggle.
        builder.setRowCount(StringIds.close);

        DrawerAdapter menuContentAdapter = new DrawerAdapter(this, LayoutIds.list_drawer_item, drawerItems);
        builder.setAdapter(menuContentAdapter);
        return builder;
    }

    public void hideNoResults() {
        if (getNoResultsView() != null) {
            getNoResultsView().setVisibility(View.GONE);
        }
    }

    protected void setupDrawer() {
        // The top-padding value is the drawable drawer_shadow set in createDrawerBuilder, applied
        // to the drawer at the start edge.
        drawerLayout.setDrawerShadow(drawerBuilder.getTopPadding(), Gravity.START);
    }

    /**
     * onCreate in this class does not call this, so subclasses call it themselves. Every field is
     * assigned on each call, so a key missing from the extras resets its field to null. A value of
     * a different type under a key fails at the cast.
     */
    public void loadExtras(){
        Bundle extras = getIntent().getExtras();
        if(extras != null) {

            tournament = (Tournament)extras.getSerializable("tournament");
            ranking = (Ranking)extras.getSerializable("ranking");
            rankingCategory = (RankingCategory)extras.getSerializable("rankingCategory");
            team = (Team)extras.getSerializable("team");
            player = (Player)extras.getSerializable("player");
            location = (LocationInfo) extras.getSerializable("location");
            clubTeam = (ClubTeam)extras.getSerializable("clubTeam");
            club = (Club)extras.getSerializable("club");
            draw = (Draw)extras.getSerializable("draw");
            match = (Match)extras.getSerializable("match");
            event = (TournamentEvent)extras.getSerializable("event");
            liveScore = (LivescoreLoader)extras.getSerializable("liveScore");
            news = (NewsItem)extras.getSerializable("news");
            subMatch = (SubMatch)extras.getSerializable("subMatch");
            activityName = (String)extras.getSerializable("activityName");

            PushMessage notification = (PushMessage)extras.getSerializable("notification");
            if(notification != null){
                Log.i("parentActivity", "Loaded with notification! updating status for message: {" + notification.getMessageCode() + "}");
                // A notification with a non-empty message code has its stored message updated
                // through UserMessage.updateStatusByCode with status 2.
                if(!TextUtils.isEmpty(notification.getMessageCode())){
                    UserMessage.updateStatusByCode(notification.getMessageCode(), 2);
                }
            }
        }
    }

    protected ProgressBar getLoadingSpinner() {
        // A missing spinner is logged as an error, and the lookup is retried on every later call.
        if(loadingSpinner == null) {
            loadingSpinner = (ProgressBar)findViewById(ViewIds.loadingSpinner);
            if(loadingSpinner == null) {
                Log.e(logTag, "could not find loadingSpinner, did you add it to your layout?");
            }
        }

        return loadingSpinner;
    }

    protected ArrayList<DrawerItem> buildDrawerItems() {
        ArrayList<DrawerItem> drawerItems = new ArrayList<DrawerItem>();

        // Read once, so the whole list reflects the login state at build time. It changes only
        // when the list is built again.
        boolean loginUserAvailable = applicationController.hasLoginUser();
        if(ApplicationController.getAppConfig().isLoginEnabled()) {
            // With login enabled, the first row is either the profile item (id 1) or the login
            // item (id 199) with swapped action bar colours. With login disabled, home (id 2) is
            // first.
            if(loginUserAvailable) {
                ProfileItem profile = ProfileItem.createProfileItem(1, applicationController.getLoginUser(), false, this);
                drawerItems.add(profile);
            } else {
                NavItem login = NavItem.createIconItem(199, getString(StringIds.loginbuttontext), "", false, this);
                login.setBackgroundColor(getResources().getColor(ColorIds.actionBarTextColor));
                login.setTextColor(getResources().getColor(ColorIds.actionBarBackgroundColor));
                drawerItems.add(login);
            }
        }

        NavItem homeItem = NavItem.createIconFontItem(2, getString(StringIds.home), AppIcons.homeIcon, false, this);
        drawerItems.add(homeItem);

        if(!ApplicationController.getAppConfig().isLimitedMode()) {
            // Search rows are collected first so that the search header (600) is added only when
            // at least one search row is enabled. For example, with only players enabled, the
            // section is header 600 followed by row 602.
            ArrayList<DrawerItem> search = new ArrayList<DrawerItem>();
            if (ApplicationController.getAppConfig().isTournamentsEnabled()) {
                search.add(NavItem.createIconFontItem(601, getString(StringIds.tournaments), AppIcons.tournamentIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isLeaguesEnabled()) {
                search.add(NavItem.createIconFontItem(604, getString(StringIds.leagues), AppIcons.tournamentIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isPlayersEnabled()) {
                search.add(NavItem.createIconFontItem(602, getString(StringIds.players), AppIcons.playerIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isClubEnabled()) {
                search.add(NavItem.createIconFontItem(603, getString(StringIds.club), AppIcons.clubIcon, false, this));
            }
            if (search.size() > 0) {
                drawerItems.add(SectionHeader.createHeader(600, getString(StringIds.search)));
                for (DrawerItem di : search) {
                    drawerItems.add(di);
                }
            }
        }

        // The profile section is not shown in limited mode, even when a user is logged in. Unlike
        // the search and tournament sections, it adds header 100 even when none of its rows is
        // enabled.
        if(loginUserAvailable && !ApplicationController.getAppConfig().isLimitedMode()) {
            drawerItems.add(SectionHeader.createHeader(100, getString(StringIds.myprofile)));
            if (ApplicationController.getAppConfig().isMyMatchesEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(101, getString(StringIds.mymatches), AppIcons.matchIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isMyTournamentsEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(102, getString(StringIds.mytournaments), AppIcons.clubIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isFavouritesEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(103, getString(StringIds.favourites), AppIcons.favouriteIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isUpdatesEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(105, getString(StringIds.updates), AppIcons.updatesIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isMessagesEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(104, getString(StringIds.messages), AppIcons.messageIcon, false, this));
            }
        }

        if(!ApplicationController.getAppConfig().isLimitedMode()) {
            // Follows the same pattern as search: header 200 is added only if at least one
            // overview row is enabled.
            ArrayList<DrawerItem> overview = new ArrayList<DrawerItem>();
            if (ApplicationController.getAppConfig().isPopularEnabled()) {
                overview.add(NavItem.createIconFontItem(201, getString(StringIds.popular), AppIcons.popularIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isMostPopularLeaguesEnabled()) {
                overview.add(NavItem.createIconFontItem(204, getString(StringIds.mostpopulairleagues), AppIcons.popularIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isLastVisitedEnabled()) {
                overview.add(NavItem.createIconFontItem(202, getString(StringIds.lastvistedtournaments), AppIcons.lastVisitedIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isRankingsEnabled()) {
                // Rankings row 203 is titled either rankingAndGrading or rankings, depending on
                // getRankingAndGrading.
                overview.add(NavItem.createIconFontItem(203, getString((ApplicationController.getAppConfig().getRankingAndGrading() ? StringIds.rankingAndGrading : StringIds.rankings)), AppIcons.rankingIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isLastUpdatedEnabled()) {
                overview.add(NavItem.createIconFontItem(205, getString(StringIds.lastupdated), AppIcons.lastUpdatedIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isLiveScoreAllowed()) {
                overview.add(NavItem.createIconFontItem(206, getString(StringIds.livescore), AppIcons.livescoreIcon, false, this));
            }
            if (overview.size() > 0) {
                drawerItems.add(SectionHeader.createHeader(200, getString(StringIds.tournaments)));
                for (DrawerItem di : overview) {
                    drawerItems.add(di);
                }
            }
        }

        if (ApplicationController.getAppConfig().isTwitterEnabled() || ApplicationController.getAppConfig().isNewsEnabled()) {
            // This header uses the literal text "Social" instead of a string resource, so it is
            // not translated.
            drawerItems.add(SectionHeader.createHeader(300, "Social"));
            if (ApplicationController.getAppConfig().isTwitterEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(301, getString(StringIds.twitter), AppIcons.twitterIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isNewsEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(302, getString(StringIds.news), AppIcons.newsIcon, false, this));
            }
        }

        // Header 400 appears when either about row is enabled, and only the enabled rows follow
        // it.
        if(ApplicationController.getAppConfig().isAboutAppEnabled() || ApplicationController.getAppConfig().isAboutUsEnabled()) {
            drawerItems.add(SectionHeader.createHeader(400, getString(StringIds.about)));
            if (ApplicationController.getAppConfig().isAboutUsEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(401, getString(StringIds.aboutus), AppIcons.aboutIcon, false, this));
            }
            if (ApplicationController.getAppConfig().isAboutAppEnabled()) {
                drawerItems.add(NavItem.createIconFontItem(402, getString(StringIds.aboutapp), AppIcons.aboutIcon, false, this));
            }
        }

        // The settings header appears when there is a login user or an admin (internal) user. The
        // settings row needs an admin, and the logout row needs a login user.
        if (loginUserAvailable || applicationController.getLoginUser().isAdmin()) {
            drawerItems.add(SectionHeader.createHeader(500, getString(StringIds.settings)));
            if (applicationController.getLoginUser().isAdmin()) {
                drawerItems.add(NavItem.createIconFontItem(501, getString(StringIds.settings), AppIcons.settingsIcon, false, this));
            }
            if (loginUserAvailable) {
                drawerItems.add(NavItem.createIconFontItem(599, getString(StringIds.logout), AppIcons.logoutIcon, false, this));
            }
        }

        // The order of this list is the order of the drawer rows, and selectDrawerItem relies on
        // that indexing.
        return drawerItems;
    }

    protected TextView getNoResultsView() {
        // A missing view is logged as a warning and looked up again on the next call.
        if (noResultsView == null) {
            noResultsView = (TextView)findViewById(ViewIds.noresults);
            if(noResultsView == null) {
                Log.w(logTag, "Could not find noresultsView, did you add it to the layout?");
            }
        }
        return noResultsView;
    }

    public void showNoResults() {
        if (getNoResultsView() != null) {
            getNoResultsView().setVisibility(View.VISIBLE);
        }
    }

    public void showSpinner() {
        // The getter fills loadingSpinner as a side effect, so the field is non-null in the branch
        // below.
        if (getLoadingSpinner() != null) {
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    public void hideSpinner() {
        if (getLoadingSpinner() != null) {
            loadingSpinner.setVisibility(View.GONE);
        }
    }
}
