/*
 * Models a tournament draw, built from XML attributes by parseDraw or fetched by downloadDraw, and
 * renders it into rows for draw lists, favourites and subscriptions. The static loaders send
 * SyncRequest calls keyed by tournament code and draw id. getMatches fetches matches once and
 * caches them on the instance under its own lock. Subscription state lives in the login user's
 * subscribed-draw list from ApplicationController: setSubscribed changes it after a successful
 * sync, and isSubscribed scans it with isSameDraw. Each row builder reuses a recycled view only
 * when that view's tag is its own holder class.
 */
package com.telbeza.tournament.model;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppIcons;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.player.MySubscriptionClickListener;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Draw implements Serializable, ViewTypeProvider
{
    private String schemaSize;
    private String drawName;
    private String eventName;
    private String schemaType;
    /**
     * Null until the first getMatches call. After that it holds the cached result even when empty,
     * so a failed or skipped fetch is not retried on this instance.
     */
    private ArrayList<Match> matches;
    private int drawTypeId;
    private int drawId;
    private Boolean qualification;
    /**
     * Set by parseDraw only when a TournamentCode attribute is present, or through setTournament.
     * isSameDraw, setSubscribed and getMatches all need it with a non-empty code.
     */
    private Tournament tournament;
    private Boolean elimination = false;
    private String consolation;


    public void setDrawId(int drawId) {
        this.drawId = drawId;
    }

    public void setTournament(Tournament tournament)
    {
        this.tournament = tournament;
    }



    /**
     * Builds a favourites row. The title is the localized draw label, a colon and a newline, then
     * the draw name. The subtitle is the tournament name, or empty.
     */
    public static View getFavouriteView(View convertView, ViewGroup parent, Draw favourite, LayoutInflater inflater)
    {
        FavouriteHolder favouriteHolder = null;

        // A recycled view is reused only if its tag is a FavouriteHolder. Rows from the other
        // builders carry different holder types, so those are replaced by a freshly inflated row.
        if (convertView == null || convertView.getTag().getClass() != FavouriteHolder.class)
        {
            convertView = inflater.inflate(LayoutIds.list_favourite_item_new, parent, false);

            TextView txtTitle = (TextView) convertView.findViewById(ViewIds.title);
            TextView txtSubTitle = (TextView) convertView.findViewById(ViewIds.text);
            ImageView logo = (ImageView) convertView.findViewById(ViewIds.logo);

            favouriteHolder = new FavouriteHolder();
            favouriteHolder.logo = logo;
            favouriteHolder.titleText = txtTitle;
            favouriteHolder.subtitleText = txtSubTitle;

            // The icon does not depend on the draw, so it is set once at inflation and reused rows
            // keep it.
            favouriteHolder.logo.setImageDrawable
                    (new TextDrawable(AppIcons.drawGlyph,
                            70.0F,
                            convertView.getResources().getColor(ColorIds.rootbuttonIcon)));

            convertView.setTag(favouriteHolder);
        }

        // The holder is still null here only when the recycled view was reused, so it is taken
        // from the tag.
        if (favouriteHolder == null) favouriteHolder = (FavouriteHolder) convertView.getTag();

        String titleText = convertView.getContext().getString(StringIds.draw) + ":\n";
        // Example: a draw named "Main" gives the label, ":\n" and "Main". A null or empty name
        // leaves just the label line with its trailing newline.
        titleText += (TextUtils.isEmpty(favourite.getDrawName())) ? "" : favourite.getDrawName();

        favouriteHolder.titleText.setText(titleText);

        if (favourite.tournament != null && !TextUtils.isEmpty(favourite.tournament.getName()))
        {
            favouriteHolder.subtitleText.setText(favourite.tournament.getName());
        }
        else
        {
            // Cleared explicitly because a reused row may still show another draw's tournament
            // name.
            favouriteHolder.subtitleText.setText("");
        }

        return convertView;
    }


    /**
     * Reads one draw from the attributes of a node. The fallback value 0 stands for a missing id,
     * and a Tournament is created only when a non-empty TournamentCode is present.
     */
    public static Draw parseDraw(Node rootNode)
    {
        Draw draw = new Draw();

        // Any result of 0, whether missing or given as 0, triggers the XTPID lookup. If both are
        // absent the id stays 0, which isSameDraw and setSubscribed treat as invalid.
        draw.setDrawId(XmlDocument.getIntAttributeOr(rootNode, "DrawID", 0));

        if (draw.drawId == 0)
        {
            // fall back to XTPID when no DrawID is given
            draw.setDrawId(XmlDocument.getIntAttributeOr(rootNode, "XTPID", 0));
        }

        draw.setEventName(XmlDocument.getStringAttribute(rootNode, "EventName"));
        draw.setDrawName(XmlDocument.getStringAttribute(rootNode, "DrawName"));
        // DrawName wins; Name is read only when DrawName is null or empty.
        if (TextUtils.isEmpty(draw.getDrawName())) {
            draw.setDrawName(XmlDocument.getStringAttribute(rootNode, "Name"));
        }

        // The two flags are read with getBooleanItem, unlike the string fields around them, which
        // use getStringAttribute.
        draw.setElimination(XmlDocument.getBooleanItem(rootNode, "IsElimination"));


        draw.setSchemaSize(XmlDocument.getStringAttribute(rootNode, "SchemaSize"));
        draw.setSchemaType(XmlDocument.getStringAttribute(rootNode, "SchemaType"));
        draw.setQualification(XmlDocument.getBooleanItem(rootNode, "Qualification"));
        draw.setConsolation(XmlDocument.getStringAttribute(rootNode, "Consoltation"));

        String tournamentCode = XmlDocument.getStringAttribute(rootNode, "TournamentCode");

        if (!TextUtils.isEmpty(tournamentCode))
        {
            // This tournament carries only its code and name. That is what isSameDraw, the
            // subscription request and the row subtitles read.
            draw.tournament = new Tournament();
            draw.tournament.setTournamentCode(tournamentCode);
            draw.tournament.setName(XmlDocument.getStringAttribute(rootNode, "TournamentName"));
        }

        return draw;
    }

    /**
     * Fetches league standings for one draw and returns the parsed teams. It returns an empty
     * list, never null, when the sync fails or yields no group.
     */
    public static ArrayList<ClubTeam> loadStandings(String tournamentCode, int drawId)
    {
        ArrayList<ClubTeam> teams = new ArrayList<ClubTeam>();

        SyncRequest request = new SyncRequest("TOURNAMENTLEAGUESTANDINGS");
        request.appendLicense();
        // Uses a cache timeout of 5 * 60 = 300, the same value getMatches uses.
        request.setCacheTimeout(5 * 60);
        request.addStringItem("TournamentCode", tournamentCode);
        request.addIntegerItem("DrawID", drawId);

        // A syncNow result of 0 is success. Any other value only logs an error and returns the
        // empty list.
        if (request.syncNow() == 0)
        {
            org.w3c.dom.Node group = request.getGroup();
            if (group != null)
            {
                NodeList groups = group.getChildNodes();

                for (int i = 0; i < groups.getLength(); i++)
                {
                    // Each child of the response group is searched for a Teams group, and every
                    // child node of that group is parsed as a team. Teams from several children
                    // are appended in document order into one list.
                    org.w3c.dom.Node root = XmlDocument.findGroup(groups.item(i), "Teams");
                    NodeList teamNodes = XmlDocument.getChildNodes(root);

                    for (int j = 0; j < teamNodes.getLength(); j++)
                    {
                        teams.add(ClubTeam.parseTeam(teamNodes.item(j)));
                    }
                }
            }
        }
        else
        {
            Log.e("TournamentDrawStandingsActivity", "failed to load leaguestandings from sync");
        }

        return teams;
    }

    /**
     * The delete button is wired only for a logged-in user. It carries the draw in its tag so the
     * shared MySubscriptionClickListener knows which draw to remove.
     */
    public static View getSubscriptionView(View convertView, ViewGroup parent, Draw draw, LayoutInflater inflater)
    {
        SubscriptionHolder subscriptionHolder = null;

        // Reuse requires a SubscriptionHolder tag. Otherwise a fresh row is inflated, and its
        // delete button gets the icon typeface and delete glyph once.
        if (convertView == null || convertView.getTag().getClass() != SubscriptionHolder.class)
        {
            convertView = inflater.inflate(LayoutIds.list_draw_subscription_item, parent, false);

            TextView btnDelete = (TextView) convertView.findViewById(ViewIds.txtBtnDelete);
            TextView txtDrawName = (TextView) convertView.findViewById(ViewIds.txtDrawName);
            TextView txtTournamentName = (TextView) convertView.findViewById(ViewIds.txtTournamentName);

            btnDelete.setTypeface(AppIcons.createIconTypeface());
            btnDelete.setText(AppIcons.deleteGlyph);
            btnDelete.setEnabled(true);

            subscriptionHolder = new SubscriptionHolder();
            subscriptionHolder.deleteButton = btnDelete;
            subscriptionHolder.drawNameText = txtDrawName;
            subscriptionHolder.tournamentNameText = txtTournamentName;

            convertView.setTag(subscriptionHolder);
        }

        if (subscriptionHolder == null) subscriptionHolder = (SubscriptionHolder) convertView.getTag();

        subscriptionHolder.drawNameText.setText(draw.getDrawName());
        // A draw without a tournament clears the tournament text, so a reused row shows no stale
        // name.
        if (draw.getTournament() != null)
        {
            subscriptionHolder.tournamentNameText.setText(draw.getTournament().getName());
        }
        else
        {
            subscriptionHolder.tournamentNameText.setText("");
        }

        // Login state is checked on every bind, not once at inflation.
        ApplicationController ctl = (ApplicationController) ApplicationController.getAppContext();

        if (ctl.hasLoginUser())
        {
            subscriptionHolder.deleteButton.setTag(draw);
            subscriptionHolder.deleteButton.setOnClickListener(new MySubscriptionClickListener());
        }
        else
        {
            subscriptionHolder.deleteButton.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Returns the parsed draw, or null in four cases: the code is empty, the id is not positive,
     * the sync fails, or the response has no Draw group. Example: drawId 0 logs a warning and
     * returns null without any request.
     */
    public static Draw downloadDraw(String tournamentCode, int drawId)
    {
        Draw draw = null;

        if (!TextUtils.isEmpty(tournamentCode) && drawId > 0)
        {
            SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTDRAW");
            request.appendLicense();
            request.addStringItem("TournamentCode", tournamentCode);
            request.addIntegerItem("DrawID", drawId);

            if (request.syncNow() == 0)
            {
                // Unlike loadStandings and getMatches, this searches under getRoot rather than
                // getGroup and sets no cache timeout.
                org.w3c.dom.Node root = XmlDocument.findGroup(request.getRoot(), "Draw");

                if (root != null)
                {
                    draw = Draw.parseDraw(root);
                }
            }
        }
        else
        {
            Log.w("DrawClass", "cannot load draw from sync, tournamentcode is empty or drawid invalid");
        }

        return draw;
    }

    /**
     * Fills a draw-list row with the display name, the localized type and size labels, and a
     * qualification label that is blank for non-qualification draws.
     */
    public static View getDrawView(View convertView, ViewGroup parent, Draw draw, LayoutInflater inflater)
    {
        DrawItemHolder drawHolder = null;

        // Unlike the favourite and subscription builders, this also accepts a recycled view with a
        // null tag and inflates a new row for it.
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != DrawItemHolder.class)
        {
            convertView = inflater.inflate(LayoutIds.list_draw_item, parent, false);

            TextView txtName = (TextView) convertView.findViewById(ViewIds.name);
            TextView txtType = (TextView) convertView.findViewById(ViewIds.type);
            TextView txtQualification = (TextView) convertView.findViewById(ViewIds.qualification);
            TextView txtSize = (TextView) convertView.findViewById(ViewIds.size);

            drawHolder = new DrawItemHolder();
            drawHolder.nameText = txtName;
            drawHolder.typeText = txtType;
            drawHolder.qualificationText = txtQualification;
            drawHolder.sizeText = txtSize;

            convertView.setTag(drawHolder);
        }

        if (drawHolder == null) drawHolder = (DrawItemHolder)convertView.getTag();

        drawHolder.nameText.setText(draw.getDisplayName());
        // Example: schema type "A" shows the localized type label followed by ": A"; the size line
        // below is built the same way.
        drawHolder.typeText.setText(convertView.getContext().getString(StringIds.type) + ": " + draw.getSchemaType());

        if (draw.isQualification())
        {
            drawHolder.qualificationText.setText(convertView.getContext().getString(StringIds.qualification));
        }
        else
        {
            // Cleared so a reused row from a qualification draw does not keep its label.
            drawHolder.qualificationText.setText("");
        }

        drawHolder.sizeText.setText(convertView.getContext().getString(StringIds.size) + ": " + draw.getSchemaSize());



        return convertView;
    }


    public void setElimination(Boolean elimination) {

        this.elimination = elimination;
    }

    public void setConsolation(String consolation) {

        this.consolation = consolation;
    }

    /**
     * Two draws match only if all of these hold: this draw has a tournament with a non-empty code
     * and a positive id, the other draw has a tournament, the codes are equal ignoring case, and
     * the ids are equal. Example: codes "ab12" and "AB12" with id 7 on both match; a draw whose
     * own id is 0 matches nothing. The argument must not be null.
     */
    public boolean isSameDraw(Draw draw)
    {
        if (this.tournament != null
                && !TextUtils.isEmpty(this.tournament.getTournamentCode())
                && this.drawId > 0
                && draw.tournament != null
                && this.getTournament().getTournamentCode().equalsIgnoreCase(draw.tournament.getTournamentCode())
                && this.getDrawId() == draw.getDrawId())
        {
            return true;
        }

        return false;
    }

    /**
     * Sends a subscribe or unsubscribe request for this draw and, on success, mirrors the change
     * in the login user's subscribed-draw list. It returns false without any request when no user
     * is logged in, or when the draw lacks a tournament code or a positive id.
     */
    public boolean setSubscribed(boolean subscribe)
    {
        ApplicationController ctl = (ApplicationController) ApplicationController.getAppContext();

        if (!ctl.hasLoginUser())
        {
            return false;
        }

        if (this.tournament == null || TextUtils.isEmpty(this.tournament.getTournamentCode()) || this.drawId <= 0)
        {
            Log.e("DrawClass", "Cannot subscribe for notifications, invalid parameters");
            return false;
        }

        SyncRequest request = new SyncRequest("USERNOTIFIERSUBSCRIBE");
        request.appendLicense();
        request.addIntegerItem("DataType", 5);
        request.addStringItem("TournamentCode", this.tournament.getTournamentCode());
        request.addIntegerItem("DrawID", this.getDrawId());
        request.addStringItem("DomainID", ApplicationController.getAppContext().getString(StringIds.domainID));
        request.addBooleanItem("ShouldSubscribe", subscribe);

        // Uses sync(false) rather than syncNow. Only a return of 0 counts as success, and that
        // outcome is the method's result.
        boolean result = (request.sync(false) == 0);

        if (result)
        {
            ApplicationController appContext = (ApplicationController) ApplicationController.getAppContext();

            if (!subscribe)
            {
                // delete subscription

                for(Draw d : appContext.getLoginUser().getSubscribedDraws())
                {
                    if (this.isSameDraw(d))
                    {
                        appContext.getLoginUser().getSubscribedDraws().remove(d);
                        break;
                    }
                }
            }
            else if (appContext.hasLoginUser())
            {
                // No check for an existing entry is made, so a second successful subscribe adds
                // this draw again.
                appContext.getLoginUser().getSubscribedDraws().add(this);
            }
        }

        return result;
    }


    public void setDrawTypeId(int drawTypeId) {

        this.drawTypeId = drawTypeId;
    }

    public void setQualification(Boolean qualification) {

        this.qualification = qualification;
    }

    public void setEventName(String eventName) {

        this.eventName = eventName;
    }

    @Override
    public int getViewType()
    {
        // Every draw reports the same view type, 9.
        return 9;
    }

    public void setDrawName(String drawName) {

        this.drawName = drawName;
    }

    public int getDrawId()
    {
        return drawId;
    }

    public void setSchemaSize(String schemaSize) {


        this.schemaSize = schemaSize;
    }

    public String getEventName() {


        return eventName;
    }

    public void setSchemaType(String schemaType) {


        this.schemaType = schemaType;
    }

    /**
     * Downloads this draw's matches on the first call and returns the same cached list on later
     * calls.
     */
    public ArrayList<Match> getMatches() {

        // Locking on the instance makes concurrent first calls wait. Only one request is sent, and
        // every caller gets the same list.
        synchronized (this) {
            if (matches == null) {

                matches = new ArrayList<Match>();

                // Without a tournament code the cache is left as an empty list, so later calls
                // return it without trying again.
                if (tournament == null || TextUtils.isEmpty(tournament.getTournamentCode())) {
                    Log.e("DrawClass", "getDrawMatches() -> tournament or tournamentCode is null");
                } else {
                    SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTDRAWMATCHES_NEW");
                    request.appendLicense();
                    request.setCacheTimeout(5 * 60);

                    request.addStringItem("TournamentCode", tournament.getTournamentCode());
                    request.addIntegerItem("DrawID", getDrawId());
                    request.addStringItem("LCID", ApplicationController.getAppContext().getString(StringIds.LCID));
                    request.addIntegerItem("SportID", ApplicationController.getAppConfig().getSportId());
                    // The tournament's getLeague value is sent as IsLeague and also passed
                    // to each match parse.
                    request.addBooleanItem("IsLeague", tournament.getLeague()
                    );

                    // On a non-zero sync result, or when there is no group, the cached list stays
                    // empty.
                    if (request.syncNow() == 0) {
                        org.w3c.dom.Node group = request.getGroup();

                        if (group != null) {
                            NodeList nodes = group.getChildNodes();

                            // Every child node of the group is parsed as one match, in document
                            // order.
                            for (int i = 0; i < nodes.getLength(); i++) {
                                Match match = Match.parseTeamMatch(nodes.item(i), tournament.getLeague());
                                matches.add(match);
                            }
                        }
                    }
                }
            }

            return matches;
        }
    }

    /**
     * Combines the event and draw names, showing a single name when they are equal ignoring case
     * or when one is empty. Example: event "Singles" and draw "Qualifying" give "Singles -
     * Qualifying"; event "U12" with draw "u12" gives "U12"; both empty give "".
     */
    public String getDisplayName() {

        String displayString = "";

        if (!TextUtils.isEmpty(getEventName())) {
            if (getEventName().equalsIgnoreCase(getDrawName()) || TextUtils.isEmpty(getDrawName())) {
                displayString = getEventName();
            } else {
                displayString = getEventName() + " - " + getDrawName();
            }
        } else if (!TextUtils.isEmpty(getDrawName())) {
            displayString = getDrawName();
        }

        return displayString;
    }

    public Tournament getTournament() {

        return tournament;
    }

    /**
     * Delegates to the login user with this draw's tournament, and is false whenever nobody is
     * logged in.
     */
    public boolean isFavourite()
    {
        ApplicationController controller = (ApplicationController)ApplicationController.getAppContext();

        if (controller.hasLoginUser())
        {
            return controller.getLoginUser().isDrawFavourite(tournament, this);
        }

        return false;
    }

    /**
     * Scans the login user's subscribed draws with isSameDraw. A draw without a tournament code or
     * a positive id therefore never counts as subscribed.
     */
    public boolean isSubscribed()
    {
        ApplicationController controller = (ApplicationController)ApplicationController.getAppContext();

        if (controller.hasLoginUser())
        {
            ArrayList<Draw> subscribedDraws = controller.getLoginUser().getSubscribedDraws();
            // A null list is treated the same as an empty one.
            if (subscribedDraws != null)
            {
                for (Draw d : subscribedDraws)
                {
                   if (this.isSameDraw(d))
                   {
                       return true;
                   }
                }
            }
        }
        return false;
    }


    public String getDrawName() {

        return drawName;
    }

    public boolean isQualification() {

        return qualification;
    }

    public String getSchemaSize() {

        return schemaSize;
    }

    public String getSchemaType() {

        return schemaType;
    }

    /**
     * Caches the four text views of a draw-list row in the row's tag, so getDrawView skips the
     * view lookups on reuse.
     */
    static class DrawItemHolder
    {
        TextView nameText;
        TextView typeText;
        TextView qualificationText;
        TextView sizeText;
    }

    /**
     * Row cache for getFavouriteView; its class is what the reuse check compares against.
     */
    private static class FavouriteHolder
    {
        TextView titleText;
        TextView subtitleText;
        ImageView logo;
    }

    /**
     * Row cache for getSubscriptionView, holding the delete button that receives the draw as its
     * tag.
     */
    private static class SubscriptionHolder
    {
        TextView deleteButton;
        TextView drawNameText;
        TextView tournamentNameText;
    }
}
