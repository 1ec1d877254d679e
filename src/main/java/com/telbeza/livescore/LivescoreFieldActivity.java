/*
 * Shows the live score of one match on one court, in three tabs: an overview court with a rotating
 * service arrow, a history chart and a points-history statistics view. onCreate binds every view,
 * reads the court number, takes the match at that index from liveScore when it has matches, and
 * hides all content; onResume starts liveScore refreshing and the pause and destroy hooks stop it.
 * openPlayer takes a Match, fills the header, the four player rows and the score columns, then
 * reopens the tab stored in currentTab through go2Overview, go2Graph or go2Stats. Each go2 method
 * first checks match2 and shows the no-active-match text when there is no usable match, otherwise
 * it toggles the layouts and calls the matching show method. The methods share match2, currentTab,
 * selectedSet and arrowAngle, and reach resources and views through the static instance, so
 * onCreate must run before any of them.
 */
package com.telbeza.livescore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.match.DetailedScore;
import com.telbeza.match.HistoryChartView;
import com.telbeza.match.Match;
import com.telbeza.match.PointsHistoryView;
import com.telbeza.match.SetResult;
import com.telbeza.match.SubMatch;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;

import java.util.ArrayList;

public class LivescoreFieldActivity extends ParentActivity {
	/**
	 * Tag for the log lines written when a serve or transparent drawable cannot be decoded in
	 * onCreate.
	 */
	public static String TAG = "LivescoreFieldActivity";
	/**
	 * Read from the "CourtNumber" extra; used as the index into liveScore's match list and passed
	 * to start2 on each resume. It stays 0 when the intent has no extras.
	 */
	private int courtNumber;
	private LinearLayout tabLayout;
	private Button overviewButton;
	private Button graphButton;
	private Button statsButton;
	private TextView plannedTimeText;
	private TextView eventNameText;
	private TextView courtNameText;
	private RelativeLayout overviewLayout;
	RelativeLayout graphLayout;
	LinearLayout statsLayout;
	private RelativeLayout teamLayout;
	private TextView noActiveMatchText;
	private ImageView overviewServiceArrow;
	public LinearLayout scrollLayout;
	/**
	 * Set to this activity in onCreate; nearly every resource and view lookup below goes through
	 * it rather than through this.
	 */
	public static LivescoreFieldActivity instance = null;
	/**
	 * The match on screen. When it is null or its match id is 0 or less, every go2 method shows
	 * the no-active-match text instead of the tabs.
	 */
	private Match match2;
	public HistoryChartView graphView;
	/**
	 * Decoded once in onCreate and reused for every service indicator; each one is left null if
	 * decoding throws.
	 */
	Bitmap serveBitmap;
	Bitmap transparentBitmap;
	/**
	 * Sport id that picks the overview background, chosen in onCreate.
	 */
	private int courtTheme;

	/**
	 * The t1 views are filled from the home team and the t2 views from the away team; p1 shows the
	 * player at index 0 and p2 the player at index 1.
	 */
	private LinearLayout t1p1row, t1p2row, t2p1row, t2p2row;
	private TextView t1p1name, t1p2name, t2p1name, t2p2name;
	private ImageView t1p1flag, t1p2flag, t2p1flag, t2p2flag;
	private ImageView t1p1service, t1p2service, t2p1service, t2p2service;

	/**
	 * Each show method writes this, and openPlayer reads it so that a refreshed match reopens the
	 * tab the user was on.
	 */
	int currentTab = 11; // 11-Overview 21-Graph 31-Statistics

	/**
	 * Index of the chosen set. addSetButton compares it to decide which tab is highlighted, and
	 * the stats view's "overall" button uses -1.
	 */
	int selectedSet = 0;

