/*
 * Screen that searches clubs by free text, distance, postal code and, when the GPS toggle is on,
 * the device position, then lists the matches. onCreate wires the sliding search panel, the result
 * list and the buttons, then starts location listening and builds the search form. btnSearch_Click
 * gathers the form into a ClubSearchParams and hands it to ClubSearchTask, which runs
 * Club.searchClubs off the UI thread and fills resultsList on it. Location listening follows the
 * activity lifecycle through locationUpdating, which decides whether onResume registers updates
 * again.
 */
package com.telbeza.search;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.club.Club;
import com.telbeza.club.Club.ClubSearchParams;
import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.BestLocationListener;
import com.telbeza.sportapp.DistanceAdapter;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;

public class SearchOrganizationClubActivity extends ParentActivity {
	/**
	 * Set to this in onCreate so ClubSearchTask can pass the activity as the adapter's context.
	 */
	SearchOrganizationClubActivity activity;
	SlidingLayer slider;
	ImageView sliderHandleIcon;
	LocationManager locationManager;
	BestLocationListener locationListener;
	/**
	 * True once resumeLocationUpdates has registered listeners; onResume re-registers only when it
	 * is set, and stopLocationTracking clears it.
	 */
	boolean locationUpdating;
	Spinner provinceSpinner, distanceSpinner;
	TextView postalCodeInput;
	private ImageButton searchButton;
	ToggleButton gpsToggle;
	EditText queryInput;
	private Button clearButton;
	private Button sliderSearchButton;
	private ListView resultsList;

	/**
	 * Height of the collapsed slider in pixels, computed in onCreate and used both as the slider's
	 * offset distance and as the result list's bottom margin.
	 */
	private int sliderOffset;

	/**
	 * Runs one club search: onPreExecute and onPostExecute run on the UI thread and doInBackground
	 * on a worker thread, and only the first params element is used.
	 */
	private class ClubSearchTask extends
			AsyncTask<ClubSearchParams, Void, ArrayList<Object>> {
		@Override
		protected ArrayList<Object> doInBackground(ClubSearchParams... params) {
			return Club.searchClubs(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<Object> results) {
			VisualArrayAdapter adapter = new VisualArrayAdapter(activity, 0,
					results);
			adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_1);
			resultsList.setAdapter(adapter);
			// An empty result removes the list entirely and shows the no-results view instead; a
			// non-empty one reveals the list that onPreExecute made invisible.
			if (results.size() > 0) {
				resultsList.setVisibility(View.VISIBLE);
				hideNoResults();
			} else {
				resultsList.setVisibility(View.GONE);
				showNoResults();
			}
			hideSpinner();
		}

		@Override
		protected void onPreExecute() {
			showSpinner();
			// INVISIBLE rather than GONE keeps the list's layout space while the spinner shows, so
			// the screen does not reflow until results arrive.
			resultsList.setVisibility(View.INVISIBLE);
		}
	}

