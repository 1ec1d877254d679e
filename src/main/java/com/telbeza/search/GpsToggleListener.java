/*
 * Reacts to the GPS check box on the organization or club search screen by switching between
 * location-based and manual-address search. While it is checked, location updates run and the
 * postal code and province inputs are dimmed to 0.4 alpha and disabled. While it is unchecked,
 * location tracking stops and both inputs are fully opaque and editable again.
 */
package com.telbeza.search;

import android.widget.CompoundButton;

import com.telbeza.common.CommonUtils;

class GpsToggleListener implements CompoundButton.OnCheckedChangeListener {

	final SearchOrganizationClubActivity activity;
	
	GpsToggleListener(SearchOrganizationClubActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if (isChecked) {
			// The GPS check runs before updates resume, so any prompt about a disabled provider
			// shows before tracking starts.
			activity.checkGpsEnabled();
			activity.resumeLocationUpdates();
			
			CommonUtils.setViewAlpha(activity.postalCodeInput, 0.4f);
			CommonUtils.setViewAlpha(activity.provinceSpinner, 0.4f);
					
		} else {
			activity.stopLocationTracking();
			
			CommonUtils.setViewAlpha(activity.postalCodeInput, 1f);
			CommonUtils.setViewAlpha(activity.provinceSpinner, 1f);
		}
		
		// The enabled state is the inverse of the box, which matches the alpha set above: 0.4 and
		// disabled, or 1 and enabled.
		activity.postalCodeInput.setEnabled(!isChecked);
		activity.provinceSpinner.setEnabled(!isChecked);
	}

}
