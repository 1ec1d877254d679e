/*
 * Passes a tap to the landing page's search loader, along with the tapped view.
 */
package com.telbeza.sportapp;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final LandingsPage page;
	
	SearchClickListener(LandingsPage page) { 
		this.page = page;
	}
	
	@Override
    public void onClick(View view) {
       page.loadSearch(view);
    }
}
