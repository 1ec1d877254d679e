/*
 * Keeps the signed-in user's profile together with the server lists tied to it. It stores the
 * profile through SharedPreferencesAdapter and reads or changes server data with SyncRequest
 * commands. login sends the credentials, parseProfile turns the returned XML group into a profile,
 * and save stores it with the device ID so that loadStoredLogin can restore it later. The list
 * getters call loadFavourites, loadTournaments or loadMatches when a list is missing; these fill
 * shared fields while holding the object's monitor, and the sync flags set by refresh force the
 * next load to go to the server. The toggle methods send one add or remove command and, when the
 * server reports success, update the matching cached list and mark favourites as changed.
 */
package com.telbeza.myprofile;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.membership.OrganizationPerson;
import usermessage.ui.UserMessage;
import app.res.DrawableResources;
import app.res.StringIds;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements Serializable because save hands this object to SharedPreferencesAdapter.saveObject
 * and loadStoredLogin reads it back with getObject, so every non-transient field, including the
 * cached lists, belongs to the stored form.
 */
public class UserProfile implements Serializable {
    /**
     * String fields that start as an empty string keep that value only until parseProfile
     * overwrites them with whatever XmlDocument.getStringAttribute returns; fields without an
     * initialiser start as null.
     */
    private String title = "";
    private String firstName;
    private String middleName;
    private String lastName;
    private int genderId;
    private Date birthDate;
    /**
     * Filled only when the login XML holds an OrganizationPerson group; otherwise it stays null.
     */
    private OrganizationPerson organizationPerson;
    private String address1 = "";
    private String address2 = "";
    private String address3 = "";
    private String postalCode = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String nationality;
    private String middleInitial = "";
    private String email = "";
    private String phoneHome = "";
    private String phoneMobile = "";
    private String phoneWork = "";
    private String fullName;
    private String nickname;
    private String alias = "";
    private String fax = "";
    private String website = "";
    /**
     * Android ID of the device the profile was saved on. loadStoredLogin rejects a stored profile
     * whose ID is non-empty and differs from the current device's ID.
     */
    private String deviceId;
    /**
     * Sent as ProfileCode with most server requests. When it is empty, the favourite toggle
     * methods return false before they build any request.
     */
    private String profileCode = "";
    private String userName = "";
    /**
     * Passed with a level to CommonUtils.playerStrengthToString by getLevelSingle, getLevelDouble
     * and getLevelMix.
     */
    private int sportId = 0;
    /**
     * A level of 0 or below gives an empty text from the matching getLevel method, and in that
     * case sportId is not consulted.
     */
    private int singleLevel;
    private int doubleLevel;
    private int mixedLevel;
    private String memberId;
    private String club;
    private String profilePictureUrl;
    private String sessionKey;
    private String displayName;
    private String organizationPersonCode;

    /**
     * Boxed Booleans that default to false. login sets authenticated from the server reply, and
     * sets loggedIn to true only after the server confirms authentication.
     */
    private Boolean authenticated = false;
    private Boolean loggedIn = false;
    /**
     * Read from the IsInternal item by parseProfile and returned by isAdmin.
     */
    private boolean internal = false;

    /**
     * Used only by clearSavedData, which opens the store, clears the user and closes the database
     * within a single call.
     */
    private TournamentHistoryStore storage;
    /**
     * Mixed lists that interleave SectionItem headers with Tournament entries, or with Match
     * entries for the two match lists. They are built by loadTournaments and loadMatches, and null
     * means not loaded yet.
     */
    private ArrayList<Object> upcomingTournaments;
    private ArrayList<Object> playedTournaments;
    private ArrayList<Object> upcomingMatches;
    private ArrayList<Object> playedMatches;
    /**
     * Favourite lists filled from the groups of the USERGETMYFAVOURITES reply. A null or empty
     * list makes the getters call loadFavourites, and clearFavourites sets every one of them back
     * to null.
     */
    private ArrayList<Tournament> favouriteTournaments;
    private ArrayList<ClubTeam> favouriteTeams;
    private ArrayList<Club> favouriteClubs;
    private ArrayList<Draw> favouriteDraws;
    private ArrayList<Player> favouritePlayers;
    /**
     * Filled from the Clubs_NEW group. isFavouriteClub and setClubFavourite read and change this
     * list, not favouriteClubs.
     */
    private ArrayList<Club> favouriteClubsNew;
    /**
     * Filled only by loadSubscriptions. Their getters replace a null with an empty list but never
     * start a load.
     */
    private ArrayList<Player> subscribedPlayers;
    private ArrayList<Draw> subscribedDraws;
    /**
     * Cached by loadMessages, which treats an empty list the same as one that was never loaded.
     */
    private ArrayList<UserMessage> messages;

    /**
     * Set by each successful toggle. While it is true, loadFavourites passes false to sync, and a
     * successful favourites load clears it again.
     */
    private boolean favouritesChanged = false;

    /**
     * Set at start-up (and by refresh) to make the next load of that part go to the server.
     */
    private boolean syncTournaments = false;
    /**
     * syncTeams is read only by getFavouriteTeams, which turns it into a forced favourites load.
     * syncMatches and syncFavourites are read inside loadMatches and loadFavourites, and each flag
     * is cleared by the call that reads it.
     */
    private boolean syncTeams = false;
    private boolean syncMatches = false;
    private boolean syncFavourites = false;

