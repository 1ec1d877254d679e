/*
 * Sends a tap on a landing-page list entry to the screen for that entry's type. Entries are
 * matched by exact class, so a subclass of any listed type falls through and does nothing. The
 * landing page and its controller objects do the navigation.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.match.Match;
import com.telbeza.news.NewsItem;
import com.telbeza.tournament.Tournament;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final LandingsPage page;
	
	ItemClickListener(LandingsPage page) { 
		this.page = page;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       Object item = parent.getItemAtPosition(position);
       
       if (item.getClass() == Club.class) {
    	   Club c = (Club) item;
    	   page.page.startClubOverview(c);
       } else if (item.getClass() == ClubTeam.class) {
    	   ClubTeam t = (ClubTeam) item;
    	   // A club team opens inside its own tournament, and the third argument is passed as
    	   // null.
    	   page.page.startClubTeam(t.getTournament(), t, null);
       } else if (item.getClass() == Tournament.class) {
    	   Tournament t = (Tournament) item;
    	   page.page.startTournamentOverview(t);
       } else if (item.getClass() == ActionItem.class) {
    	   ActionItem act = (ActionItem) item;
    	   
    	   // Only action ids 101 and 201 lead anywhere; any other id is ignored.
    	   switch (act.getId()) {
    	   case 101: 
    		   page.applicationController.openUserMessage((Activity) page.page, null);
    		   break;
    	   case 201: 
    		   page.applicationController.openMyInfo(page.page);
    		   break;
    	   }
       } else if (item.getClass() == String.class) {
    	   // A plain string entry acts as a login prompt and does nothing once a user is logged
    	   // in.
    	   if (!page.app.hasLoginUser())
    	   {
    		   page.app.openLogin(page.page);
    	   }
       } else if (item.getClass() == Match.class) {
    	   Match m = (Match) item;
    	   page.startMatch(m.getTournamentInfo(), m, null);
       } else if (item.getClass() == NewsItem.class) {
    	   NewsItem i = (NewsItem) item;
    	   page.startNewsItem(i);
       }
    }
}
