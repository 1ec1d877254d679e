/*
 * Holds one tournament parsed from a backend XML node and renders it as a list row. fromNode fills
 * the scalar fields, the nested country, day and event lists and the display settings.
 * loadOverview, loadClubs and findPlayers send SyncRequest calls and turn the replies into
 * tournaments, clubs or players. createView reuses or inflates a row and caches its child views in
 * a ViewHolder through bindViews, then bindItem and applyLicenseLayout fill it from the getters.
 * The distance text is converted to a unit at parse time, and bindItem labels it from the same
 * metric setting.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapters.Country;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.telbeza.club.Club;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.location.LocationInfo;
import com.telbeza.player.Player;
import com.telbeza.ranking.Ranking;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DateHolder;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.model.DisplaySettings;
import com.telbeza.tournament.model.Draw;
import com.telbeza.tournament.model.TournamentEvent;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** class to hold a tournament item
*/
public class Tournament implements Serializable, ViewTypeProvider {

    private Boolean hasEndDate=false;
    /**
     * Set to true by fromNode as soon as one parsed event reports more than zero seeded entries.
     */
    private Boolean hasLastUpdated=false;
    private String tournamentCode;
    private String name;
    private String clubName;
    private String country;

    private Boolean isLeague=false; // is the tournament an leauge competition or is it an tournament
    private Boolean showCountryFlags = true;
    private Boolean livescoreEnabled =false;
    /**
     * The UTC start decides isUpcoming, while the local start and end dates are what bindItem
     * shows.
     */
    private Date startDateUtc;
    private Date endDateUtc;
    private Date startDate;
    private Date endDate;
    /**
     * The constructor sets the epoch instead of null; fromNode overwrites it with whatever the
     * EntryDeadline item yields.
     */
    private Date entryDeadline;
    private String city;
    private String unusedText;
    private String logoUrl;
    private String postalCode, address1, address2, address3;
    private String phone, fax, email, website;
    /**
     * A number already formatted in the configured unit, without the unit label; it is empty when
     * the backend gave no positive distance.
     */
    private String distance;
    /**
     * Coordinates stay 0 when the node has no Latitude or Longitude; toLocation passes them on
     * unchanged.
     */
    private Float latitude=0.0f, longitude=0.0f;
    private boolean onlineEntry=false;
    private String ageGroupList, gradingIdList;
    private String regulations, tournamentInfo;
    private String onlineEntryUrl;
    private int sportId, organizationId;
    private int tournamentTypeId;


    // event days
    private ArrayList<Object> countries;
    /**
     * One DateHolder per child of the Days group, in document order.
     */
    private ArrayList<DateHolder> days;
    /**
     * Starts empty; clearOptions swaps in a new list instead of emptying this one.
     */
    private ArrayList<Draw> options;
    /**
     * Holds TournamentEvent objects from the Events group, stored as Object.
     */
    private ArrayList<Object> events;
    private DisplaySettings settings;
    private boolean userFavourite=false;
    /**
     * Stays -1 unless fromNode or the setter supplies a value.
     */
    private int tournamentPlayerId = -1;
    private Date lastUpdated;
    /**
     * bindItem shows the last-updated row only when this flag is true and lastUpdated is not null.
     */
    public boolean showLastUpdated = false;

    private final HashMap<String, SoftReference<Bitmap>> imageCache=new HashMap<>();


    /**
     * Strings start as "" instead of null so the null checks in bindItem pass, and the lists start
     * empty so the getters never hand out null on a fresh object. startDate stays null, which
     * makes bindItem skip the date line.
     */
    public Tournament() {
        hasEndDate=false;
        hasLastUpdated=false;
        name = "";
        tournamentCode = "";
        isLeague = false;
        showCountryFlags=true;
        livescoreEnabled =false;
        unusedText= "";
        logoUrl="";
        country="";
        city="";
        postalCode="";
        address1="";
        address2="";
        address3="";
        email="";
        website="";
        clubName="";
        fax="";
        phone="";
        latitude=0.0f;
        longitude=0.0f;
        distance="";
        onlineEntry=false;
        entryDeadline=new Date(0L);
        ageGroupList="";
        gradingIdList="";
        tournamentInfo="";
        regulations="";
        startDate=null;
        sportId=-1;
        setTournamentTypeId(0);

        countries=new ArrayList<>();
        days=new ArrayList<>();
        options=new ArrayList<>();
        events=new ArrayList<>();
        this.setSettings(new DisplaySettings());

    }

