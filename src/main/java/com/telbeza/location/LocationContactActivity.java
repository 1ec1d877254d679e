/*
 * Shows one venue's contact page: a map marker, name, address, phone and a bar of share, navigate,
 * call, mail and website actions. onCreate calls loadExtras, finds the views and requests the map.
 * When both coordinates are zero it tries to geocode the address, then fills the texts and enables
 * only the actions whose data passes CommonUtils checks. The small click listener classes forward
 * to the open methods, each of which rechecks its data before starting another activity. A null
 * location switches the screen to its empty state.
 */
package com.telbeza.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ParentActivity;

import java.io.IOException;
import java.util.List;

public class LocationContactActivity extends ParentActivity implements OnMapReadyCallback {
    /**
     * Set to the current activity in onCreate; the view lookups below go through it.
     */
    public static LocationContactActivity instance = null;
    private TextView noResultsText;
    private RelativeLayout bottomLayout;
    private LinearLayout mapLayout;
    private LinearLayout buttonBar;
    private TextView clubTitle;
    private TextView clubAddress;
    private TextView clubPostalCity;
    private TextView clubPhone;
    private TextView shareButton;
    private TextView navigateButton;
    private TextView callButton;
    private TextView mailButton;
    private TextView wwwButton;

    /**
     * Switches between the no-results text and the content views; the button bar and bottom layout
     * are also looked up again by id.
     */
    private void setEmptyState(boolean isEmpty) {
        noResultsText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mapLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        buttonBar.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        LinearLayout btnBar = (LinearLayout) instance.findViewById(ViewIds.llButtonBar);
        btnBar.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        RelativeLayout bottomHolder = (RelativeLayout) instance.findViewById(ViewIds.rlBottomLayout);
        bottomHolder.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Map type 1 is GoogleMap's normal road map; the device location layer is turned off and
        // zoom buttons are shown.
        googleMap.setMapType(1);
        googleMap.setMyLocationEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Reads location when the map becomes ready, so it uses whatever coordinates onCreate has
        // stored by then; only both coordinates zero counts as missing, e.g. latitude 0 with
        // longitude 5 still gets a marker.
        if ((location != null) && ((location.getLongitude().floatValue() != 0.0F) || (location.getLatitude().floatValue() != 0.0F))) {
            LatLng latlng = new LatLng(location.getLatitude().floatValue(), location.getLongitude().floatValue());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.title(location.getName() == null ? "" : location.getName());
            markerOptions.snippet(location.getFullAddress() != null ? location.getFullAddress() : "");
            markerOptions.icon(BitmapDescriptorFactory.fromResource(DrawableResources.marker));
            googleMap.addMarker(markerOptions);
            // Centers on the marker at once, then animates to zoom level 10.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(10.0F));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance must be set before the findViewById calls below, which go through it.
        instance = this;

        loadExtras();

        noResultsText = (TextView) instance.findViewById(ViewIds.noresults);

        bottomLayout = (RelativeLayout) instance.findViewById(ViewIds.rlBottomLayout);
        mapLayout = (LinearLayout) instance.findViewById(ViewIds.llMapLayout);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(ViewIds.map)).getMapAsync(this);
        buttonBar = ( LinearLayout) instance.findViewById(ViewIds.llButtonBar);
        clubTitle = (TextView)instance.findViewById(ViewIds.cont_club_title);
        clubAddress = (TextView)instance.findViewById(ViewIds.cont_club_address);
        clubPostalCity = (TextView)instance.findViewById(ViewIds.cont_club_postalcity);
        clubPhone = (TextView)instance.findViewById(ViewIds.cont_club_phone);

        // With no location only the empty state is shown, the map callback adds no marker, and no
        // click listeners are set here.
        if (location==null) {
            Log.w("LocationActivity", "Location is null");
            setEmptyState(true);
            return;
        }



        // Both coordinates zero means none were supplied, so the address is geocoded instead.
        if ((location.getLongitude().floatValue() == 0.0F) && (location.getLatitude().floatValue() == 0.0F)) {

                try {
                    // Builds the query from full address, postal code and city, e.g. "Main St 1,
                    // 1234, Springfield"; getFullAddress returns an empty string rather than null.
                    String addressString = "";
                    if (location.getFullAddress()!=null) addressString +=location.getFullAddress();
                    if (location.getPostalCode()!=null) addressString +=", "+location.getPostalCode();
                    if (location.getCity()!=null) addressString +=", "+location.getCity();

                    Geocoder geoCoder = new Geocoder(instance);
                    // getFromLocationName blocks until it returns at most one match here, and
                    // throws IOException on network or service failure.
                    List<Address> addresses = geoCoder.getFromLocationName(addressString,1);

                    if ((addresses != null) && (addresses.size() > 0)) {
                        Address address = addresses.get(0);
                        // The first match's double coordinates are narrowed to float to fit
                        // LocationInfo's fields.
                        location.setLongitude(Float.valueOf((float) address.getLongitude()));
                        location.setLatitude(Float.valueOf((float) address.getLatitude()));
                        Log.w("LocationActivity", "Could not get long & lattitude from location :: now using geocoder");
                    } else {
                        // With no match the coordinates stay zero, so the map callback adds no
                        // marker.
                        showNoResults();
                    }
                } catch (IOException e) {
                    // A geocoding failure is only printed; the page is still filled in with zero
                    // coordinates.
                    e.printStackTrace();
                }


        }

        setEmptyState(false);
        setActionBarTitle(location.getName());
        //Set club info
        clubTitle.setText(CommonUtils.nullToEmpty(location.getName()));
        clubAddress.setText(CommonUtils.nullToEmpty(location.getFullAddress()));
        String postalCityStr = CommonUtils.nullToEmpty(location.getPostalCode());
        // Joins postal code and city with one space, or uses the city alone when the postal code
        // is empty, e.g. "1234" and "Springfield" give "1234 Springfield".
        postalCityStr += ((postalCityStr.length()>0) ? " "+CommonUtils.nullToEmpty(location.getCity()) : CommonUtils.nullToEmpty(location.getCity()));
        clubPostalCity.setText(postalCityStr);
        clubPhone.setText(CommonUtils.nullToEmpty(location.getPhone()));
        //Button bar
        shareButton = (TextView) instance.findViewById(ViewIds.txtIconShare);
        shareButton.setTypeface(AppIcons.createIconTypeface());
        shareButton.setText(AppIcons.iconShare);
        shareButton.setOnClickListener(new ShareClickListener(this));
        navigateButton = (TextView) instance.findViewById(ViewIds.txtIconNavigate);
        navigateButton.setTypeface(AppIcons.createIconTypeface());
        navigateButton.setText(AppIcons.iconNavigate);
        // When CommonUtils.bothNonZero rejects the coordinates, the navigate button is disabled,
        // dimmed to alpha 0.3 and given no listener.
        if (!CommonUtils.bothNonZero(location.getLatitude().floatValue(), location.getLongitude().floatValue())) {
            navigateButton.setEnabled(false);
            CommonUtils.setViewAlpha(navigateButton, 0.3F);
        } else {
            navigateButton.setOnClickListener(new NavigateClickListener(this));
        }
        callButton = (TextView) instance.findViewById(ViewIds.btnCall);
        mailButton = (TextView) instance.findViewById(ViewIds.btnMail);
        wwwButton = (TextView) instance.findViewById(ViewIds.btnWWW);
        // Call, mail and website buttons follow one pattern: dimmed to 0.3 with the listener
        // cleared when the value fails its check, otherwise wired to the forwarding listener.
        if (!CommonUtils.isPhoneNumber(location.getPhone())) {
            CommonUtils.setViewAlpha(callButton, 0.3F);
            callButton.setOnClickListener(null);
        } else callButton.setOnClickListener(new PhoneClickListener(this));

        if (!CommonUtils.isValidEmail(location.getEmail())) {
            mailButton = (TextView) instance.findViewById(ViewIds.btnMail);
            CommonUtils.setViewAlpha(mailButton, 0.3F);
            mailButton.setOnClickListener(null);
        } else {
            mailButton.setOnClickListener(new EmailClickListener(this));
        }
        // The prefixed website is stored back into location before validation, so openWWW and this
        // check see the same value.
        location.setWebsite(CommonUtils.ensureHttpPrefix(location.getWebsite()));
        if (!CommonUtils.isValidUrl(location.getWebsite())) {
            wwwButton = (TextView) instance.findViewById(ViewIds.btnWWW);
            CommonUtils.setViewAlpha(wwwButton, 0.3F);
            wwwButton.setOnClickListener(null);
        } else {
            wwwButton.setOnClickListener(new WebsiteClickListener(this));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder()
    {
        TableConfig layoutBuilder = super.createDrawerBuilder();
        layoutBuilder.setLeftPadding(LayoutIds.activity_location_contact);
        return layoutBuilder;
    }

    /**
     * Rechecks the number, then opens the dialer with a tel: URI; ACTION_DIAL only prefills the
     * number and does not place the call.
     */
    public void openPhone(View view)
    {
        if ( CommonUtils.isPhoneNumber(location.getPhone())) {
            try {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + location.getPhone()));
                instance.startActivity(intent);
            }
            catch (ActivityNotFoundException activityException) {

                // No app can handle the dial intent, so an error is shown using the StringIds.call
                // text.
                showError(getString(StringIds.call));

            }
        }
    }

