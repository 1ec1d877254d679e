/*
 * Represents a sports club record that is filled from XML sync responses, compared and merged with
 * other records, and drawn into list rows. Static loaders build a SyncRequest, run it, and turn
 * each returned club node into a Club through fromNode. Instance loaders fetch related teams,
 * tournaments and players keyed by the club's number or id, and each one locks on the instance
 * while its request runs. Players are fetched lazily on the first getMales or getFemales call.
 * Identity rests on the organization id plus either the organization group id or the club number,
 * and equals, getTitle and isIdentified all follow that rule. The static bind methods fill
 * recycled row views through holder objects stored in each view's tag.
 */
package com.telbeza.club;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppIcons;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.location.LocationInfo;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DatedItem;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializable so it can travel in intents; DatedItem and ViewTypeProvider let generic lists date
 * and lay out clubs alongside other item types.
 */
public class Club implements Serializable, DatedItem, ViewTypeProvider {
    /**
     * Stays false for clubs built by the constructor; only fromNode marks a club valid.
     */
    private Boolean valid = false;
    private String clubName, clubCode, countryCode, city, locationName;
    private Tournament tournament;
    private LocationInfo location;
    private int teamCount, playerCount;
    private int organizationGroupId, clubId, organizationId;
    private String address, address2, address3;
    private String postalCode;
    private String state;
    private String contact;
    private String phone, phone2, phoneMobile;
    private String email;
    private String website;
    /**
     * Starts at the earliest representable date, so a club that is never stamped sorts as the
     * oldest item.
     */
    private Date lastUpdated;
    private int locationId;
    private String externalLink;
    private String logoUrl;
    private float latitude;
    private float longitude;
    /**
     * Null means the players have not been fetched yet; the getters test for null to decide
     * whether to call loadPlayers.
     */
    private ArrayList<Player> males;
    private ArrayList<Player> females;
    private String clubNumber;

    public Club() {
        locationId = clubId = teamCount = playerCount = 0;
        latitude = longitude = 0;
        // getDate applies the same earliest-date fallback when a null is set later, so both paths
        // order the same way.
        lastUpdated = new Date(Long.MIN_VALUE);
    }

    /**
     * Needs a non-empty tournament code and at least one of a positive id or a non-empty club
     * number. It returns null on bad parameters, on a non-zero sync result, or when the response
     * has no Club group.
     */
    public static Club loadTournamentClub(String tournamentCode, int ClubId, String clubNumber) {
        if (!TextUtils.isEmpty(tournamentCode) && (ClubId > 0 || !TextUtils.isEmpty(clubNumber))) {
            SyncRequest syncRequest = new SyncRequest("TOURNAMENTCLUB");
            syncRequest.appendLicense();

            syncRequest.addStringItem("TournamentCode", tournamentCode);
            // Both identifiers are sent whichever one passed the check, so a call with only a club
            // number still sends ClubID 0.
            syncRequest.addIntegerItem("ClubID", ClubId);
            syncRequest.addStringItem("ClubNumber", clubNumber);

            // Only a result of 0 counts as success; any other code falls through to the null
            // return.
            int error = syncRequest.syncNow();
            if (error == 0) {
                Node org = XmlDocument.findGroup(syncRequest.getRoot(), "Club");
                if (org != null) {
                    return fromNode(org);
                }
            }
            syncRequest.release();
        } else {
            Log.e("ClubClass", "loadTournamentClubFromSync failed :: invalid parameter(s) ");
        }
        return null;
    }