    /** @return true if country flags should be displayed
     */
    public Boolean getShowCountryFlags() {
        return showCountryFlags;
    }



    @Override
    public int getViewType() {
      return 2;
    } // end getViewType


    // inner class, holds views for tournament info, used by list view adapter
    public static class ViewHolder {
        RelativeLayout tournamentBar;
        TextView titleView;
        TextView clubView;
        TextView cityView;
        TextView distanceView;
        TextView dateView;
        ImageView logoView;
        TextView lastUpdatedView;

        public ViewHolder() {
            tournamentBar=null;
            titleView=null;
            clubView=null;
            cityView=null;
            distanceView=null;
            dateView=null;
            logoView=null;
            lastUpdatedView = null;
        }
    }// end inner class

    // view init once
    public static View createView(View view, ViewGroup parent, Tournament data, LayoutInflater inflater) {


        ViewHolder holder=null;

        // A passed-in view is reused only when its tag is exactly a ViewHolder. A missing tag or
        // any other tag means the row came from a different layout, so a new list_tournament_item
        // is inflated and bound.
        if (null==view || null==view.getTag() || view.getTag().getClass()!=ViewHolder.class) {
            view=inflater.inflate(LayoutIds.list_tournament_item, parent, false);
            holder=new ViewHolder();
            bindViews(view,holder);
            view.setTag(holder);
        } // if

        // fill it
        data.bindItem(view, (holder==null)?(ViewHolder)view.getTag():holder);
        data.applyLicenseLayout(view);

        return view;
    } // end createView