	/**
	 * Hides both second-player rows and sets both first-player rows to 40dp. Row heights follow
	 * the home team only, because only the home block calls this method and showDoublesRows.
	 */
	private void showSinglesRows() {
		t1p2row.setVisibility(View.GONE);
		t2p2row.setVisibility(View.GONE);

		// single player rows are 40dp high
		int pixels_40dp = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, instance.getResources()
						.getDisplayMetrics());
		ViewGroup.LayoutParams layoutParams1 = t1p1row.getLayoutParams();
		layoutParams1.height = pixels_40dp;
		t1p1row.setLayoutParams(layoutParams1);
		ViewGroup.LayoutParams layoutParams2 = t2p1row.getLayoutParams();
		layoutParams2.height = pixels_40dp;
		t2p1row.setLayoutParams(layoutParams2);

	}

	/**
	 * Fallback view when there is no usable match: every content block and the tab bar are hidden
	 * and only the message stays visible.
	 */
	private void showNoActiveMatch() {
		tabLayout.setVisibility(View.GONE);
		teamLayout.setVisibility(View.GONE);
		overviewLayout.setVisibility(View.GONE);
		graphLayout.setVisibility(View.GONE);
		statsLayout.setVisibility(View.GONE);
		noActiveMatchText.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps sport ids 0, 1 and 2 to their own court drawables; every other value, negative ones
	 * included, gives ls_field_3, so an id of 5 returns ls_field_3.
	 */
	private int getCourtBackground(int sportId) {
		int resToLoadId = DrawableResources.ls_field_3;
		if (sportId == 0)
			resToLoadId = DrawableResources.ls_field_0;
		else if (sportId == 1)
			resToLoadId = DrawableResources.ls_field_1;
		else if (sportId == 2)
			resToLoadId = DrawableResources.ls_field_2;
		else
			resToLoadId = DrawableResources.ls_field_3;
		return resToLoadId;
	}

	/**
	 * Counterpart of showSinglesRows: both second-player rows become visible and each first-player
	 * row shrinks to 20dp, half the singles height. The away rows change with the home rows even
	 * though only the home team's player list decides.
	 */
	private void showDoublesRows() {
		t1p2row.setVisibility(View.VISIBLE);
		t2p2row.setVisibility(View.VISIBLE);

		// doubles rows are 20dp high
		int pixels_20dp = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, instance.getResources()
						.getDisplayMetrics());
		ViewGroup.LayoutParams layoutParams1 = t1p1row.getLayoutParams();
		layoutParams1.height = pixels_20dp;
		t1p1row.setLayoutParams(layoutParams1);
		ViewGroup.LayoutParams layoutParams2 = t2p1row.getLayoutParams();
		layoutParams2.height = pixels_20dp;
		t2p1row.setLayoutParams(layoutParams2);

	}

	/**
	 * Appends a 1-pixel-wide, full-height divider inflated from the tabseperator layout. The
	 * Button built first is replaced at once by the inflated one, so only the inflated view is
	 * added.
	 */
	public void addSeparator(LinearLayout content) {
		LinearLayout.LayoutParams tableRowParams1 = new LinearLayout.LayoutParams(1,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Button but2 = new Button(instance);
		but2 = (Button) getLayoutInflater().inflate(LayoutIds.tabseperator,
				null);
		but2.setLayoutParams(tableRowParams1);
		content.addView(but2);
	}

	/**
	 * Adds one set tab to a button strip. A weight of 1 with MATCH_PARENT makes all tabs in the
	 * strip share the width equally.
	 */
	public void addSetButton(LinearLayout content, int setNo) {
		LinearLayout.LayoutParams tableRowParams;
		tableRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		Button but = new Button(instance);

		// Only the tab whose setNo equals selectedSet gets the selected background and white text;
		// the others keep the inflated layout's look.
		if (selectedSet == setNo) {
			but = (Button) getLayoutInflater().inflate(LayoutIds.buttonliketab,
					null);
			but.setBackgroundResource(DrawableResources.tab_bg_selected);
			but.setTextColor(instance.getResources().getColor(
					ColorIds.whitecolor));
		} else {
			but = (Button) getLayoutInflater().inflate(LayoutIds.buttonliketab,
					null);
		}
		but.setLayoutParams(tableRowParams);

		String setName;
		// A negative setNo is the "overall" tab that showStats adds first.
		if (setNo >= 0) {
			// A scoring mode above zero labels the tabs as sets, otherwise as games.
			setName = (ApplicationController.getAppConfig().getScoringMode() > 0 ? instance
					.getString(StringIds.setshort) : instance
					.getString(StringIds.gameshort))
					+ " " + (setNo + 1);
		} else {
			setName = instance.getString(StringIds.overall);
		}

		but.setText(setName);
		// The view id carries the set index, -1 for overall, and the listener gets the same index.
		but.setId(setNo);
		but.setOnClickListener(new TabClickListener(this, setNo));

		content.addView(but);
	}

	/**
	 * Renders a new Match into the header, player rows and score columns, then redraws the current
	 * tab. It stores the match in match2 first because the tab methods read match2, not the
	 * argument.
	 */
	public void openPlayer(Match sc) {
		// Ends the spinner that onCreate started.
		hideSpinner();

		match2 = sc;

		// The court name is appended after " - " only when it is non-empty; without a planned time
		// the line is cleared and the court name is not shown.
		if (match2.getPlannedTime() != null)

			plannedTimeText
					.setText(CommonUtils.formatDateTimeShort(match2
							.getPlannedTime())
							+ (!TextUtils.isEmpty(match2.getCourtName()) ? " - "
									+ match2.getCourtName()
									: ""));
		else
			plannedTimeText.setText("");

		if (match2.getEventInfo() != null)
			eventNameText.setText(match2.getEventInfo().getDisplayName());
		else
			eventNameText.setText("");

		// The third header line shows the match title, not the court name.
		courtNameText.setText(match2.getTitle());

		if (match2.getHomeTeamEntry() != null) {

			Team team = match2.getHomeTeamEntry();

			if (team.getPlayers().size() > 0) {
				Player player1 = (Player) team.getPlayers().get(0);
				t1p1name.setText(player1.getDisplayName());
				// The flag drawable is found by the lowercase country code as a resource name;
				// getIdentifier returns 0 when no drawable has that name.
				if (player1.getCountryCode() != null) {
					String uri = player1.getCountryCode().toLowerCase();
					int codeInt = instance.getResources().getIdentifier(uri,
							"drawable", instance.getPackageName());
					t1p1flag.setImageResource(codeInt);
				}

				// getTeamMatchId values 1 to 4 pick which of the four player rows gets the serve
				// marker, and only while getWinner() is 0; every other row gets the transparent
				// bitmap.
				if (match2.getTeamMatchId() == 1 && match2.getWinner() == 0) {
					t1p1service.setImageBitmap(serveBitmap);
				} else {
					t1p1service.setImageBitmap(transparentBitmap);
				}
				// Applies the single-player layout first. showDoublesRows below switches to
				// doubles only when a named second home player exists, so this call must stay
				// before it.
				showSinglesRows();
			} else {
				// With no home players the first row is cleared, and showSinglesRows is not
				// called.
				t1p1name.setText("");
				t1p1flag.setImageResource(0);
				t1p1service.setImageResource(0);
			}

			if (team.getPlayers().size() > 1) {
				// Made visible even though showSinglesRows just hid it; only a non-empty display
				// name below also switches the heights to doubles.
				t1p2row.setVisibility(View.VISIBLE);
				Player player2 = (Player) team.getPlayers().get(1);
				t1p2name.setText(player2.getDisplayName());
				if (player2.getCountryCode() != null) {
					String uri = player2.getCountryCode().toLowerCase();
					int codeInt = instance.getResources().getIdentifier(uri,
							"drawable", instance.getPackageName());
					t1p2flag.setImageResource(codeInt);
				}
				if (match2.getTeamMatchId() == 2 && match2.getWinner() == 0) {
					t1p2service.setImageBitmap(serveBitmap);
				} else {
					t1p2service.setImageBitmap(transparentBitmap);
				}

				// A second player whose display name is the empty string keeps the row visible but
				// leaves the first rows at 40dp.
				if (!"".equals(((Player) team.getPlayers().get(1)).getDisplayName())) {
					showDoublesRows();
				}
			} else {
				// A single-player team hides the second row and clears its name, flag and marker.
				t1p2row.setVisibility(View.GONE);
				t1p2name.setText("");
				t1p2flag.setImageResource(0);
				t1p2service.setImageResource(0);
			}
		}

		// The away block changes no row heights; its first-row height follows whatever the home
		// block set.
		if (match2.getAwayTeamEntry() != null) {

			Team team = match2.getAwayTeamEntry();

			if (team.getPlayers().size() > 0) {
				Player player1 = (Player) team.getPlayers().get(0);
				t2p1name.setText(player1.getDisplayName());
				if (player1.getCountryCode() != null) {
					String uri = player1.getCountryCode().toLowerCase();
					int codeInt = instance.getResources().getIdentifier(uri,
							"drawable", instance.getPackageName());
					t2p1flag.setImageResource(codeInt);
				}
				if (match2.getTeamMatchId() == 3 && match2.getWinner() == 0) {
					t2p1service.setImageBitmap(serveBitmap);
				} else {
					t2p1service.setImageBitmap(transparentBitmap);
				}
			} else {
				t2p1name.setText("");
				t2p1flag.setImageResource(0);
				t2p1service.setImageResource(0);
			}

			if (team.getPlayers().size() > 1) {
				// Undoes the GONE that showSinglesRows set when the away team has a second player.
				t2p2row.setVisibility(View.VISIBLE);
				Player player2 = (Player) team.getPlayers().get(1);
				t2p2name.setText(player2.getDisplayName());
				if (player2.getCountryCode() != null) {
					String uri = player2.getCountryCode().toLowerCase();
					int codeInt = instance.getResources().getIdentifier(uri,
							"drawable", instance.getPackageName());
					t2p2flag.setImageResource(codeInt);
				}
				if (match2.getTeamMatchId() == 4 && match2.getWinner() == 0) {
					t2p2service.setImageBitmap(serveBitmap);
				} else {
					t2p2service.setImageBitmap(transparentBitmap);
				}
			} else {
				t2p2row.setVisibility(View.GONE);
				t2p2name.setText("");
				t2p2flag.setImageResource(0);
				t2p2service.setImageResource(0);
			}

		}

		// Winner 1 bolds the home names, 2 the away names, 3 all four, and any other value resets
		// all four to normal.
		if (match2.getWinner() == 1) {
			t1p1name.setTypeface(null, Typeface.BOLD);
			t1p2name.setTypeface(null, Typeface.BOLD);
		} else if (match2.getWinner() == 2) {
			t2p1name.setTypeface(null, Typeface.BOLD);
			t2p2name.setTypeface(null, Typeface.BOLD);
		} else if (match2.getWinner() == 3) {
			t1p1name.setTypeface(null, Typeface.BOLD);
			t1p2name.setTypeface(null, Typeface.BOLD);
			t2p1name.setTypeface(null, Typeface.BOLD);
			t2p2name.setTypeface(null, Typeface.BOLD);
		} else {
			t1p1name.setTypeface(null, Typeface.NORMAL);
			t1p2name.setTypeface(null, Typeface.NORMAL);
			t2p1name.setTypeface(null, Typeface.NORMAL);
			t2p2name.setTypeface(null, Typeface.NORMAL);
		}

		// In game mode, columns 0 to 5 are made visible first; the views are found by building the
		// names "t1s0" to "t2s5" and looking them up as ids.
		if (ApplicationController.getAppConfig().getScoringMode() <= 0) {
			for (int i = 0; i < 6; i++) {
				final int t1sResID = instance.getResources().getIdentifier(
						"t1s" + (i), "id", instance.getPackageName());
				TextView t1s = (TextView) instance.findViewById(t1sResID);
				t1s.setVisibility(View.VISIBLE);
				final int t2sResID = instance.getResources().getIdentifier(
						"t2s" + (i), "id", instance.getPackageName());
				TextView t2s = (TextView) instance.findViewById(t2sResID);
				t2s.setVisibility(View.VISIBLE);
			}
		}

		ArrayList<?> score;
		// When the scoring mode is above zero, the columns show one entry per set. Otherwise they show only the
		// games of the first set. An absent or empty set list gives no columns.
		if (ApplicationController.getAppConfig().getScoringMode() > 0) {
			if (match2.getMatchSets() != null) {
				score = match2.getMatchSets();
			} else
				score = new ArrayList<Object>();
		} else {
			if (match2.getMatchSets() != null && !match2.getMatchSets().isEmpty())
				score = ((SetResult) match2.getMatchSets().get(0)).getGames();
			else
				score = new ArrayList<Object>();
		}

		// Fills one column pair per score entry and bolds the larger of the two values.
		int i = 0;
		for (i = 0; i < score.size(); i++) {
			final int t1sResID = instance.getResources().getIdentifier(
					"t1s" + (i), "id", instance.getPackageName());
			TextView t1s = (TextView) instance.findViewById(t1sResID);

			final int t2sResID = instance.getResources().getIdentifier(
					"t2s" + (i), "id", instance.getPackageName());
			TextView t2s = (TextView) instance.findViewById(t2sResID);

			t1s.setVisibility(View.VISIBLE);
			t2s.setVisibility(View.VISIBLE);
			// Entries are read as DetailedScore when the scoring mode is above zero or
			// getTeamMatchIdValue() is above zero; otherwise they are read as SubMatch, and its
			// two team id values are the numbers shown.
			if (ApplicationController.getAppConfig().getScoringMode() > 0 || match2.getTeamMatchIdValue() > 0) {
				DetailedScore box = (DetailedScore) score.get(i);
				t1s.setText(box.getTeam1Score() + "");
				t2s.setText(box.getTeam2Score() + "");

				// For example 6 against 4 bolds the home value, 4 against 6 bolds the away value,
				// and a tie leaves both normal.
				if (box.getTeam1Score() > box.getTeam2Score()) {
					t1s.setTypeface(null, Typeface.BOLD);
					t2s.setTypeface(null, Typeface.NORMAL);
				} else if (box.getTeam1Score() < box.getTeam2Score()) {
					t1s.setTypeface(null, Typeface.NORMAL);
					t2s.setTypeface(null, Typeface.BOLD);
				} else {
					t1s.setTypeface(null, Typeface.NORMAL);
					t2s.setTypeface(null, Typeface.NORMAL);
				}
			} else {
				SubMatch box = (SubMatch) score.get(i);
				t1s.setText(box.getTeam1Id() + "");
				t2s.setText(box.getTeam2Id() + "");

				if (box.getTeam1Id() > box.getTeam2Id()) {
					t1s.setTypeface(null, Typeface.BOLD);
					t2s.setTypeface(null, Typeface.NORMAL);
				} else if (box.getTeam1Id() < box.getTeam2Id()) {
					t1s.setTypeface(null, Typeface.NORMAL);
					t2s.setTypeface(null, Typeface.BOLD);
				} else {
					t1s.setTypeface(null, Typeface.NORMAL);
					t2s.setTypeface(null, Typeface.NORMAL);
				}
			}
		}

		// Blanks every column from score.size() up to index 6, so three entries leave columns 3 to
		// 6 empty. Visibility is not changed here.
		for (i = score.size(); i < 7; i++) {
			final int t1sResID = instance.getResources().getIdentifier(
					"t1s" + (i), "id", instance.getPackageName());
			TextView t1s = (TextView) instance.findViewById(t1sResID);

			final int t2sResID = instance.getResources().getIdentifier(
					"t2s" + (i), "id", instance.getPackageName());
			TextView t2s = (TextView) instance.findViewById(t2sResID);

			t1s.setText("");
			t2s.setText("");
		}

		// Reopens the last tab. Overview is the default for 11 and for any other value.
		if (currentTab == 21) {
			go2Graph(null);
		} else if (currentTab == 31) {
			go2Stats(null);
		} else {
			go2Overview(null);
		}
	}

	public void go2Graph(View view) {

		// A null match or a match id of 0 or less counts as no active match.
		if (match2 == null || match2.getMatchId() <= 0) {
			showNoActiveMatch();
			return;
		}

		tabLayout.setVisibility(View.VISIBLE);
		teamLayout.setVisibility(View.VISIBLE);
		noActiveMatchText.setVisibility(View.GONE);
		overviewLayout.setVisibility(View.GONE);
		graphLayout.setVisibility(View.VISIBLE);
		statsLayout.setVisibility(View.GONE);
		showGraph(view);
	}

	public void go2Overview(View view) {

		// Same gate as go2Graph, so the overview never reads a null match2.
		if (match2 == null || match2.getMatchId() <= 0) {
			showNoActiveMatch();
			return;
		}

		tabLayout.setVisibility(View.VISIBLE);
		teamLayout.setVisibility(View.VISIBLE);
		noActiveMatchText.setVisibility(View.GONE);
		overviewLayout.setVisibility(View.VISIBLE);
		graphLayout.setVisibility(View.GONE);
		statsLayout.setVisibility(View.GONE);
		showOverview(view);
	}

	public void go2Stats(View view) {

		// Same gate; showStats below relies on match2 being non-null.
		if (match2 == null || match2.getMatchId() <= 0) {
			showNoActiveMatch();
			return;
		}

		tabLayout.setVisibility(View.VISIBLE);
		teamLayout.setVisibility(View.VISIBLE);
		noActiveMatchText.setVisibility(View.GONE);
		overviewLayout.setVisibility(View.GONE);
		graphLayout.setVisibility(View.GONE);
		statsLayout.setVisibility(View.VISIBLE);
		showStats(view);
	}

	/**
	 * Starts the spinner, sets instance before any lookup that goes through it, and reads the
	 * extras before choosing the court theme and the match.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showSpinner();

		instance = this;

		loadExtras();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt returns 0 when "CourtNumber" is missing from a non-null bundle.
			courtNumber = extras.getInt("CourtNumber");
		}

		setActionBarTitle(getString(StringIds.livescore));

		teamLayout = (RelativeLayout) instance.findViewById(ViewIds.teamLayout);
		noActiveMatchText = (TextView) instance
				.findViewById(ViewIds.noActiveMatch);
		overviewLayout = (RelativeLayout) instance
				.findViewById(ViewIds.overviewLayout);
		// A tournament sport id of 0 or more picks the court drawable. A missing tournament or a
		// negative id falls back to the configured sport type.
		courtTheme = tournament != null && tournament.getSportId() >= 0 ? tournament
				.getSportId()
				: ApplicationController.getAppConfig().getSportId();
		overviewLayout.setBackgroundResource(getCourtBackground(courtTheme));
		graphLayout = (RelativeLayout) instance
				.findViewById(ViewIds.graphLayout);
		statsLayout = (LinearLayout) instance.findViewById(ViewIds.statsLayout);
		overviewServiceArrow = (ImageView) instance
				.findViewById(ViewIds.overviewService);
		scrollLayout = (LinearLayout) instance.findViewById(ViewIds.scrollLayout);
		// liveScore is not declared in this class. With no liveScore or an empty match list there
		// is no match, and the go2 methods will show the no-active-match text.
		if (liveScore == null || CommonUtils.isNullOrEmpty(liveScore.getMatches())) {
			match2 = null;
		} else {
			match2 = (Match) liveScore.getMatches().get(courtNumber);
		}
		// A decode failure is logged and the bitmap is left null instead of stopping the activity
		// from starting.
		try {
			serveBitmap = BitmapFactory.decodeResource(instance.getResources(),
					DrawableResources.ls_serve);
		} catch (Exception e) {
			Log.e(TAG, "Unable to resolve ls_serve from drawable");
			serveBitmap = null;
		}
		try {
			transparentBitmap = BitmapFactory.decodeResource(
					instance.getResources(), DrawableResources.transparent);
		} catch (Exception e) {
			Log.e(TAG, "Unable to resolve transparent from drawable");
			transparentBitmap = null;
		}

		tabLayout = (LinearLayout) findViewById(ViewIds.tabLayout);
		overviewButton = (Button) findViewById(ViewIds.overviewButton);
		graphButton = (Button) findViewById(ViewIds.graphButton);
		statsButton = (Button) findViewById(ViewIds.statsButton);
		plannedTimeText = (TextView) findViewById(ViewIds.plannedtime);
		eventNameText = (TextView) findViewById(ViewIds.eventname);
		courtNameText = (TextView) findViewById(ViewIds.courtname);

		t1p1row = (LinearLayout) instance.findViewById(ViewIds.t1p1);
		t1p1name = (TextView) instance.findViewById(ViewIds.t1p1name);
		t1p1flag = (ImageView) instance.findViewById(ViewIds.t1p1flag);
		t1p1service = (ImageView) instance.findViewById(ViewIds.t1p1service);

		t1p2row = (LinearLayout) instance.findViewById(ViewIds.t1p2);
		t1p2name = (TextView) instance.findViewById(ViewIds.t1p2name);
		t1p2flag = (ImageView) instance.findViewById(ViewIds.t1p2flag);
		t1p2service = (ImageView) instance.findViewById(ViewIds.t1p2service);

		t2p1row = (LinearLayout) instance.findViewById(ViewIds.t2p1);
		t2p1name = (TextView) instance.findViewById(ViewIds.t2p1name);
		t2p1flag = (ImageView) instance.findViewById(ViewIds.t2p1flag);
		t2p1service = (ImageView) instance.findViewById(ViewIds.t2p1service);

		t2p2row = (LinearLayout) instance.findViewById(ViewIds.t2p2);
		t2p2name = (TextView) instance.findViewById(ViewIds.t2p2name);
		t2p2flag = (ImageView) instance.findViewById(ViewIds.t2p2flag);
		t2p2service = (ImageView) instance.findViewById(ViewIds.t2p2service);

		// All content starts hidden; the first openPlayer call decides through a go2 method what
		// becomes visible.
		tabLayout.setVisibility(View.GONE);
		teamLayout.setVisibility(View.GONE);
		overviewLayout.setVisibility(View.GONE);
		graphLayout.setVisibility(View.GONE);
		statsLayout.setVisibility(View.GONE);
		noActiveMatchText.setVisibility(View.GONE);

		// Each tab button gets its own listener object that holds this activity.
		overviewButton.setOnClickListener(new OverviewClickListener(this));
		graphButton.setOnClickListener(new GraphClickListener(this));
		statsButton.setOnClickListener(new StatsClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Refreshing is stopped on destroy as well as on pause, and onResume starts it again, so
		// it runs only while the screen is in front.
		liveScore.stopRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		liveScore.stopRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts refreshing with this activity, the tournament and the court number read in
		// onCreate.
		liveScore.start2(instance, tournament, courtNumber);
	}

	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();
		// Gives the drawer builder this screen's layout through setLeftPadding.
		builder.setLeftPadding(LayoutIds.activity_livescore_livescorefield);
		return builder;
	}

	/**
	 * Rebuilds the graph tab on every call: the set buttons are recreated and the previous chart
	 * is removed before a new one is added, so refreshes do not stack charts.
	 */
	public void showGraph(View view) {
		currentTab = 21;

		LinearLayout graphSetButtonsLayout = (LinearLayout) instance
				.findViewById(ViewIds.graphSetButtonsLayout);
		LinearLayout linearlayout = (LinearLayout) instance
				.findViewById(ViewIds.showgraph);
		if (graphView != null)
			linearlayout.removeView(graphView);
		graphSetButtonsLayout.removeAllViews();

		// One button and one divider per set; the graph has no "overall" button.
		for (int i = 0; i < (match2.getSetCount()); i++) {
			this.addSetButton(graphSetButtonsLayout, i);
			this.addSeparator(graphSetButtonsLayout);
		}


		// Only the local copy is clamped, so selectedSet itself keeps its value. With 3 sets, a
		// selectedSet of -1 from the stats tab draws set 0 here and still reads -1 in stats.
		int setSelect = selectedSet;

		if( selectedSet > match2.getSetCount() || selectedSet < 0)
        	setSelect = 0;

		// A match with no sets gets the buttons but no chart.
		if (match2.getSetCount() > 0) {
			graphView = new HistoryChartView(instance, match2,
					setSelect, -1, -1);
			linearlayout.addView(graphView);
		}
	}

	/**
	 * Places the four names on the overview court and turns the service arrow toward the server.
	 * getHomeGamesWon() of 0 puts home at positions 1 and 2 and away at 3 and 4, otherwise the two
	 * sides swap. A side with sets won swaps its own two players. In the layout with home at 1 and
	 * 2, the angles work out to 45 for position 1, 135 for 2, -135 for 3 and -45 for 4.
	 */
	public void showOverview(View view) {
		currentTab = 11;

		// Marks the overview tab as selected here, because openPlayer can reach this method
		// without going through tabClick.
		overviewButton.setBackgroundResource(DrawableResources.tab_bg_selected);
		TextView overviewpos1Text = (TextView) instance
				.findViewById(ViewIds.overviewpos1);
		TextView overviewpos2Text = (TextView) instance
				.findViewById(ViewIds.overviewpos2);
		TextView overviewpos3Text = (TextView) instance
				.findViewById(ViewIds.overviewpos3);
		TextView overviewpos4Text = (TextView) instance
				.findViewById(ViewIds.overviewpos4);

		// target angle of the service arrow and intermediate candidates
		int toDegree = 135;
		int candidateDegree = -135;
		int homeDegree = -45;

		if (match2.getHomeGamesWon() == 0) { // sequence 1 2 3 4

			if (match2.getHomeSetsWon() == 0) {
				// pos 1 2
				if (match2.getHomeTeamEntry().getPlayers().size() > 0) {
					overviewpos1Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					match2.getTeamMatchId();
				} else {
					overviewpos1Text.setText("");
				}
				if (match2.getHomeTeamEntry().getPlayers().size() > 1) {
					overviewpos2Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					// Only player index 1 serving keeps 135, so teamMatchId 1, or any value that
					// no branch below changes, ends at 45.
					if (match2.getTeamMatchId() != 2) {
						toDegree = 45;
					}
				} else {
					overviewpos2Text.setText("");
					toDegree = 45;
				}
				
			} else {
				// pos 2 1
				if (match2.getHomeTeamEntry().getPlayers().size() > 0) {
					overviewpos2Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					if (match2.getTeamMatchId() != 1) {
						toDegree = 45;
					}
				} else {
					overviewpos2Text.setText("");
					toDegree = 45;
				}
				if (match2.getHomeTeamEntry().getPlayers().size() > 1) {
					overviewpos1Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					if (match2.getTeamMatchId() == 2) {
						toDegree = 45;
					}
				} else {
					overviewpos1Text.setText("");
				}

			}

			if (match2.getAwaySetsWon() == 0) {
				// pos 3 4
				if (match2.getAwayTeamEntry().getPlayers().size() > 0) {
					overviewpos3Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					if (match2.getTeamMatchId() == 3) {
						toDegree = -135;
					}
				} else {
					overviewpos3Text.setText("");
				}
				if (match2.getAwayTeamEntry().getPlayers().size() > 1) {
					overviewpos4Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					if (match2.getTeamMatchId() == 4) {
						toDegree = -45;
					}
				} else {
					overviewpos4Text.setText("");
				}
			} else {
				// pos 4 3
				if (match2.getAwayTeamEntry().getPlayers().size() > 0) {
					overviewpos4Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					if (match2.getTeamMatchId() == 3) {
						toDegree = -45;
					}
				} else {
					overviewpos4Text.setText("");
				}
				if (match2.getAwayTeamEntry().getPlayers().size() > 1) {
					overviewpos3Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					if (match2.getTeamMatchId() == 4) {
						toDegree = -135;
					}
				} else {
					overviewpos3Text.setText("");
				}
			}

		} else {// sequence 3 4 1 2

			if (match2.getHomeSetsWon() == 0) {
				// pos 3 4
				if (match2.getHomeTeamEntry().getPlayers().size() > 0) {
					overviewpos3Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					if (match2.getTeamMatchId() != 1) {
						candidateDegree = 45;
					}
				} else {
					overviewpos3Text.setText("");
					candidateDegree = 45;
				}
				if (match2.getHomeTeamEntry().getPlayers().size() > 1) {
					overviewpos4Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					if (match2.getTeamMatchId() == 2) {
						candidateDegree = -45;
					}
				} else {
					overviewpos4Text.setText("");
				}
			} else {
				// pos 4 3
				if (match2.getHomeTeamEntry().getPlayers().size() > 0) {
					overviewpos4Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					if (match2.getTeamMatchId() != 1) {
						homeDegree = 45;
					}
				} else {
					overviewpos4Text.setText("");
					homeDegree = 45;
				}
				if (match2.getHomeTeamEntry().getPlayers().size() > 1) {
					overviewpos3Text.setText(((Player) match2.getHomeTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					if (match2.getTeamMatchId() != 2) {
						candidateDegree = homeDegree;
					}
				} else {
					overviewpos3Text.setText("");
					candidateDegree = homeDegree;
				}
			}

			if (match2.getAwaySetsWon() == 0) {
				// pos 1 2
				if (match2.getAwayTeamEntry().getPlayers().size() > 0) {
					overviewpos1Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					if (match2.getTeamMatchId() == 3) {
						candidateDegree = 45;
					}
				} else {
					overviewpos1Text.setText("");
				}
				if (match2.getAwayTeamEntry().getPlayers().size() > 1) {
					overviewpos2Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					// Keeps 135 only when away index 1 serves; otherwise the angle worked out
					// above is used.
					if (match2.getTeamMatchId() != 4) {
						toDegree = candidateDegree;
					}
				} else {
					overviewpos2Text.setText("");
					toDegree = candidateDegree;
				}
			} else {
				// pos 2 1
				if (match2.getAwayTeamEntry().getPlayers().size() > 0) {
					overviewpos2Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(0)).getDisplayName());
					if (match2.getTeamMatchId() != 3) {
						toDegree = candidateDegree;
					}
				} else {
					overviewpos2Text.setText("");
					toDegree = candidateDegree;
				}
				if (match2.getAwayTeamEntry().getPlayers().size() > 1) {
					overviewpos1Text.setText(((Player) match2.getAwayTeamEntry()
							.getPlayers().get(1)).getDisplayName());
					if (match2.getTeamMatchId() == 4) {
						toDegree = 45;
					}
				} else {
					overviewpos1Text.setText("");
				}
			}
		}

		// Rotates around the arrow's centre from the last stored angle to the new one, so each
		// refresh turns the arrow from where it was; arrowAngle starts at 0.
		RotateAnimation ra = new RotateAnimation(arrowAngle, toDegree, // the
				// from and to degrees
				Animation.RELATIVE_TO_SELF, 0.5f, // the X to rotate around
				Animation.RELATIVE_TO_SELF, 0.5f // the Y to rotate around
		);
		arrowAngle = toDegree;
		ra.setInterpolator(new LinearInterpolator());
		ra.setDuration(150);
		// Fill after keeps the final rotation after the 150 ms linear animation ends, since the
		// animation does not change the view's own rotation.
		ra.setFillEnabled(true); // make it stay there!
		ra.setFillAfter(true); // make it stay there!
		overviewServiceArrow.startAnimation(ra);

	}

	/**
	 * Last target angle of the service arrow, used as the start of the next rotation.
	 */
	int arrowAngle;

	/**
	 * Rebuilds the stats tab: an "overall" button with index -1 first, then one button per set,
	 * then a fresh points view sized from the screen.
	 */
	public void showStats(View view) {
		currentTab = 31;

		LinearLayout statsSetButtonsLayout = (LinearLayout) instance
				.findViewById(ViewIds.statsSetButtonsLayout);

		statsSetButtonsLayout.removeAllViews();

		this.addSetButton(statsSetButtonsLayout, -1);
		this.addSeparator(statsSetButtonsLayout);

		for (int i = 0; i < (match2.getSetCount()); i++) {
			this.addSetButton(statsSetButtonsLayout, i);
			this.addSeparator(statsSetButtonsLayout);
		}

		// Only a value above the set count is reset, so -1 keeps the overall view chosen.
		if (selectedSet > match2.getSetCount()) {
			selectedSet = 0;
		}

		scrollLayout.removeAllViews();
		if (match2.getSetCount() > 0) {
			int height = getWindowManager().getDefaultDisplay().getHeight();
			// The view gets the display height divided by 2.4 and rounded, so a 1920-pixel screen
			// gives 800.
			int heightToSet = (int) Math.round(height / 2.4);
			PointsHistoryView ph = new PointsHistoryView(instance, match2,
					selectedSet, 1.5, heightToSet);
			scrollLayout.addView(ph);
		}
	}
	
	/**
	 * Handles the three main tab buttons. All three backgrounds are reset before the go2 call
	 * because showOverview marks the overview button selected itself. The clicked view is marked
	 * selected afterwards, even when its id matches none of the three.
	 */
	public void tabClick(View view) {
		int id = view.getId();
		overviewButton.setBackgroundResource(DrawableResources.tab_button);
		graphButton.setBackgroundResource(DrawableResources.tab_button);
		statsButton.setBackgroundResource(DrawableResources.tab_button);

		if (id == ViewIds.overviewButton) {
			go2Overview(view);
		} else if (id == ViewIds.graphButton) {
			go2Graph(view);
		} else if (id == ViewIds.statsButton) {
			go2Stats(view);
		}
		view.setBackgroundResource(DrawableResources.tab_bg_selected);
	}
}