    public void openEmail(View view)
    {
        if (CommonUtils.isValidEmail(location.getEmail()))
        {
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.setType("plain/text");
            // The address goes into EXTRA_EMAIL as a one-element array, and the user picks an app
            // through a chooser with an empty title.
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[] { location.getEmail() });
            instance.startActivity(Intent.createChooser(emailIntent, ""));
        }
    }

    public void openWWW(View view)
    {
        // Applies the same prefixing as onCreate, so a direct call to this method still gets the
        // normalized address.
        location.setWebsite(CommonUtils.ensureHttpPrefix(location.getWebsite()));
        if (CommonUtils.isValidUrl(location.getWebsite())){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location.getWebsite())));
        }
    }

    public void openNavigate(View view)
    {
        if (CommonUtils.bothNonZero(location.getLatitude().floatValue(), location.getLongitude().floatValue()))
            try
            {
                // Builds the URI from the boxed Float values, e.g. latitude 52.1 and longitude 5.2
                // give google.navigation:ll=52.1,5.2.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:ll=" + location.getLatitude() + "," + location.getLongitude()));
                instance.startActivity(intent);
            }
            catch (ActivityNotFoundException activityException)
            {
                // Shown when no installed app handles the navigation URI.
                showError(getString(StringIds.navigation));
            }
    }

    public void openShare(View view)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The share text is composed by CommonUtils.buildShareText from name, full address, postal
        // code, city and phone; the chooser title is StringIds.shareWith.
        sendIntent.putExtra(Intent.EXTRA_TEXT, CommonUtils.buildShareText(instance, location.getName(), location.getFullAddress(), location.getPostalCode(), location.getCity(),location.getPhone()));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, instance.getString(StringIds.shareWith)));
    }
}