    /**
     * Builds a tournament from one XML node. Attributes go into the scalar fields. The Countries,
     * Days and Events groups each get a freshly built list, left empty when the group is missing.
     * An optional Settings group replaces the default DisplaySettings.
     */
    public static Tournament fromNode(Node node) {
        Tournament result = new Tournament();

        result.setName( XmlDocument.getStringAttribute(node, "Name"));
        // When Name is missing or empty, the TournamentName attribute is used instead.
        if ( TextUtils.isEmpty(result.getName()) )
          result.setName(XmlDocument.getStringAttribute(node, "TournamentName") );

        result.setTournamentCode( XmlDocument.getStringAttribute(node, "TournamentCode"));
        result.setLeague( XmlDocument.getBooleanItem(node, "IsLeague"));

        result.setTournamentTypeId( XmlDocument.getIntItem(node, "TournamentTypeID"));

        result.setClubName( XmlDocument.getStringAttribute(node, "ClubName"));
        result.setStartDate( XmlDocument.getDateItem(node, "StartDate"));
        result.setEndDate( XmlDocument.getDateItem(node, "EndDate"));
        result.setStartDateUtc( XmlDocument.getDateItem(node, "StartDateUTC"));
        result.setEndDateUtc( XmlDocument.getDateItem(node, "EndDateUTC"));
        result.setCountry( XmlDocument.getStringAttribute(node, "Country"));
        result.setCity( XmlDocument.getStringAttribute(node, "City"));
        result.setLogoUrl( XmlDocument.getStringAttribute(node, "LogoURL"));
        result.setLivescoreEnabled( XmlDocument.getBoolean(node, "LivescoreEnabled", false));

        // non standard double attribute
        if (result.getLivescoreEnabled() == false) {
            result.setLivescoreEnabled( XmlDocument.getBoolean(node, "HasLiveScore", false));
        } // if not enabled

        // get map location coords
        result.setLatitude( XmlDocument.getFloat(node, "Latitude", 0.0f));
        result.setLongitude( XmlDocument.getFloat(node, "Longitude", 0.0f));
        result.setAgeGroupList( XmlDocument.getStringAttribute(node, "AgeGroupList"));
        result.setGradingIdList( XmlDocument.getStringAttribute(node, "GradingIDList"));
        result.setShowCountryFlags( XmlDocument.getBooleanItem(node, "ShowCountryFlags"));
        result.setPostalCode( XmlDocument.getStringAttribute(node, "PostalCode"));
        result.setAddress1( XmlDocument.getStringAttribute(node, "Address1"));
        result.setAddress2( XmlDocument.getStringAttribute(node, "Address2"));
        result.setAddress3( XmlDocument.getStringAttribute(node, "Address3"));
        result.setEmail( XmlDocument.getStringAttribute(node, "Email"));
        result.setWebsite( XmlDocument.getStringAttribute(node, "Website"));
        result.setFax( XmlDocument.getStringAttribute(node, "Fax"));
        result.setPhone( XmlDocument.getStringAttribute(node, "Phone"));
        result.setEntryDeadline( XmlDocument.getDateItem(node, "EntryDeadline"));
        result.setOnlineEntry( XmlDocument.getBooleanItem(node, "HasOnlineEntry").booleanValue() );
        result.setOnlineEntryUrl( XmlDocument.getStringAttribute(node, "OnlineEntryUrl") );

        result.setTournamentInfo( XmlDocument.getStringAttribute(node, "TournamentInfo"));
        result.setRegulations( XmlDocument.getStringAttribute(node, "Regulations"));

        // get updated stamp, may be null when not given
        result.setLastUpdated(XmlDocument.getDateItem(node, "LastUpdated"));

        // backend provides km always
        double distance = XmlDocument.getDoubleItem(node, "DistanceKM");
        // A zero or negative distance clears the field and the row shows no distance. For example,
        // 12.34 km formats as "12.3" in metric mode; in imperial mode it is first passed through
        // kmToMiles. The "#.#" pattern drops a trailing zero, so 5.0 becomes "5".
        if ( distance>0.0 ) {
            // Any exception inside is swallowed, which leaves distance at the constructor's empty
            // string, so the row simply shows no distance.
            try {
                // The unit is chosen here at parse time, and bindItem labels it with the same
                // useMetricUnits() setting. The number and its label agree only while that setting
                // stays the same.
                if (ApplicationController.getAppConfig().useMetricUnits()==true) {
                    // km goes here
                    result.setDistance( new DecimalFormat("#.#").format( distance ) );
                } else {
                    // convert to miles
                    result.setDistance( new DecimalFormat("#.#").format( CommonUtils.kmToMiles(distance) ) );
                } // if
            } catch (Exception e) {
            }
        } else {
            result.setDistance("");
        }
        // A missing sportID falls back to -1, the same as the constructor default.
        result.setSportId(XmlDocument.getIntAttributeOr(node, "sportID", -1));
        result.setTournamentPlayerId( XmlDocument.getIntItem(node, "TournamentPlayerID"));
        result.setUserFavourite( XmlDocument.getBoolean(node, "IsUserFavourite", false).booleanValue() );
        result.setOrganizationId( XmlDocument.getIntItem(node, "OrganizationID"));


        // fill list of countries at this tournament <Countries>
        Node countries = null;
        Country country=null;

        // Each DOM child of Countries becomes a Country whose name holds that child's Code
        // attribute, not a country name.
        result.countries=new ArrayList<>();
        countries = XmlDocument.findGroup(node, "Countries");
        if (countries != null) {
            NodeList children = countries.getChildNodes();

            if (children != null) {
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = (Node) children.item(i);
                    if (child!=null) {
                        country = new Country();
                        country.setName(XmlDocument.getStringAttribute(child, "Code"));
                        result.countries.add(country);
                    } // if child
                } // for every listed country
            }
        } // if countries found


        // load list of event days (if any)
        Node days = null;
        DateHolder dateHolder=null;

