/*
 * Home screen of a single tournament, built as two rows of icon buttons. onCreate takes the
 * tournament from the application controller. With no tournament, or one with an empty code, it
 * shows the no-tournament layout. Otherwise addRootButtons picks buttons by the league flag, the
 * tournament type id and the config flags, then spreads them over the two rows. Each create method
 * builds one VisualFontIconButton with its glyph and caption and attaches a listener that receives
 * this activity. reload restarts LaunchActivity on a cleared task.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telbeza.common.AppIcons;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualFontIconButton;

import java.util.ArrayList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class TournamentSingleActivity extends ParentActivity {

	Activity activity;

	private Button homeButton;
        
        /**
         * Each create method builds a new button and a new listener on every call. The buttons
         * only reach the screen when addRootButtons adds them to the layouts.
         */
        private VisualFontIconButton createContactButton()
        {
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.contactGlyph, getString(StringIds.contact));
            button.setOnClickListener(new ContactButtonClickListener(this));
            return button;
        }
        
        private VisualFontIconButton createDrawsButton()
        {
            // The listener is the same either way; only the caption switches to the league wording
            // when getLeague is true.
            String title = tournament.getLeague() ? getString(StringIds.drawsLeagueTitle) : getString(StringIds.draws);
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.drawsGlyph, title);
            button.setOnClickListener(new EventsOrDrawsClickListener(this));
            return button;
        }
        
        private VisualFontIconButton createEventsButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.eventsGlyph, getString(StringIds.events));
            button.setOnClickListener(new EntryEventsClickListener(this));
            return button;
        }
        
        private VisualFontIconButton createLiveScoreButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.livescoreGlyph, getString(StringIds.livescore));
            button.setOnClickListener(new LivescoreButtonClickListener(this));
            return button;
        }        

        private VisualFontIconButton createLocationsButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.locationsGlyph, getString(StringIds.locations));
            button.setOnClickListener(new LocationsButtonClickListener(this));
            return button;
        }
        
        private VisualFontIconButton createMatchesButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.matchesGlyph, getString(StringIds.matches));
            button.setOnClickListener(new MatchesButtonClickListener(this));
            return button;
        }

        private VisualFontIconButton createPlayersButton()
        {
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.playersGlyph, getString(StringIds.players));
            button.setOnClickListener(new PlayersButtonClickListener(this));
            return button;
        }
        
        private VisualFontIconButton createRegulationsButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.regulationsGlyph, getString(StringIds.regulations));
            button.setOnClickListener(new RegulationsClickListener(this));
            return button;
        }
        
        /**
         * The order of the adds sets the order on screen. This method needs a non-null tournament,
         * which onCreate checks before calling it.
         */
        private void addRootButtons()
        {
            Log.i("TournamentSingleActivity", "adding rootbuttons");
            ArrayList<VisualFontIconButton> buttons = new ArrayList();            
            // Non-league tournaments always get matches, seedings, events, draws, players, contact
            // and winners, so the list holds 7 to 10 buttons.
            if (!tournament.getLeague())
            {
                buttons.add(createMatchesButton());
                buttons.add(createSeedingsButton());
                buttons.add(createEventsButton());
                buttons.add(createDrawsButton());
                buttons.add(createPlayersButton());          
                // The teams button is added only for tournament type ids 1, 2 and 3.
                if (tournament.getTournamentTypeId() == 1 || tournament.getTournamentTypeId() == 2 || tournament.getTournamentTypeId() == 3)
                {
                    buttons.add(createTeamsButton());
                }
                buttons.add(createContactButton());
                buttons.add(createWinnersButton());
                // The regulations button is added only when the tournament has non-empty
                // regulations text.
                if (!TextUtils.isEmpty(tournament.getRegulations()))
                {
                    buttons.add(createRegulationsButton());
                }
                // Live score shows when the app config allows it and the tournament enables it, or
                // whenever demo mode is on, whatever the other two flags say.
                if ((ApplicationController.getAppConfig().isLiveScoreAllowed() && tournament.getLivescoreEnabled()) || ApplicationController.getAppConfig().isDemoMode())
                {
                    buttons.add(createLiveScoreButton());
                }
            }
            else
            {                
                // The league flow
                if (tournament.getTournamentTypeId() != 7)
                {                
                    // League tournaments other than type id 7 get seven fixed buttons, plus live
                    // score and regulations under the same rules as above, giving 7 to 9 buttons.
                    // In both league branches live score is added before regulations, the reverse
                    // of the non-league order.
                    buttons.add(createMatchesButton());
                    buttons.add(createClubsButton());
                    buttons.add(createDrawsButton());
                    buttons.add(createTeamsButton());
                    buttons.add(createContactButton());
                    buttons.add(createLocationsButton());
                    buttons.add(createSearchButton());
                    if ((ApplicationController.getAppConfig().isLiveScoreAllowed() && tournament.getLivescoreEnabled()) || ApplicationController.getAppConfig().isDemoMode())
                    {
                        buttons.add(createLiveScoreButton());
                    }
                    if (!TextUtils.isEmpty(tournament.getRegulations()))
                    {
                        buttons.add(createRegulationsButton());
                    }
                }
                else
                {
                    // Leagues with type id 7 drop the matches, teams and locations buttons, giving
                    // 4 to 6 buttons.
                    buttons.add(createClubsButton());
                    buttons.add(createDrawsButton());
                    buttons.add(createContactButton());
                    buttons.add(createSearchButton());
                    if ((ApplicationController.getAppConfig().isLiveScoreAllowed() && tournament.getLivescoreEnabled()) || ApplicationController.getAppConfig().isDemoMode())
                    {
                        buttons.add(createLiveScoreButton());
                    }
                    if (!TextUtils.isEmpty(tournament.getRegulations()))
                    {
                        buttons.add(createRegulationsButton());
                    }
                }
            }

            // Add the buttons
            LinearLayout layout = (LinearLayout) findViewById(ViewIds.layout);
            LinearLayout layout2 = (LinearLayout) findViewById(ViewIds.layout2);
            // Each row takes maxButtons before overflow: 3 normally, or 4 when there are more than
            // 10 buttons. Example: 8 buttons put indexes 0–2 in layout and 3–5 in layout2. Then
            // index 6 goes to layout and index 7 to layout2 by parity, with a warning logged for
            // each of them.
            int maxButtons = 3;
            int count = buttons.size();
            if (count > 10)
            {
                maxButtons = 4;
            }
            for (int i = 0; i < count; i ++)
            {
                if (i < maxButtons)
                {
                    layout.addView(buttons.get(i));
                }
                else if (i < (maxButtons * 2))
                {
                    layout2.addView(buttons.get(i));
                }
                else
                {
                    Log.w("TournamentSingleActivity", "Too much buttons in array");
                    // i is never negative, so i % 2 can only be 0 or 1. Even overflow indexes go
                    // to the first row and odd ones to the second.
                    switch (i % 2)
                    {
                        case 0:
                            layout.addView(buttons.get(i));
                            break;
                        case 1:
                            layout2.addView(buttons.get(i));
                            break;
                    }
                }
            }

        }

        private VisualFontIconButton createSearchButton()
        {
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.searchGlyph, getString(StringIds.search));
            button.setOnClickListener(new SearchButtonOpenListener(this));
            return button;
        }
        
        private VisualFontIconButton createSeedingsButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.seedingsGlyph, getString(StringIds.seedings));
            button.setOnClickListener(new SeedingsClickListener(this));
            return button;
        }

        private VisualFontIconButton createTeamsButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.teamsGlyph, getString(StringIds.teams));
            button.setOnClickListener(new TeamsButtonClickListener(this));
            return button;
        }
                
	private VisualFontIconButton createWinnersButton()
        {
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.winnersGlyph, getString(StringIds.winners));
            button.setOnClickListener(new WinnersButtonClickListener(this));
            return button;
        }

        private VisualFontIconButton createClubsButton()
        {                    
            VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.clubsGlyph, getString(StringIds.clubs));
            button.setOnClickListener(new ClubsButtonClickListener(this));
            return button;
        }
        
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
                
		activity = this;
                // tournament is the inherited field that addRootButtons and the create methods
                // read, so it must be set before addRootButtons runs.
                tournament = this.applicationController.getTournamentOverview();
                // A null tournament, or one with an empty code, shows the no-tournament layout and
                // adds no buttons. The home button below is wired in both cases.
                if ((tournament == null) || TextUtils.isEmpty(tournament.getTournamentCode()))
                {
                    findViewById(ViewIds.noTournamentLayout).setVisibility(View.VISIBLE);
                }
                else
                {
                    // There is a tournament
                    addRootButtons();                    
                }
                
		homeButton = (Button) findViewById(ViewIds.go2home);
		// This screen uses ReloadClickListener, while ReloadClickListener2 is the one bound to
		// TournamentListActivity.
		homeButton.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
        protected TableConfig createDrawerBuilder() {
                TableConfig tb = super.createDrawerBuilder();	
                tb.setLeftPadding(LayoutIds.activity_tournament_singletournament);
                return tb;
        } 
        
	/**
	 * Starts LaunchActivity with the clear-top, new-task and single-top flags, so activities above
	 * an existing LaunchActivity are cleared and that instance is reused. Then this activity
	 * finishes.
	 */
	public void reload(View v) {
		Intent startNewActivityOpen = new Intent(this,LaunchActivity.class); 
		startNewActivityOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(startNewActivityOpen); 
		finish();
	}
}