    /**
     * Returns the saved profile for this device, or a new empty profile when nothing is stored or
     * the stored one belongs to another device. A stored profile with an empty device ID is
     * accepted, given the current Android ID and saved again, so later calls compare against that
     * ID. Any exception in the check or the save is printed; if it happens before retval is
     * assigned, the empty profile is returned.
     */
    public static UserProfile loadStoredLogin() {
        UserProfile retval = new UserProfile();
        SharedPreferencesAdapter adapter = new SharedPreferencesAdapter(ApplicationController.getAppContext(), SharedPreferencesAdapter.LoginFileType);
        if (adapter.containsObject(retval)) {
            UserProfile profile = (UserProfile) adapter.getObject(new UserProfile());
            try {
                // The profile is rejected only when its stored ID is non-empty and differs from
                // the current Android ID ignoring case; for example, a stored "ab12" against a
                // current "AB12" is accepted.
                if (!profile.getDeviceId().equalsIgnoreCase(((ApplicationController) ApplicationController.getAppContext()).getAndroidId())
                        && !TextUtils.isEmpty(profile.getDeviceId())) {
                    Log.w("LoginClass", "Stored login has invalid device ID");
                } else {
                    retval = profile;
                    // A profile saved without a device ID is adopted here and bound to this device
                    // from now on.
                    if (TextUtils.isEmpty(profile.getDeviceId())) {
                        profile.setDeviceId(((ApplicationController) ApplicationController.getAppContext()).getAndroidId());
                        profile.save();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return retval;
    }

    /**
     * Sends USERLOGIN with the username, password and domain ID. It returns null when either
     * credential is empty or when the sync does not return 0. It returns an unauthenticated empty
     * profile when the reply has no login group or reports that the user is not authenticated.
     * Otherwise it returns a parsed profile that is logged in and saved. Callers should therefore
     * check getAuthenticated and not only test for null.
     */
    public static UserProfile login(String username, String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            boolean authenticated = false;
            UserProfile profile = null;
            SyncRequest request = new SyncRequest("USERLOGIN");
            request.appendLicense();
            // Sets a cache timeout of 1, the same value the favourite toggle commands use.
            request.setCacheTimeout(1);
            request.addStringItem("Username", username);
            request.addStringItem("Password", password);
            request.addStringItem("DomainID", ApplicationController.getAppContext().getString(StringIds.domainID));
            // A sync result of 0 is the only path that builds a profile; any other value leaves
            // profile null, and null is returned.
            if (request.sync(false) == 0) {
                profile = new UserProfile();
                // Starts as not authenticated, so a reply without a login group still gives the
                // caller a non-null, unauthenticated profile.
                profile.setAuthenticated(Boolean.valueOf(false));
                Node loginNode = request.getGroup();
                if (loginNode != null) {
                    authenticated = XmlDocument.getBooleanItem(loginNode, "Authenticated");
                    if (authenticated) {
                        // parseProfile builds a new object, so the authenticated flag set above is
                        // lost and has to be set again on the parsed profile.
                        profile = UserProfile.parseProfile(loginNode);
                        profile.setAuthenticated(Boolean.valueOf(authenticated));
                        // parseProfile does not set userName, so it still holds the empty default
                        // here and the username the user typed is stored instead.
                        if (TextUtils.isEmpty(profile.userName)) {
                            profile.setUserName(username);
                        }
                        // Setting the device ID before save is what lets loadStoredLogin accept
                        // this profile later on the same device.
                        profile.setDeviceId(((ApplicationController) ApplicationController.getAppContext()).getAndroidId());
                        profile.setLoggedIn(Boolean.valueOf(true));
                        // A failing save is only printed; the caller still receives the
                        // authenticated, logged-in profile.
                        try {
                            profile.save();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Called only after authentication succeeds. Every path that reached the
                        // sync then releases the request below.
                        request.clearCache();
                    } else {
                        Log.e("LoginClass", "Login failed: user not authenticated");
                    }
                }
            } else {
                Log.e("LoginClass", "Failed to load login from sync");
            }
            request.release();
            return profile;
        } else {
            return null;
        }
    }

    /**
     * Copies the attributes and items of the login group into a new profile. It does not set
     * authenticated, loggedIn, deviceId, userName, email, nationality or any cached list, which is
     * why login sets several of these afterwards. String fields come from getStringAttribute;
     * GenderID, BirthDate, SportID and the three levels come from the item readers, and IsInternal
     * comes from getBoolean.
     */
    public static UserProfile parseProfile(Node loginNode) {
        UserProfile profile = new UserProfile();
        // IsInternal defaults to false when the group does not have it, and the field is assigned
        // directly.
        profile.internal = XmlDocument.getBoolean(loginNode, "IsInternal", false);
        profile.setProfileCode(XmlDocument.getStringAttribute(loginNode, "ProfileCode"));
        profile.setFirstName(XmlDocument.getStringAttribute(loginNode, "FirstName"));
        profile.setMiddleName(XmlDocument.getStringAttribute(loginNode, "MiddleName"));
        profile.setLastName(XmlDocument.getStringAttribute(loginNode, "LastName"));
        profile.setGenderId(XmlDocument.getIntItem(loginNode, "GenderID"));
        profile.setBirthDate(XmlDocument.getDateItem(loginNode, "BirthDate"));
        // The Address attribute fills address1, while Address2 and Address3 fill address2 and
        // address3.
        profile.setAddress1(XmlDocument.getStringAttribute(loginNode, "Address"));
        profile.setAddress2(XmlDocument.getStringAttribute(loginNode, "Address2"));
        profile.setAddress3(XmlDocument.getStringAttribute(loginNode, "Address3"));
        profile.setPostalCode(XmlDocument.getStringAttribute(loginNode, "PostalCode"));
        profile.setCity(XmlDocument.getStringAttribute(loginNode, "City"));
        profile.setState(XmlDocument.getStringAttribute(loginNode, "State"));
        profile.setCountry(XmlDocument.getStringAttribute(loginNode, "Country"));
        profile.setPhoneHome(XmlDocument.getStringAttribute(loginNode, "Phone_Home"));
        profile.setPhoneWork(XmlDocument.getStringAttribute(loginNode, "Phone_Work"));
        profile.setPhoneMobile(XmlDocument.getStringAttribute(loginNode, "Phone_Mobile"));
        profile.setSportId(XmlDocument.getIntItem(loginNode, "SportID"));
        profile.setSingleLevel(XmlDocument.getIntItem(loginNode, "Single_Level"));
        profile.setDoubleLevel(XmlDocument.getIntItem(loginNode, "Double_Level"));
        profile.setMixedLevel(XmlDocument.getIntItem(loginNode, "Mixed_Level"));
        profile.setMemberId(XmlDocument.getStringAttribute(loginNode, "MemberID"));
        profile.setClub(XmlDocument.getStringAttribute(loginNode, "Club"));
        profile.setProfilePictureUrl(XmlDocument.getStringAttribute(loginNode, "ProfilePictureURL"));
        profile.setSessionKey(XmlDocument.getStringAttribute(loginNode, "SessionKey"));
        profile.setOrganizationPersonCode(XmlDocument.getStringAttribute(loginNode, "OrganizationPersonCode"));
        // The nested OrganizationPerson group is optional; without it, the field keeps its null
        // default.
        Node organizationPersonNode = XmlDocument.findGroup(loginNode, "OrganizationPerson");
        if (organizationPersonNode != null) {
            profile.setOrganizationPerson(OrganizationPerson.fromXml(organizationPersonNode));
        }
        return profile;
    }

    /**
     * Reloads the six favourite lists from USERGETMYFAVOURITES, but only when the load is forced,
     * either by the argument or by a pending syncFavourites flag. When some list is null or empty
     * but force is false, the outer check passes and the inner one does not, so nothing is fetched
     * and false is returned. A list is replaced only when its group appears in the reply; a
     * missing group keeps the previous list. Returns true only after a sync that returned 0.
     */
    private boolean loadFavourites(boolean force) {
        boolean success = false;
        // Holding the monitor makes the list replacement one step with respect to the synchronized
        // getters; those getters call in while already holding the same monitor, which is allowed
        // because the lock is reentrant.
        synchronized (this) {
            // A pending syncFavourites turns this call into a forced load and is cleared at once,
            // so only one load uses it up.
            if (this.syncFavourites) {
                force = true;
                this.syncFavourites = false;
            }
            if (CommonUtils.isNullOrEmpty(this.favouriteTournaments)
                    || CommonUtils.isNullOrEmpty(this.favouriteClubs)
                    || CommonUtils.isNullOrEmpty(this.favouriteTeams)
                    || CommonUtils.isNullOrEmpty(this.favouriteDraws)
                    || CommonUtils.isNullOrEmpty(this.favouritePlayers)
                    || CommonUtils.isNullOrEmpty(this.favouriteClubsNew)
                    || force) {
                if (force) {
                    // sync from server
                    SyncRequest request = new SyncRequest("USERGETMYFAVOURITES");
                    request.appendLicense();
                    // Uses a cache timeout of 30, where the toggle commands use 1 and the
                    // tournament and match loads use 300.
                    request.setCacheTimeout(30);
                    request.addStringItem("ProfileCode", this.getProfileCode());
                    // FavTypeMask is read from CommonUtils.FeatureFlags.getFlags each time this
                    // request is built.
                    request.addIntegerItem("FavTypeMask", Integer.valueOf(CommonUtils.FeatureFlags.getFlags()));
                    // The argument to sync is false when a toggle has succeeded since the last
                    // successful load, and true otherwise; a successful load then clears
                    // favouritesChanged.
                    if (request.sync(!this.favouritesChanged) == 0) {
                        this.favouritesChanged = false;
                        Node root = request.getRoot();
                        Node tournamentListNode = XmlDocument.findGroup(root, "Tournaments");
                        if (tournamentListNode != null) {
                            // A new list replaces the old one instead of being appended to, so
                            // entries no longer in the reply disappear, and every parsed
                            // tournament is marked as a user favourite.
                            this.favouriteTournaments = new ArrayList<>();
                            NodeList list = tournamentListNode.getChildNodes();
                            if (list != null) {
                                for (int i = 0; i < list.getLength(); ++i) {
                                    Tournament tournament = Tournament.fromNode(list.item(i));
                                    tournament.setUserFavourite(true);
                                    this.favouriteTournaments.add(tournament);
                                }
                            }
                        }

                        Node clubListNode = XmlDocument.findGroup(root, "Clubs");
                        if (clubListNode != null) {
                            // Clubs fill favouriteClubs, which getFavouriteClubs returns; the
                            // favourite check and the club toggle use favouriteClubsNew instead.
                            this.favouriteClubs = new ArrayList<>();
                            NodeList list = clubListNode.getChildNodes();
                            if (list != null) {
                                for (int i = 0; i < list.getLength(); ++i) {
                                    this.favouriteClubs.add(Club.fromNode(list.item(i)));
                                }
                            }
                        }

                        // Teams come from ClubTeam.parseTeam, and the tournament of a team is
                        // attached only when toggleFavouriteTeam adds it.
                        Node teamListNode = XmlDocument.findGroup(root, "Teams");
                        if (teamListNode != null) {
                            this.favouriteTeams = new ArrayList<>();
                            NodeList list = teamListNode.getChildNodes();
                            if (list != null) {
                                for (int i = 0; i < list.getLength(); ++i) {
                                    this.favouriteTeams.add(ClubTeam.parseTeam(list.item(i)));
                                }
                            }
                        }

                        Node drawListNode = XmlDocument.findGroup(root, "Draws");
                        if (drawListNode != null) {
                            this.favouriteDraws = new ArrayList<>();
                            NodeList list = drawListNode.getChildNodes();
                            if (list != null) {
                                for (int i = 0; i < list.getLength(); ++i) {
                                    this.favouriteDraws.add(Draw.parseDraw(list.item(i)));
                                }
                            }
                        }

                        Node playerListNode = XmlDocument.findGroup(root, "Players");
                        if (playerListNode != null) {
                            this.favouritePlayers = new ArrayList<>();
                            NodeList list = playerListNode.getChildNodes();
                            if (list != null) {
                                for (int i = 0; i < list.getLength(); ++i) {
                                    this.favouritePlayers.add(Player.fromNode(list.item(i)));
                                }
                            }
                        }

                        // Parse new clubs
                        Node newClubListNode = XmlDocument.findGroup(root, "Clubs_NEW");
                        // This group is parsed with Club.fromNode into favouriteClubsNew, the list
                        // that isFavouriteClub and setClubFavourite use.
                        if (newClubListNode != null) {
                            this.favouriteClubsNew = new ArrayList<>();
                            NodeList list = newClubListNode.getChildNodes();
                            if (list != null) {
                                for (int i = 0; i < list.getLength(); ++i) {
                                    this.favouriteClubsNew.add(Club.fromNode(list.item(i)));
                                }
                            }
                        }
                        // Set even when some of the groups were missing from the reply and their
                        // old lists were kept.
                        success = true;
                    } else {
                        Log.e("LoginClass", "Could not load favourite tournaments from sync");
                    }
                    // The request is released whether or not its sync returned 0.
                    request.release();
                }
            }
        }
        return success;
    }

    /**
     * Getter for upcomingTournament
     * @return the upcomingTournaments
     */
    public synchronized ArrayList<Object> getUpcomingTournaments() {
        if (this.upcomingTournaments == null) {
            this.loadTournaments(false);
            if (this.upcomingTournaments == null) {
                this.upcomingTournaments = new ArrayList<Object>();
            }
        }
        return upcomingTournaments;
    }

    /**
     * Check for storedTournaments
     * @return true, if storage contains tournaments, false otherwise
     */
    public boolean needsFavouriteSync() {
        // True when the favourites preferences file holds at least one stored object of any type;
        // syncFavouriteTournaments reads the same file.
        SharedPreferencesAdapter adapter = new SharedPreferencesAdapter(ApplicationController.getAppContext(), SharedPreferencesAdapter.FavouritesFileType);
        return adapter.getAllObjects().size() > 0;
    }

    /**
     * Getter for authenticated
     * @return the authenticated
     */
    public Boolean getAuthenticated() {
        return authenticated;
    }

    /**
     * Return loggedIn property of this profile, indicating if it is current session user
     * @return Boolean value of loggedIn property
     */
    public Boolean getLoggedIn() {
        return loggedIn;
    }

    /**
     * Getter for property isInternal
     * @return the isInternal
     */
    public boolean isAdmin() {
        return internal;
    }

    /**
     * Getter for lastName
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Loads matches from server unless already loaded
     */
    public synchronized void refreshMatches() {
        this.loadMatches(false);
    }

    /**
     * Getter for memberId
     * @return the memberId
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Getter for middleName
     * @return the middleName
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * Getter for property mixedLevel
     * @return the mixedLevel
     */
    public int getMixedLevel() {
        return mixedLevel;
    }

    /**
     * Getter for fullName
     * @return the fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Getter for phoneHome
     * @return the phoneHome
     */
    public String getPhoneHome() {
        return phoneHome;
    }

    /**
     * Getter for phoneMobile
     * @return the phoneMobile
     */
    public String getPhoneMobile() {
        return phoneMobile;
    }

    /**
     * Getter for phoneWork
     * @return the phoneWork
     */
    public String getPhoneWork() {
        return phoneWork;
    }

    /**
     * Getter for postalCode
     * @return the postalCode
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Getter for profileCode
     * @return the profileCode
     */
    public String getProfileCode() {
        return profileCode;
    }

    /**
     * Getter for profilePictureUrl
     * @return the profilePictureUrl
     */
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    /**
     * Saves current profile to local storage
     */
    public void save() {
        // Any stored copy is removed before saving, so the login file keeps one profile object;
        // the result of saveObject is only written to the log.
        SharedPreferencesAdapter adapter = new SharedPreferencesAdapter(ApplicationController.getAppContext(), SharedPreferencesAdapter.LoginFileType);
        if (adapter.containsObject(this)) {
            adapter.removeObject(this);
        }
        boolean success = adapter.saveObject(this);
        Log.e("LoginClass", "saveLogin result = " + success);
    }

    /**
     * Getter for singleLevel
     * @return the singleLevel
     */
    public int getSingleLevel() {
        return singleLevel;
    }

    /**
     * The levels as text for display: the sport's name for a level above 0, otherwise empty.
     */
    public String getLevelSingle() {
        return singleLevel > 0 ? CommonUtils.playerStrengthToString(sportId, singleLevel) : "";
    }

    /**
     * Same rule as getLevelSingle, applied to doubleLevel; for example, a doubleLevel of 0 gives
     * an empty string without calling playerStrengthToString.
     */
    public String getLevelDouble() {
        return doubleLevel > 0 ? CommonUtils.playerStrengthToString(sportId, doubleLevel) : "";
    }

    /**
     * Same rule, applied to mixedLevel; a mixedLevel of 3 gives the text that
     * playerStrengthToString returns for sportId and 3.
     */
    public String getLevelMix() {
        return mixedLevel > 0 ? CommonUtils.playerStrengthToString(sportId, mixedLevel) : "";
    }

    public String getNationality() {
        return nationality;
    }

    public int getSportId() {
        return sportId;
    }

    public String getState() {
        return state;
    }

    /**
     * Uploads the tournament codes kept in the favourites preferences file with USERSYNCFAVOURITES
     * and returns whether sync returned 0. Each code is followed by a pipe, so codes A and B give
     * "A|B|", and a file without tournaments sends an empty string. The cached favourite lists are
     * not changed here.
     */
    public boolean syncFavouriteTournaments() {
        SyncRequest request = new SyncRequest("USERSYNCFAVOURITES");
        request.appendLicense();
        request.setCacheTimeout(60);
        request.addStringItem("ProfileCode", this.getProfileCode());
        String tournamentString = "";
        SharedPreferencesAdapter adapter = new SharedPreferencesAdapter(ApplicationController.getAppContext(), SharedPreferencesAdapter.FavouritesFileType);
        Collection<Object> objects = adapter.getAllObjects();
        for (Object obj : objects) {
            // The class comparison is exact, so stored objects of any other class, subclasses of
            // Tournament included, are skipped.
            if (obj.getClass() == Tournament.class) {
                tournamentString = tournamentString + ((Tournament) obj).getTournamentCode() + "|";
            }
        }
        request.addStringItem("TournamentsConcatString", tournamentString);
        return request.sync(false) == 0;
    }

    /**
     * Getter for property favouriteClubsNew
     * @return the favouriteClubs
     */
    public synchronized ArrayList<Club> getFavouriteClubsNew(boolean forceLoad) {
        if (CommonUtils.isNullOrEmpty(this.favouriteClubsNew)
                || forceLoad) {
            this.loadFavourites(forceLoad);
        }
        if (this.favouriteClubsNew == null) {
            return new ArrayList<>();
        }
        return this.favouriteClubsNew;
    }

    /**
     * Setter for doubleLevel
     * @param doubleLevel the doubleLevel to set
     */
    public void setDoubleLevel(int doubleLevel) {
        this.doubleLevel = doubleLevel;
    }

    /**
     * Load profile picture into image view
     * @param imageView view the picture is shown in
     */
    public void loadProfilePicture(ImageView imageView) {
        // A null view ends the call before Glide is asked for anything.
        if (imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(this.getProfilePictureUrl());
        request.apply(new RequestOptions().placeholder(DrawableResources.playerprofile));
        request.into(imageView);
        RequestBuilder<Drawable> builder;
        // TextUtils.isEmpty also covers a null URL. With a URL, Glide loads it and shows the
        // player-profile drawable while it waits; without one, that drawable resource itself is
        // loaded.
        if (!TextUtils.isEmpty(this.getProfilePictureUrl())) {
            builder = Glide.with(imageView.getContext()).load(this.getProfilePictureUrl());
            builder.apply(new RequestOptions().placeholder(DrawableResources.playerprofile));
        } else {
            builder = Glide.with(imageView.getContext()).load(Integer.valueOf(DrawableResources.playerprofile));
        }
        builder.into(imageView);
    }

    /**
     * Setter for organizationPerson
     * @param organizationPerson the organizationPerson to set
     */
    public void setOrganizationPerson(OrganizationPerson organizationPerson) {
        this.organizationPerson = organizationPerson;
    }

    /**
     * Setter for property authenticated
     * @param authenticated the authenticated to set
     */
    public void setAuthenticated(Boolean authenticated) {
        this.authenticated = authenticated;
    }

    /**
     * Setter for address1
     * @param address1 the address1 to set
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * Setter for birthDate
     * @param birthDate the birthDate to set
     */
    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Check if club is marked as favourite
     * @param club Club object to check
     * @return True if club is in user favourites
     */
    public boolean isFavouriteClub(Club club) {
        boolean retval = false;
        if (this.favouriteClubsNew != null) {
            if (club.getOrganizationId() == 0
                    || (club.getOrganizationGroupId() == 0 && TextUtils.isEmpty(club.getClubNumber()))) {
                return false;
            }
            for (Club c : this.favouriteClubsNew) {
                if (club.equals(c)) {
                    retval = true;
                    break;
                }
            }
        } else {
            Log.w("LoginClass", "isFavouriteClub :: No clubs loaded yet");
            return retval;
        }
        return retval;
    }

    /**
     * Adds club to or removes it from user favourites
     * @param club Club object to add or remove
     * @param add If true, club is added, otherwise removed
     * @return True, if favourites operation completed in server
     */
    public boolean setClubFavourite(Club club, boolean add) {
        boolean success = false;
        if (TextUtils.isEmpty(this.getProfileCode()) || (club.getOrganizationGroupId() <= 0 && TextUtils.isEmpty(club.getClubNumber()))) {
            Log.e("LoginClass", "Failed to add/remove club from favourites");
            return success;
        }
        SyncRequest request = new SyncRequest("USERTOGGLECLUBFAVOURITE");
        request.appendLicense();
        request.setCacheTimeout(1);
        request.addBooleanItem("ShouldAdd", Boolean.valueOf(add));
        request.addIntegerItem("OrganizationGroupID", Integer.valueOf(club.getOrganizationGroupId()));
        request.addIntegerItem("OrganizationID", Integer.valueOf(club.getOrganizationId()));
        request.addStringItem("ClubNumber", club.getClubNumber());
        if (request.sync(false) == 0) {
            Node resultNode = XmlDocument.findGroup(request.getRoot(), "Result");
            // isSuccess is read from the Result group; a sync that does not return 0 leaves
            // success false, and the cached list stays as it was.
            success = XmlDocument.getBooleanItem(resultNode, "isSuccess");
            if (success) {
                this.favouritesChanged = true;
                if (add) {
                    if (this.favouriteClubsNew == null) {
                        this.favouriteClubsNew = new ArrayList<>();
                    }
                    // The club is added without a duplicate check, so adding an equal club twice
                    // gives two entries.
                    this.favouriteClubsNew.add(club);
                } else if (this.favouriteClubsNew != null) {
                    // Removal stops at the first equal club; breaking right after list.remove
                    // keeps the iterator from being advanced once the list has changed.
                    Iterator iterator = this.favouriteClubsNew.iterator();
                    while(iterator.hasNext()) {
                        Club c = (Club)iterator.next();
                        if (club.equals(c)) {
                            favouriteClubsNew.remove(c);
                            break;
                        }
                    }
                }
                request.deleteCacheFiles("GETLANDINGPAGEDATA");
                request.deleteCacheFiles("USERGETMYFAVOURITES");
            }
        }
        return success;
    }

    /**
     * Checks if player is among favourite players
     * @param player Player to check
     * @return true if found among favourites, false if not found or list does not exist
     */
    public boolean isFavouritePlayer(Player player) {
        if (this.favouritePlayers != null) {
            if (TextUtils.isEmpty(player.getPlayerCode()) && TextUtils.isEmpty(player.getMemberId())) {
                return false;
            } else {
                for (Player p : this.favouritePlayers) {
                    if (player.equals(p)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adds/removes player from user favourites
     * @param player Player to add to favourites
     * @param add If boolean true, player is added to user favourites
     * @return operation success
     */
    public boolean setFavourite(Player player, boolean add) {
        boolean success = false;
        if (TextUtils.isEmpty(this.getProfileCode())
                || (TextUtils.isEmpty(player.getPlayerCode())
                && TextUtils.isEmpty(player.getMemberId()))) {
            Log.e("LoginClass", "Failed to add/remove club from favourites");
            return success;
        }
        SyncRequest request = new SyncRequest("USERTOGGLEPLAYERFAVOURITE");
        request.appendLicense();
        request.setCacheTimeout(1);
        request.addBooleanItem("ShouldAdd", Boolean.valueOf(add));
        // The player code is sent under the item name OrganizationPersonCode, next to the
        // organization ID and the member ID.
        request.addStringItem("OrganizationPersonCode", player.getPlayerCode());
        request.addIntegerItem("OrganizationID", Integer.valueOf(player.getOrganizationId()));
        request.addStringItem("MemberID", player.getMemberId());
        if (request.sync(false) == 0) {
            Node resultNode = XmlDocument.findGroup(request.getRoot(), "Result");
            success = XmlDocument.getBooleanItem(resultNode, "isSuccess");
            if (success) {
                this.favouritesChanged = true;
                if (this.favouritePlayers == null) {
                    this.favouritePlayers = new ArrayList<>();
                }
                if (add) {
                    this.favouritePlayers.add(player);
                } else {
                    Iterator iterator = this.favouritePlayers.iterator();
                    while(iterator.hasNext()) {
                        Player p = (Player)iterator.next();
                        if (p.equals(player)) {
                            favouritePlayers.remove(p);
                            break;
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * Checks if tournament team exists in user favourite clubteam list
     * @param tournament Tournament the team participates in
     * @param clubTeam ClubTeam to check
     * @return True, if found, false if team not found or list does not exist
     */
    public boolean isFavouriteTeam(Tournament tournament, ClubTeam clubTeam) {
        if (tournament != null && clubTeam != null && !CommonUtils.isNullOrEmpty(this.favouriteTeams)
                && !TextUtils.isEmpty(tournament.getTournamentCode())
                && clubTeam.getTeamId() > 0) {
            for (ClubTeam ct : this.favouriteTeams) {
                if (clubTeam.equals(ct)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds club team to or removes it from favourites
     * @param tournament Tournament the team belongs to
     * @param clubTeam ClubTeam to add or remove
     * @param add If true, team is added, otherwise removed
     * @return Operation success
     */
    public boolean toggleFavouriteTeam(Tournament tournament, ClubTeam clubTeam, boolean add) {
        boolean success = false;
        if (TextUtils.isEmpty(this.getProfileCode())
                || TextUtils.isEmpty(tournament.getTournamentCode()) || clubTeam.getTeamId() <= 0) {
            Log.e("LoginClass", "Failed to add/remove team from favourites");
            return success;
        }
        SyncRequest request;
        if (add) {
            request = new SyncRequest("USERADDTOURNAMENTTEAMTOFAVOURITES");
        } else {
            request = new SyncRequest("USERREMOVETOURNAMENTTEAMFROMFAVOURITES");
        }
        request.appendLicense();
        request.setCacheTimeout(1);
        request.addStringItem("ProfileCode", this.getProfileCode());
        request.addStringItem("TournamentCode", tournament.getTournamentCode());
        request.addIntegerItem("TeamID", Integer.valueOf(clubTeam.getTeamId()));
        if (request.sync(false) == 0) {
            Node resultNode = XmlDocument.findGroup(request.getRoot(), "Result");
            success = XmlDocument.getBooleanItem(resultNode, "isSuccess");
            if (success) {
                this.favouritesChanged = true;
                if (tournament != null && clubTeam != null) {
                    clubTeam.setTournament(tournament);
                    if (!TextUtils.isEmpty(tournament.getTournamentCode())) {
                        if (this.favouriteTeams == null) {
                            this.favouriteTeams = new ArrayList<>();
                        }
                        if (add) {
                            this.favouriteTeams.add(clubTeam);
                        } else {
                            Iterator iterator = this.favouriteTeams.iterator();
                            while(iterator.hasNext()) {
                                ClubTeam ct = (ClubTeam)iterator.next();
                                // Matching uses the tournament code, ignoring case, together with
                                // the team ID, not ClubTeam.equals; a cached team without a
                                // tournament is skipped.
                                if (ct.getTournament() != null
                                        && ct.getTournament().getTournamentCode().equalsIgnoreCase(tournament.getTournamentCode()) && clubTeam.getTeamId() == ct.getTeamId()) {
                                    favouriteTeams.remove(ct);
                                    break;
                                }
                            }
                        }
                    }
                }
                request.deleteCacheFiles("GETLANDINGPAGEDATA");
                request.deleteCacheFiles("USERGETMYFAVOURITES");
            }
        }
        return success;
    }

    /**
     * Checks if draw is in favourites
     * @param tournament Tournament draw participates in
     * @param drawToCheck Draw to check
     * @return True, if draw is in favourite list
     */
    public boolean isDrawFavourite(Tournament tournament, Draw drawToCheck) {
        if (tournament != null && drawToCheck != null && !CommonUtils.isNullOrEmpty(this.favouriteDraws)
                && !TextUtils.isEmpty(tournament.getTournamentCode()) && drawToCheck.getDrawId() > 0) {
            for (Draw draw : this.favouriteDraws) {
                if (drawToCheck.isSameDraw(draw)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds tournament draw to or removes it from favourites
     * @param tournament Tournament the draw participates in
     * @param draw Draw to add or remove
     * @param add If true, draw is added, otherwise removed
     * @return Operation success
     */
    public boolean toggleFavourite(Tournament tournament, Draw draw, boolean add) {
        // Checks the tournament, the profile code, the tournament code and a positive draw ID,
        // then sends the add or remove draw command with ProfileCode, TournamentCode and DrawID.
        // On reported success the draw is tied to the tournament and appended, or the first cached
        // draw for which isSameDraw holds is removed. No cache files are deleted here.
        boolean success = false;
        if (tournament == null || TextUtils.isEmpty(this.getProfileCode())
                || TextUtils.isEmpty(tournament.getTournamentCode()) || draw.getDrawId() <= 0) {
            Log.e("LoginClass", "Failed to add/remove draw from favourites");
            return success;
        }
        SyncRequest request;
        if (add) {
            request = new SyncRequest("USERADDTOURNAMENTDRAWTOFAVOURITES");
        } else {
            request = new SyncRequest("USERREMOVETOURNAMENTDRAWFROMFAVOURITES");
        }
        request.appendLicense();
        request.setCacheTimeout(1);
        request.addStringItem("ProfileCode", this.getProfileCode());
        request.addStringItem("TournamentCode", tournament.getTournamentCode());
        request.addIntegerItem("DrawID", Integer.valueOf(draw.getDrawId()));
        if (request.sync(false) == 0) {
            Node resultNode = XmlDocument.findGroup(request.getRoot(), "Result");
            success = XmlDocument.getBooleanItem(resultNode, "isSuccess");
            if (success) {
                this.favouritesChanged = true;
                // The tournament is attached before the draw enters the list, so cached draws
                // carry their tournament.
                draw.setTournament(tournament);
                if (this.favouriteDraws == null) {
                    this.favouriteDraws = new ArrayList<>();
                }
                if (!TextUtils.isEmpty(tournament.getTournamentCode())) {
                    if (add) {
                        this.favouriteDraws.add(draw);
                    } else {
                        Iterator iterator = this.favouriteDraws.iterator();
                        while(iterator.hasNext()) {
                            Draw d = (Draw)iterator.next();
                            if (draw.isSameDraw(d)) {
                                favouriteDraws.remove(d);
                                break;
                            }
                        }
                    }
                } else {
                    Log.e("LoginClass", "Cannot add/remove draw from favourites, tournamentCode is null");
                }
            }
        }
        return success;
    }

    /**
     * Adds tournament to or removes it from user favourites
     * @param tournament Tournament to add or remove
     * @param add If true, tournament is added, otherwise removed
     * @return true if the operation succeeded in server
     */
    public boolean setTournamentFavourite(Tournament tournament, boolean add) {
        // Makes sure favouriteTournaments is loaded before sending the add or remove command. On
        // reported success, the tournament's own favourite flag is set to the add value, and an
        // added tournament is put at the front of the list. A removed one is matched by code,
        // ignoring case. The cached DOWNLOADTOURNAMENTOVERVIEW file for that tournament code is
        // then deleted.
        boolean success = false;
        if (TextUtils.isEmpty(this.profileCode) || TextUtils.isEmpty(tournament.getTournamentCode())) {
            Log.w("LoginClass", "Could not add tournament to favourites, usercode or tournamentcode is null or empty");
            return success;
        }
        // A forced load is used because loadFavourites fetches nothing unless it is forced.
        if (this.favouriteTournaments == null) {
            this.getFavouriteTournaments(true);
        }
        SyncRequest request;
        if (add) {
            request = new SyncRequest("USERADDTOURNAMENTTOFAVOURITES");
        } else {
            request = new SyncRequest("USERREMOVETOURNAMENTFROMFAVOURITES");
        }
        request.appendLicense();
        request.setCacheTimeout(1);
        request.addStringItem("ProfileCode", this.getProfileCode());
        request.addStringItem("TournamentCode", tournament.getTournamentCode());
        if (request.sync(false) == 0) {
            Node resultNode = XmlDocument.findGroup(request.getRoot(), "Result");
            success = XmlDocument.getBooleanItem(resultNode, "isSuccess");
            if (success) {
                this.favouritesChanged = true;
                tournament.setUserFavourite(add);
                if (add) {
                    // Index 0 puts the newest favourite first, ahead of the order the server
                    // returned.
                    this.favouriteTournaments.add(0, tournament);
                } else {
                    Iterator iterator = this.favouriteTournaments.iterator();
                    while(iterator.hasNext()) {
                        Tournament t = (Tournament)iterator.next();
                        if (t.getTournamentCode().equalsIgnoreCase(tournament.getTournamentCode()) && !TextUtils.isEmpty(tournament.getTournamentCode())) {
                            favouriteTournaments.remove(t);
                            break;
                        }
                    }
                }
                request.deleteCacheFiles("DOWNLOADTOURNAMENTOVERVIEW_" + tournament.getTournamentCode());
            }
        }
        return success;
    }


    /**
     * Getter for property favouritePlayers
     * @return the favouritePlayers
     */
    public synchronized ArrayList<Player> getFavouritePlayers(boolean forceLoad) {
        // Unlike the club, draw and team getters, this has no empty-list fallback, so it returns
        // null when no load has filled the list.
        if (CommonUtils.isNullOrEmpty(this.favouritePlayers)
                || forceLoad) {
            this.loadFavourites(forceLoad);
        }
        return this.favouritePlayers;
    }

    /**
     * Setter for genderId
     * @param genderId the genderId to set
     */
    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    /**
     * Setter for property loggedIn
     * @param loggedIn boolean indicating current UserProfile loggedIn status
     */
    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Setter for address2
     * @param address2 the address2 to set
     */
    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * Getter for property favouriteClubs
     * @return List of favourite clubs
     */
    public synchronized ArrayList<Club> getFavouriteClubs(boolean forceLoad) {
        // Reads favouriteClubs, filled from the Clubs group, not favouriteClubsNew. A list that is
        // still null after the load attempt is replaced by a cached empty list.
        if (CommonUtils.isNullOrEmpty(this.favouriteClubs) || forceLoad) {
            this.loadFavourites(forceLoad);
            if (this.favouriteClubs == null) {
                this.favouriteClubs = new ArrayList<Club>();
            }
        }
        return this.favouriteClubs;
    }

    /**
     * Clears locally stored user data and the stored login
     */
    public void clearSavedData() {
        // First asks TournamentHistoryStore to clear the user and close its database, printing any
        // error, then empties the whole login preferences file. A failure in the store step does
        // not stop the login file from being cleared. The fields and cached lists of this object
        // are not reset.
        try {
            this.storage = new TournamentHistoryStore(ApplicationController.getAppContext());
            storage.open();
            storage.clearUser(ApplicationController.getAppContext());
            storage.closeDatabase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SharedPreferencesAdapter adapter = new SharedPreferencesAdapter(ApplicationController.getAppContext(), SharedPreferencesAdapter.LoginFileType);
        adapter.clearAll();
    }

    /**
     * Setter for mixedLevel
     * @param mixedLevel the mixedLevel to set
     */
    public void setMixedLevel(int mixedLevel) {
        this.mixedLevel = mixedLevel;
    }

    /**
     * Setter for address3
     * @param address3 the address3 to set
     */
    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    /**
     * Getter for address1
     * @return address1 the address1 value
     */
    public String getAddress1() {
        return address1;
    }

    /**
     * Get the favourite draws
     * @param forceLoad boolean indicating if we need to reload the draws
     * @return list of favourite draws
     */
    public synchronized ArrayList<Draw> getFavouriteDraws(boolean forceLoad) {
        // Uses the same load rule as getFavouriteClubs; a list that is still null after loading
        // becomes a cached empty list.
        if (CommonUtils.isNullOrEmpty(this.favouriteDraws) || forceLoad) {
            this.loadFavourites(forceLoad);
            if (this.favouriteDraws == null) {
                this.favouriteDraws = new ArrayList<Draw>();
            }
        }
        return this.favouriteDraws;
    }

    /**
     * Setter for singleLevel
     * @param singleLevel the singleLevel to set
     */
    public void setSingleLevel(int singleLevel) {
        this.singleLevel = singleLevel;
    }

    /**
     * Setter for city
     * @param city the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Getter for address2
     * @return the address2 value
     */
    public String getAddress2() {
        return address2;
    }

    /**
     * Getter for property favouriteTeams
     * @return List of favourite teams, empty if none could be loaded
     */
    public synchronized ArrayList<ClubTeam> getFavouriteTeams(boolean forceLoad) {
        // A pending syncTeams flag forces the reload and is cleared, so after refresh the next
        // call here goes to the server even when teams are cached.
        if (this.syncTeams) {
            forceLoad = true;
            this.syncTeams = false;
        }
        if (CommonUtils.isNullOrEmpty(this.favouriteTeams) || forceLoad) {
            this.loadFavourites(forceLoad);
            if (this.favouriteTeams == null) {
                this.favouriteTeams = new ArrayList<ClubTeam>();
            }
        }
        return this.favouriteTeams;
    }

    /**
     * Setter for sportId
     * @param sportId the sportId to set
     */
    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Setter for club
     * @param club the club to set
     */
    public void setClub(String club) {
        this.club = club;
    }

    /**
     * Getter for address3
     * @return the address3 value
     */
    public String getAddress3() {
        return address3;
    }

    /**
     * Getter for property favouriteTournaments
     * @return List of user's favourite tournaments
     */
    public synchronized ArrayList<Tournament> getFavouriteTournaments(boolean forceLoad) {
        // No empty-list fallback; the result is null when no load has filled the list, and
        // setTournamentFavourite checks for that case.
        if (CommonUtils.isNullOrEmpty(this.favouriteTournaments) || forceLoad) {
            this.loadFavourites(forceLoad);
        }
        return this.favouriteTournaments;
    }

    /**
     * Setter for country
     * @param country the country to set
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Getter for birthDate
     * @return the birthDate
     */
    public Date getBirthDate() {
        return birthDate;
    }

    /**
     * Setter for deviceId
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Fetches USERGETMYSUBSCRIPTIONS and replaces subscribedDraws and subscribedPlayers with the
     * Draws and Players groups of the reply; a missing group keeps the old list. Each call sends
     * the request with sync(false), whatever is cached, and no ProfileCode item is added. True
     * means only that sync returned 0.
     */
    public boolean loadSubscriptions(boolean forceLoad) {
        boolean success = false;
        synchronized (this) {
            SyncRequest request = new SyncRequest("USERGETMYSUBSCRIPTIONS");
            request.appendLicense();
            request.setCacheTimeout(30);
            if (request.sync(false) == 0) {
                success = true;
                Node root = request.getRoot();
                Node drawListNode = XmlDocument.findGroup(root, "Draws");
                if (drawListNode != null) {
                    this.subscribedDraws = new ArrayList<>();
                    NodeList list = drawListNode.getChildNodes();
                    if (list != null) {
                        for (int i = 0; i < list.getLength(); ++i) {
                            this.subscribedDraws.add(Draw.parseDraw(list.item(i)));
                        }
                    }
                }
                Node playerListNode = XmlDocument.findGroup(root, "Players");
                if (playerListNode != null) {
                    this.subscribedPlayers = new ArrayList<>();
                    NodeList list = playerListNode.getChildNodes();
                    if (list != null) {
                        for (int i = 0; i < list.getLength(); ++i) {
                            this.subscribedPlayers.add(Player.fromNode(list.item(i)));
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * Getter for city
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * Loads user messages from server if none are loaded or a reload is forced
     * @return the messages
     */
    public ArrayList<UserMessage> loadMessages(boolean forceLoad) {
        // Rebuilds the list when it is null or empty or when a reload is forced. The list is
        // replaced with an empty one before the request, so a failed sync leaves an empty list in
        // place and returns it. sync receives true unless the load is forced. Unlike the list
        // getters, this method does not hold the object's monitor.
        if (this.messages == null
            || this.messages.size() == 0
                || forceLoad) {
            this.messages = new ArrayList<>();
            SyncRequest request = new SyncRequest("USERGETUSERMESSAGES");
            request.appendLicense();
            request.setCacheTimeout(60);
            request.addStringItem("ProfileCode", this.getProfileCode());
            if (request.sync(!forceLoad) == 0) {
                Node root = request.getRoot();
                Node messageListNode = XmlDocument.findGroup(root, "Messages");
                if (messageListNode != null) {
                    NodeList messageList = messageListNode.getChildNodes();
                    if (messageList != null) {
                        for (int i = 0; i < messageList.getLength(); i++) {
                            Node messageNode = messageList.item(i);
                            this.messages.add(UserMessage.parse(messageNode));
                        }
                    }
                }
            } else {
                Log.e("LoginClass", "Could not load userMessages from sync");
            }
        }
        return this.messages;
    }

    /**
     * Setter for firstName
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Clear all stored favourites
     */
    public void clearFavourites() {
        // With the lists set to null, the next favourite getter treats them as not loaded, but it
        // fetches only when forced or when syncFavourites is set. Subscriptions, messages,
        // tournaments and matches are left as they are.
        this.favouriteClubsNew = null;
        this.favouritePlayers = null;
        this.favouriteClubs = null;
        this.favouriteDraws = null;
        this.favouriteTournaments = null;
        this.favouriteTeams = null;
    }

    /**
     * Setter for lastName
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Loads matches from server
     */
    public void loadMatches(boolean forceLoad) {
        ArrayList<Object> upc;
        String tcode;
        ArrayList<Object> pl;
        synchronized (this) {
            // A non-forced load runs only when both lists are null; one loaded list is enough to
            // skip the fetch.
            if (!(this.upcomingMatches != null || this.playedMatches != null) || forceLoad || this.syncMatches) {
                this.syncMatches = false;
                upc = new ArrayList<Object>();
                pl = new ArrayList<Object>();
                tcode = "";
                SyncRequest request = new SyncRequest("USERGETMYMATCHES");
                request.appendLicense();
                request.setCacheTimeout(300);
                request.addStringItem("ProfileCode", this.getProfileCode());
                request.addStringItem("LCID", ApplicationController.getAppContext().getString(StringIds.LCID));
                request.addStringItem("SportID", ApplicationController.getAppContext().getString(StringIds.sportID));
                // syncNow is used here instead of sync, and a result of 0 is the only path that
                // parses matches.
                if (request.syncNow() == 0) {
                    int i;
                    Node root = request.getRoot();
                    Node returnNode = XmlDocument.findGroup(root, "Return");
                    // subMatchNode holds first the UserUpcomingMatches group, then its Matches
                    // group, then each match node in turn, which is why it is declared as Object
                    // and cast at each use.
                    Object subMatchNode = XmlDocument.findGroup(returnNode, "UserUpcomingMatches");
                    if ((subMatchNode = XmlDocument.findGroup((Node)subMatchNode, "Matches")) != null) {
                        NodeList list = ((Node)subMatchNode).getChildNodes();
                        for (i = 0; i < list.getLength(); ++i) {
                            Match match;
                            subMatchNode = list.item(i);
                            match = Match.parseTeamMatch((Node)subMatchNode, false);
                            // The winner flag is cleared on each parsed match, and each match gets
                            // a new Tournament that holds only the code and name from the match
                            // node's attributes.
                            match.setWinnerFlag(false);
                            Tournament tournamentNode = new Tournament();
                            tournamentNode.setTournamentCode(XmlDocument.getStringAttribute((Node)subMatchNode, "TournamentCode"));
                            tournamentNode.setName(XmlDocument.getStringAttribute((Node)subMatchNode, "TournamentName"));
                            match.setTournamentInfo(tournamentNode);
                            // tcode starts empty, so the first match gets a header unless its own
                            // code is also empty.
                            if (!tcode.equalsIgnoreCase(tournamentNode.getTournamentCode())) {
                                SectionItem sectionItem = new SectionItem(tournamentNode.getName());
                                upc.add(sectionItem);
                                tcode = tournamentNode.getTournamentCode();
                            }
                            upc.add(match);
                        }
                    }
                    Node playedMatchesNode = XmlDocument.findGroup(XmlDocument.findGroup(returnNode, "UserPlayedMatches"), "Matches");
                    if (playedMatchesNode != null) {
                        // Reset so that the played list starts its headers afresh and does not
                        // depend on the last upcoming tournament.
                        tcode = "";
                        NodeList list2 = playedMatchesNode.getChildNodes();
                        for (int i2 = 0; i2 < list2.getLength(); ++i2) {
                            Node node = list2.item(i2);
                            Match match2 = Match.parseTeamMatch(node, false);
                            match2.setWinnerFlag(false);
                            Tournament tournament2 = new Tournament();
                            tournament2.setTournamentCode(XmlDocument.getStringAttribute(node, "TournamentCode"));
                            tournament2.setName(XmlDocument.getStringAttribute(node, "TournamentName"));
                            match2.setTournamentInfo(tournament2);
                            if (!tcode.equalsIgnoreCase(tournament2.getTournamentCode())) {
                                pl.add(new SectionItem(tournament2.getName()));
                                tcode = tournament2.getTournamentCode();
                            }
                            pl.add(match2);
                        }
                    }
                }
                // Assigned whatever the outcome of the request, so a failed fetch still marks
                // matches as loaded with empty lists, and later calls that are not forced do not
                // retry.
                this.upcomingMatches = upc;
                this.playedMatches = pl;
            }
        }
    }

    /**
     * Getter for club
     * @return the club
     */
    public String getClubName() {
        return club;
    }

    /**
     * Setter for user name
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Loads tournaments from server
     */
    public void loadTournaments(boolean forceLoad) {
        ArrayList<Object> ut;
        ArrayList<Object> pt;
        synchronized (this) {
            if (!(this.upcomingTournaments != null || this.playedTournaments != null) || forceLoad || this.syncTournaments) {
                this.syncTournaments = false;
                ut = new ArrayList<Object>();
                pt = new ArrayList<Object>();
                SyncRequest request = new SyncRequest("USERGETMYTOURNAMENTS");
                request.appendLicense();
                request.setCacheTimeout(300);
                request.addStringItem("ProfileCode", this.getProfileCode());
                request.addStringItem("LCID", ApplicationController.getAppContext().getString(StringIds.LCID));
                request.addStringItem("SportID", ApplicationController.getAppContext().getString(StringIds.sportID));
                if (request.syncNow() == 0) {
                    int n;
                    // y starts at 0 for each list, so the first tournament gets a header unless
                    // getYear returns 0 for it.
                    int y = 0;
                    Node root = request.getRoot();
                    Node returnNode = XmlDocument.findGroup(root, "Return");
                    Node subNode = XmlDocument.findGroup(XmlDocument.findGroup(returnNode, "UserUpcomingTournaments"), "Tournaments");
                    if (subNode != null) {
                        y = 0;
                        NodeList list = subNode.getChildNodes();
                        for (n = 0; n < list.getLength(); ++n) {
                            Tournament tournamentNew = Tournament.fromNode(list.item(n));
                            int y2 = CommonUtils.getYear(tournamentNew.getStartDate());
                            if (y2 != y) {
                                y = y2;
                                SectionItem sectionItem = new SectionItem(String.valueOf(y2));
                                ut.add(sectionItem);
                            }
                            ut.add(tournamentNew);
                        }
                    }
                    // y is reset before the played list, so its first tournament always starts a
                    // new year header unless that year is 0.
                    subNode = XmlDocument.findGroup(XmlDocument.findGroup(returnNode, "UserPlayedTournaments"), "Tournaments");
                    if (subNode != null) {
                        y = 0;
                        NodeList list2 = subNode.getChildNodes();
                        for (n = 0; n < list2.getLength(); ++n) {
                            Tournament tournamentNew2 = Tournament.fromNode(list2.item(n));
                            int y2 = CommonUtils.getYear(tournamentNew2.getStartDate());
                            if (y2 != y) {
                                y = y2;
                                pt.add(new SectionItem(String.valueOf(y2)));
                            }
                            pt.add(tournamentNew2);
                        }
                    }
                }
                // Assigned after the request whatever its outcome, so a failed fetch leaves both
                // lists empty but marked as loaded.
                this.upcomingTournaments = ut;
                this.playedTournaments = pt;
            }
        }
    }

    /**
     * Getter for country
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Setter for memberId
     * @param memberId the memberId to set
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Getter for deviceId
     * @return the device ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Setter for middleName
     * @param middleName the middleName to set
     */
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * Getter for doubleLevel
     * @return the doubleLevel
     */
    public int getDoubleLevel() {
        return doubleLevel;
    }

    /**
     * Setter for organizationPersonCode
     * @param organizationPersonCode the organizationPersonCode to set
     */
    public void setOrganizationPersonCode(String organizationPersonCode) {
        this.organizationPersonCode = organizationPersonCode;
    }

    /**
     * Getter for displayName
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Setter for phoneHome
     * @param phoneHome the phoneHome to set
     */
    public void setPhoneHome(String phoneHome) {
        this.phoneHome = phoneHome;
    }

    /**
     * Getter for firstName
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Setter for phoneMobile
     * @param phoneMobile the phoneMobile to set
     */
    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    /**
     * Getter for genderId
     * @return the genderId
     */
    public int getGenderId() {
        return genderId;
    }

    /**
     * Setter for phoneWork
     * @param phoneWork the phoneWork to set
     */
    public void setPhoneWork(String phoneWork) {
        this.phoneWork = phoneWork;
    }

    /**
     * Getter for nickname
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Setter for postalCode
     * @param postalCode the postalCode to set
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Getter for formatted user name, in : First, Middle, Last format
     */
    public String getFormattedName() {
        // Hands first, middle and last name to CommonUtils.joinWithSpaces in that order.
        return CommonUtils.joinWithSpaces(this.firstName, this.middleName, this.lastName);
    }

    /**
     * Setter for profileCode
     * @param profileCode the profileCode to set
     */
    public void setProfileCode(String profileCode) {
        this.profileCode = profileCode;
    }

    /**
     * Getter for organizationPerson
     * @return the organizationPerson
     */
    public OrganizationPerson getOrganizationPerson() {
        return organizationPerson;
    }

    /**
     * Setter for property profilePictureUrl
     * @param profilePictureUrl url for loading profile picture
     */
    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    /**
     * Getter for organizationPersonCode
     * @return the organizationPersonCode
     */
    public String getOrganizationPersonCode() {
        return organizationPersonCode;
    }

    /**
     * Setter for sessionKey
     * @param sessionKey the sessionKey to set
     */
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Loads through refreshMatches while the list is null; a list still null after that becomes a
     * cached empty list.
     */
    public synchronized ArrayList<Object> getPlayedMatches() {
        if (this.playedMatches == null) {
            this.refreshMatches();
            if (this.playedMatches == null) {
                this.playedMatches = new ArrayList<Object>();
            }
        }
        return playedMatches;
    }

    /**
     * Makes the next load of the user's tournaments go to the server.
     */
    public void setSyncTournaments(boolean sync) {
        this.syncTournaments = sync;
    }

    /**
     * Makes the next load of the favourite teams go to the server.
     */
    public void setSyncTeams(boolean sync) {
        this.syncTeams = sync;
    }

    /**
     * Makes the next load of the user's matches go to the server.
     */
    public void setSyncMatches(boolean sync) {
        this.syncMatches = sync;
    }

    /**
     * Makes the next load of the favourites go to the server.
     */
    public void setSyncFavourites(boolean sync) {
        this.syncFavourites = sync;
    }

    /**
     * Reloads every list from the server on its next use, e.g. after the request cache was
     * cleared.
     */
    public void refresh() {
        setSyncTournaments(true);
        setSyncTeams(true);
        setSyncMatches(true);
        setSyncFavourites(true);
    }

    /**
     * Setter for state
     * @param state the state to set
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Loads through loadTournaments(false) while the list is null; a list still null after that
     * becomes a cached empty list.
     */
    public synchronized ArrayList<Object> getPlayedTournaments() {
        if (this.playedTournaments == null) {
            this.loadTournaments(false);
            if (this.playedTournaments == null) {
                this.playedTournaments = new ArrayList<Object>();
            }
        }
        return playedTournaments;
    }

    /**
     * Getter for sessionKey
     * @return the sessionKey
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Getter for currently subscribed draws
     * @return ArrayList of subscribed draws
     */
    public ArrayList<Draw> getSubscribedDraws() {
        // Never loads, so loadSubscriptions must run first; otherwise an empty list is cached and
        // returned.
        if (this.subscribedDraws == null) {
            this.subscribedDraws = new ArrayList<Draw>();
        }
        return this.subscribedDraws;
    }

    /**
     * Getter for currently subscribed players
     * @return List of players
     */
    public ArrayList<Player> getSubscribedPlayers() {
        // Same rule as getSubscribedDraws: without a prior loadSubscriptions, an empty list is
        // cached and returned.
        if (this.subscribedPlayers == null) {
            this.subscribedPlayers = new ArrayList<Player>();
        }
        return this.subscribedPlayers;
    }

    /**
     * Loads through refreshMatches while the list is null, and falls back to a cached empty list
     * when that load leaves it null.
     */
    public synchronized ArrayList<Object> getUpcomingMatches() {
        if (this.upcomingMatches == null) {
            this.refreshMatches();
            if (this.upcomingMatches == null) {
                this.upcomingMatches = new ArrayList<Object>();
            }
        }
        return this.upcomingMatches;
    }
}