    /**
     * Always marks the result valid. Name and code each try a primary element and then an
     * alternate one: "Name" falls back to "ClubName" and "Code" to "ClubCode". OrganizationGroupID
     * and LocationID are read as attributes defaulting to 0, while the other values are read as
     * child items.
     */
    public static Club fromNode(Node node) {
        Club o;
        o = new Club();
        o.setValid(true);
        o.setClubId(XmlDocument.getIntItem(node, "ClubID"));
        o.setOrganizationGroupId(XmlDocument.getIntAttributeOr(node, "OrganizationGroupID", 0));
        o.setOrganizationId(XmlDocument.getIntItem(node, "OrganizationID"));
        o.setClubName(XmlDocument.getStringItemOr(node, "Name"));
        // An empty primary value counts as missing, so a node with an empty Name but a set
        // ClubName keeps the ClubName value.
        if (TextUtils.isEmpty(o.getClubName()))
            o.setClubName(XmlDocument.getStringItemOr(node, "ClubName"));
        o.setAddress(XmlDocument.getStringItemOr(node, "Address"));
        o.setAddress2(XmlDocument.getStringItemOr(node, "Address2"));
        o.setAddress3(XmlDocument.getStringItemOr(node, "Address3"));
        o.setPostalCode(XmlDocument.getStringItemOr(node, "PostalCode"));
        o.setState(XmlDocument.getStringItemOr(node, "State"));
        o.setContact(XmlDocument.getStringItemOr(node, "Contact"));
        o.setEmail(XmlDocument.getStringItemOr(node, "Email"));
        o.setWebsite(XmlDocument.getStringItemOr(node, "Website"));
        o.setPhone(XmlDocument.getStringItemOr(node, "Phone"));
        o.setPhone2(XmlDocument.getStringItemOr(node, "Phone2"));
        o.setPhoneMobile(XmlDocument.getStringItemOr(node, "PhoneMobile"));
        o.setLocationId(XmlDocument.getIntAttributeOr(node, "LocationID", 0));
        o.setLocationName(XmlDocument.getStringItemOr(node, "LocationName"));
        o.setCountryCode(XmlDocument.getStringItemOr(node, "CountryCode"));
        o.setClubCode(XmlDocument.getStringItemOr(node, "Code"));
        if (TextUtils.isEmpty(o.getClubCode()))
            o.setClubCode(XmlDocument.getStringItemOr(node, "ClubCode"));
        o.setCity(XmlDocument.getStringItemOr(node, "City"));
        o.setLogoUrl(XmlDocument.getStringItemOr(node, "LogoURL"));
        o.setClubNumber(XmlDocument.getStringItemOr(node, "Number"));
        o.setExternalLink(XmlDocument.getStringItemOr(node, "ExternalLink"));
        o.setTeamCount(XmlDocument.getIntItem(node, "TeamCount"));
        o.setPlayerCount(XmlDocument.getIntItem(node, "PlayerCount"));
        // Every parsed club gets a Tournament holding only the code and name from the same node,
        // so getOrganizationId's fallback always has a tournament to consult.
        o.tournament = new Tournament();
        o.tournament.setTournamentCode(XmlDocument.getStringItemOr(node, "TournamentCode"));
        o.tournament.setName(XmlDocument.getStringItemOr(node, "TournamentName"));
        // A failure while reading coordinates is swallowed; fields not yet set keep the
        // constructor's 0. If latitude parses but longitude throws, latitude keeps its value.
        try {
            o.setLatitude(XmlDocument.getFloat(node, "Latitude", 0));
            o.setLongitude(XmlDocument.getFloat(node, "Longitude", 0));
        } catch (Exception ignored) {
        }

        return o;
    }

    /**
     * Passes zero distance and coordinates and a null postal code, so searchClubsNear sends only
     * the search string.
     */
    public static synchronized ArrayList<Object> searchClubsByName(String search) {
        return searchClubsNear(search, 0, 0, 0, null);
    }

    /**
     * search must be non-null; its zero and null defaults omit the matching filters.
     */
    public static synchronized ArrayList<Object> searchClubs(ClubSearchParams search) {
        return searchClubsNear(search.searchString, search.maxDistance, search.latitude, search.longitude, search.postalCode);
    }

