/*
 * Runs the screen for entering one sub-match result. It is a two-page pager: page 0 picks the
 * players and page 1 takes the set scores and the winner. onCreate loads the extras, builds both
 * pages once and hands them to MatchPagerAdapter, which reuses those same views. The static
 * instance field and the inherited subMatch, match and tournament fields are shared by every
 * method and listener here. Submitting copies subMatch, writes players, sets and winner into the
 * copy, and SaveMatchTask saves it off the UI thread. Afterwards the screen either closes or marks
 * invalid inputs.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.submatch.SubMatch;
import app.submatch.SubMatchSet;
import app.submatch.SubMatchValidation;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.PlayerList;
import com.telbeza.common.SpinnerOption;
import com.telbeza.common.SyncRequest;
import com.telbeza.matchEdit.AddPlayerActivity;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.adapter.ItemSpinnerAdapter;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;
import com.telbeza.tournament.model.MatchCounts;

import java.util.AbstractMap;
import java.util.ArrayList;

public class MatchEditActivity extends ParentActivity {

	/**
	 * Set in onCreate and used throughout as the Context for inflating, strings and dialogs, so it
	 * points at the most recently created instance of this activity.
	 */
	public static MatchEditActivity instance;
	/**
	 * Page count reported by MatchPagerAdapter; positions 0 and 1 map to the player page and the
	 * score page built in onCreate.
	 */
	private static int PAGE_COUNT = 2;

	private Button cancelButton;
	private Button submitButton;

	private ViewPager viewPager;
	private MatchPagerAdapter pagerAdapter;
	ProgressDialog progressDialog;
	private ParentMatchHeader matchHeader;
	private TextView matchInfoText;

	private LinearLayout teamSelectPage;
	private Spinner team1Player1Spinner;
	private Spinner team1Player2Spinner;
	private Spinner team2Player1Spinner;
	private Spinner team2Player2Spinner;
	private TextView team1Label;
	private TextView team2Label;
	/**
	 * Backing lists for the player spinners; refreshPlayerSpinners rebuilds them in place, so the
	 * adapters created over them stay valid.
	 */
	private PlayerList team1Players = new PlayerList();
	private PlayerList team2Players = new PlayerList();
	private ItemSpinnerAdapter team1Adapter;
	private ItemSpinnerAdapter team2Adapter;
	private Button team1OptionsButton;
	private Button team2OptionsButton;
	private Button nextButton;

	private LinearLayout scoreEntryPage;
	private TextView team1ScoreLabel;
	private TextView team2ScoreLabel;

	/**
	 * The seven per-set score fields of team 1, filled by fillSetScores, read by saveSetScores and
	 * given backgrounds by startNewsItem.
	 */
	EditText team1Set1;
	EditText team1Set2;
	EditText team1Set3;
	EditText team1Set4;
	EditText team1Set5;
	EditText team1Set6;
	EditText team1Set7;

	EditText team2Set1;
	EditText team2Set2;
	EditText team2Set3;
	EditText team2Set4;
	EditText team2Set5;
	EditText team2Set6;
	EditText team2Set7;

	/**
	 * The same set fields in set order 1 to 7, so setVisibleSets can show the first N by position.
	 */
	private ArrayList<EditText> team1SetFields;
	private ArrayList<EditText> team2SetFields;

	private KeyValueAdapter resultAdapter;
	/**
	 * Options for the winner spinner; createScoreEntryView puts a placeholder at index 0, followed
	 * by the sub-match's winner options.
	 */
	private ArrayList<Object> resultOptions = new ArrayList<>();
	private Spinner matchResultSpinner;
	private CheckBox disableScoreValidationCheck;

	/**
	 * Serves the two prebuilt page views instead of inflating per position, so each page keeps its
	 * widgets and entered values while the user swipes.
	 */
	private class MatchPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The page is added at the index equal to its position, and the same object is
			// returned as the key that isViewFromObject compares by identity.
			if (position == 0) {
				container.addView(teamSelectPage, position);
				return teamSelectPage;
			} else if (position == 1) {
				container.addView(scoreEntryPage, position);
				return scoreEntryPage;
			} else {
				// Fallback for positions above 1, which the pager does not request while getCount
				// returns 2.
				TextView tv = new TextView(instance);
				tv.setText("" + position);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(30);
				container.addView(tv, position);
				return tv;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view only detaches it; the page object stays in its field and is added
			// again by instantiateItem.
			container.removeView((View) object);
		}

		@Override
		public String getPageTitle(int position) {
			if (position == 0) {
				return instance.getString(StringIds.players);
			} else if (position == 1) {
				return instance.getString(StringIds.result);
			} else {
				return "Page" + position;
			}
		}

		@Override
		public void startUpdate(ViewGroup container) {
		}

		@Override
		public void finishUpdate(ViewGroup container) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no state of its own; the current page comes
			// from the ViewPager itself.
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
	}

	/**
	 * Inflates the player page, wires its spinners and buttons, sets the team labels and fills the
	 * spinner lists. It must run before refreshPlayerSpinners can notify team1Adapter and
	 * team2Adapter, which is why that call comes last here.
	 */
	private View createTeamSelectPage() {
		View view = ((LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.matchedit_teamselect, null);

		team1Player1Spinner = (Spinner) view.findViewById(ViewIds.t1p1select);
		team1Player2Spinner = (Spinner) view.findViewById(ViewIds.t1p2select);
		team2Player1Spinner = (Spinner) view.findViewById(ViewIds.t2p1select);
		team2Player2Spinner = (Spinner) view.findViewById(ViewIds.t2p2select);

		// Both spinners of one team share one adapter, so they always list the same options from
		// the same PlayerList.
		team1Adapter = new ItemSpinnerAdapter(instance, 0, team1Players);
		team2Adapter = new ItemSpinnerAdapter(instance, 0, team2Players);

		team1Player1Spinner.setAdapter(team1Adapter);
		team1Player2Spinner.setAdapter(team1Adapter);

		team2Player1Spinner.setAdapter(team2Adapter);
		team2Player2Spinner.setAdapter(team2Adapter);

		team1Label = (TextView) view.findViewById(ViewIds.team1Label);
		team2Label = (TextView) view.findViewById(ViewIds.team2Label);

		team1OptionsButton = (Button) view.findViewById(ViewIds.btnTeam1Options);
		team2OptionsButton = (Button) view.findViewById(ViewIds.btnTeam2Options);

		nextButton = (Button) view.findViewById(ViewIds.nextButton);
		nextButton.setOnClickListener(new TeamSelectNextClickListener(this));

		team1Label.setOnClickListener(new Team1OptionsClickListener(this));
		team2Label.setOnClickListener(new Team2OptionsClickListener(this));

		team1OptionsButton.setOnClickListener(new Team1OptionsClickListenerAlt(this));
		team2OptionsButton.setOnClickListener(new Team2OptionsClickListenerAlt(this));

		SpinnerSelectionListener spinnerSelectionListener = new SpinnerSelectionListener(this);

		team1Player1Spinner.setOnItemSelectedListener(spinnerSelectionListener);
		team1Player2Spinner.setOnItemSelectedListener(spinnerSelectionListener);
		team2Player1Spinner.setOnItemSelectedListener(spinnerSelectionListener);
		team2Player2Spinner.setOnItemSelectedListener(spinnerSelectionListener);

		// For a sub-match without a match, label order depends on getHasStats. With stats, the
		// tournament code labels team 1; without stats, the name labels team 1. The openAddPlayer
		// methods and onActivityResult follow the same order.
		if ((match == null) && (subMatch != null)) {
			if (subMatch.getMatchContext().getHasStats()) {
				team1Label.setText(subMatch.getTournamentCode());
				team2Label.setText(subMatch.getTournamentName());
			} else {
				team1Label.setText(subMatch.getTournamentName());
				team2Label.setText(subMatch.getTournamentCode());
			}

			// Outside the final stage only the second-player spinners are hidden. In the final
			// stage all four are made visible again.
			if (!MatchRules.isFinalStage(subMatch.getMatchTypeId())) {
				team1Player2Spinner.setVisibility(View.GONE);
				team2Player2Spinner.setVisibility(View.GONE);
			} else {
				team1Player1Spinner.setVisibility(View.VISIBLE);
				team1Player2Spinner.setVisibility(View.VISIBLE);
				team2Player1Spinner.setVisibility(View.VISIBLE);
				team2Player2Spinner.setVisibility(View.VISIBLE);
			}
		} else if (match != null) {
			if (match.isTeamMatch()) {
				team1Label.setText(match.getClubTeam1Name());
				team2Label.setText(match.getClubTeam2Name());
			} else {
				team1Label.setText(instance.getString(StringIds.team) + " 1:");
				team2Label.setText(instance.getString(StringIds.team) + " 2:");
			}
		}
		refreshPlayerSpinners();
		return view;
	}

	/**
	 * Inflates the score page, registers the seven set fields of each team in order with tags, and
	 * loads existing sets and the winner choice from subMatch. It also wires cancel and submit. It
	 * assumes createTeamSelectPage has run, as onCreate orders it.
	 */
	private View createScoreEntryView() {
		View view = ((LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.matchedit_scoreentry, null);
		((TextView) view.findViewById(ViewIds.enterScoreLabel)).setText(instance.getString(StringIds.score) + ":");

		RelativeLayout scoreBox = (RelativeLayout) view.findViewById(ViewIds.scoreBox);

		team1ScoreLabel = (TextView) scoreBox.findViewById(ViewIds.team1ScoreLabel);
		team2ScoreLabel = (TextView) scoreBox.findViewById(ViewIds.team2ScoreLabel);

		cancelButton = (Button) view.findViewById(ViewIds.btnCancel);
		submitButton = (Button) view.findViewById(ViewIds.btnSubmit);

		FocusChangeListener focusChangeListener = new FocusChangeListener(this);

		team1SetFields = new ArrayList<EditText>();

		// Team 1 fields are looked up inside scoreBox's team1Sets row, because both rows reuse the
		// same set1 to set7 ids and must be searched in their own container.
		LinearLayout setLayout = (LinearLayout) scoreBox.findViewById(ViewIds.team1Sets);

		team1Set1 = (EditText) setLayout.findViewById(ViewIds.set1);
		team1SetFields.add(team1Set1);
		team1Set1.setOnFocusChangeListener(focusChangeListener);
		team1Set1.requestFocus();
		// Tags encode the team in the hundreds digit and the set in the units digit: 101 is team 1
		// set 1, 207 is team 2 set 7.
		team1Set1.setTag(Integer.valueOf(101));

		team1Set2 = (EditText) setLayout.findViewById(ViewIds.set2);
		team1SetFields.add(team1Set2);
		team1Set2.setOnFocusChangeListener(focusChangeListener);
		team1Set2.setTag(Integer.valueOf(102));

		team1Set3 = (EditText) setLayout.findViewById(ViewIds.set3);
		team1SetFields.add(team1Set3);
		team1Set3.setOnFocusChangeListener(focusChangeListener);
		team1Set3.setTag(Integer.valueOf(103));

		team1Set4 = (EditText) setLayout.findViewById(ViewIds.set4);
		team1SetFields.add(team1Set4);
		team1Set4.setOnFocusChangeListener(focusChangeListener);
		team1Set4.setTag(Integer.valueOf(104));

		team1Set5 = (EditText) setLayout.findViewById(ViewIds.set5);
		team1SetFields.add(team1Set5);
		team1Set5.setOnFocusChangeListener(focusChangeListener);
		team1Set5.setTag(Integer.valueOf(105));

		team1Set6 = (EditText) setLayout.findViewById(ViewIds.set6);
		team1SetFields.add(team1Set6);
		team1Set6.setOnFocusChangeListener(focusChangeListener);
		team1Set6.setTag(Integer.valueOf(106));

		team1Set7 = (EditText) setLayout.findViewById(ViewIds.set7);
		team1SetFields.add(team1Set7);
		team1Set7.setOnFocusChangeListener(focusChangeListener);
		team1Set7.setTag(Integer.valueOf(107));

		team2SetFields = new ArrayList<EditText>();
		setLayout = (LinearLayout) view.findViewById(ViewIds.team2Sets);

		team2Set1 = (EditText) setLayout.findViewById(ViewIds.set1);
		team2SetFields.add(team2Set1);
		team2Set1.setOnFocusChangeListener(focusChangeListener);
		team2Set1.setTag(Integer.valueOf(201));

		team2Set2 = (EditText) setLayout.findViewById(ViewIds.set2);
		team2SetFields.add(team2Set2);
		team2Set2.setOnFocusChangeListener(focusChangeListener);
		team2Set2.setTag(Integer.valueOf(202));

		team2Set3 = (EditText) setLayout.findViewById(ViewIds.set3);
		team2SetFields.add(team2Set3);
		team2Set3.setOnFocusChangeListener(focusChangeListener);
		team2Set3.setTag(Integer.valueOf(203));

		team2Set4 = (EditText) setLayout.findViewById(ViewIds.set4);
		team2SetFields.add(team2Set4);
		team2Set4.setOnFocusChangeListener(focusChangeListener);
		team2Set4.setTag(Integer.valueOf(204));

		team2Set5 = (EditText) setLayout.findViewById(ViewIds.set5);
		team2SetFields.add(team2Set5);
		team2Set5.setOnFocusChangeListener(focusChangeListener);
		team2Set5.setTag(Integer.valueOf(205));

		team2Set6 = (EditText) setLayout.findViewById(ViewIds.set6);
		team2SetFields.add(team2Set6);
		team2Set6.setOnFocusChangeListener(focusChangeListener);
		team2Set6.setTag(Integer.valueOf(206));

		team2Set7 = (EditText) setLayout.findViewById(ViewIds.set7);
		team2SetFields.add(team2Set7);
		team2Set7.setOnFocusChangeListener(focusChangeListener);
		team2Set7.setTag(Integer.valueOf(207));
		disableScoreValidationCheck = (CheckBox) view.findViewById(ViewIds.cbDisableScoreValidation);
		matchResultSpinner = (Spinner) view.findViewById(ViewIds.matchResultSpinner);
		matchResultSpinner.setOnItemSelectedListener(new SpinnerBackgroundListener(this));

		if ((match == null) && (subMatch != null)) {
			if (this.subMatch.getMatchContext().getHasStats()) {
				team1ScoreLabel.setText(this.subMatch.getTournamentCode());
				team2ScoreLabel.setText(this.subMatch.getTournamentName());
			} else {
				team1ScoreLabel.setText(this.subMatch.getTournamentName());
				team2ScoreLabel.setText(this.subMatch.getTournamentCode());
			}

			// Visibility must be set from getSetCount before the scores are filled. For example, a
			// count of 3 hides fields 4 to 7 of both teams even if stored sets exist for them.
			setVisibleSetCount(this.subMatch.getSetCount());
			fillSetScores(this.subMatch.getSets());
			// The winner spinner gets an adapter only when winner options exist. Otherwise it
			// stays empty and startTournamentOverview finds no selected item.
			if (subMatch.getWinnerOptions() != null) {
				// The adapter wraps resultOptions itself, so the options added next show up after
				// notifyDataSetChanged.
				resultAdapter = new KeyValueAdapter(instance, resultOptions);
				matchResultSpinner.setAdapter(resultAdapter);
				this.resultOptions.add(new AbstractMap.SimpleEntry(String.valueOf(ScoreLimits.NO_VALUE), "<" + instance.getString(StringIds.selectWinner) + ">"));
				this.resultOptions.addAll(subMatch.getWinnerOptions());
				this.resultAdapter.notifyDataSetChanged();
				// Finds the option whose String key matches the stored winner, ignoring case. If
				// several match, the last one wins; if none match, index 0, the placeholder, stays
				// selected.
				if (this.subMatch.getWinner() > 0) {
					int selected = 0;
					for (Object option : resultOptions) {
						// Only SimpleEntry options are compared, and their keys are cast to
						// String, so winner options need String keys.
						if ((option instanceof AbstractMap.SimpleEntry)) {
							if (((String) ((AbstractMap.SimpleEntry) option).getKey()).equalsIgnoreCase(String.valueOf(subMatch.getWinner())))
								selected = resultOptions.indexOf(option);
						}
					}
					matchResultSpinner.setSelection(selected);
				}
			}
		} else if (match != null) {
			if (match.isTeamMatch()) {
				team1ScoreLabel.setText(match.getClubTeam1Name());
				team2ScoreLabel.setText(match.getClubTeam2Name());
			} else {
				team1ScoreLabel.setText(instance.getString(StringIds.team) + " 1:");
				team2ScoreLabel.setText(instance.getString(StringIds.team) + " 2:");
			}
		}

		cancelButton.setOnClickListener(new CancelClickListener(this));

		submitButton.setOnClickListener(new SubmitClickListener(this));

		return view;
	}

	/**
	 * Rebuilds both player lists in a fixed order: index 0 is the select placeholder, index 1 is
	 * the add-player entry with id 1001 for team 1 or 1002 for team 2, then the roster players.
	 * onActivityResult relies on the add entry staying at index 1 across rebuilds.
	 */
	private void refreshPlayerSpinners() {
		team1Players.clear();
		team2Players.clear();

		team1Players.add(new SpinnerOption("<" + instance.getString(StringIds.selectPlayer) + ">", "-"));
		team1Players.add(new SpinnerOption("<" + instance.getString(StringIds.addPlayer) + ">", "<" + instance.getString(StringIds.addPlayer) + ">", 1001));

		team2Players.add(new SpinnerOption("<" + instance.getString(StringIds.selectPlayer) + ">", "-"));
		team2Players.add(new SpinnerOption("<" + instance.getString(StringIds.addPlayer) + ">", "<" + instance.getString(StringIds.addPlayer) + ">", 1002));

		// Rosters always come from getTeam1Roster and getTeam2Roster into the matching list.
		// Without a sub-match, only the two fixed entries remain and an error is shown.
		if (this.subMatch != null) {
			ArrayList<Player> team1Roster = this.subMatch.getTeam1Roster();
			if (team1Roster != null) {
				for (Player p : team1Roster)
					team1Players.add(new SpinnerOption(p.getDisplayName(), p.getDisplayName(), 0, p));
			}
			ArrayList<Player> team2Roster = this.subMatch.getTeam2Roster();
			if (team2Roster != null) {
				for (Player p : team2Roster)
					team2Players.add(new SpinnerOption(p.getDisplayName(), p.getDisplayName(), 0, p));
			}
		} else {
			showError(getString(StringIds.generalError));
		}
		team1Adapter.notifyDataSetChanged();
		team2Adapter.notifyDataSetChanged();

		// Stored players are restored only while match is null. Once onActivityResult or
		// updateMatchHeader sets match, a rebuild keeps the spinners at their current positions
		// instead.
		if ((match == null) && (subMatch != null)) {
			if (subMatch.getTeam1Player1() != null) {
				int index = team1Players.indexOfPlayer(subMatch.getTeam1Player1());
				team1Player1Spinner.setSelection(index);
			}

			if (subMatch.getTeam1Player2() != null) {
				int index = team1Players.indexOfPlayer(subMatch.getTeam1Player2());
				team1Player2Spinner.setSelection(index);
			}

			if (subMatch.getTeam2Player1() != null) {
				int index = team2Players.indexOfPlayer(subMatch.getTeam2Player1());
				team2Player1Spinner.setSelection(index);
			}

			if (subMatch.getTeam2Player2() != null) {
				int index = team2Players.indexOfPlayer(subMatch.getTeam2Player2());
				team2Player2Spinner.setSelection(index);
			}
		}
	}

	/**
	 * Falls back to the sub-match's match context when match is null, so match is set after this
	 * runs; the header view is looked up only once.
	 */
	private void updateMatchHeader() {
		if (match == null) {
			match = subMatch.getMatchContext();
		}
		if (matchHeader == null) {
			matchHeader = ((ParentMatchHeader) findViewById(ViewIds.window_parentmatch_header));
		}
		matchHeader.setMatch(match);
		matchHeader.setVisibility(View.VISIBLE);
	}

	/**
	 * With stats, the first team is the away team; without stats, it is the home team. This
	 * mirrors the label order.
	 */
	final void openAddPlayerFirstTeam() {
		if (!instance.subMatch.getMatchContext().getHasStats()) {
			startAddPlayerActivity(instance.subMatch.getMatchContext().getHomeClubTeam());
		} else {
			startAddPlayerActivity(instance.subMatch.getMatchContext().getAwayClubTeam());
		}
	}

	/**
	 * Mirror of openAddPlayerFirstTeam: without stats the second team is the away team, with stats
	 * it is the home team.
	 */
	final void openAddPlayerSecondTeam() {
		if (!instance.subMatch.getMatchContext().getHasStats()) {
			startAddPlayerActivity(instance.subMatch.getMatchContext().getAwayClubTeam());
		} else {
			startAddPlayerActivity(instance.subMatch.getMatchContext().getHomeClubTeam());
		}
	}

	/**
	 * Shows the first setCount fields and hides the rest. For example, setCount 5 shows fields 1
	 * to 5 and hides 6 and 7; 0 or less hides all, and 7 or more shows all.
	 */
	private void setVisibleSets(int setCount, ArrayList<EditText> set) {
		int counter = 1;
		for (EditText editText : set) {
			editText.setVisibility(counter <= setCount ? View.VISIBLE : View.GONE);
			counter++;
		}
	}
	
	/**
	 * Suggests the other team's score for a set from one typed score. It writes only into an empty
	 * target and leaves it untouched if the source is not an integer. The rule comes from the set
	 * argument and the MatchCounts fields. Without settings it logs and writes "0", and any result
	 * of 0 or less is also written as "0".
	 */
	void autoFillScore(EditText source, EditText target, int set, MatchCounts scoreSettings) {
		if (source.getText() != null) {
			if ((target != null) && (!TextUtils.isEmpty(target.getText()))) { // if old score exists, don't alter
				return; 
			}
			int score = -1;
			try {
				score = Integer.valueOf(source.getText().toString());
			} catch (Exception localException) {
				return;
			}
			if (score >= 0) {
				int maxPoints = -1;	
				if (scoreSettings != null) {
					switch (set) {
						// Case 0: the target is firstCount unless the score is firstCount or one
						// below it. Then secondCount is used, or score plus thirdCount when
						// secondCount is 0. Example: 21, 0, 2 with score 20 gives 22; score 15
						// gives 21.
						case 0: 
							maxPoints = scoreSettings.firstCount;
							if (score == maxPoints || score == (maxPoints -1)) {
								maxPoints = scoreSettings.secondCount;
								if (maxPoints == 0) {
									maxPoints = score + scoreSettings.thirdCount;
								}
							}
							break;
						// Case 1: a score above fourthCount picks secondCount, otherwise
						// firstCount. Example: firstCount 11, secondCount 15, fourthCount 10:
						// score 12 gives 15, score 8 gives 11.
						case 1: 
							if (score > scoreSettings.fourthCount) {
								maxPoints = scoreSettings.secondCount;
							} else {
								maxPoints = scoreSettings.firstCount;
							}	
							break;
						// Case 2: the target is firstCount, or score plus thirdCount once the
						// score is above firstCount minus thirdCount. Example: 25 and 2: score 24
						// is above 23 and gives 26, score 15 gives 25.
						case 2: 
							maxPoints = scoreSettings.firstCount;
							int runReduction = scoreSettings.thirdCount;
							if (score > (maxPoints - runReduction)) {
								maxPoints = score + runReduction;
							}
							break;
						default:
							maxPoints = scoreSettings.firstCount;
							break;
					}
				} else {
					Log.e("MatchEditActivity", "No ScoreSettings available! Did you load them?");
				}
				target.setText(maxPoints > 0 ? String.valueOf(maxPoints) : "0");
			}
		}
	}

	/**
	 * Copies the chosen winner option into the sub-match: the key is parsed as the winner id and
	 * the value becomes the score status. With no selection, or a non-SimpleEntry item, nothing
	 * changes.
	 */
	private void startTournamentOverview(SubMatch subMatch) {
		Object selected = null;

		if (matchResultSpinner != null)
			selected = matchResultSpinner.getSelectedItem();
		if ((selected != null) && (selected.getClass() == AbstractMap.SimpleEntry.class))
			try {
				// If the key does not parse, the exception fires before setWinner, so neither
				// winner nor status is written.
				subMatch.setWinner(Integer.parseInt((String) ((AbstractMap.SimpleEntry) selected).getKey()));
				subMatch.setScoreStatus((String) ((AbstractMap.SimpleEntry) selected).getValue());
			} catch (NumberFormatException localNumberFormatException) {
			}
	}

	/**
	 * Shows a validation result on the widgets by swapping each spinner and set field between
	 * normal and error backgrounds.
	 */
	private void startNewsItem(SubMatchValidation subMatchValidation) {
		int normalBackground = DrawableResources.spinner_background_bordered;
		int errorBackground = DrawableResources.spinner_background_bordered_error;

		// set error backgrounds for spinners
		team1Player1Spinner.setBackgroundResource(subMatchValidation.isTeam1Player1Valid() ? normalBackground : errorBackground);
		team1Player2Spinner.setBackgroundResource(subMatchValidation.isTeam1Player2Valid() ? normalBackground : errorBackground);
		team2Player1Spinner.setBackgroundResource(subMatchValidation.isTeam2Player1Valid() ? normalBackground : errorBackground);
		team2Player2Spinner.setBackgroundResource(subMatchValidation.isTeam2Player2Valid() ? normalBackground : errorBackground);
		matchResultSpinner.setBackgroundResource(subMatchValidation.isWinnerValid() ? normalBackground : errorBackground);

		// Invalid players send the user back to page 0. Set errors leave the current page as is.
		if (!subMatchValidation.arePlayersValid()) {
			viewPager.setCurrentItem(0, true);
		}

		// Both teams' fields for a set share one validity flag, so a bad set marks the pair.
		normalBackground = DrawableResources.set_bg;
		errorBackground = DrawableResources.set_bg_error;
		// set error backgrounds for set fields
		team1Set1.setBackgroundResource(subMatchValidation.isSet1Valid() ? normalBackground : errorBackground);
		team2Set1.setBackgroundResource(subMatchValidation.isSet1Valid() ? normalBackground : errorBackground);

		team1Set2.setBackgroundResource(subMatchValidation.isSet2Valid() ? normalBackground : errorBackground);
		team2Set2.setBackgroundResource(subMatchValidation.isSet2Valid() ? normalBackground : errorBackground);

		team1Set3.setBackgroundResource(subMatchValidation.isSet3Valid() ? normalBackground : errorBackground);
		team2Set3.setBackgroundResource(subMatchValidation.isSet3Valid() ? normalBackground : errorBackground);

		team1Set4.setBackgroundResource(subMatchValidation.isSet4Valid() ? normalBackground : errorBackground);
		team2Set4.setBackgroundResource(subMatchValidation.isSet4Valid() ? normalBackground : errorBackground);

		team1Set5.setBackgroundResource(subMatchValidation.isSet5Valid() ? normalBackground : errorBackground);
		team2Set5.setBackgroundResource(subMatchValidation.isSet5Valid() ? normalBackground : errorBackground);

		team1Set6.setBackgroundResource(subMatchValidation.isSet6Valid() ? normalBackground : errorBackground);
		team2Set6.setBackgroundResource(subMatchValidation.isSet6Valid() ? normalBackground : errorBackground);

		team1Set7.setBackgroundResource(subMatchValidation.isSet7Valid() ? normalBackground : errorBackground);
		team2Set7.setBackgroundResource(subMatchValidation.isSet7Valid() ? normalBackground : errorBackground);
	}

	/**
	 * Request code 1 is what onActivityResult matches; the result is expected to carry the updated
	 * sub-match, the added player and its team id.
	 */
	private void startAddPlayerActivity(ClubTeam clubTeam) {
		Intent intent = new Intent(instance, AddPlayerActivity.class);
		intent.putExtra("tournament", tournament);
		intent.putExtra("clubTeam", clubTeam);
		intent.putExtra("subMatch", subMatch);
		startActivityForResult(intent, 1);
	}

	/**
	 * Saves a sub-match copy off the UI thread. onPreExecute shows the progress dialog that
	 * onPostExecute dismisses, so the two must stay paired.
	 */
	class SaveMatchTask extends AsyncTask<SubMatch, Void, SubMatchValidation> {
		private SubMatch subMatch;

		private SaveMatchTask() {
		}

		@Override
		protected SubMatchValidation doInBackground(SubMatch[] subMatches) {
			subMatch = subMatches[0];
			// Runs on the background thread; the result carries both validity and parsed values
			// such as the winner and team scores.
			return SubMatch.saveSubMatch(subMatch, applicationController.getLoginUser(), instance);
		}

		@Override
		protected void onPostExecute(SubMatchValidation subMatchValidation) {
			MatchEditActivity.this.progressDialog.dismiss();

			// A null result only dismisses the dialog; no message or background change follows.
			if (subMatchValidation != null) {
				if (subMatchValidation.isValid()) {
					// On success the saved copy replaces the matching sub-match in its match
					// context and the parsed totals and edit access are stored there. The cache is
					// cleared afterwards.
					Match match = subMatch.getMatchContext();
					subMatch.setWinner(subMatchValidation.getParsedWinner());
					match.replaceSubMatch(subMatch);
					match.setTeam1Score(subMatchValidation.getParsedTeam1Score());
					match.setTeam2Score(subMatchValidation.getParsedTeam2Score());

					match.setUserHasEditAccess(subMatchValidation.isUserHasEditAccess());
					SyncRequest request = new SyncRequest("");
					request.clearCache();

					// When opened from TournamentSubmatchPlayersActivity, that screen is restarted
					// with the saved sub-match and this one finishes. The early return skips the
					// background update below.
					if ((instance.activityName != null) && (instance.activityName.equalsIgnoreCase("TournamentSubmatchPlayersActivity"))) {
						Intent intent = new Intent(instance, TournamentSubmatchPlayersActivity.class);
						intent.putExtra("subMatch", subMatch);
						intent.putExtra("tournament", tournament);
						instance.setResult(-1, intent);
						instance.startActivityForResult(intent, TeamMatchActivity.matchEditRequestCode);
						instance.finish();
						return;
					} else {
						// Disabling and dimming submit keeps a second save from starting while the
						// activity finishes.
						submitButton.setEnabled(false);
						CommonUtils.setViewAlpha(submitButton, 0.2f);
						instance.finish();
					}
				} else {
					// An invalid result stays on screen with the validation messages; the
					// backgrounds below then show which fields failed.
					AlertDialog.Builder builder = new AlertDialog.Builder(instance);
					builder.setCancelable(true);
					builder.setTitle(instance.getString(StringIds.notsaved));
					builder.setMessage(subMatchValidation.getResultMessagesText());
					builder.setNeutralButton(instance.getString(StringIds.ok), new DismissDialogListener(this));
					builder.show();
				}
			}
			if (subMatchValidation != null) {
				startNewsItem(subMatchValidation);
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(instance, instance.getString(StringIds.pleasewait), instance.getString(StringIds.validatesavematch));
		}
	}

	/**
	 * Writes stored set points into the field pair for each set id from 1 to 7. Other ids are
	 * logged and skipped, and a repeated id leaves the later set's points in place.
	 */
	private void fillSetScores(ArrayList<SubMatchSet> subMatchSetArray) {
		for (SubMatchSet subMatchSet : subMatchSetArray) {
			switch (subMatchSet.getSetId()) {
			case 1:
				team1Set1.setText(subMatchSet.getTeam1Points() + "");
				team2Set1.setText(subMatchSet.getTeam2Points() + "");
				break;
			case 2:
				team1Set2.setText(subMatchSet.getTeam1Points() + "");
				team2Set2.setText(subMatchSet.getTeam2Points() + "");
				break;
			case 3:
				team1Set3.setText(subMatchSet.getTeam1Points() + "");
				team2Set3.setText(subMatchSet.getTeam2Points() + "");
				break;
			case 4:
				team1Set4.setText(subMatchSet.getTeam1Points() + "");
				team2Set4.setText(subMatchSet.getTeam2Points() + "");
				break;
			case 5:
				team1Set5.setText(subMatchSet.getTeam1Points() + "");
				team2Set5.setText(subMatchSet.getTeam2Points() + "");
				break;
			case 6:
				team1Set6.setText(subMatchSet.getTeam1Points() + "");
				team2Set6.setText(subMatchSet.getTeam2Points() + "");
				break;
			case 7:
				team1Set7.setText(subMatchSet.getTeam1Points() + "");
				team2Set7.setText(subMatchSet.getTeam2Points() + "");
				break;
			default:
				Log.e("MatchEditActivity", "Invalid number of sets in subMatchSetArray");
			}
		}
	}

	/**
	 * Copies each spinner's selection into the sub-match as a Player only when the item is exactly
	 * a SpinnerOption whose data is exactly a Player. The placeholder, the add entry or anything
	 * else stores null, including hidden spinners.
	 */
	private void saveSelectedPlayers(SubMatch subMatch) {
		Object selected = team1Player1Spinner.getSelectedItem();
		SpinnerOption spinnerOption;
		if ((selected != null) && (selected.getClass() == SpinnerOption.class)
				&& (((SpinnerOption) selected).getData() != null)
				&& (((SpinnerOption) selected).getData().getClass() == Player.class)) {

			spinnerOption = (SpinnerOption) selected;
			subMatch.setTeam1Player1((Player) spinnerOption.getData());
		} else {
			Log.i("MatchEditActivity", "no t1p1 Selected");
			subMatch.setTeam1Player1(null);
		}
		selected = team1Player2Spinner.getSelectedItem();
		if ((selected != null) && (selected.getClass() == SpinnerOption.class)
				&& (((SpinnerOption) selected).getData() != null)
				&& (((SpinnerOption) selected).getData().getClass() == Player.class)) {

			spinnerOption = (SpinnerOption) selected;
			subMatch.setTeam1Player2((Player) spinnerOption.getData());
		} else {
			subMatch.setTeam1Player2(null);
		}
		selected = team2Player1Spinner.getSelectedItem();
		if ((selected != null) && (selected.getClass() == SpinnerOption.class)
				&& (((SpinnerOption) selected).getData() != null)
				&& (((SpinnerOption) selected).getData().getClass() == Player.class)) {

			spinnerOption = (SpinnerOption) selected;
			subMatch.setTeam2Player1((Player) spinnerOption.getData());
		} else {
			subMatch.setTeam2Player1(null);
		}
		selected = team2Player2Spinner.getSelectedItem();
		if ((selected != null) && (selected.getClass() == SpinnerOption.class)
				&& (((SpinnerOption) selected).getData() != null)
				&& (((SpinnerOption) selected).getData().getClass() == Player.class)) {

			spinnerOption = (SpinnerOption) selected;
			subMatch.setTeam2Player2((Player) spinnerOption.getData());
		} else
			subMatch.setTeam2Player2(null);
	}

	/**
	 * Adds a set only when both teams' fields parse as integers. An empty or non-numeric field on
	 * either side drops that whole set. All seven pairs are read whatever their visibility.
	 */
	private void saveSetScores(SubMatch subMatch) {
		SubMatchSet subMatchSet = new SubMatchSet();
		try {
			subMatchSet.setSetId(1);
			subMatchSet.setTeam1Points(Integer.parseInt(team1Set1.getText().toString()));
			subMatchSet.setTeam2Points(Integer.parseInt(team2Set1.getText().toString()));
			subMatch.addSet(subMatchSet);
		} catch (NumberFormatException localNumberFormatException) {
		}
		subMatchSet = new SubMatchSet();
		try {
			subMatchSet.setSetId(2);
			subMatchSet.setTeam1Points(Integer.parseInt(team1Set2.getText().toString()));
			subMatchSet.setTeam2Points(Integer.parseInt(team2Set2.getText().toString()));
			subMatch.addSet(subMatchSet);
		} catch (NumberFormatException localNumberFormatException1) {
		}
		subMatchSet = new SubMatchSet();
		try {
			subMatchSet.setSetId(3);
			subMatchSet.setTeam1Points(Integer.parseInt(team1Set3.getText().toString()));
			subMatchSet.setTeam2Points(Integer.parseInt(team2Set3.getText().toString()));
			subMatch.addSet(subMatchSet);
		} catch (NumberFormatException localNumberFormatException2) {
		}
		subMatchSet = new SubMatchSet();
		try {
			subMatchSet.setSetId(4);
			subMatchSet.setTeam1Points(Integer.parseInt(team1Set4.getText().toString()));
			subMatchSet.setTeam2Points(Integer.parseInt(team2Set4.getText().toString()));
			subMatch.addSet(subMatchSet);
		} catch (NumberFormatException localNumberFormatException3) {
		}
		subMatchSet = new SubMatchSet();
		try {
			subMatchSet.setSetId(5);
			subMatchSet.setTeam1Points(Integer.parseInt(team1Set5.getText().toString()));
			subMatchSet.setTeam2Points(Integer.parseInt(team2Set5.getText().toString()));
			subMatch.addSet(subMatchSet);
		} catch (NumberFormatException localNumberFormatException4) {
		}
		subMatchSet = new SubMatchSet();
		try {
			subMatchSet.setSetId(6);
			subMatchSet.setTeam1Points(Integer.parseInt(team1Set6.getText().toString()));
			subMatchSet.setTeam2Points(Integer.parseInt(team2Set6.getText().toString()));
			subMatch.addSet(subMatchSet);
		} catch (NumberFormatException localNumberFormatException5) {
		}
		subMatchSet = new SubMatchSet();
		try {
			subMatchSet.setSetId(7);
			subMatchSet.setTeam1Points(Integer.parseInt(team1Set7.getText().toString()));
			subMatchSet.setTeam2Points(Integer.parseInt(team2Set7.getText().toString()));
			subMatch.addSet(subMatchSet);
		} catch (NumberFormatException localNumberFormatException6) {
		}
        // The validation-override checkbox travels with the sub-match, so the save step can see
        // it.
        subMatch.setDisableScoreValidation(disableScoreValidationCheck.isChecked());
	}

	private void setVisibleSetCount(int setCount) {
		setVisibleSets(setCount, team1SetFields);
		setVisibleSets(setCount, team2SetFields);
	}

	/**
	 * Asks before leaving without saving; only the positive button gets a listener, so No just
	 * closes the dialog.
	 */
	public void btnCancelClicked(View view) {
		AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
		alertdialog.setTitle(instance.getString(StringIds.cancel));
		alertdialog.setMessage(instance.getString(StringIds.confirmCancelNotSaved));
		alertdialog.setPositiveButton(instance.getString(StringIds.yes), new SubmatchPlayersDialogListener(this));
		alertdialog.setNegativeButton(instance.getString(StringIds.no), null);
		alertdialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of -1 (RESULT_OK) means a player was added. In that case the returned
		// sub-match replaces the current one, and match is reset from it before the lists are
		// rebuilt.
		if (requestCode == 1) {
			if (resultCode == -1) {
				this.subMatch = ((SubMatch) data.getSerializableExtra("subMatch"));
				this.match = this.subMatch.getMatchContext();
				refreshPlayerSpinners();
				Player player = (Player) data.getSerializableExtra("addedPlayer");
				int teamId = data.getIntExtra("teamID", 0);

				// Only acts with a team id, a player and a match. It then picks which spinner
				// receives the last list entry, on the assumption that the added player sits last.
				if ((teamId > 0) && (player != null) && (this.match != null)) {
					if (!CommonUtils.GroupTypeChecks.isAcceptedType(this.subMatch.getMatchTypeId())) {

						// Team-to-spinner mapping follows getHasStats, as in the labels. With
						// stats, the away team is shown as team 1; without stats, it is shown as
						// team 2. The last list entry is selected, which is the added player only
						// when the roster lists it last.
						if ((this.match.getAwayClubTeam() != null) && (teamId == this.match.getAwayClubTeam().getTeamId()) && (this.team1Players != null)) {

							if (!this.match.getHasStats()) {
								this.team2Player1Spinner.setSelection(this.team2Player1Spinner.getAdapter().getCount() - 1);
							} else
								this.team1Player1Spinner.setSelection(this.team1Player1Spinner.getAdapter().getCount() - 1);
						} else if ((this.match.getHomeClubTeam() != null) && (teamId == this.match.getHomeClubTeam().getTeamId()) && (this.team2Players != null)) {

							if (this.match.getHasStats()) {
								this.team2Player1Spinner.setSelection(this.team2Player1Spinner.getAdapter().getCount() - 1);
							} else
								this.team1Player1Spinner.setSelection(this.team1Player1Spinner.getAdapter().getCount() - 1);
						}
					} else {
						// For accepted group types, the first spinner in team1p1, team1p2,
						// team2p1, team2p2 order still on an add entry (1001 or 1002) gets the
						// last entry. The method stops after it, so at most one spinner changes.
						Object selectedItem = this.team1Player1Spinner.getSelectedItem();
						if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
							SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
							if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002)) {
								this.team1Player1Spinner.setSelection(this.team1Player1Spinner.getAdapter().getCount() - 1);
								return;
							}
						}
						selectedItem = this.team1Player2Spinner.getSelectedItem();
						if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
							SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
							if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002)) {
								this.team1Player2Spinner.setSelection(this.team1Player2Spinner.getAdapter().getCount() - 1);
								return;
							}
						}
						selectedItem = this.team2Player1Spinner.getSelectedItem();
						if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
							SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
							if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002)) {
								this.team2Player1Spinner.setSelection(this.team2Player1Spinner.getAdapter().getCount() - 1);
								return;
							}
						}
						selectedItem = this.team2Player2Spinner.getSelectedItem();
						if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
							SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
							if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002)) {
								this.team2Player2Spinner.setSelection(this.team2Player2Spinner.getAdapter().getCount() - 1);
								return;
							}
						}
					}
				}
			}
			// A result code of 0 (RESULT_CANCELED) resets any spinner left on an add entry back to
			// the placeholder at index 0. Otherwise the add option would stay selected.
			if (resultCode == 0) {
				Object selectedItem = this.team1Player1Spinner.getSelectedItem();
				if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
					SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
					if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002)) {
						this.team1Player1Spinner.setSelection(0);
					}
				}
				selectedItem = this.team1Player2Spinner.getSelectedItem();
				if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
					SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
					if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002)) {
						this.team1Player2Spinner.setSelection(0);
					}
				}
				selectedItem = this.team2Player1Spinner.getSelectedItem();
				if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
					SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
					if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002)) {
						this.team2Player1Spinner.setSelection(0);
					}
				}
				selectedItem = this.team2Player2Spinner.getSelectedItem();
				if ((selectedItem != null) && (selectedItem.getClass() == SpinnerOption.class)) {
					SpinnerOption spinnerOption = (SpinnerOption) selectedItem;
					if ((spinnerOption.getId() == 1001) || (spinnerOption.getId() == 1002))
						this.team2Player2Spinner.setSelection(0);
				}
			}
		}
	}

	/**
	 * Back steps to the previous page and, on the first page, asks to cancel instead of leaving at
	 * once.
	 */
	@Override
	public void onBackPressed() {
		int currentPage = viewPager.getCurrentItem();
		if (currentPage > 0) {
			try {
				viewPager.setCurrentItem(currentPage - 1);
			} catch (Exception ex) {
			}
		} else {
			btnCancelClicked(null);
		}
	}

	/**
	 * Order matters here: the extras are loaded first because the page builders read subMatch and
	 * match. Both pages exist before the pager adapter is set, since instantiateItem adds them. If
	 * editing is disabled, the activity closes before any views are built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		loadExtras();

		setActionBarTitle(getString(StringIds.enterResult));

		if (!ApplicationController.getAppConfig().isMatchEditAllowed()) {
			showError("not allowed!");
			finish();
			return;
		}

		// A missing tournament only shows an error; setup continues.
		if (tournament == null) {
			showError(getString(StringIds.generalError));
		}

		matchInfoText = (TextView) findViewById(ViewIds.txtMatchInfo);
		if ((subMatch != null) && (subMatch.getMatchContext() != null))
			matchInfoText.setText(subMatch.getSchemaName() + ": " + CommonUtils.formatDateTimeShort(this.subMatch.getMatchContext().getPlannedTime()));

		teamSelectPage = (LinearLayout) createTeamSelectPage();

		scoreEntryPage = (LinearLayout) createScoreEntryView();

		// The keyboard starts hidden even though createScoreEntryView requested focus on the first
		// set field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		viewPager = (ViewPager) findViewById(ViewIds.viewPager);

		pagerAdapter = new MatchPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PageChangeKeyboardHider(this));

		updateMatchHeader();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();
		builder.setLeftPadding(LayoutIds.activity_matchedit_matchedit);
		return builder;
	}

	/**
	 * Works on a deep copy so that a failed or invalid save leaves the activity's subMatch as it
	 * was. If copying throws, the stack trace is printed and nothing is saved.
	 */
	public void submitButtonClicked(View view) {
		SubMatch tempSubMatch = null;
		try {
			tempSubMatch = SubMatch.deepCopy(subMatch);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		// reset runs on the copy before players, sets and winner are written into it from the
		// current widgets.
		tempSubMatch.reset();

		saveSelectedPlayers(tempSubMatch);
		saveSetScores(tempSubMatch);
		startTournamentOverview(tempSubMatch);

		new SaveMatchTask().execute(tempSubMatch);
	}

	/**
	 * Builds the team 1 options menu with item ids 101 and 201, which MatchMenuListener receives;
	 * t2OptionsClicked uses the same ids with its own listener.
	 */
	public void t1OptionsClicked(View view) {
		PopupMenu popup = new PopupMenu(this, view);

		popup.setOnMenuItemClickListener(new MatchMenuListener(this));

		popup.getMenu().add(0, 101, 0, instance.getString(StringIds.go2TeamPage));
		popup.getMenu().add(0, 201, 0, instance.getString(StringIds.addPlayer));
		popup.show();
	}

	public void t2OptionsClicked(View view) {
		PopupMenu popup = new PopupMenu(this, view);

		popup.setOnMenuItemClickListener(new MatchMenuAltListener(this));

		popup.getMenu().add(0, 101, 0, instance.getString(StringIds.go2TeamPage));
		popup.getMenu().add(0, 201, 0, instance.getString(StringIds.addPlayer));
		popup.show();
	}

	/**
	 * Moves to the score page with animation; the team choices are only read when submitting.
	 */
	public void teamselectNextClicked(View view) {
		viewPager.setCurrentItem(1, true);
	}
}
