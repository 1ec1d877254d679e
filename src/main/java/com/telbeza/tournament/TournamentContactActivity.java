/*
 * Shows contact details for the location held by the parent class: name, address, postal code with
 * city, phone, a map marker, and buttons to call, email, open the website, share and navigate.
 * onCreate fills the views. When the location's coordinates are both zero, it first asks the
 * Geocoder for them using the address text. Each action button is dimmed and given no working
 * listener when its data fails validation, and the open methods recheck that data before starting
 * another app. The map callback runs separately and places a marker only when coordinates are
 * known.
 */
package com.telbeza.tournament;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;

import app.drawer.TableConfig;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.io.IOException;
import java.util.List;

public class TournamentContactActivity extends TournamentParentActivity implements com.google.android.gms.maps.OnMapReadyCallback {

    /**
     * Set in onCreate; view lookups and intents go through this latest instance.
     */
    public static TournamentContactActivity instance7 = null;
    private TextView noResultsView4;
    private LinearLayout contentLayout;
    private TextView callButton;
    private TextView emailButton;
    private TextView wwwButton;
    private TextView shareButton;
    private TextView navigateButton;
    private TextView clubTitleView;
    private TextView addressView;
    private TextView postalCityView;
    private TextView phoneView;

    /**
     * Passing true shows the no-results view and hides the button bar and the bottom layout;
     * passing false does the reverse. onCreate passes true only when there is no location.
     */
    private void setContentVisible(boolean visible) {
        // Show either the no-results view or the button bars
        int showResults = View.VISIBLE;
        int showButtonBar = View.GONE;
        if (!visible) {
            showResults = View.GONE;
            showButtonBar = View.VISIBLE;
        }
        noResultsView4.setVisibility(showResults);
        LinearLayout llButtonBar = (LinearLayout)instance7.findViewById(ViewIds.llButtonBar);
        llButtonBar.setVisibility(showButtonBar);
        RelativeLayout rlBottomLayout = (RelativeLayout)instance7.findViewById(ViewIds.rlBottomLayout);
        rlBottomLayout.setVisibility(showButtonBar);
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        googleMap.setMyLocationEnabled(false);
        googleMap.setMapType(1);

        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // Only exactly 0,0 counts as unknown, matching the geocoding check in onCreate. Example:
        // latitude 0 with longitude 4.9 still gets a marker.
        if (location != null && (location.getLongitude() != 0.00 || location.getLatitude() != 0.00)) {
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());

            com.google.android.gms.maps.model.MarkerOptions marker = new com.google.android.gms.maps.model.MarkerOptions();
            marker.position(latlng);
            // A null name or address becomes an empty string in the marker texts.
            marker.title(location.getName() == null ? "" : location.getName());
            marker.snippet(location.getFullAddress() != null ? location.getFullAddress() : "");

            marker.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(DrawableResources.marker));
            googleMap.addMarker(marker);
            // Centres on the marker first, then animates to zoom level 10.
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latlng));
            googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(10.0f));
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance7 = this;
		setupDrawer();

        contentLayout = (LinearLayout)findViewById(ViewIds.contact_content);
        // Bottom margin of sliderOffset from the parent class, as the clubs list also uses.
        ViewGroup.MarginLayoutParams cll = (ViewGroup.MarginLayoutParams)contentLayout.getLayoutParams();
        cll.bottomMargin = sliderOffset;
        contentLayout.setLayoutParams(cll);

        // No results view
        noResultsView4 = (TextView)instance7.findViewById(ViewIds.noresults);

        // Load map
        SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(ViewIds.map);
        mapFragment.getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) this);

        callButton = (TextView)instance7.findViewById(ViewIds.btnCall);
        callButton.setText(instance7.getString(StringIds.call));
        emailButton = (TextView)instance7.findViewById(ViewIds.btnMail);
        emailButton.setText(instance7.getString(StringIds.email));
        wwwButton = (TextView)instance7.findViewById(ViewIds.btnWWW);
        wwwButton.setText(instance7.getString(StringIds.www));

        clubTitleView = (TextView)instance7.findViewById(ViewIds.cont_club_title);
        addressView = (TextView)instance7.findViewById(ViewIds.cont_club_address);
        postalCityView = (TextView)instance7.findViewById(ViewIds.cont_club_postalcity);
        phoneView = (TextView)instance7.findViewById(ViewIds.cont_club_phone);

        // With no location, only the no-results view is shown and the rest of the setup, including
        // every button listener, is skipped. The map callback makes its own null check.
        if (location == null) {
            Log.w("LocationActivity", "Location is null");
            setContentVisible(true);
            return;
        }

        // Look up the coordinates from the address when none are known
        if (location.getLongitude() == 0.00 && location.getLatitude() == 0.00) {
            Geocoder gc = new Geocoder(instance7);
            try {
                // Joins address, postal code and city with ", " and skips null parts; only the
                // first match is requested.
                String addr = "";
                addr += location.getFullAddress() != null ? location.getFullAddress() : "";
                addr += location.getPostalCode() != null ? ", " + location.getPostalCode() : "";
                addr += location.getCity() != null ? ", " + location.getCity() : "";

                List<Address> list = gc.getFromLocationName(addr, 1);
                // With no geocoder match the coordinates stay at 0,0, so no marker is placed and
                // navigation stays off.
                if (list != null && list.size() > 0) {
                    Address address = list.get(0);
                    // Cast to float for the location's setters.
                    location.setLongitude((float) address.getLongitude());
                    location.setLatitude((float) address.getLatitude());
                    Log.w("LocationActivity", "Could not get long & lattitude from location :: now using geocoder");
                } else
                    showNoResults();
            } catch (IOException e) {
                // Geocoder failures are only printed; the coordinates stay at 0,0 and setup
                // carries on.
                e.printStackTrace();
            }
        }

        setContentVisible(false);

        // Contact view
        setActionBarTitle(location.getName());
        clubTitleView.setText(CommonUtils.nullToEmpty(location.getName()));
        addressView.setText(CommonUtils.nullToEmpty(location.getFullAddress()));
        String strPostal = CommonUtils.nullToEmpty(location.getPostalCode());
        // Example: postal code "1234" and city "Town" give "1234 Town". With no postal code only
        // the city is shown, with no leading space.
        String strCity = strPostal + (strPostal.length() > 0 ? " " + CommonUtils.nullToEmpty(location.getCity()) : CommonUtils.nullToEmpty(location.getCity()));
        postalCityView.setText(strCity);
        phoneView.setText(CommonUtils.nullToEmpty(location.getPhone()));

        // Configure icons
        shareButton = (TextView)instance7.findViewById(ViewIds.txtIconShare);
        shareButton.setTypeface(AppIcons.createIconTypeface());
        shareButton.setText(AppIcons.glyphO);
        shareButton.setOnClickListener(new TournamentContactShareClickListener(this));

        navigateButton = (TextView)instance7.findViewById(ViewIds.txtIconNavigate);
        navigateButton.setTypeface(AppIcons.createIconTypeface());
        navigateButton.setText(AppIcons.glyphP);

        // Navigate
        if (!CommonUtils.bothNonZero(location.getLatitude(), location.getLongitude())) {
            navigateButton.setEnabled(false);
            CommonUtils.setViewAlpha(navigateButton, 0.3f);
        } else {
            navigateButton.setOnClickListener(new TournamentContactNavigateClickListener(this));
        }
        // Phone
        if (!CommonUtils.isPhoneNumber(location.getPhone())) {
            CommonUtils.setViewAlpha(callButton, 0.3f);
            callButton.setOnClickListener(null);
        } else {
            callButton.setOnClickListener(new TournamentContactPhoneClickListener(this));
        }
        // Email
        if (!CommonUtils.isValidEmail(location.getEmail())) {
            CommonUtils.setViewAlpha(emailButton, 0.3f);
            emailButton.setOnClickListener(null);
        } else {
            emailButton.setOnClickListener(new TournamentContactEmailClickListener(this));
        }
        // Website
        location.setWebsite(CommonUtils.ensureHttpPrefix(location.getWebsite()));
        if (!CommonUtils.isValidUrl(location.getWebsite())) {
            CommonUtils.setViewAlpha(wwwButton, 0.3f);
            wwwButton.setOnClickListener(null);
        } else {
            wwwButton.setOnClickListener(new TournamentContactWebClickListener(this));
        }
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends through a chooser with an empty title; nothing happens if the address does not
     * validate.
     */
    public void openEmail(View view)
    {
        if (CommonUtils.isValidEmail(location.getEmail())) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("plain/text");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]
                    {location.getEmail()});
            instance7.startActivity(Intent.createChooser(i, ""));
        }
    }

    public void openNavigate(View view)
    {
        if (CommonUtils.bothNonZero(location.getLatitude(), location.getLongitude())) {
            try {
                // Uses the navigation URI with latitude first, then longitude. If no app can
                // handle it, an error with the navigation string is shown.
                Intent intent = new Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("google.navigation:ll=" +
                                location.getLatitude() + "," +
                                location.getLongitude()));
                instance7.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showError(getString(StringIds.navigation));
            }
        }
    }

    public void openPhone(View view)
    {
        if (CommonUtils.isPhoneNumber(location.getPhone())) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + location.getPhone()));
                instance7.startActivity(i);
            } catch (ActivityNotFoundException e) {
                showError(getString(StringIds.call));
            }
        }
    }

    /**
     * Shares the plain text that CommonUtils.buildShareText builds from the name, address, postal
     * code, city and phone, through a chooser titled with the share-with string. Unlike the other
     * actions, it runs no validation check first.
     */
    public void openShare(View view)
    {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, CommonUtils.buildShareText(instance7, location.getName(), location.getFullAddress(), location.getPostalCode(), location.getCity(), location.getPhone()));
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, instance7.getString(StringIds.shareWith)));
    }

    /**
     * Applies the http prefix again before validating, so the same rule holds whenever this is
     * called; an invalid URL does nothing.
     */
    public void openWWW(View view)
    {
        location.setWebsite(CommonUtils.ensureHttpPrefix(location.getWebsite()));
        if (CommonUtils.isValidUrl(location.getWebsite())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location.getWebsite())));
        }
    }

	@Override
	protected TableConfig createDrawerBuilder() {
		// Same drawer configuration as the parent, with the left padding set from the location
		// layout id.
		TableConfig b = super.createDrawerBuilder();
		b.setLeftPadding(LayoutIds.activity_location);
		return b;
	}

}