    /**
     * Returns a mixed list: one Club per child of the Clubs group, followed by a String prompt
     * when the server reports more results. Callers must check each element's type. On a sync
     * error the list is empty.
     */
    public static ArrayList<Object> searchClubsNear(String searchString, int maxDistanceInKm, double lat, double lon, String postalcode) {
        ArrayList<Object> results;

        // Locks the same monitor as the static synchronized wrappers, so only one club search runs
        // at a time; the wrappers re-entering it is allowed.
        synchronized (Club.class) {
            results = new ArrayList<>();

            // Load data
            SyncRequest syncRequest = new SyncRequest("ORGANIZATIONCLUBSEARCH");
            syncRequest.appendLicense();

            syncRequest.addStringItem("SearchString", searchString);

            // Optional filters are added only when they carry a value. Coordinates go as a pair
            // and only when both are non-zero, so a point exactly on the equator or the prime
            // meridian is never sent.
            if (maxDistanceInKm > 0) syncRequest.addIntegerItem("MaxDistanceInKm", maxDistanceInKm);
            if (lat != 0 && lon != 0) {
                syncRequest.addDoubleItem("Latitude", lat);
                syncRequest.addDoubleItem("Longitude", lon);
            }
            if (!TextUtils.isEmpty(postalcode)) syncRequest.addStringItem("PostalCode", postalcode);

            int error = syncRequest.syncNow();
            if (error == 0) {
                Node root = syncRequest.getRoot();
                final Node clubsList = XmlDocument.findGroup(root, "Clubs");
                if (clubsList != null) {
                    final NodeList list = clubsList.getChildNodes();
                    if (list != null) {
                        for (int i = 0; i < list.getLength(); ++i) {
                            final Node node = list.item(i);
                            final Club club = Club.fromNode(node);
                            results.add(club);
                        }
                    }
                }
                Node result = XmlDocument.findGroup(root, "Result");
                if (result != null) {
                    // This prompt is the last element and is never a Club.
                    boolean hasMoreResult = XmlDocument.getBooleanItem(result, "HasMoreResults");
                    if (hasMoreResult) {
                        results.add(ApplicationController.getAppContext().getString(StringIds.refineSearchQuery));
                    }
                }
            } else {
                Log.e("ClubClass", "Could not load players from sync");
            }

            syncRequest.release();
        }

        return results;
    }

    /**
     * With a URL, Glide shows the default tournament logo as a placeholder while it loads. With
     * null, it loads that default drawable directly. An empty string is not null and takes the URL
     * branch.
     */
    public static void loadLogo(ImageView imageView, String logoUrl) {
        RequestBuilder<Drawable> requestBuilder;

        if (logoUrl != null) {
            requestBuilder = Glide.with(imageView.getContext()).load(logoUrl);
            requestBuilder.apply(new RequestOptions().placeholder(DrawableResources.tournamentlogo));
        } else
            requestBuilder = Glide.with(imageView.getContext()).load(Integer.valueOf(DrawableResources.tournamentlogo));

        requestBuilder.into(imageView);
    }

