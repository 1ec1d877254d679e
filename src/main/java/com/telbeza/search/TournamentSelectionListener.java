package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import app.adapters.Country;

class TournamentSelectionListener implements AdapterView.OnItemSelectedListener {

    final SearchTournamentsActivity activity;

    TournamentSelectionListener(SearchTournamentsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Object item = parent.getAdapter().getItem(pos);
        // Only Country items update the search, and only the country's name (its code) is stored.
        // Any other item keeps the previous country.
        if (item.getClass() == Country.class) {
            Country country = (Country) item;
            activity.searchParams.setCountryCode(country.getName());

        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