        // Each child of Days yields one DateHolder dated from its StartDay item.
        result.days=new ArrayList<>();
        days = XmlDocument.findGroup(node, "Days");
        if (days != null) {
            NodeList children = days.getChildNodes();

            if (children != null) {
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = (Node) children.item(i);
                    if (child!=null) {
                        dateHolder=new DateHolder();
                        dateHolder.setDate( XmlDocument.getDateItem(child, "StartDay"));
                        result.days.add(dateHolder);
                    } // if child
                } // for every listed event day
            }
        } // if event days found


        // scan for events
        Node events = null;
        TournamentEvent event=null;

        // Each child of Events is parsed by TournamentEvent.parseEvent. The first event with more
        // than zero seeded entries sets hasLastUpdated, and later events never reset it.
        result.events=new ArrayList<>();
        events = XmlDocument.findGroup(node, "Events");
        if (events != null) {
            NodeList children = events.getChildNodes();

            if (children != null) {
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = (Node) children.item(i);
                    if (child!=null) {
                        event = TournamentEvent.parseEvent(child);
                        if ( event.getSeededEntryCount()>0 ) {
                            result.setHasLastUpdated(true);
                        } // if
                        result.events.add(event);
                    } // if child
                } // for every event
            }
        } // if EventList found

        // get settings (if any)
        Node settings = XmlDocument.findGroup(node, "Settings");
        // Without a Settings group the constructor's default DisplaySettings stays in place.
        if ( settings!=null ) {
            result.setSettings(DisplaySettings.parseSettings(settings));
        } // if settings-group found

        return result;
    } //end fromNode

    /**
     * Looks up the row's child views by id into the given holder and returns that same holder.
     * bindItem calls setText and setVisibility on these fields, so the inflated layout must
     * contain each id.
     */
    public static ViewHolder bindViews(View view, ViewHolder holder) {
        // get pointers to text fields
        holder.tournamentBar =  (RelativeLayout) view.findViewById(ViewIds.tournamentbar);
        holder.titleView = (TextView) view.findViewById(ViewIds.TournamentBarTitle);
        holder.clubView = (TextView) view.findViewById(ViewIds.TournamentBarClub);
        holder.cityView = (TextView) view.findViewById(ViewIds.TournamentBarCity);
        holder.distanceView = (TextView) view.findViewById(ViewIds.TournamentBarDistance);
        holder.dateView = (TextView) view.findViewById(ViewIds.TournamentBarDate);
        holder.logoView = (ImageView) view.findViewById(ViewIds.tournamentbar_logo);
        holder.lastUpdatedView = (TextView) view.findViewById(ViewIds.TournamentLastUpdated);
        return holder;
    } // end bindViews


    /**
     * Sends DOWNLOADTOURNAMENTOVERVIEW with the license, the code, the app's domain id string and
     * a cache timeout of 60, then parses the reply group with fromNode. It returns null for an
     * empty code and for any syncNow status other than 0.
     */
    public static Tournament loadOverview(String tournamentCode){
        Tournament result = null;

        if ( !TextUtils.isEmpty(tournamentCode) ) {
            SyncRequest sync = new SyncRequest("DOWNLOADTOURNAMENTOVERVIEW");
            sync.appendLicense();
            sync.setCacheTimeout(60);
            sync.addStringItem("TournamentCode", tournamentCode );
            sync.addStringItem("DomainID", ApplicationController.getAppContext().getString(StringIds.domainID));

            int status = sync.syncNow();

            if (status == 0) {
                result = fromNode(sync.getGroup());
            }
        } else {
            Log.e("TournamentClass", "Could not load tournamentoverview -> empty code");
        }

        return  result;
    }


    /**
     * Only a null code is rejected: the request is released and null is returned. An empty string
     * is still sent. A non-zero status or a missing reply group gives an empty list; otherwise
     * every child of the reply group becomes a Club through Club.fromNode.
     */
    public static ArrayList<Club> loadClubs( String tc ){
        ArrayList<Club> clubs = new ArrayList<Club>();
        SyncRequest sync = new SyncRequest("TOURNAMENTCLUBLIST");
        sync.appendLicense();
        if ( tc!=null ) {
            sync.addStringItem("TournamentCode", tc );

            int status = sync.syncNow();

            if (status == 0) {
                Node tourNode = sync.getGroup();

                if (tourNode != null) {
                    NodeList children = tourNode.getChildNodes();
                    if (children != null) {
                        for (int i = 0; i < children.getLength(); i++) {
                            Node child = children.item(i);
                            if (child != null) {
                                clubs.add(Club.fromNode(child));
                            }
                        } // for
                    }
                } // if GROUP found
            }
        } else {
            Log.e("TournamentClass", "Could not load CLUBLIST -> empty code");
           sync.release();
           return null;
        }
        return  clubs;
    }



    /**
     * Returns a mixed list: one Player per child of the Players group, followed by one String
     * asking the user to refine the query when the Result group reports HasMoreResults. Callers
     * must check each element's type. An empty code or a failed request gives an empty list, and
     * topX is passed to the backend unchanged.
     */
    public static ArrayList<Object> findPlayers( String tc, int clubId, String query, int topX ) {
        ArrayList<Object> players = new ArrayList<Object>();

        if (!TextUtils.isEmpty(tc)) {
            SyncRequest sync = new SyncRequest("TOURNAMENTFINDPLAYERS");
            sync.appendLicense();
            sync.addStringItem("TournamentCode", tc);
            sync.addIntegerItem("ClubID", clubId);
            sync.addStringItem("Query", query);
            sync.addIntegerItem("TopX", topX );

            int status = sync.syncNow();
            if (status==0)
            {
                // get players, if any
                Node root = sync.getRoot();
                // Players and Result are both searched from the reply root, not from the main
                // group that loadOverview uses.
                Node node = XmlDocument.findGroup(root, "Players");

                if ( node != null) {
                    NodeList children = XmlDocument.getChildNodes(node);
                    for (int x=0; x<children.getLength(); x++ ) {
                        players.add( Player.fromNode( children.item(x) ) );
                    } // for each player

                }

                // more results available -> ask the user to refine the query
                node = XmlDocument.findGroup(root, "Result");

                if ( node !=null ) {
                    if (XmlDocument.getBooleanItem(node, "HasMoreResults") == true) {
                        players.add(ApplicationController.getAppContext().getString(StringIds.refineSearchQuery));
                    } // if
                }

            } // if good result
            // Released on both the success and failure status; the empty-code branch never creates
            // a request.
            sync.release();
        } else {
            Log.e("TournamentClass", "findOrganizationPlayer :: could not find players for tc= " + tc);
        } // if tc

        return players;
    } // end findPlayers



    /**
     * Keeps, in their original order, the items whose class is exactly Tournament (subclasses and
     * other row types are dropped) and whose code is non-empty. For example, [Tournament "T1", a
     * header String, Tournament ""] gives [Tournament "T1"].
     */
    public static ArrayList<Object> filterWithTournamentCode( ArrayList<?> original ) {

        ArrayList<Object> result = new ArrayList<Object>();

        for (Object item : original) {

            if (item.getClass() == Tournament.class) {
                Tournament t = (Tournament) item;

                // only when tc present
                if ( !TextUtils.isEmpty(t.tournamentCode) ) {
                    result.add(t);
                } // if has tc
            } // if part of this view

        } // for every item

        return result;
    } // end filterWithTournamentCode


    /**
     * Returns true when the tournament shows country flags. Otherwise it returns true only when a
     * player is given, or when both arguments are null. Examples: (tournament with flags off,
     * null) gives false, (null, null) gives true, and (null, player) gives true.
     */
    public static boolean canShow(Tournament tournament, Ranking player) {

        if ( (tournament!=null) && tournament.getShowCountryFlags())
            return true;

        return (player!=null) || ( (tournament==null) && (player==null) ) ;
    } // end canShow


    /** fills the views of the holder with the tournament info
     */
    public ViewHolder bindItem(View view, ViewHolder holder) {
        Context context = ApplicationController.getAppContext();


        // clean rest
        holder.titleView.setText("");
        holder.clubView.setText("");
        holder.cityView.setText("");
        holder.cityView.setCompoundDrawables(null, null, null, null);
        holder.distanceView.setText("");
        holder.dateView.setText("");

        // loadLogo also covers the no-URL case, so the logo view is refreshed on every bind.
        loadLogo(holder.logoView);

        if ( getName()!=null )
            holder.titleView.setText( getName() );
        if ( getClubName()!=null )
            holder.clubView.setText( getClubName() );
        if ( getCity()!=null )
            holder.cityView.setText( getCity() );
        if ( !TextUtils.isEmpty(getDistance()) ) {
            if ( ApplicationController.getAppConfig().useMetricUnits()==true) {
                holder.distanceView.setText("(" + getDistance() + " km)");
            } else {
                holder.distanceView.setText("(" + getDistance() + " mi)");
            } // if
        } // distance


        // start / end datum
        if ( (getStartDate() != null) && (getEndDate() != null )) {

            if (CommonUtils.formatLongDate( getStartDate()).equalsIgnoreCase ( CommonUtils.formatLongDate( getEndDate()) )==true)
            holder.dateView.setText(CommonUtils.formatLongDate( getStartDate() ));
            else
            holder.dateView.setText( CommonUtils.formatLongDate(getStartDate()) + " "+context.getString(StringIds.to)+" " + CommonUtils.formatLongDate( getEndDate() ));
        }


        // Skipped when the app config fixes the country. The lower-cased country code is looked up
        // as a drawable name and as a string name in the app package. getIdentifier returns 0 when
        // no such resource exists, so an unknown code adds neither a flag nor a text.
        if ( (getCountry() != null) && (ApplicationController.getAppConfig().isCountryFixed() == false) ) {

            // load the flag (if present)
            int flagId = view.getResources().getIdentifier(getCountry().toLowerCase(Locale.US), "drawable", context.getPackageName());
            if (flagId > 0) {
                try {
                    Drawable icon = context.getResources().getDrawable(flagId);
                    if (icon != null) {
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // the flag is sized to 32 by 32 pixels first.
                        icon.setBounds(0, 0, 32, 32);
                    } // if has image
                    holder.cityView.setCompoundDrawables(icon, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                } // try
            } // if has id

            // get the optional country text (if present)
            int strId = context.getResources().getIdentifier( getCountry().toLowerCase(Locale.US), "string", context.getPackageName());
            if (strId>0) {
                // The localised country name is appended after whatever the city view already
                // shows, separated by a comma.
                holder.cityView.setText( holder.cityView.getText() + ", "+context.getString( strId ) );
            } // if has string
        } // if


        // is last update required to display
        if ( (showLastUpdated==true) && (lastUpdated!=null) ) {
            holder.lastUpdatedView.setVisibility(View.VISIBLE);
            holder.lastUpdatedView.setText(context.getString(StringIds.lastupdated) + ": "+CommonUtils.formatLongDateTime(lastUpdated));
        } else {
            holder.lastUpdatedView.setVisibility(View.GONE);
        } // else

        return holder;
    } // end bindItem


    /** shows the age groups and gradings instead of the club for one specific license
     */
    @Deprecated
    public void applyLicenseLayout( View view ) {


        // This acts only when the licenseID string resource equals one fixed value. The club view
        // becomes INVISIBLE, which keeps its space. The age-group view is cleared and then filled,
        // so rebinding never piles up text. For example, age groups "U12" and gradings "G1" give
        // "U12 - G1".
        if ( view.getContext().getString(StringIds.licenseID).equalsIgnoreCase("4926514") ) {
            TextView testView = (TextView)view.findViewById(ViewIds.TournamentBarClub);
            testView.setVisibility(View.INVISIBLE);

            testView = (TextView)view.findViewById(ViewIds.TournamentAgeGroupList);
            testView.setVisibility(View.VISIBLE);
            testView.setText("");
            if ( this.getAgeGroupList()!=null ) {
                if ( this.getAgeGroupList().length()>0 )
                    testView.setText( this.getAgeGroupList() );
            }
            if ( this.getGradingIdList()!=null ) {
                if ( this.getGradingIdList().length()>0 )
                  testView.setText( testView.getText() + " - " +this.getGradingIdList() );
            }


        } // if

    }



    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }



    /**
     * With a logo URL, Glide loads the remote image and shows the bundled tournament logo until it
     * arrives. Without one, the bundled logo itself is loaded. The request is tied to the image
     * view's context through Glide.with.
     */
    public void loadLogo(ImageView imageView){

        RequestBuilder<Drawable> load;
        if( !TextUtils.isEmpty(getLogoUrl()) ) {
            load = Glide.with(imageView.getContext())
                    .load(getLogoUrl());
            load.apply(new RequestOptions()
                    .placeholder(DrawableResources.tournamentlogo)
            );
        } else
            load = Glide.with(imageView.getContext()).load( DrawableResources.tournamentlogo );

          load.into(imageView);
    }



    public int getTournamentPlayerId() {
        return tournamentPlayerId;
    }

    public void setTournamentPlayerId(int tournamentPlayerId) {
        this.tournamentPlayerId = tournamentPlayerId;
    }



    /**
     * A list obtained earlier from getOptions keeps its contents, because a new list replaces the
     * field.
     */
    public void clearOptions() {
        this.options=new ArrayList<>();
    }



    /**
     * Joins the non-empty address lines with newlines. For example, "Main St 1", "" and "Floor 2"
     * give "Main St 1\nFloor 2". It returns "" when all three are empty or null.
     */
    public String getAddressSummary() {
        String result="";

        if ( !TextUtils.isEmpty(address1) )
            result+=address1;

        if ( !TextUtils.isEmpty(address2) )
            result+= "\n"+address2;

        if ( !TextUtils.isEmpty(address3) )
            result+= "\n"+address3;

        return result;
    }

    public Boolean getLivescoreEnabled() {
        return livescoreEnabled;
    }

    public Float getLatitude() {
        return latitude;
    }

    public boolean hasOnlineEntry() {
        return onlineEntry;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getTournamentTypeId() {
        return tournamentTypeId;
    }

    public void setTournamentTypeId(int tournamentTypeId) {
        this.tournamentTypeId = tournamentTypeId;
    }

    public void setSettings(DisplaySettings settings) {
        this.settings = settings;
    }

    public Float getLongitude() {
        return longitude;
    }



    public Boolean getHasEndDate() {
        return hasEndDate;
    }

    public void setHasEndDate(Boolean hasEndDate) {
        this.hasEndDate = hasEndDate;
    }

    public Boolean getLeague() {
        return isLeague;
    }

    public void setLeague(Boolean isLeague) {
        this.isLeague = isLeague;
    }

    public void setHasLastUpdated(Boolean hasLastUpdated) {
        this.hasLastUpdated = hasLastUpdated;
    }

    /**
     * The stored flag counts only while a user is logged in; without one this returns false
     * whatever fromNode parsed. The app context is cast to ApplicationController to ask about the
     * login.
     */
    public boolean isUserFavourite() {

        if ( ((ApplicationController)ApplicationController.getAppContext()).hasLoginUser() ==true ) {

            return userFavourite;
        } else
            return false;
    } // end isUserFavourite

    public void setUserFavourite(boolean userFavourite) {
        this.userFavourite = userFavourite;
    }

    public String getName() {
        return name;
    }

    /** The name: the league search filters its list adapter's rows on this text as the user types. */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPostalCode() {
        // Returns "" instead of null, unlike getPhone or getEmail.
        return (postalCode==null) ? "": postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegulations() {
        return regulations;
    }

    public String getTournamentInfo() {
        return tournamentInfo;
    }

    public String getWebsite() {
        return website;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setOnlineEntry(boolean onlineEntry) {
        this.onlineEntry = onlineEntry;
    }

    public String getCity() {
        // Returns "" instead of null, so callers can concatenate it directly.
        return (city==null) ? "" : city;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setLivescoreEnabled(Boolean liveScoreEnabled) {
        this.livescoreEnabled = liveScoreEnabled;
    }

    public void setEntryDeadline(Date date) {
        entryDeadline = date;
    }

    public void setEndDateUtc(Date endDateUtc) {
        this.endDateUtc = endDateUtc;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getSportId() {
        return sportId;
    }

    public void setShowCountryFlags(Boolean showCountryFlags) {
        this.showCountryFlags = showCountryFlags;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setGradingIdList(String gradingIdList) {
        this.gradingIdList = gradingIdList;
    }

    public String getGradingIdList() {
        return gradingIdList;
    }

    public void setFax(String fax) {this.fax = fax;}

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogoUrl(String image) {
        this.logoUrl = image;
    }


    public void setOnlineEntryUrl(String onlineEntryUrl) {
        this.onlineEntryUrl = onlineEntryUrl;
    }

    public void setClubName(String name) {
        this.clubName = name;
    }


    public void setAgeGroupList( String val ){
        ageGroupList = val;
    }

    public String getAgeGroupList(){
        return ageGroupList;
    }



    public void setTournamentInfo(String tournamentInfo) {
        this.tournamentInfo = tournamentInfo;
    }

    public void setRegulations(String regulations) {
        this.regulations = regulations;
    }

    public void setTournamentCode(String tc) {
        this.tournamentCode = tc;
    }

    public String getTournamentCode() {
        return tournamentCode;
    }

    /**
     * Copies the address, contact and coordinate fields into a LocationInfo. The club name labels
     * the place unless it is empty, in which case the tournament name is used. The country code is
     * passed on as stored.
     */
    public LocationInfo toLocation() {
        LocationInfo result = new LocationInfo();
        result.setName( (TextUtils.isEmpty(clubName)) ? name:clubName );
        result.setAddress(address1);
        result.setAddress2(address2);
        result.setAddress3(address3);
        result.setPostalCode(postalCode);
        result.setCity(city);
        result.setPhone(phone);
        result.setEmail(email);
        result.setWebsite(website);
        result.setLongitude(longitude);
        result.setLatitude(latitude);
        result.setCountryCode(country);
        return result;
    }

    public void setStartDateUtc(Date startDateUtc) {
        this.startDateUtc = startDateUtc;
    }


    /** @return true when no UTC start date is known, else the date check of CommonUtils
     */
    public boolean isUpcoming() {

        if (startDateUtc==null)
            return true;

        // The comparison uses the device clock at the moment of the call, so the same object can
        // give a different result later.
        Date now = new Date();
        return CommonUtils.isBefore(startDateUtc, now );

    } // end isUpcoming

    public Date getEntryDeadline() {
        return entryDeadline;
    }

    public String getClubName() {
        return clubName;
    }

    public String getCountry() {
        return country;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }


    public void setAddress2(String address2){
        this.address2 = address2;
    }
    public void setAddress3(String address3){
        this.address3 = address3;
    }


    public void setPhone(String phone){
        this.phone = phone;
    }


    public void setWebsite(String website){
        this.website = website;
    }



    public void setCity(String city){
        this.city = city;
    }



    public void setLastUpdated(Date date){this.lastUpdated = date; }



    public DisplaySettings getSettings() {
        // A default DisplaySettings is created on first access when none is set, including after
        // setSettings(null), so callers never receive null.
        if ( settings==null )
            settings = new DisplaySettings();
        return settings;
    }

    public ArrayList<DateHolder> getDays() {
        // Returns the live list, so changes made by the caller change this tournament.
        return days;
    }

    public ArrayList<Object> getEvents() {
        // The live list of parsed TournamentEvent objects, typed as Object.
        return events;
    }

    public ArrayList<Draw> getOptions() {
        return options;
    }

    public String getOnlineEntryUrl() {
        return onlineEntryUrl;
    }

    public int getOrganizationId() {
        return organizationId;
    }



} // end class
