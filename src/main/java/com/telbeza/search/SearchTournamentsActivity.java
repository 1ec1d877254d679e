/*
 * Provides the tournament and league search screen. A sliding panel holds the criteria and a list
 * shows the results. `onCreate` wires the views, then `loadCriteria` restores the last saved
 * `SearchCriteria` and `bindCriteria` fills in defaults and pushes them to the widgets.
 * `performSearch` copies the widget values back, saves the criteria and runs
 * `TournamentSearchTask`, which posts a `DOWNLOADTOURNAMENTS` request, turns the returned
 * `Tournaments` group into `Tournament` rows plus banners and shows them. Location search uses a
 * `LocationManager` and a `BestLocationListener`, and `locationActive` records whether updates
 * should run across pause and resume.
 */
package com.telbeza.search;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telbeza.banners.Banner;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.BestLocationListener;
import com.telbeza.sportapp.DistanceAdapter;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;
import com.wunderlist.slidinglayer.SlidingLayer;

import app.adapters.Country;
import app.adapters.CountryAdapter;
import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SearchTournamentsActivity extends ParentActivity {

	/**
	 * Set to `this` at the start of `onCreate`. `setupViews` and the tasks look up views and
	 * strings through it, so it must be set before they run.
	 */
	private SearchTournamentsActivity activity;

	/**
	 * Current criteria, replaced by `loadCriteria` and by the clear button. `DatePickerFragment`
	 * reads and writes it directly through the activity.
	 */
	SearchCriteria searchParams;

	EditText queryField;
	private Button fromDateButton;
	private Button toDateButton;
	private CheckBox strictDateCheck;
	CheckBox gpsCheck;
	private Spinner distanceSpinner;
	EditText postalCodeField;
	EditText cityField;
	Spinner countrySpinner;
	private CountryAdapter countryAdapter;
	ImageView handleIcon;
	private Button clearButton;
	private Button sliderSearchButton;
	private ListView resultsList;

	SlidingLayer searchSlider;
	public LocationManager locationManager;
	public BestLocationListener locationListener;
	/**
	 * Whether location updates should be running. `onPause` keeps this value across its own pause
	 * so that `onResume` can restart the updates.
	 */
	private Boolean locationActive = false;
	/**
	 * Backing list shared with `countryAdapter`. `CountryLoadTask` refills this same list, so the
	 * adapter sees the change after `notifyDataSetChanged`.
	 */
	private ArrayList<Object> countries = new ArrayList<>();
	/**
	 * Shared-preferences store for the last criteria, created in `onCreate`. It is saved on each
	 * search and wiped on clear.
	 */
	private SharedPreferencesAdapter searchStateStore;

	/**
	 * Sets up all views & components.
	 */
	private void setupViews() {
		// Must run before `bindCriteria`, because that method writes into the fields assigned
		// here.
		queryField = (EditText) activity.findViewById(ViewIds.txtSearchQuery);
		queryField.setOnFocusChangeListener(new SearchFocusListener(
				SearchTournamentsActivity.this));
		
		queryField.setImeActionLabel(getString(StringIds.search), 66);
		queryField.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		// Hack the focus!
		queryField.setFocusable(true);
		// Both focus flags are set so the query field can take focus from touch as well as from
		// key navigation.
		queryField.setFocusableInTouchMode(true);
		
		fromDateButton = (Button) activity.findViewById(ViewIds.btnPickFromDate);
		fromDateButton.setOnClickListener(new DatePickerFromClickListener(
				SearchTournamentsActivity.this));

		toDateButton = (Button) activity.findViewById(ViewIds.btnPickToDate);
		toDateButton.setOnClickListener(new DatePickerToClickListener(
				SearchTournamentsActivity.this));

		strictDateCheck = (CheckBox) activity.findViewById(ViewIds.tglUseStrictDate);

		final TextView lblFIInfo = (TextView) activity.findViewById(ViewIds.lblFIStrictDateHelp);
		lblFIInfo.setTypeface(AppIcons.createIconTypeface());
		lblFIInfo.setText(AppIcons.glyphLowerW);
		lblFIInfo.setOnClickListener(new HelpClickListener(SearchTournamentsActivity.this));

		gpsCheck = (CheckBox) activity.findViewById(ViewIds.tglSearchGPS);

		distanceSpinner = (Spinner) activity.findViewById(ViewIds.spinDistance);

		// The distance choices come from `CommonUtils.getPageSizes()`, the same list
		// `bindCriteria` searches with `indexOfValue`, so spinner positions match those values.
		DistanceAdapter adapter = new DistanceAdapter(activity, CommonUtils
				.getPageSizes(), ApplicationController.getAppConfig().useMetricUnits());
		distanceSpinner.setAdapter(adapter);
		
		distanceSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

		postalCodeField = (EditText) activity.findViewById(ViewIds.txtPostalCode);
		
		cityField = (EditText) activity.findViewById(ViewIds.txtCity);

		countrySpinner = (Spinner) activity.findViewById(ViewIds.spinCountry);
		countryAdapter = new CountryAdapter(activity, countries);
		countrySpinner.setAdapter(countryAdapter);

		// With a fixed country, the spinner and its label are hidden and no country list is
		// loaded. The search then uses the configured default country code.
		if (ApplicationController.getAppConfig().isCountryFixed()) {
			countrySpinner.setVisibility(View.GONE);
			activity.findViewById(ViewIds.lblCountry).setVisibility(View.GONE);
		} else
			new CountryLoadTask().execute();
		
		countrySpinner.setOnItemSelectedListener(new TournamentSelectionListener(this));
		
		gpsCheck.setOnCheckedChangeListener(new TournamentCheckedChangeListener(this));
	}

	/**
	 * Load saved search criteria from shared prefs.
	 * @return search criteria
	 */
	private SearchCriteria loadCriteria() {
		// Falls back to a fresh `SearchCriteria` when there is no store or nothing has been saved
		// yet.
		SearchCriteria searchCriteria = new SearchCriteria();
		
		if (searchStateStore != null) {
			SearchCriteria criteria = (SearchCriteria) searchStateStore.getObject(null);
			if (criteria != null)
				searchCriteria = criteria;
		}
		
		return searchCriteria;
	}
	
	/**
	 * Bind the search criteria to GUI.
	 */
	private void bindCriteria() {
		// A null query is shown as an empty field.
		queryField.setText(searchParams.getQuery() == null ? "" : searchParams.getQuery());

		if (searchParams.getStartDate() == null) {
			// With no saved start date, the start defaults to today plus the span from resources.
			// If that string does not parse, the span is -60 days, so a search on 1 June starts at
			// 2 April 00:00. `setStartDate` snaps it to midnight.
			int tmpSpan = -60;
			try {
				tmpSpan = Integer.parseInt(activity.getString(StringIds.tournamentDefaultDaySpan));
			} catch (NumberFormatException e) {
				// Keep the default span.
			}
			Calendar tmpCal = Calendar.getInstance();
			tmpCal.add(Calendar.DATE, tmpSpan);

			searchParams.setStartDate(tmpCal);
		}

		// The end date works the same way with a default of +60 days, and `setEndDate` snaps it to
		// 23:59:59.999 of that day.
		if (searchParams.getEndDate() == null) {
			int tmpSpan = 60;
			Calendar tmpCal = Calendar.getInstance();

			try {
				tmpSpan = Integer.parseInt(activity.getString(StringIds.tournamentDefaultEndDaySpan));
			} catch (NumberFormatException nfe) {
				// Keep the default span.
			}

			tmpCal.add(Calendar.DATE, tmpSpan);
			searchParams.setEndDate(tmpCal);
		}

		final String dateFormatString = CommonUtils.formatMediumDate(searchParams.getStartDate(), this);
		fromDateButton.setText(dateFormatString);

		final String dateFormatString2 = CommonUtils.formatMediumDate(searchParams.getEndDate(), this);
		toDateButton.setText(dateFormatString2);

		strictDateCheck.setChecked(searchParams.isStrictDate());

		gpsCheck.setChecked(searchParams.isUseLocation());

		// A radius of 0 is treated as unset and replaced with 50 km, so the spinner lookup below
		// has a real value to find.
		if (searchParams.getMaxDistanceKm() == 0)
			searchParams.setMaxDistanceKm(50);
		
		// The modulo brings an index equal to or above the item count back into range, for example
		// index 5 with 5 items becomes 0.
		distanceSpinner.setSelection(CommonUtils.indexOfValue(
				searchParams.getMaxDistanceKm(), CommonUtils.getPageSizes())
				% distanceSpinner.getAdapter().getCount(), true);

		postalCodeField.setText(searchParams.getPostalCode());

		cityField.setText(searchParams.getCity());

		// Selects the country whose name matches the stored country code, ignoring case, and falls
		// back to the first entry. On the first bind the list may still be empty, because
		// `CountryLoadTask` fills it later.
		int selection = 0;
		for (int i = 0; i < countrySpinner.getAdapter().getCount(); i++) {
			Object item = countrySpinner.getAdapter().getItem(i);
			if (item.getClass() == Country.class
					&& ((Country) item).getName().equalsIgnoreCase(searchParams.getCountryCode())) {
				selection = i;
				break;
			}
		}
		
		// `setSelection` is skipped on an empty adapter, so there is no position 0 to select.
		if (countrySpinner.getAdapter().getCount() > 0)
			countrySpinner.setSelection(selection);

		// Listeners are created again on each bind, which happens from `onCreate`, `onResume` and
		// clear.
		clearButton = (Button) SearchTournamentsActivity.this.findViewById(ViewIds.btnClear);
		clearButton.setOnClickListener(new TournamentClearClickListener(SearchTournamentsActivity.this));
		
		sliderSearchButton = (Button) SearchTournamentsActivity.this.findViewById(ViewIds.btnSliderSearch);
		sliderSearchButton.setOnClickListener(new SearchButtonClickListener(this));		
	}

	private void initExtras() {
		
	}

	/**
	 * Clear button has been clicked; reset the search
	 * @param view the view that caused the click event
	 */
	final void btnClear_Click(View view) {

		// Create new, blank template
		searchParams = new SearchCriteria();
		
		// Wiping the store as well means `onResume` will not bring back the old criteria.
		if (searchStateStore != null)
			searchStateStore.clearAll();
		
		// Rebinding a blank template sets the default date range and the 50 km radius again.
		bindCriteria();
	}

	/**
	 * When "Search" button has been clicked.
	 * @param view the view that caused the click event
	 */
	final void btnSearch_Click(View view) {
		performSearch();
	}

	/**
	 * Search for data using the supplied criteria.
	 */
	final void performSearch() {
		// Hide the slider
		if (searchSlider.isOpened()) {
			searchSlider.closeLayer(true);
		}
			
		// A location search needs a fix. Without one, the method shows an error and returns before
		// anything is saved or requested.
		if (searchParams.isUseLocation() && locationManager != null && locationListener != null) {
			Location currentLocation = locationListener.getBestLocation();
			
			if (currentLocation == null) {
				showError(activity.getString(StringIds.searchnoGPSusecityorpostalcode));
				return;
			} else {
				searchParams.setLatitude(currentLocation.getLatitude());
				searchParams.setLongitude(currentLocation.getLongitude());
			}
		}

		// Text fields are read only at search time. The date pickers and listeners update
		// `searchParams` as the user goes.
		searchParams.setQuery(queryField.getText().toString());
		searchParams.setPostalCode(postalCodeField.getText().toString());
		searchParams.setCity(cityField.getText().toString());

		// A fixed country always overrides whatever code is in the criteria.
		if (ApplicationController.getAppConfig().isCountryFixed())
			searchParams.setCountryCode(ApplicationController.getAppConfig()
					.getDefaultCountryCode());

		searchParams.setStrictDate(strictDateCheck.isChecked());

		// The criteria are saved before the task starts, so the next `onResume` restores exactly
		// what was searched.
		if (searchStateStore != null)
			searchStateStore.saveObject(searchParams);

		// Runs on a background thread. Results are handled in `onPostExecute` on the UI thread.
		new TournamentSearchTask().execute(searchParams);
	}
	
	/**
	 * Search task will download items matching the supplied criteria and load
	 * them in a list view.
	 * 
	 */
	private class TournamentSearchTask extends AsyncTask<SearchCriteria, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			showSpinner();
			// The list is made invisible rather than gone while loading, so it keeps its layout
			// space under the spinner.
			resultsList.setVisibility(View.INVISIBLE);
		}

		@Override
		protected ArrayList<Object> doInBackground(SearchCriteria... params) {
			// This local shadows the activity field, so the background work uses the criteria
			// object passed to `execute`.
			SearchCriteria searchParams = params[0];

			ArrayList<Object> result = new ArrayList<>();

			SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTS");
			request.appendLicense();
			// A status filter of 256 selects the league choice code. Any other value uses the
			// general filter.
			request.addStringItem("ChoiceCode", searchParams.getStatusFilter() == 256 ? "leagues" : "sportappfilter");

			final String domainID = activity.getString(StringIds.domainID);
			request.addStringItem("DomainID", domainID);
			
			final String sportID = activity.getString(StringIds.sportID);
			request.addStringItem("SportID", sportID);

			request.addStringItem("Query", searchParams.getQuery());

			// A location search sends the radius plus coordinates. An address search sends a
			// country and optional city or postal code instead.
			if (searchParams.isUseLocation()) {
				request.addIntegerItem("MaxDistanceInKm", searchParams.getMaxDistanceKm());
				// If either coordinate is exactly 0, both are sent as integer zeros rather than as
				// doubles.
				if (searchParams.getLatitude() == 0
						|| searchParams.getLongitude() == 0) {
					request.addIntegerItem("Latitude", 0);
					request.addIntegerItem("Longitude", 0);
				} else {
					request.addDoubleItem("Latitude", searchParams.getLatitude());
					request.addDoubleItem("Longitude", searchParams.getLongitude());
				}
			} else {
				// The default country is used when the stored code is empty or the country is
				// fixed. Otherwise the selected code is sent.
				final String countryCode = TextUtils
						.isEmpty(searchParams.getCountryCode())
						|| ApplicationController.getAppConfig()
								.isCountryFixed() ? ApplicationController
								.getAppConfig().getDefaultCountryCode()
								: searchParams.getCountryCode();

				request.addStringItem("CountryCode", countryCode);

				if (!TextUtils.isEmpty(searchParams.getCity()))
					request.addStringItem("City",
							searchParams.getCity());

				if (!TextUtils.isEmpty(searchParams.getPostalCode()))
					request.addStringItem("PostalCode",
							searchParams.getPostalCode());

				// The radius is sent only when there is a place to measure from. For example, city
				// set and postal code empty sends `City` plus `MaxDistanceInKm`.
				if (!TextUtils.isEmpty(searchParams.getCity())
						|| !TextUtils.isEmpty(searchParams.getPostalCode()))
					request.addIntegerItem("MaxDistanceInKm",
							searchParams.getMaxDistanceKm());
			}

			// Builds today's date at 00:00:00.000 by clearing the calendar and setting only year,
			// month and day.
			Calendar tmp = Calendar.getInstance();
			int year = tmp.get(Calendar.YEAR);
			int month = tmp.get(Calendar.MONTH);
			int day = tmp.get(Calendar.DAY_OF_MONTH);
			
			tmp.clear();			
			tmp.set(year, month, day);

			if (searchParams.getStartDate() != tmp.getTime()
					&& searchParams.getEndDate() != tmp.getTime()) {
				request.addDateItem("StartDate", searchParams.getStartDate());
				request.addDateItem("EndDate", searchParams.getEndDate());
				request.addBooleanItem("UseStrictDateBoundries",
						searchParams.isStrictDate());
			}

			// Only a return of 0 leads to parsing. On any other value the result list stays empty
			// apart from banners.
			int err = request.syncNow();

			if (err == 0) {
				Node n = XmlDocument.findGroup(request.getRoot(), "Tournaments");

				if (n != null) {
					NodeList cl = n.getChildNodes();

					for (int i = 0; i < cl.getLength(); i++) {
						Tournament tmpTour = Tournament.fromNode(cl.item(i));
						
						// Nodes that yield no tournament code are skipped, so only identifiable
						// tournaments reach the list.
						if (!TextUtils.isEmpty(tmpTour.getTournamentCode()))
							result.add(tmpTour);
					}
				}
			}

			// Banners are loaded into the same list whether or not the request succeeded.
			Banner.loadBannersDefault(result);

			return result;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			// The adapter is replaced even for an empty result, so stale rows from an earlier
			// search disappear.
			resultsList.setAdapter(new VisualArrayAdapter(activity, 0,
					result));

			// The list is shown only when there is at least one row. Otherwise it is removed and
			// the no-results view appears.
			if (result.size() > 0) {
				resultsList.setVisibility(View.VISIBLE);
				hideNoResults();
				if (searchSlider.isOpened())
					searchSlider.closeLayer(true);
			} else {
				resultsList.setVisibility(View.GONE);
				showNoResults();
			}

			hideSpinner();
		}
	}

	/**
	 * Task to load the country list.
	 */
	private class CountryLoadTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			// The spinner stays disabled until a non-empty list arrives. A null or empty result
			// leaves it disabled.
			countrySpinner.setEnabled(false);
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			return CommonUtils.getCountryList();
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			if (result != null && result.size() > 0) {
				countries.clear();
				countries.addAll(result);
				countryAdapter.notifyDataSetChanged();
				countrySpinner.setEnabled(true);
			}
		}
	}

	/**
	 * Date picker dialog.
	 * 
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Calendar tmpCal = Calendar.getInstance();
			SearchTournamentsActivity it = (SearchTournamentsActivity) getActivity();
			Date tmpDate = new Date();

			// One fragment class serves both buttons. The presence of a fragment tagged
			// `datePickerFrom` means the start date is being edited, and anything else edits the
			// end date.
			if (getFragmentManager().findFragmentByTag("datePickerFrom") != null) {
				if (it.searchParams != null && it.searchParams.getStartDate() != null)
					tmpDate = it.searchParams.getStartDate();
			} else {
				if (it.searchParams != null && it.searchParams.getEndDate() != null)
					tmpDate = it.searchParams.getEndDate();
			}

			// The dialog opens on the stored date, or on today when the criteria or that date is
			// null.
			tmpCal.setTime(tmpDate);

			int year = tmpCal.get(Calendar.YEAR);
			int month = tmpCal.get(Calendar.MONTH);
			int day = tmpCal.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Calendar tmp = Calendar.getInstance();
			tmp.clear();
			// The calendar is cleared first, so only year, month and day remain before the setter
			// snaps the time to the day boundary.
			tmp.set(year, month, day);
			SearchTournamentsActivity it = (SearchTournamentsActivity) getActivity();
			
			if (getFragmentManager().findFragmentByTag("datePickerFrom") != null) {
				it.fromDateButton.setText(CommonUtils.formatMediumDate(tmp
						.getTime(), it));
				it.searchParams.setStartDate(tmp);
			} else {
				it.toDateButton.setText(CommonUtils.formatMediumDate(tmp
						.getTime(), it));
				it.searchParams.setEndDate(tmp);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because every later lookup goes through `activity`.
		activity = this;
		
		searchStateStore = new SharedPreferencesAdapter(
				ApplicationController.getAppContext(), SharedPreferencesAdapter.TournamentSearchFileType);
		
	    try {
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | 
	        		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        
	    } catch (Exception ex) {
	    	ex.printStackTrace();
	    }
	    
		// Set search button click listener
		ImageButton btnSearch = (ImageButton) findViewById(ViewIds.btnSearch);
		btnSearch.setOnClickListener(new SearchButtonOnClickListener(this));
		
		// The slider offset is 40 dp converted to pixels, for example 80 px at a density of 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				40, getResources().getDisplayMetrics());
				
		searchSlider = (SlidingLayer) findViewById(ViewIds.searchSlider);
		handleIcon = (ImageView) searchSlider.findViewById(ViewIds.searchHandleIcon);
		
		if (searchSlider != null) {
			searchSlider.setStickTo(-4);
			searchSlider.setOffsetDistance(padding);
			searchSlider.setOnInteractListener(new SlidingLayerListener(this));
		}

		resultsList = (ListView) findViewById(ViewIds.searchResultsListView);
		resultsList.setOnItemClickListener(new TournamentItemClickListener(this));
		
		// Pad the bottom of the result list by the slider's offset distance.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) resultsList.getLayoutParams();
		// The list's bottom margin equals the slider offset, so the last rows are not hidden
		// behind the collapsed panel.
		mlp.bottomMargin = padding;
		resultsList.setLayoutParams(mlp);
		
		initExtras();

		// The order matters: views first, then saved criteria, then binding into those views.
		setupViews();
		searchParams = loadCriteria();
		bindCriteria();
		
		Bundle qlevel = getIntent().getExtras();

		if (qlevel != null) {
			// The status filter from the intent is applied after loading, so it overrides any
			// saved value.
			searchParams.setStatusFilter(qlevel.getInt("tournamentstatusfilter"));
		}

		queryField = (EditText) findViewById(ViewIds.txtSearchQuery);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// `pauseLocationUpdates` clears `locationActive`. Restoring it afterwards lets `onResume`
		// restart updates that were running before the pause.
		boolean wasLocationActive = locationActive;
		pauseLocationUpdates();
		locationActive = wasLocationActive;
	}

	@Override
	public void onRequestPermissionsResult(int reqCode, String[] perms, int[] res) {
		switch (reqCode) {
		// 101 is the request code passed by `startLocationUpdates`. When permission is granted,
		// that method runs again and can now create the manager.
		case 101:
			// If the permission is granted, get the location
			if (res.length > 0 && res[0] == PackageManager.PERMISSION_GRANTED)
				startLocationUpdates();
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Updates restart only if they were active when the activity paused.
		if (locationActive)
			startLocationUpdates();
		
		// Criteria are reloaded and rebound on each resume, which picks up what the last search
		// saved.
		searchParams = loadCriteria();
		bindCriteria();

		Bundle qlevel = getIntent().getExtras();

		if (qlevel != null) {
			// A status filter of 256 switches the hint and the title to league wording. Any other
			// value uses tournament wording.
			searchParams.setStatusFilter(qlevel.getInt("tournamentstatusfilter"));
			
			queryField.setHint((searchParams.getStatusFilter() == 256) ? getString(StringIds.searchLeague) : getString(StringIds.searchtournaments));
			setActionBarTitle((searchParams.getStatusFilter() == 256) ? getString(StringIds.searchLeague) : getString(StringIds.tournaments));
			
			String query = qlevel.getString("query");
			// A non-empty `query` extra closes the panel and searches at once. The extra is
			// removed first, so later resumes do not repeat the search.
			if (!TextUtils.isEmpty(query)) {
				searchSlider.closeLayer(true);
				queryField.setText(query);
				searchParams.setQuery(query);
				getIntent().removeExtra("query");
				bindCriteria();
				performSearch();
			}			
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig result = super.createDrawerBuilder();
		result.setLeftPadding(LayoutIds.activity_tournaments_tournamentsearch);
		return result;
	}

	public void showGpsDisabledDialog(Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);		
		builder.setMessage(StringIds.GPSisturnedoff);
		// The dialog cannot be cancelled, so it closes only through the yes or no button.
		builder.setCancelable(false);
		
		builder.setPositiveButton(StringIds.yes, new LocationSettingsDialogListener(this, context));
		builder.setNegativeButton(StringIds.no, new FilterResetDialogListener(this));
	
		builder.create().show();
	}

	protected void checkGpsEnabled() {
		// Does nothing until a manager exists, which only happens after location permission has
		// been granted.
		if (locationManager != null) {
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				showGpsDisabledDialog(this);
		}
	}

	protected void pauseLocationUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationActive = false;
		}
	}

	protected void startLocationUpdates() {
		// The manager and listener are created only once permission is held. Otherwise both
		// permissions are requested with code 101 and the fields stay null, so the block below is
		// skipped.
		if (locationManager == null || locationListener == null) {
			if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && 
					ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				// Permission has already been granted
				this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
				this.locationListener = new BestLocationListener(this);
				
				// Network updates are registered immediately with no time or distance limit.
				if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
					this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, locationListener);
	
				locationActive = false;				
			} else {
				// Ask for permission
				ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION,
					    android.Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
			}
		}
		
		if (this.locationManager != null && this.locationListener != null) {
			// GPS updates are requested with a minimum of 60 × 1000 ms, which is one minute, and
			// no minimum distance. `locationActive` becomes true only when the manager and
			// listener both exist.
			this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60 * 1000, 0.0f, locationListener);
	
			 if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				 this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, locationListener);
			
			locationActive = true;
		}
	}
	
	/**
	 * Same effect as `pauseLocationUpdates`: all updates for the listener are removed and the flag
	 * is cleared.
	 */
	protected void stopLocationUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationActive = false;
		}
	}	
}
