/*
 * Builds the home screen: a search box, a login button and one list that mixes section headers,
 * action rows, matches, tournaments, clubs, teams, news and banners. onCreate wires the views and
 * onResume toggles the login button, and each of them starts a LandingPageLoader. The loader sends
 * one GETLANDINGPAGEDATA request off the UI thread and turns each group of the XML reply into a
 * headed section, in a fixed order. Its onPostExecute then swaps a new adapter into listView. The
 * inner task reads the activity's page and listView fields, so they must be set in onCreate before
 * any loader runs.
 */
package com.telbeza.sportapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.banners.Banner;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.common.AppIcons;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.news.NewsItem;
import com.telbeza.tournament.Tournament;

public class LandingsPage extends ParentActivity{
	/**
	 * Self reference that the background loader uses for getString calls.
	 */
	LandingsPage page;
	ListView listView;
	private ImageButton searchButton;
	private EditText searchField;
	private Button loginButton;
	
	/**
	 * Application context cast to ApplicationController, set in onCreate.
	 */
	ApplicationController app;

	/**
	 * Competition apps open the club and league search; other apps open the tournament search.
	 * Both get the text currently in searchField.
	 */
	public void loadSearch(View v){
		if( ApplicationController.getAppConfig().isCompetitionApp()){
			applicationController.openClubAndLeagueSearch(this, searchField.getText().toString());
		}else {
			applicationController.openTournamentSearchDefault(this, searchField.getText().toString());
		}			
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = this;
		app = (ApplicationController)ApplicationController.getAppContext();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setActionBarTitle(getString(StringIds.home));	

 		searchButton= (ImageButton) findViewById(ViewIds.btnSearch);
		searchButton.setOnClickListener(new SearchClickListener(this));		
		loginButton = (Button)findViewById(ViewIds.btnLogin);
		loginButton.setOnClickListener(new LoginClickListener(this));
			
		listView = (ListView) findViewById(ViewIds.listView);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		searchField = (EditText) findViewById(ViewIds.txtSearchQuery);
		searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		// The hint follows the same competition-app split as loadSearch, so the prompt matches the
		// search that will run.
		if( ApplicationController.getAppConfig().isCompetitionApp()){
			searchField.setHint(this.getString(StringIds.searchclub));
		}else {
			searchField.setHint(this.getString(StringIds.searchtournaments));
		}			
		
        // The list is built off the UI thread; the loader's onPreExecute hides it behind a spinner
        // until the reply is turned into an adapter.
        LandingPageLoader loader = new LandingPageLoader();
        loader.execute("");          
	}
	