    /**
     * Reuses convertView only when its tag is a ClubBigViewHolder, because the same adapter can
     * hand over rows inflated for other item types. Otherwise it inflates a new row and caches its
     * child views in a new holder.
     */
    public static View bindBigItemView(View convertView, ViewGroup parent, final Club item, LayoutInflater inflater) {
        ClubBigViewHolder holder = null;
        View view = convertView;
        if (view == null || !convertView.getTag().getClass().equals(ClubBigViewHolder.class)) {
            view = inflater.inflate(LayoutIds.list_club_item_big, parent, false);

            ImageView logo = view.findViewById(ViewIds.imgLogo);
            TextView title = view.findViewById(ViewIds.tvTitle);
            TextView info = view.findViewById(ViewIds.tvLocation);
            TextView clubNumber = view.findViewById(ViewIds.tvClubNumber);

            holder = new ClubBigViewHolder();
            holder.logo = logo;
            holder.title = title;
            holder.location = info;
            holder.clubNumber = clubNumber;

            view.setTag(holder);
        }
        // A null holder here means the recycled view was kept, so the holder comes from its tag.
        if (holder == null) {
            holder = (ClubBigViewHolder) view.getTag();
        }

        // Null names and cities are shown as empty text, so a recycled row never keeps the
        // previous club's values.
        final String string = TextUtils.isEmpty(item.getClubName()) ? "" : item.getClubName();
        final String city = TextUtils.isEmpty(item.getCity()) ? "" : item.getCity();
        holder.title.setText(string);
        holder.location.setText(city);
        Club.loadLogo(holder.logo, item.getLogoUrl());

        // Visibility is set in both branches, because a recycled row may have been hidden for an
        // earlier club without a number.
        if (!TextUtils.isEmpty(item.clubNumber)) {
            holder.clubNumber.setText(item.getClubNumber());
            holder.clubNumber.setVisibility(View.VISIBLE);
        } else {
            holder.clubNumber.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Same recycling rule as bindBigItemView, keyed on FavouriteViewHolder.
     */
    public static View bindFavouriteItemView(View convertView, ViewGroup parent, final Club item, LayoutInflater inflater) {
        FavouriteViewHolder holder = null;
        View view = convertView;
        if (view == null || !convertView.getTag().getClass().equals(FavouriteViewHolder.class)) {
            view = inflater.inflate(LayoutIds.list_favourite_item_new, parent, false);

            TextView title = view.findViewById(ViewIds.title);
            TextView info = view.findViewById(ViewIds.text);
            ImageView logo = view.findViewById(ViewIds.logo);

            holder = new FavouriteViewHolder();
            holder.logo = logo;
            holder.title = title;
            holder.text = info;
            // The glyph icon does not depend on the club, so it is drawn only when the row is
            // inflated and recycled rows keep it.
            holder.logo.setImageDrawable(new TextDrawable(AppIcons.glyphLowerF, 70, ApplicationController.getAppContext().getResources().getColor(ColorIds.rootbuttonIcon)));

            view.setTag(holder);
        }
        if (holder == null) {
            holder = (FavouriteViewHolder) view.getTag();
        }

        // The title becomes the localized "club" word, a colon, a newline and the name; a null
        // name leaves just the prefix and the newline.
        String title = view.getContext().getString(StringIds.club) + ":" + "\n";
        String clubname = TextUtils.isEmpty(item.getClubName()) ? "" : item.getClubName();
        clubname = title + clubname;
        holder.title.setText(clubname);

        // The text is cleared when there is no tournament name, so a recycled row does not show
        // the previous club's tournament.
        if (item.tournament != null && !TextUtils.isEmpty(item.tournament.getName()))
            holder.text.setText(item.tournament.getName());
        else holder.text.setText("");

        return view;
    }

    /**
     * Shows only the club name; the recycling is keyed on SpinnerViewHolder.
     */
    public static View bindSpinnerItemView(View convertView, ViewGroup parent, final Club item, LayoutInflater inflater) {
        SpinnerViewHolder holder = null;
        View view = convertView;
        if (view == null || !convertView.getTag().getClass().equals(SpinnerViewHolder.class)) {
            view = inflater.inflate(LayoutIds.spinner_item_default, parent, false);

            TextView title = view.findViewById(ViewIds.title);

            holder = new SpinnerViewHolder();
            holder.title = title;

            view.setTag(holder);
        }
        if (holder == null) {
            holder = (SpinnerViewHolder) view.getTag();
        }

        final String string = TextUtils.isEmpty(item.getClubName()) ? "" : item.getClubName();
        holder.title.setText(string);

        return view;
    }

    /**
     * Shows name and city; the recycling is keyed on ClubViewHolder.
     */
    public static View bindClubItemView(View convertView, ViewGroup parent, final Club item, LayoutInflater inflater) {
        ClubViewHolder holder = null;
        View view = convertView;
        if (view == null || !convertView.getTag().getClass().equals(ClubViewHolder.class)) {
            view = inflater.inflate(LayoutIds.list_club_item, parent, false);

            TextView title = view.findViewById(ViewIds.name);
            TextView info = view.findViewById(ViewIds.cityname);

            holder = new ClubViewHolder();
            holder.name = title;
            holder.cityName = info;

            view.setTag(holder);
        }
        if (holder == null) {
            holder = (ClubViewHolder) view.getTag();
        }

        final String name = TextUtils.isEmpty(item.getClubName()) ? "" : item.getClubName();
        final String city = TextUtils.isEmpty(item.getCity()) ? "" : item.getCity();

        holder.name.setText(name);
        holder.cityName.setText(city);

        return view;
    }

    /**
     * Fetches both genders in one request for this club in its tournament, so tournament must be
     * set. A list is replaced only when its group is present; otherwise the empty list the getter
     * created stays.
     */
    private void loadPlayers() {

        synchronized (this) {

            SyncRequest syncRequest = new SyncRequest("TOURNAMENTCLUBPLAYERS");
            syncRequest.appendLicense();

            syncRequest.addStringItem("TournamentCode", tournament.getTournamentCode());
            syncRequest.addIntegerItem("ClubID", getClubId());

            int error = syncRequest.syncNow();

            if (error == 0) {

                Node root = syncRequest.getRoot();
                final Node playerNode = XmlDocument.findGroup(root, "Players");

                // male group
                final Node maleNode = XmlDocument.findGroup(playerNode, "Male");
                if (maleNode != null) {
                    final NodeList list = maleNode.getChildNodes();
                    // Assigning females here means a later getFemales finds it non-null and sends
                    // no second request.
                    males = new ArrayList<>();

                    for (int i = 0; i < list.getLength(); ++i) {
                        final Node node = list.item(i);
                        final Player team = Player.fromNode(node);
                        males.add(team);
                    }
                }

                // female group
                final Node femaleNode = XmlDocument.findGroup(playerNode, "Female");
                if (femaleNode != null) {
                    final NodeList list = femaleNode.getChildNodes();
                    females = new ArrayList<>();

                    for (int i = 0; i < list.getLength(); ++i) {
                        final Node node = list.item(i);
                        final Player team = Player.fromNode(node);
                        females.add(team);
                    }
                }

            }
            syncRequest.release();
        } // synchronized
    }

    @Override
    public Date getDate() {
        // Substitutes the earliest date for a null stamp so date sorting never sees null.
        return lastUpdated == null ? new Date(Long.MIN_VALUE) : lastUpdated;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    /**
     * Fills each field this club lacks from fromClub, or overwrites every listed field when
     * replace is true. Ints count as missing at 0 or below, strings when empty, and coordinates at
     * exactly 0. Example: city null and fromClub city "Delft" copies "Delft"; with replace true
     * even an empty source value overwrites. organizationId, tournament, valid, lastUpdated, the
     * cached location and the player lists are never touched.
     */
    public void mergeFrom(Club fromClub, boolean replace) {
        if (clubId <= 0 || replace) clubId = fromClub.clubId;
        if (organizationGroupId <= 0 || replace)
            organizationGroupId = fromClub.organizationGroupId;
        if (TextUtils.isEmpty(clubName) || replace) clubName = fromClub.clubName;
        if (TextUtils.isEmpty(clubCode) || replace) clubCode = fromClub.clubCode;
        if (TextUtils.isEmpty(countryCode) || replace) countryCode = fromClub.countryCode;
        if (teamCount <= 0 || replace) teamCount = fromClub.teamCount;
        if (playerCount <= 0 || replace) playerCount = fromClub.playerCount;
        if (TextUtils.isEmpty(city) || replace) city = fromClub.city;
        if (TextUtils.isEmpty(locationName) || replace) locationName = fromClub.locationName;
        if (TextUtils.isEmpty(address) || replace) address = fromClub.address;
        if (TextUtils.isEmpty(address2) || replace) address2 = fromClub.address2;
        if (TextUtils.isEmpty(address3) || replace) address3 = fromClub.address3;
        if (TextUtils.isEmpty(postalCode) || replace) postalCode = fromClub.postalCode;
        if (TextUtils.isEmpty(state) || replace) state = fromClub.state;
        if (TextUtils.isEmpty(contact) || replace) contact = fromClub.contact;
        if (TextUtils.isEmpty(phone) || replace) phone = fromClub.phone;
        if (TextUtils.isEmpty(phone2) || replace) phone2 = fromClub.phone2;
        if (TextUtils.isEmpty(phoneMobile) || replace) phoneMobile = fromClub.phoneMobile;
        if (TextUtils.isEmpty(email) || replace) email = fromClub.email;
        if (TextUtils.isEmpty(website) || replace) website = fromClub.website;
        if (locationId <= 0 || replace) locationId = fromClub.locationId;
        if (TextUtils.isEmpty(externalLink) || replace) externalLink = fromClub.externalLink;
        if (TextUtils.isEmpty(logoUrl) || replace) logoUrl = fromClub.logoUrl;
        if (latitude == 0 || replace) latitude = fromClub.latitude;
        if (longitude == 0 || replace) longitude = fromClub.longitude;
        if (TextUtils.isEmpty(clubNumber) || replace) clubNumber = fromClub.clubNumber;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Builds a stable key from the raw organizationId field, not the tournament fallback. Example:
     * organization 12 with group 5 gives "12_groupid_5"; with group 0 and number "A7" it gives
     * "12_nr_A7". With neither set, or with no organization, it returns null.
     */
    @Override
    public String getTitle() {
        if (organizationId <= 0) return null;
        if (organizationGroupId > 0) return organizationId + "_groupid_" + organizationGroupId;
        if (!TextUtils.isEmpty(clubNumber)) return organizationId + "_nr_" + clubNumber;
        return null;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int getViewType() {
        // Every club reports the same fixed view type.
        return 4;
    }

    public void setOrganizationGroupId(int organizationGroupId) {
        this.organizationGroupId = organizationGroupId;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    /**
     * Follows getTitle's rule but uses getOrganizationId, so a club whose organization comes only
     * from its tournament can be identified even when getTitle returns null.
     */
    public boolean isIdentified() {
        if (getOrganizationId() <= 0) return false;
        return getOrganizationGroupId() > 0 || !TextUtils.isEmpty(clubNumber);
    }

    public String getCity() {
        return city;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Needs this club's own organizationId field to be non-zero, and both effective organization
     * ids to match. It then matches on equal positive group ids, or else on club numbers compared
     * case-insensitively. Example: both in organization 12, groups 5 and 6, numbers "a1" and "A1"
     * gives true.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Club)) return false;
        if (organizationId == 0) return false;
        if (getOrganizationId() != ((Club) o).getOrganizationId()) return false;
        if (getOrganizationGroupId() > 0 && ((Club) o).getOrganizationGroupId() > 0 && getOrganizationGroupId() == ((Club) o).getOrganizationGroupId())
            return true;
        if (!TextUtils.isEmpty(getClubNumber()) && getClubNumber().equalsIgnoreCase(((Club) o).getClubNumber()))
            return true;
        return false;
    }

    public int getClubId() {
        return clubId;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubCode(String clubCode) {
        this.clubCode = clubCode;
    }

    public String getClubCode() {
        return clubCode;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Locks the instance for the whole request and returns an empty list on failure. The query is
     * keyed only by clubNumber. The type filter from the app config is sent only when it is 0 or
     * more.
     */
    public ArrayList<Object> getLeagueTeams() {
        synchronized (this) {
            ArrayList<Object> result = new ArrayList<>();

            // Create and execute the sync request.
            SyncRequest syncRequest = new SyncRequest("ORGANIZATIONCLUBLEAGUETEAMS");
            syncRequest.appendLicense();
            // Lets the SyncRequest reuse a cached response within the 300 timeout.
            syncRequest.setCacheTimeout(300);

            syncRequest.addStringItem("ClubNumber", clubNumber);
            if (ApplicationController.getAppConfig().getTournamentTypeIdFilter() >= 0)
                syncRequest.addIntegerItem("TournamentTypeIDFilter", ApplicationController.getAppConfig().getTournamentTypeIdFilter());

            int error = syncRequest.syncNow();

            if (error == 0) {
                Node root = syncRequest.getRoot();

                // Read teams
                final Node players = XmlDocument.findGroup(root, "Teams");

                if (players != null) {
                    final NodeList list = players.getChildNodes();
                    if (list != null) {
                        for (int i = 0; i < list.getLength(); ++i) {
                            final Node node = list.item(i);
                            final ClubTeam team = ClubTeam.parseTeam(node);
                            // Each team gets a back-reference to this club for later use.
                            team.setClub(this);
                            result.add(team);
                        }
                    }
                }
            } else {
                Log.e("ClubClass", "Could not load Club league teams");
            }

            syncRequest.release();
            return result;
        }
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Same flow as getLeagueTeams, except that OrganizationID is added when the raw field is
     * positive; the tournament fallback is not used. It never returns null.
     */
    public ArrayList<Object> getTournaments() {
        synchronized (this) {

            ArrayList<Object> result = new ArrayList<>();
            // Create and execute the sync request.
            SyncRequest syncRequest = new SyncRequest("ORGANIZATIONCLUBTOURNAMENTS");
            syncRequest.appendLicense();

            syncRequest.addStringItem("ClubNumber", clubNumber);
            if (organizationId > 0) syncRequest.addIntegerItem("OrganizationID", organizationId);
            if (ApplicationController.getAppConfig().getTournamentTypeIdFilter() >= 0)
                syncRequest.addIntegerItem("TournamentTypeIDFilter", ApplicationController.getAppConfig().getTournamentTypeIdFilter());

            int error = syncRequest.syncNow();

            if (error == 0) {
                Node root = syncRequest.getRoot();

                // Read tournaments
                final Node players = XmlDocument.findGroup(root, "Tournaments");

                if (players != null) {
                    final NodeList list = players.getChildNodes();
                    if (list != null) {
                        for (int i = 0; i < list.getLength(); ++i) {
                            final Node node = list.item(i);
                            result.add(Tournament.fromNode(node));
                        }
                    }
                }
            } else {
                Log.e("ClubClass", "Could not load Club Tournaments");
            }

            syncRequest.release();
            return result;
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }


    /**
     * The first call creates an empty list and then loads players, so a failed load still returns
     * an empty list rather than null, and it does not retry.
     */
    public ArrayList<Player> getFemales() {
        if (females == null) {
            females = new ArrayList<>();
            loadPlayers();
        }
        return females;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Built once from the fields at the time of the first call and then cached, so later setter
     * changes do not reach the returned object.
     */
    public LocationInfo getLocation() {

        if (location == null) {
            location = new LocationInfo();
            location.setName(clubName);
            location.setAddress(address);
            location.setAddress2(address2);
            location.setAddress3(address3);
            location.setPostalCode(postalCode);

            location.setCity(city);
            location.setCountryCode(countryCode);

            location.setPhone(phone);
            location.setEmail(email);
            location.setWebsite(website);

            location.setLatitude(latitude);
            location.setLongitude(longitude);
        }
        return location;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public ArrayList<Player> getMales() {
        if (males == null) {
            males = new ArrayList<>();
            loadPlayers();
        }
        return males;
    }

    public void setClubNumber(String clubNumber) {
        this.clubNumber = clubNumber;
    }

    public String getClubNumber() {
        return clubNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOrganizationGroupId() {
        return organizationGroupId;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    /**
     * A club with no organization id of its own borrows its tournament's, which affects equals and
     * isIdentified.
     */
    public int getOrganizationId() {
        return (organizationId == 0 && tournament != null) ? tournament.getOrganizationId() : organizationId;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Assumes the application context is an ApplicationController; it is false when no user is
     * logged in.
     */
    public boolean isFavourite() {
        ApplicationController acontroller = (ApplicationController) ApplicationController.getAppContext();
        if (acontroller.hasLoginUser()) return acontroller.getLoginUser().isFavouriteClub(this);
        else return false;
    }

    /**
     * Caches the favourite row's child views so a rebind skips the findViewById lookups.
     */
    private static class FavouriteViewHolder {
        TextView title;
        TextView text;
        ImageView logo;
    }

    /**
     * Caches the large club row's child views, including the number field that is toggled between
     * visible and gone.
     */
    private static class ClubBigViewHolder {
        ImageView logo;
        TextView title;
        TextView location;
        TextView clubNumber;
    }

    private static class SpinnerViewHolder {
        TextView title;
    }

    private static class ClubViewHolder {
        TextView name;
        TextView cityName;
    }

    /**
     * The zero and null defaults make searchClubsNear leave out the distance, coordinate and
     * postal code filters.
     */
    public static class ClubSearchParams {
        public int maxDistance = 0;
        public double latitude = 0, longitude = 0;
        public String searchString;
        public String postalCode;
    }
}
