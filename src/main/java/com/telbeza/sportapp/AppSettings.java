/*
 * Holds the app's configuration in one process-wide instance. It covers feature switches, the
 * sport's scoring layout, refresh timers, banner layout, social and help links, the sync server
 * name, and values callers store here such as session validity and minimum versions. The private
 * constructor fills every flag and number with built-in defaults. initSettings then overwrites
 * most of them from the application's string resources, so anything read before initSettings sees
 * the defaults. setSportId derives the scoring mode and set count from one sport id. Many getters
 * are named after a screen rather than the field they read, so check a getter's body before wiring
 * a new flag.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import app.res.StringIds;
import com.telbeza.common.CommonUtils;

public class AppSettings {

    public static final Boolean LOG_ENABLED = false;

    public static final Boolean ALWAYS_ON = true;
    /**
     * Created on the first getInstance call and kept for the life of the process; null until then.
     */
    private static AppSettings instance = null;

    /**
     * Only the setters change these, so both are 0.0 until a caller sets them. Only primaryScale
     * has a getter here.
     */
    private double primaryScale, secondaryScale;
    /**
     * sportType is the id last passed to setSportId and is returned by getSportId. sportLevel is
     * returned by getScoringMode and sportSubLevel by getNumSets. Set all three through setSportId
     * so the level pair always matches the id.
     */
    private int sportType, sportLevel, sportSubLevel;
    /**
     * Starts at 20. initSettings overwrites it with the livescoreIntervalTimer resource, or with
     * 20 when that resource is not an integer.
     */
    private int refreshIntervalSeconds;
    /**
     * The constructor gives 41, but initSettings stores the same parsed value here as in
     * refreshIntervalSeconds. After initialization the two fields hold the same number until a
     * setter changes one of them.
     */
    private int livescoreIntervalTimer;
    private String defaultCountryCode;

    /**
     * The type is read back through getBannerMode, the interval through getBannerInterval and the
     * height through getBannerHeight. initSettings fills type, interval, height, zone and landing
     * URL from resources. Spacing keeps its constructor value of 8 unless setBannerTableSpacing is
     * called.
     */
    private int bannerTableType;
    private int bannerTableInterval;
    private int bannerTableHeight;
    private String bannerTableZone;
    private String bannerTableUrlLanding;
    private int bannerTableSpacing;
    /**
     * initSettings does not touch appVersion or appTitle; they stay null until their setters run.
     */
    private String appVersion;
    private String appTitle;
    private String twitterAccount;
    private String websiteLink;
    private String emailAddress;
    private String aboutText;
    private String facebookLink;
    private String googlePlusLink;
    private String twitterLink;
    private String registrationLink;

    private String lostLoginLink;
    private String livescoreLink;


    /**
     * Set to -1 by the constructor, and -1 again when initSettings uses it as the fallback for the
     * TournamentTypeIDFilter resource.
     */
    private int tournamentTypeFilter;
    private String bannerUrl;
    /**
     * A primitive, so false by default. initSettings leaves it alone; only setEnableLogging
     * changes it.
     */
    private boolean enableLogging;
    private String aboutAppText;
    private String lastUpdatedText;
    /**
     * Kept as the fallback: initSettings replaces it only when the sync_servername resource is
     * non-empty.
     */
    private String syncServerName = "sync.example";
    /**
     * Read through isSyncEnabled, which unboxes it. initSettings always assigns a parsed, non-null
     * value here.
     */
    private Boolean syncSettingsWithSyncServer = true;

    /** The about-app screen's links, set in initSettings. */
    private String appFacebookUrl;
    private String appTwitterUrl;
    private String appGooglePlusUrl;
    private String appEmail;

    /** The APPINIT item SessionIsValid; true until a response says otherwise. */
    private boolean sessionValid = true;

    /** Minimum app versions from APPINIT: version codes (Lo) and version names (Hi). */
    private int minVersionLoEdit;
    private int minVersionLoView;
    private float minVersionHiEdit;
    private float minVersionHiView;

    /** Comments on team matches; no resource or APPINIT item switches them off. */
    private boolean commentsEnabled = true;

    /** Features this app has no screens for; nothing turns them on. */
    private boolean eventsEnabled = false;
    private boolean galleryEnabled = false;
    private boolean slotBookingEnabled = false;

    /**
     * Every Boolean flag declared further down gets a value here. They are object Booleans, and
     * several getters return primitive boolean, so a flag left null would make those getters throw
     * NullPointerException on unboxing. Keep this list in step with the declarations when adding a
     * flag.
     */
    private AppSettings() {
        this.isTournamentApp = false;
        this.isLeagueOnlyApp = false;
        this.isShowLiveScore =false;
        this.isLivescoreDemo=false;
        this.isPushNotifications=false;
        this.isSingleCountryApp = false;
        this.isLargeTournamentApp = false;
        this.isEnableOptionsMenu = true;
        this.isShowPlayerFlags = false;
        this.isShowFavPlayers = false;
        this.isShowRanking = false;
        this.isShowHead2Head = false;
        this.isShowPlayerProfile = false;
        this.isShowPlayerBiography = false;
        this.isShowPlayerStrength = false;
        this.isShowFavourites = false;
        this.isShowPlayerSearch = false;
        this.isShowLeagueTab= false;
        this.isShowLogin = true;
        this.isAboutTab = false;
        this.isAboutAppTab = true;
        this.isTwitterTab = false;
        this.isNewsTab = true;
        this.enableMatchEdit = false;
        this.isShowSubscribe=true;
        this.usesMetricUnits = true;
        this.hasRightHeaderLogo=true;
        this.isShowPopularTab = true;
        this.isShowPopularLeagues = true;
        this.isShowLastVisitedTab = false;
        this.isShowMyTournaments = false;
        this.isShowMyMatches = false;
        this.isShowMyMessages = true;
        this.isShowTournamentSearch = false;
        this.isShowTournamentLeagueSearch = false;
        this.isShowLastUpdated = false;
        this.lastUpdatedEnabled = true;
        this.isShowFavClubs = false;
        this.rankingAlsoHasGrading = false;
        this.isShowFavTournaments = true;
        this.isShowFavTournamentDraws = true;
        this.isShowFavTournamentTeams = true;
        this.isShowMatchStatusSymbols = true;
        this.isShowOnlineEntryButton = true;
        // initSettings overwrites the interval from a resource but never sets the spacing. So 8 is
        // the spacing the app runs with unless setBannerTableSpacing changes it.
        this.bannerTableInterval=0;
        this.bannerTableSpacing = 8;
        this.livescoreIntervalTimer=41;
        // These three are assigned directly rather than through setSportId. So before any
        // setSportId call, level and sub-level are 0/0, not the 5/1 that setSportId(0) would
        // pick.
        this.sportType=0;
        this.sportLevel=0;
        this.sportSubLevel=0;
        // -1 matches the fallback that initSettings uses when the filter resource is not an
        // integer.
        this.tournamentTypeFilter = -1;
        this.refreshIntervalSeconds = 20;
    }

    /**
     * Returns the shared instance, building it with the constructor defaults on the first call. It
     * does not run initSettings; the caller must do that once with the application object before
     * relying on resource-driven values.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Feature flags. Defaults come from the constructor, and initSettings overwrites most of them
     * with Boolean.parseBoolean. That returns true only for the text "true" in any letter case,
     * and false for anything else, including null or misspelled text. Setters taking a Boolean
     * accept null, which then breaks any getter that returns primitive boolean.
     */
    private Boolean isTournamentApp;
    private Boolean isLeagueOnlyApp;
    private Boolean isShowLiveScore;
    private Boolean isLivescoreDemo;
    private Boolean isPushNotifications;
    private Boolean isSingleCountryApp;
    private Boolean isLargeTournamentApp;
    private Boolean isEnableOptionsMenu;
    private Boolean isShowPlayerFlags;
    private Boolean isShowFavPlayers;
    private Boolean isShowRanking;
    private Boolean isShowHead2Head;
    private Boolean isShowPlayerProfile;
    private Boolean isShowPlayerBiography;
    private Boolean isShowPlayerStrength;
    private Boolean isShowFavourites;
    private Boolean isShowPlayerSearch;
    private Boolean isShowLeagueTab;
    private Boolean isShowLogin;
    private Boolean isAboutTab;
    private Boolean isAboutAppTab;
    private Boolean isTwitterTab;
    private Boolean isNewsTab;
    private Boolean enableMatchEdit;
    private Boolean isShowSubscribe;
    private Boolean usesMetricUnits;
    private Boolean hasRightHeaderLogo;
    private Boolean isShowPopularTab;
    private Boolean isShowPopularLeagues;
    private Boolean isShowLastVisitedTab;
    private Boolean isShowMyTournaments;
    private Boolean isShowMyMatches;
    private Boolean isShowMyMessages;
    private Boolean isShowTournamentSearch;
    private Boolean isShowTournamentLeagueSearch;
    private Boolean isShowLastUpdated;
    private Boolean lastUpdatedEnabled;
    private Boolean isShowFavClubs;
    private Boolean rankingAlsoHasGrading;
    private Boolean isShowFavTournaments;
    private Boolean isShowFavTournamentDraws;
    private Boolean isShowFavTournamentTeams;
    private Boolean isShowMatchStatusSymbols;
    private Boolean isShowOnlineEntryButton;




  /**
   * Copies the configuration from the application context's string resources into this instance;
   * call it once after getInstance. Boolean resources go through Boolean.parseBoolean, numbers
   * through Integer.parseInt. Only the livescore timer and the tournament filter have fallbacks. A
   * non-numeric banner type, interval or height throws NumberFormatException out of this method,
   * leaving every field assigned after that point at its previous value.
   */
  public void initSettings(final ApplicationController appData) {
        Context appContext = appData.getApplicationContext();

        // An empty resource keeps the built-in server name rather than clearing it.
        if (!TextUtils.isEmpty(appContext.getString(StringIds.sync_servername))) {
            setSyncServerName(appContext.getString(StringIds.sync_servername));
        }
      Log.e("initSettings", "SyncServerName = " + getSyncServerName());

        this.isTournamentApp = Boolean.parseBoolean(appContext.getString(StringIds.isTournamentApp));
        this.isLeagueOnlyApp = Boolean.parseBoolean(appContext.getString(StringIds.isLeagueOnlyApp));
        this.isSingleCountryApp = Boolean.parseBoolean(appContext.getString(StringIds.isIsSingleCountryApp));
        this.isLargeTournamentApp = Boolean.parseBoolean(appContext.getString(StringIds.isLargeTournamentApp));
        this.isEnableOptionsMenu = Boolean.parseBoolean(appContext.getString(StringIds.isEnableOptionsMenu));
        this.isPushNotifications = Boolean.parseBoolean(appContext.getString(StringIds.isPushNotifications));
        this.isLivescoreDemo = Boolean.parseBoolean(appContext.getString(StringIds.isLivescoreDemo));
        this.isShowLiveScore = Boolean.parseBoolean(appContext.getString(StringIds.isShowLiveScore));
        this.isShowPlayerFlags = Boolean.parseBoolean(appContext.getString(StringIds.isShowPlayerFlags));
        this.setTwitterAccount(appContext.getString(StringIds.twitterAccount));
        this.setAboutText(appContext.getString(StringIds.aboutText));

        this.syncSettingsWithSyncServer = Boolean.parseBoolean(appContext.getString(StringIds.syncSettingsWithSyncServer));
        this.setWebsiteLink(appContext.getString(StringIds.websiteLink));
        this.setEmailAddress(appContext.getString(StringIds.emailAddress));
        this.setFacebookLink(appContext.getString(StringIds.facebookLink));
        this.setLostLoginLink(appContext.getString(StringIds.lostLoginLink));
        this.setGooglePlusLink(appContext.getString(StringIds.googlePlusLink));
        this.setTwitterLink(appContext.getString(StringIds.twitterLink));
        this.setRegistrationLink(appContext.getString(StringIds.registrationLink));
        this.setDefaultCountryCode(appContext.getString(StringIds.defaultCountryCode));
        // Worked example: a resource of "30" sets both the refresh interval and the livescore
        // timer to 30. A resource of "abc" prints the stack trace, and both become 20, replacing
        // the constructor's 41.
        int timerValue = 20;
        try {
            timerValue = Integer.parseInt(appContext.getString(StringIds.livescoreIntervalTimer));
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        this.setRefreshIntervalSeconds(timerValue);
        this.setLivescoreIntervalTimer(timerValue);
        // Unlike the timer above, these three parses have no catch, so a value that is not an
        // integer stops initSettings here.
        this.setBannerTableType(Integer.parseInt(appContext.getString(StringIds.bannerTableType)));
        this.setBannerTableInterval(Integer.parseInt(appContext.getString(StringIds.bannerTableInterval)));
        this.setBannerTableHeight(Integer.parseInt(appContext.getString(StringIds.bannerTableHeight)));
        this.setBannerUrl(appContext.getString(StringIds.bannerTableURL));
        this.setBannerTableZone(appContext.getString(StringIds.bannerTableZone));
        this.setBannerTableUrlLanding(appContext.getString(StringIds.bannerTableZone_Landingspage));

        // From here on the setters are overloaded. Boolean.parseBoolean returns a primitive
        // boolean, so Java picks the primitive overload where one exists and boxes into the
        // Boolean overload otherwise.
        this.setIsShowPlayerProfile(Boolean.parseBoolean(appContext.getString(StringIds.isShowPlayerProfile)));
        this.setIsShowFavPlayers(Boolean.parseBoolean(appContext.getString(StringIds.isShowFav_Players)));
        this.setIsShowRanking(Boolean.parseBoolean(appContext.getString(StringIds.isShowRanking)));
        this.setIsShowHead2Head(Boolean.parseBoolean(appContext.getString(StringIds.isShowHead2Head)));
        this.setIsShowLastUpdated(Boolean.parseBoolean(appContext.getString(StringIds.isShowLastUpdated)));
        this.setIsShowPlayerBiography(Boolean.parseBoolean(appContext.getString(StringIds.isShowPlayerBiography)));
        this.setIsShowPlayerStrength(Boolean.parseBoolean(appContext.getString(StringIds.isShowPlayerStrength)));
        this.setIsShowFavourites(Boolean.parseBoolean(appContext.getString(StringIds.isShowFavourites)));
        this.setIsAboutAppTab(Boolean.parseBoolean(appContext.getString(StringIds.isAboutAppTab)));
        this.setIsShowLogin(Boolean.parseBoolean(appContext.getString(StringIds.isShowLogin)));
        this.setIsAboutTab(Boolean.parseBoolean(appContext.getString(StringIds.isAboutTab)));
        this.setIsShowPlayerSearch(Boolean.parseBoolean(appContext.getString(StringIds.isShowPlayerSearch)));
        this.setIsShowLeagueTab(Boolean.parseBoolean(appContext.getString(StringIds.isShowLeagueTab)));
        this.setIsShowTournamentSearch(Boolean.parseBoolean(appContext.getString(StringIds.isShowTournamentSearch)));
        this.setIsShowMyMessages(Boolean.parseBoolean(appContext.getString(StringIds.isShowMyMessages)));

        this.setIsTwitterTab(Boolean.parseBoolean(appContext.getString(StringIds.isTwitterTab)));
        this.setIsShowFavClubs(Boolean.parseBoolean(appContext.getString(StringIds.isShowFav_Clubs)));
        // CommonUtils.parseIntOrDefault is given -1 as its default, the same value the constructor
        // uses.
        this.setTournamentTypeFilter(CommonUtils.parseIntOrDefault(appContext.getString(StringIds.TournamentTypeIDFilter), -1));
        this.setIsNewsTab(Boolean.parseBoolean(appContext.getString(StringIds.isNewsTab)));
        this.setEnableMatchEdit(Boolean.parseBoolean(appContext.getString(StringIds.enableMatchEdit)));
        this.setIsShowSubscribe(Boolean.parseBoolean(appContext.getString(StringIds.isShowSubscribe)));
        this.setUsesMetricUnits(Boolean.parseBoolean(appContext.getString(StringIds.usesMetricUnits)));
        this.setHasRightHeaderLogo(Boolean.parseBoolean(appContext.getString(StringIds.hasRightHeaderLogo)));
        this.setIsShowPopularTab(Boolean.parseBoolean(appContext.getString(StringIds.isShowPopularTab)));
        this.setIsShowPopularLeagues(Boolean.parseBoolean(appContext.getString(StringIds.isShowPopularLeagues)));
        this.setIsShowLastVisitedTab(Boolean.parseBoolean(appContext.getString(StringIds.isShowLastVisitedTab)));
        this.setIsShowMyTournaments(Boolean.parseBoolean(appContext.getString(StringIds.isShowMyTournaments)));
        this.setIsShowMyMatches(Boolean.parseBoolean(appContext.getString(StringIds.isShowMyMatches)));
        this.setIsShowOnlineEntryButton(Boolean.parseBoolean(appContext.getString(StringIds.isShowOnlineEntryButton)));
        this.setIsShowMatchStatusSymbols(Boolean.parseBoolean(appContext.getString(StringIds.isShowMatchStatusSymbols)));
        this.setIsShowFavTournaments(Boolean.parseBoolean(appContext.getString(StringIds.isShowFav_Tournaments)));
        this.setIsShowFavTournamentTeams(Boolean.parseBoolean(appContext.getString(StringIds.isShowFav_TournamentTeams)));
        this.setIsShowFavTournamentDraws(Boolean.parseBoolean(appContext.getString(StringIds.isShowFav_TournamentDraws)));
        this.setLastUpdatedEnabled(Boolean.parseBoolean(appContext.getString(StringIds.isShowMatchStatusSymbols)));

        this.setIsShowTournamentLeagueSearch(Boolean.parseBoolean(appContext.getString(StringIds.isShowTournamentLeagueSearch)));
        this.setRankingAlsoHasGrading(Boolean.parseBoolean(appContext.getString(StringIds.rankingAlsoHasGrading)));

        // The parsed value is not stored; a malformed value is only reported.
        try {
            Integer.parseInt(appContext.getString(StringIds.LCID));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The about-app screen's links (the app maker's pages).
        this.appFacebookUrl = "https://www.facebook.com/exampleorganizer";
        this.appTwitterUrl = "https://twitter.com/ExampleOrganizer";
        this.appGooglePlusUrl = "https://plus.google.com/+exampleorganizer";
        this.appEmail = "info@organizer.example";
    }


    public String getAboutAppText() {
        return this.aboutAppText;
    }

    public Boolean isLastUpdatedEnabled() {
        return this.isShowLastUpdated;
    }

    public void setAboutAppText(String aboutAppText) {
        this.aboutAppText = aboutAppText;
    }

    public Boolean getLastUpdatedEnabled() {
        return this.lastUpdatedEnabled;
    }

    public void setLastUpdatedEnabled(Boolean lastUpdatedEnabled) {
        this.lastUpdatedEnabled = lastUpdatedEnabled;
    }

    public String getLastUpdatedText() {
        return this.lastUpdatedText;
    }

    public void setLastUpdatedText(String lastUpdatedText) {
        this.lastUpdatedText = lastUpdatedText;
    }

    public String getRegistrationLink() {
        return registrationLink;
    }

    public void setRegistrationLink(String registrationLink) {
        this.registrationLink = registrationLink;
    }

    public void setIsShowLeagueTab(Boolean isShowLeagueTab) {
        this.isShowLeagueTab = isShowLeagueTab;
    }

    /**
     * Boxes the value and delegates to the Boolean overload, so both overloads end in the same
     * assignment.
     */
    public void setIsShowLeagueTab(final boolean isShowLeagueTab) {
        this.setIsShowLeagueTab(Boolean.valueOf(isShowLeagueTab));
    }

    public void setIsShowSubscribe(Boolean isShowSubscribe) {
        this.isShowSubscribe = isShowSubscribe;
    }

    public void setIsAboutTab(Boolean isAboutTab) {
        this.isAboutTab = isAboutTab;
    }

    public void setIsAboutAppTab(Boolean isAboutAppTab) {
        this.isAboutAppTab = isAboutAppTab;
    }

    public void setIsShowHead2Head(Boolean isShowHead2Head) {
        this.isShowHead2Head = isShowHead2Head;
    }

    /**
     * Primitive overload: autoboxing stores the value, so this one can never set null.
     */
    public void setIsShowHead2Head(boolean isShowHead2Head) {
        this.isShowHead2Head = isShowHead2Head;
    }

    public void setIsShowPlayerBiography(boolean isShowPlayerBiography) {
        this.isShowPlayerBiography = isShowPlayerBiography;
    }

    public void setIsShowPlayerProfile(boolean isShowPlayerProfile) {
        this.isShowPlayerProfile = isShowPlayerProfile;
    }

    public void setIsShowRanking(Boolean isShowRanking) {
        this.isShowRanking = isShowRanking;
    }

    public void setIsShowRanking(boolean isShowRanking) {
        this.isShowRanking = isShowRanking;
    }

    public void setIsShowPlayerSearch(Boolean isShowPlayerSearch) {
        this.isShowPlayerSearch = isShowPlayerSearch;
    }

    public void setIsShowPlayerSearch(final boolean isShowPlayerSearch) {
        this.setIsShowPlayerSearch(Boolean.valueOf(isShowPlayerSearch));
    }

    public void setIsShowPlayerStrength(Boolean isShowPlayerStrength) {
        this.isShowPlayerStrength = isShowPlayerStrength;
    }

    public void setIsShowPlayerStrength(boolean isShowPlayerStrength) {
        this.isShowPlayerStrength = isShowPlayerStrength;
    }



    /**
     * Login visibility is the isShowLogin flag. It defaults to true until initSettings reads the
     * isShowLogin resource.
     */
    public Boolean isLoginEnabled() {
        return isShowLogin;
    }

    public void setIsShowLogin(Boolean isShowLogin) {
        this.isShowLogin = isShowLogin;
    }

    public void setIsShowLogin(final boolean isShowLogin) {
        this.setIsShowLogin(Boolean.valueOf(isShowLogin));
    }

    /**
     * The general favourites flag. Player, club, tournament, team and draw favourites each have
     * their own flag and getter.
     */
    public Boolean isFavouritesEnabled() {
        return this.isShowFavourites;
    }
    /**
     * Reads the league-tab flag; club favourites use isClubFavouritesEnabled instead.
     */
    public Boolean isClubEnabled() {
        return isShowLeagueTab;
    }
    public Boolean isNewsEnabled() {
        return isNewsTab;
    }
    /**
     * Reads the player-search flag.
     */
    public Boolean isPlayersEnabled() {
        return isShowPlayerSearch;
    }
    public Boolean isPlayerProfileEnabled() {
        return isShowPlayerProfile;
    }
    public Boolean isRankingsEnabled() {
        return isShowRanking;
    }
    public Boolean isHead2HeadEnabled() {
        return isShowHead2Head;
    }
    public Boolean isBiographyEnabled() {
        return isShowPlayerBiography;
    }
    public Boolean isPlayerStrengthEnabled() {
        return isShowPlayerStrength;
    }

    /**
     * Reads the subscribe flag, which defaults to true until initSettings overwrites it from the
     * isShowSubscribe resource.
     */
    public Boolean isUpdatesEnabled(){
        return isShowSubscribe;
    }

    public void setIsShowFavourites(Boolean isShowFavourites) {
        this.isShowFavourites = isShowFavourites;
    }

    /**
     * These one-line getters map screen names to flags: messages to isShowMyMessages, leagues to
     * the tournament-league search flag, popular to the popular tab. isMessagesEnabled returns a
     * primitive, so it unboxes its flag.
     */
    public Boolean isPlayerFavouritesEnabled() {   return this.isShowFavPlayers;    }
    public boolean isMessagesEnabled() { return this.isShowMyMessages; }
    public Boolean isLeaguesEnabled() { return this.isShowTournamentLeagueSearch; }
    public Boolean isLastVisitedEnabled() { return this.isShowLastVisitedTab; }
    public Boolean isMyMatchesEnabled() { return this.isShowMyMatches; }
    public Boolean isMyTournamentsEnabled() { return this.isShowMyTournaments; }
    public Boolean isMostPopularLeaguesEnabled() { return this.isShowPopularLeagues; }
    public Boolean isPopularEnabled() { return this.isShowPopularTab; }

    /**
     * Reads the online-entry button flag, which defaults to true.
     */
    public Boolean isOnlineEntryEnabled() {
        return this.isShowOnlineEntryButton;
    }
    public void setIsShowOnlineEntryButton(Boolean isShowOnlineEntryButton) {
        this.isShowOnlineEntryButton = isShowOnlineEntryButton;
    }
    /**
     * Status icons follow the isShowMatchStatusSymbols flag.
     */
    public Boolean isStatusIconsEnabled() {
        return this.isShowMatchStatusSymbols;
    }
    public void setIsShowMatchStatusSymbols(Boolean isShowMatchStatusSymbols) {
        this.isShowMatchStatusSymbols = isShowMatchStatusSymbols;
    }
    /**
     * Tournaments, tournament teams and tournament draws have separate favourite flags. Each
     * defaults to true and is overwritten by its own resource.
     */
    public Boolean isTournamentFavouritesEnabled() {
        return this.isShowFavTournaments;
    }
    public void setIsShowFavTournaments(Boolean isShowFavTournaments) {
        this.isShowFavTournaments = isShowFavTournaments;
    }
    public Boolean isTeamFavouritesEnabled() {
        return this.isShowFavTournamentTeams;
    }
    public void setIsShowFavTournamentTeams(Boolean isShowFavTournamentTeams) {
        this.isShowFavTournamentTeams = isShowFavTournamentTeams;
    }
    public Boolean isDrawFavouritesEnabled() {
        return this.isShowFavTournamentDraws;
    }
    public void setIsShowFavTournamentDraws(Boolean isShowFavTournamentDraws) {
        this.isShowFavTournamentDraws = isShowFavTournamentDraws;
    }

    /**
     * Unboxes the flag, which initSettings fills from the isTournamentApp resource; the default is
     * false.
     */
    public boolean isTournamentApp() {
        return this.isTournamentApp;
    }

    /**
     * True when the single-country flag is set; initSettings reads it from the
     * isIsSingleCountryApp resource.
     */
    public boolean isCountryFixed() {
        return this.isSingleCountryApp;
    }
    public Boolean isClubFavouritesEnabled() {
        return this.isShowFavClubs;
    }

    /**
     * Returns the id exactly as passed to setSportId, even one outside 0 to 3, and 0 before any
     * call.
     */
    public int getSportId() {
        return this.sportType;
    }

    /**
     * The scoring mode of the app's sport, from setSportId: above 0 when scores are kept per set
     * (one column per set), 0 when a set's games are the columns.
     */
    public int getScoringMode() {
        return this.sportLevel;
    }

    // Each sport type selects its own level and sub-level.
    public void setSportId(final int sportType) {
        this.sportType = sportType;
        // Worked examples: setSportId(0) gives scoring mode 5 and 1 set column, setSportId(1)
        // gives 0 and 5, and setSportId(3) gives 0 and 7. Any other id, such as 7 or -1, takes the
        // default branch and gets 0 and 3, the same as 2, while getSportId still returns the id
        // given.
        switch (sportType) {
            case 0:
                this.sportLevel = 5;
                this.sportSubLevel = 1;
                break;

            case 1:
                this.sportLevel = 0;
                this.sportSubLevel = 5;
                break;

            case 2:
                this.sportLevel = 0;
                this.sportSubLevel = 3;
                break;

            case 3:
                this.sportLevel = 0;
                this.sportSubLevel = 7;
                break;

            default:
                this.sportLevel = 0;
                this.sportSubLevel = 3;
        }
    }

    /**
     * Reads the push-notifications flag.
     */
    public  boolean isGcmEnabled() {
        return this.isPushNotifications;
    }

    public boolean isFlagsEnabled() {
        return this.isShowPlayerFlags;
    }

    public void setPrimaryScale(double primaryScale) {
        this.primaryScale = primaryScale;
    }

    public void setSecondaryScale(double secondaryScale) {
        this.secondaryScale = secondaryScale;
    }

    public double getPrimaryScale() {
        return primaryScale;
    }

    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }

    public void setDefaultCountryCode(String defaultCountryCode) {
        this.defaultCountryCode = defaultCountryCode;
    }


    /**
     * Starts at 20; after initSettings it equals the livescore timer value.
     */
    public  int getRefreshIntervalSeconds() {
        return this.refreshIntervalSeconds;
    }

    public  void setRefreshIntervalSeconds(int refreshIntervalSeconds) {
        this.refreshIntervalSeconds = refreshIntervalSeconds;
    }

    /**
     * Demo mode is the isLivescoreDemo flag, which defaults to false.
     */
    public  boolean isDemoMode() {
        return this.isLivescoreDemo;
    }

    public boolean isLiveScoreAllowed() {
        return this.isShowLiveScore;
    }

    public void setLivescoreIntervalTimer(int livescoreIntervalTimer) {
        this.livescoreIntervalTimer = livescoreIntervalTimer;
    }

    public int getLivescoreIntervalTimer() {
        return this.livescoreIntervalTimer;
    }

    /**
     * Stores the tournament type id used as a filter. initSettings stores -1 here when no integer
     * is configured.
     */
    public void setTournamentTypeFilter(int sportType) {
        this.tournamentTypeFilter = sportType;
    }

    public int getTournamentTypeIdFilter() {
        return this.tournamentTypeFilter;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Filled from the bannerTableURL resource by initSettings; null before that.
     */
    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerTableType(int bannerTableType) {
        this.bannerTableType = bannerTableType;
    }

    /**
     * Returns the banner table type.
     */
    public int getBannerMode() {
        return bannerTableType;
    }

    public void setBannerTableInterval(int bannerTableInterval) {
        this.bannerTableInterval = bannerTableInterval;
    }

    /**
     * 0 until initSettings reads the bannerTableInterval resource.
     */
    public int getBannerInterval() {
        return bannerTableInterval;
    }

    public void setBannerTableHeight(int bannerTableHeight) {
        this.bannerTableHeight = bannerTableHeight;
    }

    public void setBannerTableZone(String bannerTableZone) {
        this.bannerTableZone = bannerTableZone;
    }

    public String getBannerZone() {
        return bannerTableZone;
    }

    public void setBannerTableUrlLanding(String bannerTableUrlLanding) {
        this.bannerTableUrlLanding = bannerTableUrlLanding;
    }

    public String getBannerTableUrlLanding() {
        return bannerTableUrlLanding;
    }

    public void setBannerTableSpacing(int bannerTableSpacing) {
        this.bannerTableSpacing = bannerTableSpacing;
    }

    public int getBannerTableSpacing() {
        return bannerTableSpacing;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setTwitterAccount(String twitterAccount) {
        this.twitterAccount = twitterAccount;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getTwitterAccount() {
        return twitterAccount;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAboutText() {
        return aboutText;
    }


    /**
     * Filled by initSettings from the lostLoginLink resource.
     */
    public String getLostLoginLink () {
        return this.lostLoginLink;
    }

    public void  setLostLoginLink(String lostloginlink) {
        this.lostLoginLink = lostloginlink;
    }

    /**
     * Not filled by initSettings; null until setLivescoreLink is called.
     */
    public String getLivescoreLink () {
        return this.livescoreLink;
    }

    public void  setLivescoreLink(String livescorelink) {
        this.livescoreLink = livescorelink;
    }


    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getGooglePlusLink() {
        return googlePlusLink;
    }

    public void setGooglePlusLink(String googlePlusLink) {
        this.googlePlusLink = googlePlusLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public void setUsesMetricUnits(Boolean metricUnits) {
        this.usesMetricUnits = metricUnits;
    }

    /**
     * Defaults to true until initSettings reads the usesMetricUnits resource.
     */
    public Boolean useMetricUnits() {
        return this.usesMetricUnits;
    }

    /**
     * Reads the isAboutTab flag, which is separate from the about-app flag read by
     * isAboutAppEnabled.
     */
    public Boolean isAboutUsEnabled() {
        return this.isAboutTab;
    }

    public void setIsAboutTab(final boolean isAboutTab) {
        this.isAboutTab = isAboutTab;
    }

    /**
     * Defaults to true until initSettings reads the isAboutAppTab resource.
     */
    public Boolean isAboutAppEnabled() {
        return this.isAboutAppTab;
    }

    public void setIsAboutAppTab(final boolean isAboutAppTab) {
        this.isAboutAppTab = isAboutAppTab;
    }

    public void setIsShowPopularTab(final Boolean isShowPopularTab) {
        this.isShowPopularTab = isShowPopularTab;
    }

    public void setIsNewsTab(final Boolean isNewsTab) {
        this.isNewsTab = isNewsTab;
    }

    public Boolean isMatchEditAllowed() {
        return enableMatchEdit;
    }

    public void setEnableMatchEdit(final Boolean enableMatchEdit) {
        this.enableMatchEdit = enableMatchEdit;
    }

    public boolean getEnableLogging() {
        return this.enableLogging;
    }

    public void setEnableLogging(final boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    /**
     * Reads hasRightHeaderLogo, which defaults to true.
     */
    public Boolean isLogoRightEnabled() {
        return hasRightHeaderLogo;
    }
    public Boolean getRankingAndGrading() {
        return rankingAlsoHasGrading;
    }
    public String getSyncServerName() {
        return syncServerName;
    }
    public void setSyncServerName(String syncServerName) {
        this.syncServerName = syncServerName;
    }
    public boolean isSyncEnabled() {
        return syncSettingsWithSyncServer;
    }

    public void setIsShowTournamentLeagueSearch(Boolean isShowTournamentLeagueSearch) {
        this.isShowTournamentLeagueSearch = isShowTournamentLeagueSearch;
    }
    public void setIsShowFavClubs(Boolean isShowFavClubs) {
        this.isShowFavClubs = isShowFavClubs;
    }
    public void setIsShowMyTournaments(Boolean isShowMyTournaments){
        this.isShowMyTournaments = isShowMyTournaments;
    }
    public void setIsShowMyMatches(Boolean isShowMyMatches){
        this.isShowMyMatches = isShowMyMatches;
    }
    public void setIsShowLastUpdated(Boolean isShowLastUpdated){
        this.isShowLastUpdated = isShowLastUpdated;
    }
    /**
     * This flag has only a primitive setter, and isTournamentsEnabled returns a primitive, so a
     * value set through this class is never null.
     */
    public void setIsShowTournamentSearch(boolean isShowTournamentSearch){
        this.isShowTournamentSearch = isShowTournamentSearch;
    }
    public boolean isTournamentsEnabled(){
        return this.isShowTournamentSearch;
    }
    public void setIsShowLastVisitedTab(Boolean isShowLastVisitedTab){this.isShowLastVisitedTab = isShowLastVisitedTab;}
    public void setIsShowPopularLeagues(Boolean isShowPopularLeagues){this.isShowPopularLeagues = isShowPopularLeagues;}
    public void setHasRightHeaderLogo(Boolean hasRightHeaderLogo){
        this.hasRightHeaderLogo = hasRightHeaderLogo;
    }
    public void setRankingAlsoHasGrading(Boolean rankingAlsoHasGrading){
        this.rankingAlsoHasGrading = rankingAlsoHasGrading;
    }
    /**
     * Both overloads of setIsShowFavPlayers write the same field; the Boolean one further down can
     * store null.
     */
    public void setIsShowFavPlayers(boolean isShowFav){this.isShowFavPlayers = isShowFav;}
    public void setIsShowFavourites(boolean isShowFavourites){
        this.isShowFavourites = isShowFavourites;
    }
    public void setIsShowMyMessages(boolean isShowMyMessages){
        this.isShowMyMessages = isShowMyMessages;
    }
    public void setIsShowFavPlayers(Boolean isShowFavPlayers){
        this.isShowFavPlayers = isShowFavPlayers;
    }

    /**
     * initSettings assigns the live-score field directly rather than through this setter. Either
     * way, isLiveScoreAllowed unboxes it.
     */
    public void setIsShowLiveScore(Boolean isShowLiveScore) {
        this.isShowLiveScore = isShowLiveScore;
    }

    public void setAboutText(String aboutText) {
        this.aboutText = aboutText;
    }

    public Boolean isTwitterEnabled() {
        return this.isTwitterTab;
    }

    public void setIsTwitterTab(Boolean isTwitterTab) {
        this.isTwitterTab = isTwitterTab;
    }

    /**
     * A competition (league only) app searches clubs and leagues instead of tournaments and asks
     * the server for league data.
     */
    public Boolean isCompetitionApp() {
        return this.isLeagueOnlyApp;
    }

    /**
     * Without the options menu the drawer keeps only login, home, social, about and settings.
     */
    public boolean isLimitedMode() {
        // An inverted switch: with the constructor default of true for the options menu, this
        // returns false until initSettings reads isEnableOptionsMenu.
        return !this.isEnableOptionsMenu;
    }

    /**
     * Starts true; only setSessionValid changes it.
     */
    public boolean isSessionValid() {
        return this.sessionValid;
    }

    public void setSessionValid(boolean sessionValid) {
        this.sessionValid = sessionValid;
    }

    /** The lowest version code that may edit matches. */
    public int getMinVersion() {
        return this.minVersionLoEdit;
    }

    /** The version name shown in the "minimum version required for editing" message. */
    public float getMinEditVersion() {
        return this.minVersionHiEdit;
    }

    public void setMinVersionLoEdit(int minVersionLoEdit) {
        this.minVersionLoEdit = minVersionLoEdit;
    }

    public void setMinVersionLoView(int minVersionLoView) {
        this.minVersionLoView = minVersionLoView;
    }

    public void setMinVersionHiEdit(float minVersionHiEdit) {
        this.minVersionHiEdit = minVersionHiEdit;
    }

    public void setMinVersionHiView(float minVersionHiView) {
        this.minVersionHiView = minVersionHiView;
    }

    /**
     * Height from the bannerTableHeight resource, 0 before initSettings.
     */
    public int getBannerHeight() {
        return this.bannerTableHeight;
    }

    /** The default number of set columns, from the sport type. */
    public int getNumSets() {
        // Example: after setSportId(3) this is 7, after setSportId(0) it is 1, and before any
        // setSportId call it is 0.
        return this.sportSubLevel;
    }

    public boolean isCommentsEnabled() {
        return this.commentsEnabled;
    }

    public boolean isEventsEnabled() {
        return this.eventsEnabled;
    }

    public boolean isGalleryEnabled() {
        return this.galleryEnabled;
    }

    public boolean isSlotBookingEnabled() {
        return this.slotBookingEnabled;
    }

    /**
     * These four are assigned only at the end of initSettings. They are null before it runs, or if
     * it stops early on a malformed number.
     */
    public String getAppFacebookUrl() {
        return this.appFacebookUrl;
    }

    public String getAppTwitterUrl() {
        return this.appTwitterUrl;
    }

    public String getGooglePlusUrl() {
        return this.appGooglePlusUrl;
    }

    public String getAppEmail() {
        return this.appEmail;
    }
}