	private void initViews() {
		queryInput = (EditText) findViewById(ViewIds.txtSearchQuery);
		queryInput
				.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		// KEYCODE_ENTER is passed as the action id paired with the search label on the keyboard.
		queryInput.setImeActionLabel(getString(StringIds.search),
				KeyEvent.KEYCODE_ENTER);
		queryInput
				.setOnEditorActionListener(new EditorActionHideKeyboardListener(
						this));
		queryInput.setFocusable(true);
		queryInput.setFocusableInTouchMode(true);
		searchButton = (ImageButton) findViewById(ViewIds.btnSearch);
		searchButton.setOnClickListener(new SearchActionClickListener(this));
		gpsToggle = (ToggleButton) findViewById(ViewIds.tglSearchGPS);
		distanceSpinner = (Spinner) findViewById(ViewIds.spinDistance);
		ArrayAdapter<Object> adapter = new DistanceAdapter(this,
				CommonUtils.getPageSizes(), ApplicationController.getAppConfig()
						.useMetricUnits());
		distanceSpinner.setAdapter(adapter);
		// Pre-selects the fifth distance only when there are at least six entries; with five or
		// fewer the spinner keeps its default first entry.
		if (adapter.getCount() > 5)
			distanceSpinner.setSelection(4);
		distanceSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener(
				this));
		postalCodeInput = (EditText) findViewById(ViewIds.txtPostalCode);
		TextView provinceText = (TextView) findViewById(ViewIds.lblProvince);
		provinceSpinner = (Spinner) findViewById(ViewIds.spinProvince);
		// Province selection is hidden on this screen, though the spinner still gets a listener.
		provinceSpinner.setVisibility(View.GONE);
		provinceText.setVisibility(View.GONE);
		provinceSpinner
				.setOnItemSelectedListener(new NoOpSelectionListener(this));
		gpsToggle.setOnCheckedChangeListener(new GpsToggleListener(this));
	}

	protected void pauseLocationUpdates() {
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
	}

	private void initLocation() {
		// Only the network provider is requested here, with no minimum time or distance;
		// locationUpdating stays false, so onResume will not add the GPS provider until
		// resumeLocationUpdates has been called.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new BestLocationListener(this);
		if (locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		locationUpdating = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Updates are removed on every pause but locationUpdating is left untouched, so onResume
		// restores them if they were active.
		pauseLocationUpdates();
	}

	protected void resumeLocationUpdates() {
		if (locationManager != null && locationListener != null) {
			// GPS updates at most every 60000 ms (one minute) with no distance threshold; network
			// updates, when that provider is enabled, come as often as available.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000,
                    0, locationListener);
			if (locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		}
		// Set even when the manager or listener is missing, so later resumes keep trying.
		locationUpdating = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (locationUpdating)
			resumeLocationUpdates();
	}

	/**
	 * Unlike pauseLocationUpdates, this clears locationUpdating so that a later onResume does not
	 * register listeners again.
	 */
	protected void stopLocationTracking() {
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
		locationUpdating = false;
	}

	public void showGpsDisabledDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(StringIds.GPSisturnedoff);
		// Not cancelable, so the dialog closes only through the yes or no button.
		builder.setCancelable(false);
		builder.setPositiveButton(StringIds.yes, new LocationSettingsListener(this, context));
		builder.setNegativeButton(StringIds.no,
				new DismissUncheckListener(this));
		AlertDialog mAlertDialog = builder.create();
		mAlertDialog.show();
	}

	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_search_organizationclubsearch);
		return builder;
	}

	/**
	 * Requires initLocation to have run, since locationManager is dereferenced without a check.
	 */
	protected void checkGpsEnabled() {
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			showGpsDisabledDialog(this);
	}

	public void btnClear_Click(View v) {
		// setChecked(false) notifies the GpsToggleListener attached in initViews when the toggle
		// was on.
		gpsToggle.setChecked(false);
		postalCodeInput.setText("");

	}

	public void btnSearch_Click(View v) {
		// Closes the slider with animation before searching so the results are not covered.
		if (slider.isOpened())
			slider.closeLayer(true);
		ClubSearchParams params = new ClubSearchParams();
		params.searchString = queryInput.getText().toString();
		Object distanceObject = distanceSpinner.getSelectedItem();
		// If the selected entry is not an Integer, the cast throws, the exception is printed, and
		// maxDistance keeps the value ClubSearchParams was constructed with; with non-metric units
		// the miles value goes through CommonUtils.milesToKmRounded.
		if (distanceObject != null)
			try {
				params.maxDistance = ApplicationController.getAppConfig().useMetricUnits() ? ((Integer) distanceObject)
						.intValue()
						: CommonUtils.milesToKmRounded(((Integer) distanceObject)
								.intValue());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		params.postalCode = postalCodeInput.getText().toString();
		// Coordinates are set only when the GPS toggle is on, taken from the listener's last known
		// location.
		if (gpsToggle.isChecked()) {
			Location loc = locationListener.getLastLocation();
			params.longitude = loc.getLongitude();
			params.latitude = loc.getLatitude();
		}

		new ClubSearchTask().execute(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ADJUST_NOTHING stops the keyboard from resizing the layout, and ALWAYS_HIDDEN keeps it
		// closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		activity = this;
		setActionBarTitle(getString(StringIds.searchclub));

		// 40 dp converted to pixels for this display; at a density of 2.0 that gives 80 px.
		sliderOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

		slider = (SlidingLayer) findViewById(ViewIds.searchSlider);
		sliderHandleIcon = (ImageView) slider.findViewById(ViewIds.searchHandleIcon);

		if (slider != null) {
			slider.setStickTo(-4);
			slider.setOffsetDistance(sliderOffset);
			slider.setOnInteractListener(new SlidingLayerListener2(this));
		}

		resultsList = (ListView) findViewById(ViewIds.searchResultsListView);
		resultsList.setOnItemClickListener(new ClubItemClickListener2(this));
		clearButton = (Button) findViewById(ViewIds.btnClear);
		sliderSearchButton = (Button) findViewById(ViewIds.btnSliderSearch);
		clearButton.setOnClickListener(new ClubClearClickListener(this));
		sliderSearchButton
				.setOnClickListener(new SearchButtonClickListener3(this));
		// keep the result list clear of the collapsed slider
		ViewGroup.MarginLayoutParams mParam = (ViewGroup.MarginLayoutParams) resultsList
				.getLayoutParams();
		mParam.bottomMargin = sliderOffset;
		resultsList.setLayoutParams(mParam);

		// initLocation runs before initViews so the location fields exist before the GPS toggle
		// listener is attached.
		initLocation();

		initViews();
	}

}