    @Override
    public void onResume() {
        super.onResume();
        
		// Login state can change while the page is hidden, so the button is shown or hidden again
		// on every resume.
		if (applicationController.hasLoginUser()) {
			loginButton.setVisibility(Button.GONE);
		} else {
			loginButton.setVisibility(Button.VISIBLE);
		}		
		
	    // Reloads on every resume, so the login-dependent sections match the current user.
	    LandingPageLoader loader = new LandingPageLoader();
	    loader.execute("");        
    }
    
   
    @Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();
		// Passes this page's layout id to setLeftPadding on the builder from the parent activity.
		builder.setLeftPadding(LayoutIds.activity_landingspage);
		return builder;
	}      
    
	/**
	 * Fetches landing data and flattens it into one list whose order decides the display order:
	 * user sections first, then news, livescore, online and most visited tournaments, last
	 * visited, and banners.
	 */
	private class LandingPageLoader extends AsyncTask<String, Void, ArrayList<Object>> {
		@Override
	    protected ArrayList<Object> doInBackground(String... urls) {
			final ArrayList<Object> adapterList = new ArrayList<Object>();
				
			SyncRequest request = new SyncRequest("GETLANDINGPAGEDATA");
			request.appendLicense();
			// The cache timeout passed is 5*60 = 300.
			request.setCacheTimeout(5*60);
			request.addStringItem("DomainID", page.getString(StringIds.domainID));				
			request.addStringItem("SportID", page.getString(StringIds.sportID));	
			request.addBooleanItem("IsCompetitionApp", ApplicationController.getAppConfig().isCompetitionApp());				
			
			// Sections are parsed only when syncNow returns 0. Any other code returns an empty
			// list, so the page shows an empty list.
			if( request.syncNow() == 0) {
				Node root = request.getRoot();
				// Messages, upcoming matches, tournaments, clubs and teams are added only for a
				// logged-in user.
				if (applicationController.hasLoginUser()) {
					if (ApplicationController.getAppConfig().isMessagesEnabled()) {
						Node userMessages = XmlDocument.findGroup(root, "Messages");
						if (userMessages != null) {
							// A missing count defaults to 0; a count of 3 gives "3 " followed by
							// the unread-messages text.
							String msg = XmlDocument.getIntAttributeOr(userMessages, "NewMessageCount", 0)
									+ " "
									+ page.getString(StringIds.unreadMessages);
							adapterList.add(ActionItem.create(101, msg, AppIcons.glyphLowerO));
						}
					}
				
					Node userUpcomingMatches = XmlDocument.findGroup(root, "UserUpcomingMatches");
					if (userUpcomingMatches != null) {
						NodeList matchList;
						Node current;
						ArrayList<Object> matchData = new ArrayList<Object>();					
						matchList = userUpcomingMatches.getChildNodes();
						// Starts empty, so the first match opens a tournament subheader unless its
						// code is also empty.
						String current_tournamentid = "";
						
						for (int pp = 0; pp < matchList.getLength(); pp++) {
							current = matchList.item(pp);
							Match m = Match.parseTeamMatch(current, false);
							m.setWinnerFlag(Boolean.valueOf(false));
							Tournament t = new Tournament();
							t.setTournamentCode(XmlDocument.getStringAttribute(current, "TournamentCode"));
							t.setName(XmlDocument.getStringAttribute(current, "TournamentName"));
							m.setTournamentInfo(t);
								
							// Adds a subheader each time the code changes between neighbouring
							// matches, ignoring case. Codes A, A, B give header A, m1, m2, header
							// B, m3. A, B, A would give header A twice.
							if(!current_tournamentid.equalsIgnoreCase(t.getTournamentCode())){
								matchData.add(new SectionItem(t.getName(), 1));									
								current_tournamentid = t.getTournamentCode();
							}									
							matchData.add(m);	
						}	
						// The main Upcoming matches header is added only when at least one match
						// was parsed.
						if( matchData.size() > 0 ) {
							adapterList.add(new SectionItem(ApplicationController.getAppContext().getString(StringIds.upcomingmatches)));
							adapterList.addAll(matchData);
						}
					}
					
					Node userUpcomingTournaments = XmlDocument.findGroup(root, "UserUpcomingTournaments");
					if (userUpcomingTournaments != null) {
						NodeList tournamentList;
						Node current;
						ArrayList<Object> myTournaments = new ArrayList<Object>();					
						tournamentList = userUpcomingTournaments.getChildNodes();
						for (int pp = 0; pp < tournamentList.getLength(); pp++) {
							current = tournamentList.item(pp);
							Tournament t = Tournament.fromNode(current);
							myTournaments.add(t);
						}
						if( myTournaments.size() > 0 ) {				
							adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.mytournaments)) );
							adapterList.addAll(myTournaments);
						}							
					}	
					
					Node connectedObjects = XmlDocument.findGroup(root, "ConnectedObjects");
					if (connectedObjects != null) {
						ArrayList<Club> dataClubs = new ArrayList<Club>();
						// Favourite clubs are copied into a new list, so the loop below leaves the
						// user's own list unchanged.
						ArrayList<Club> userClubs = new ArrayList<Club>(applicationController.getLoginUser().getFavouriteClubs(true));
						
						Node clubGroup = XmlDocument.findGroup(connectedObjects, "Clubs");
						if (clubGroup != null) {
							NodeList clubs = clubGroup.getChildNodes();
							for (int cc = 0; cc < clubs.getLength(); cc++) {
								Club club = Club.fromNode(clubs.item(cc));
								// Server clubs already among the favourites are skipped here and
								// re-added after them by addAll. Server [X, Y] with favourites [Y,
								// Z] gives [X, Y, Z].
								if( !userClubs.contains(club)) {
									dataClubs.add(club);
								}
							}
						}
						// Favourites are still listed when the reply has no Clubs group.
						dataClubs.addAll(userClubs);
						if( dataClubs.size() > 0 ) {				
							adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.myclubs)) );
							adapterList.addAll(dataClubs);
						}
					
						//Teams
						ArrayList<ClubTeam> dataTeams = new ArrayList<ClubTeam>();
						ArrayList<ClubTeam> userTeams = new ArrayList<ClubTeam>(applicationController.getLoginUser().getFavouriteTeams(false));
						Node teamsGroup = XmlDocument.findGroup(connectedObjects, "Teams");
						if (teamsGroup != null) {
							NodeList teams = teamsGroup.getChildNodes();
							for (int cc = 0; cc < teams.getLength(); cc++) {
								ClubTeam team = ClubTeam.parseTeam(teams.item(cc));
								// Same merge as for clubs: new server teams first, then every
								// favourite team once.
								if( !userTeams.contains(team)) {
									dataTeams.add(team);
								}
							}
						}						
						dataTeams.addAll(userTeams);
						if( dataTeams.size() > 0 ) {				
							adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.myteams)) );
							adapterList.addAll(dataTeams);
						}																		
					}						
				}	
				
				Node newsItemsGroup = XmlDocument.findGroup(root, "NewsItems");
				if(newsItemsGroup != null){
					ArrayList<Object> news = new ArrayList<Object>();					
					NodeList lastNews = newsItemsGroup.getChildNodes();
					for (int pp = 0; pp < lastNews.getLength(); pp++) {
						Node current = lastNews.item(pp);
						news.add( NewsItem.parse( current ) );
					}	
					if( news.size() > 0 ) {	
						adapterList.add(new SectionItem(ApplicationController.getAppContext().getString(StringIds.news)));
						adapterList.addAll(news);
						// The "More..." action with id 201 follows the news rows and appears only
						// when at least one news item was parsed.
						adapterList.add(ActionItem.create(201, page.getString(StringIds.more) + "...", AppIcons.glyphQ));
					}
				}					
				
				Node livescoreTournamentGroup = XmlDocument.findGroup(root, "LivescoreTournaments");
				if (livescoreTournamentGroup != null) {
					ArrayList<Object> livescoreData = new ArrayList<Object>();
					NodeList tournaments = livescoreTournamentGroup.getChildNodes();
					for (int cc = 0; cc < tournaments.getLength(); cc++) {
						Tournament tournament = Tournament.fromNode(tournaments.item(cc));
						// Tournaments whose code is null or empty are dropped.
						if( !TextUtils.isEmpty(tournament.getTournamentCode())) {
							livescoreData.add(tournament);
						}
					}	
					if( livescoreData.size() > 0 ) {				
						adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.livescore)) );
						adapterList.addAll(livescoreData);
					}						
				}
				
				Node onlineTournamentGroup = XmlDocument.findGroup(root, "Tournaments");
				if (onlineTournamentGroup != null) {
					ArrayList<Object> onlineData = new ArrayList<Object>();
					NodeList tournaments;
					tournaments = onlineTournamentGroup.getChildNodes();
					for (int cc = 0; cc < tournaments.getLength(); cc++) {
						Tournament tournament = Tournament.fromNode(tournaments.item(cc));
						if( !TextUtils.isEmpty(tournament.getTournamentCode())) {
							onlineData.add(tournament);
						}
					}
					if( onlineData.size() > 0 ) {
						// Competition apps label this section as online leagues. Other apps use
						// the most-popular heading, the same one the best-visited section uses
						// below.
						if( ApplicationController.getAppConfig().isCompetitionApp()) {
							adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.onlineleagues)) );
						}else {
							adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.mostpopulairtournaments)) );
						}
						adapterList.addAll(onlineData);
					}						
				}
				
				Node topVisitedTournamentGroup = XmlDocument.findGroup(root, "Tournaments_bestVisitedTournaments");
				if (topVisitedTournamentGroup != null) {
					ArrayList<Object> topVisitedData = new ArrayList<Object>();
					NodeList tournaments = topVisitedTournamentGroup.getChildNodes();					
					for (int cc = 0; cc < tournaments.getLength(); cc++) {
						Tournament tournament = Tournament.fromNode(tournaments.item(cc));
						if( !TextUtils.isEmpty(tournament.getTournamentCode())) {
							topVisitedData.add(tournament);
						}
					}	
					if( topVisitedData.size() > 0 ) {				
						adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.mostpopulairtournaments)) );
						adapterList.addAll(topVisitedData);
					}						
				}

				// Only anonymous users get the locally stored last-visited list in place of the
				// account sections.
				if (!applicationController.hasLoginUser()) {
					List<DatedItem> lastVisited = applicationController.getSessionStore().getLastVisited();
					if( lastVisited.size() > 0 ) {				
						adapterList.add( new SectionItem( ApplicationController.getAppContext().getString(StringIds.lastvistedtournaments)) );
						adapterList.addAll(lastVisited);
					}							
				}			
				// add banners
				if( ApplicationController.getAppConfig().getBannerMode() != 0) {
		     		Log.d("", "doInBackground: Bannertablezone= (" + ApplicationController.getAppConfig().getBannerZone()+")" );
	        		// With a zone set, banners are fetched twice with the second argument 1 and
	        		// then 2. Without one, loadBanners is called with 4.
	        		if(  !TextUtils.isEmpty(ApplicationController.getAppConfig().getBannerZone())) {
	        			Banner.fetchAndInsertBanners(adapterList, 1, 0, ApplicationController.getAppConfig().getBannerZone());
	        			Banner.fetchAndInsertBanners(adapterList, 2, 0, ApplicationController.getAppConfig().getBannerZone());        			
	        		}else {
	        			Banner.loadBanners(adapterList, 4, 0);
	        		}        			
				}
			}
			return adapterList;
	    }
		
	    @Override 
	    protected void onPostExecute(ArrayList<Object> result) {
	    	hideSpinner();
			VisualArrayAdapter adapter = new VisualArrayAdapter(page, 0, result);
			// Both view-type filter bits are set on the adapter before it is attached.
			adapter.setFilterFlags( VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_1 | VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_2);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);

	    } 
	    
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        showSpinner();
	        listView.setVisibility(View.GONE);
	    } 
	}
}
