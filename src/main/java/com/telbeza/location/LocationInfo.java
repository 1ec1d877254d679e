/*
 * Holds one venue's name, address parts, contact details and coordinates. fromNode builds it from
 * an XML node, and it is passed between screens as a Serializable intent extra. getListItemView
 * renders it as a list row and getFullAddress joins its address lines. loadMatches fetches the
 * matches played there once setTournament has supplied the tournament. Coordinates are stored as
 * primitive floats but exposed as boxed Float.
 */
package com.telbeza.location;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LocationInfo implements Serializable, ViewTypeProvider
{
    private String name, address, address2, address3, postalCode, city, code, countryCode, phone, email,website;
    /**
     * LocationContactActivity treats both values zero as having no coordinates.
     */
    private float longitude, latitude;
    private int id;
    /**
     * Needed only by loadMatches; fromNode leaves it null.
     */
    private Tournament tournament;

    /**
     * Reuses rowView only when its tag is a ListItemViewHolder; otherwise it inflates
     * list_location_item and stores a new holder as the tag, so later calls can skip findViewById.
     */
    public static View getListItemView(View rowView, ViewGroup parent, LocationInfo location, LayoutInflater inflater)
    {

            ListItemViewHolder viewHolder = null;
            if ((rowView == null) || (rowView.getTag().getClass() != ListItemViewHolder.class))
            {
                rowView = inflater.inflate(LayoutIds.list_location_item, parent, false);
                TextView nameTextView = (TextView)rowView.findViewById(ViewIds.name);
                TextView addressTextView = (TextView) rowView.findViewById(ViewIds.address);
                viewHolder = new ListItemViewHolder();
                viewHolder.nameView = nameTextView;
                viewHolder.addressView = addressTextView;
                rowView.setTag(viewHolder);
            }
            // Only the reuse path reaches here with a null holder.
            if (viewHolder==null) viewHolder = (ListItemViewHolder) rowView.getTag();

            viewHolder.nameView.setText(location.getName());

            // Builds a one-line address and skips empty parts: address "Main St 1", postal code
            // "1234" and an empty city give "Main St 1, 1234".
            String address = (!TextUtils.isEmpty(location.getAddress()) ? location.getAddress() : "");
            address += (!TextUtils.isEmpty(location.getPostalCode()) ? ", "+location.getPostalCode() : "");
            address += (!TextUtils.isEmpty(location.getCity()) ? ", "+location.getCity() : "");

            viewHolder.addressView.setText(address);

            // INVISIBLE rather than GONE keeps the view's space in the row when there is no
            // address.
            if (TextUtils.isEmpty(address))
                viewHolder.addressView.setVisibility(View.INVISIBLE);
            else
                viewHolder.addressView.setVisibility(View.VISIBLE);

            return rowView;

    }

    /**
     * Maps the node's attributes and items onto a new instance by name; tournament is not set
     * here.
     */
    public static LocationInfo fromNode(Node node) {
        LocationInfo location = new LocationInfo();
        location.setId(XmlDocument.getIntItem(node, "LocationID"));
        location.setName(XmlDocument.getStringAttribute(node, "Name"));
        location.setCode(XmlDocument.getStringAttribute(node, "Code"));
        location.setCity(XmlDocument.getStringAttribute(node, "City"));
        location.setAddress(XmlDocument.getStringAttribute(node, "Address"));
        location.setAddress2(XmlDocument.getStringAttribute(node, "Address2"));
        location.setAddress3(XmlDocument.getStringAttribute(node, "Address3"));
        location.setPostalCode(XmlDocument.getStringAttribute(node, "PostalCode"));
        location.setCountryCode(XmlDocument.getStringAttribute(node, "CountryCode"));
        location.setPhone(XmlDocument.getStringAttribute(node, "Phone"));
        location.setEmail(XmlDocument.getStringAttribute(node, "Email"));
        location.setWebsite(XmlDocument.getStringAttribute(node, "Website"));
        location.setLatitude(XmlDocument.getFloatItem(node, "Latitude"));
        location.setLongitude(XmlDocument.getFloatItem(node, "Longitude"));
        return location;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setAddress2(String address2)
    {
        this.address2 = address2;
    }

    /**
     * Constant type code reported through ViewTypeProvider.
     */
    @Override
    public int getViewType()
    {
        return 6;
    }

    public void setAddress3(String address3)
    {
        this.address3 = address3;
    }

    public String getAddress() {
        return this.address;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getEmail() {
        return this.email;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    /**
     * Returns a new list, empty when the tournament, its code or a positive id is missing, or when
     * the sync returns anything but 0 or no group node.
     */
    public ArrayList<Object> loadMatches() {

        ArrayList<Object> matches = new ArrayList<>();
        if ((tournament==null) || (TextUtils.isEmpty(tournament.getTournamentCode())) || (id <= 0) ){
            Log.e("LocationClass", "Cannot load matches, tournamentcode emtpy or teamid <= 0");
        }
        else {
            SyncRequest syncRequest = new SyncRequest("TOURNAMENTLOCATIONMATCHES");
            syncRequest.appendLicense();
            // Responses may be served from SyncRequest's cache within a timeout of 300.
            syncRequest.setCacheTimeout(300);
            syncRequest.addStringItem("TournamentCode",tournament.getTournamentCode());
            syncRequest.addIntegerItem("LocationID",id);
            syncRequest.addStringItem("LCID", ApplicationController.getAppContext().getString(StringIds.LCID));

            if (syncRequest.syncNow() == 0) {
                Node node = syncRequest.getGroup();
                if (node != null) {
                    NodeList groupsList = node.getChildNodes();
                    // Each child of the group node is parsed as one match, so the list keeps the
                    // server's order.
                    for (int tmpGroupsNodeIndex = 0; tmpGroupsNodeIndex < groupsList.getLength(); tmpGroupsNodeIndex++) {
                        Match match = Match.parseTeamMatch(groupsList.item(tmpGroupsNodeIndex), true);
                        // The winner flag comes from Tournament.canShow for this tournament and is
                        // the same for every match.
                        match.setWinnerFlag(Tournament.canShow(tournament, null));
                        match.setLocationName(tournament.getTournamentCode());
                        matches.add(match);
                    }
                }
            }
            // Released whether or not the sync returned 0.
            syncRequest.release();
        }
        return matches;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * Boxes the stored primitive, so it never returns null.
     */
    public Float getLatitude() {
        return Float.valueOf(this.latitude);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public Float getLongitude() {
        return Float.valueOf(this.longitude);
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public String getName()
    {
        return this.name;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * Unboxes at once, so a null argument throws NullPointerException.
     */
    public void setLatitude(Float latitude)
    {
        this.latitude = latitude.floatValue();
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    /**
     * Joins non-empty address lines with newlines, e.g. address "A", an empty address2 and
     * address3 "C" give A, newline, C; returns an empty string, never null, when all are empty.
     */
    public String getFullAddress()
    {
        String fullAddress=  "";
        if (!TextUtils.isEmpty(address)) fullAddress+=address;
        if (!TextUtils.isEmpty(address2)) fullAddress+="\n" + address2;
        if (!TextUtils.isEmpty(address3)) fullAddress+="\n" + address3;
        return fullAddress;
    }

    public void setLongitude(Float longitude)
    {
        this.longitude = longitude.floatValue();
    }

    /**
     * Must be called before loadMatches, which otherwise returns an empty list.
     */
    public void setTournament(Tournament tournament)
    {
        this.tournament = tournament;
    }

    public String getWebsite() {
        return this.website;
    }

    /**
     * Caches a row's two text views in the row's tag.
     */
    private static class ListItemViewHolder {
         TextView nameView;
         TextView addressView;
    }
}
