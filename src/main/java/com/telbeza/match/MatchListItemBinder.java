/*
 * Fills recycled list rows with one match each, either from a sub match (bindView) or from a full
 * match (bindMatchView). Both bind methods reuse a row only when its tag is exactly a ViewHolder.
 * Otherwise they inflate the match item layout and cache its child views in a new holder through
 * createHolder. They then blank the holder's texts and pass it to the matching populate method.
 * Each populate method first works out a swapForDisplay flag, which decides which row shows which
 * team's name, typeface and score columns. The static compact field is written by every bind call
 * just before populating, and only the full match path reads it.
 */
package com.telbeza.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.submatch.SubMatch;
import app.submatch.SubMatchSet;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualNameTextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Returns a view that can be used as View or subLayout for app ListView's attached to match lists.
 */
public class MatchListItemBinder {
  /**
   * Caches the row's child views so a recycled row needs no further lookups. Each team has seven
   * set fields; these are the score columns 0 to 6, in the order the populate loops walk them.
   */
  static class ViewHolder {
    LinearLayout topBar = null;
    TextView plannedTime = null;
    TextView eventName = null;
    TextView courtName = null;
    /**
     * Shows icon glyphs taken from AppIcons, so createHolder gives it the icon font from the
     * assets.
     */
    TextView statusIcons;

    RelativeLayout teamsLayout = null;
    TextView matchStatus = null;
    VisualNameTextView team1Name = null;
    TextView team1Set0 = null;
    TextView team1Set1 = null;
    TextView team1Set2 = null;
    TextView team1Set3 = null;
    TextView team1Set4 = null;
    TextView team1Set5 = null;
    TextView team1Set6 = null;
    VisualNameTextView team2Name = null;
    TextView team2Set0 = null;
    TextView team2Set1 = null;
    TextView team2Set2 = null;
    TextView team2Set3 = null;
    TextView team2Set4 = null;
    TextView team2Set5 = null;
    TextView team2Set6 = null;

    /**
     * Blanks the status text, both name rows and all fourteen score columns so that nothing from a
     * previous binding shows through. Top-bar texts, drawables, typefaces and visibilities are not
     * touched here.
     */
    public void clearTexts() {
      // A holder whose two containers were not found is left as it is.
      if ((topBar == null) || (teamsLayout == null))
        return;

      matchStatus.setText(null);

      team1Name.setText(null);
      team1Set0.setText(null);
      team1Set1.setText(null);
      team1Set2.setText(null);
      team1Set3.setText(null);
      team1Set4.setText(null);
      team1Set5.setText(null);
      team1Set6.setText(null);

      team2Name.setText(null);
      team2Set0.setText(null);
      team2Set1.setText(null);
      team2Set2.setText(null);
      team2Set3.setText(null);
      team2Set4.setText(null);
      team2Set5.setText(null);
      team2Set6.setText(null);
    }


    /**
     * Shows or hides all seven score columns of the first row at once. The populate methods then
     * hide single columns again as needed.
     */
    public void setTeam1SetsVisible(boolean visible) {
      int vis = View.GONE;
      if (visible)
        vis = View.VISIBLE;

      team1Set0.setVisibility(vis);
      team1Set1.setVisibility(vis);
      team1Set2.setVisibility(vis);
      team1Set3.setVisibility(vis);
      team1Set4.setVisibility(vis);
      team1Set5.setVisibility(vis);
      team1Set6.setVisibility(vis);
    }


    /**
     * Works like setTeam1SetsVisible, for the second row's seven columns.
     */
    public void setTeam2SetsVisible(boolean visible) {
      int vis = View.GONE;
      if (visible)
        vis = View.VISIBLE;

      team2Set0.setVisibility(vis);
      team2Set1.setVisibility(vis);
      team2Set2.setVisibility(vis);
      team2Set3.setVisibility(vis);
      team2Set4.setVisibility(vis);
      team2Set5.setVisibility(vis);
      team2Set6.setVisibility(vis);
    }
  }

  /**
   * Written by every bind call before it populates. Only populateMatch reads it: when true, it
   * forces per-column scores even when three sets are configured. Because the field is static, the
   * value read is always the one from the latest bind call.
   */
  private static boolean compact = false;

  /**
   * Binds a sub match row. The reuse test compares the tag's exact class, so a missing tag or a
   * tag of any other class leads to a fresh inflate. On reuse the holder stays null here and is
   * read from the tag below. clearTexts must run before populating, because the populate methods
   * write only the fields they have data for.
   */
  public static View bindView(View convertView, ViewGroup parent, SubMatch entity, LayoutInflater inflater, boolean compactView) {
    ViewHolder holder = null;

    compact = compactView;

    if ( (convertView == null) || (convertView.getTag() == null) || (convertView.getTag().getClass() != ViewHolder.class) ) {
      convertView = inflater.inflate(LayoutIds.list_match_item_new, parent, false);
      holder = createHolder(convertView);
      convertView.setTag(holder);
    }

    // Only null when the row was reused rather than inflated.
    if (holder == null)
      holder = (ViewHolder) convertView.getTag();

    holder.clearTexts();
    populateLegacyMatch(holder, entity);

    return convertView;
  }

  /**
   * Binds a full match row the same way bindView does, and additionally marks the row selected
   * when selected is true. Example: a reused row tagged with a ViewHolder keeps its views and
   * holder, while a row tagged with anything else is replaced by a newly inflated one.
   */
  public static View bindMatchView(View convertView, ViewGroup parent, Match entity, LayoutInflater inflater, boolean multiTeamEventClubView, boolean selected, boolean compactView) {
    ViewHolder holder = null;

    compact = compactView;

    if ( (convertView == null) || (convertView.getTag() == null) || (convertView.getTag().getClass() != ViewHolder.class) ) {
      convertView = inflater.inflate(LayoutIds.list_match_item_new, parent, false);
      holder = createHolder(convertView);
      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }

    holder.clearTexts();
    populateMatch(holder, entity);

    if (selected)
      convertView.setSelected(true);

    return convertView;
  }

  /**
   * Looks up every child once. Top-bar views are searched inside the top bar and team views inside
   * the teams layout, so an id only has to be found within its own container. The icon typeface is
   * created from the app assets on each call, which means once per inflated row.
   */
  private static ViewHolder createHolder(View convertView) {
    ViewHolder holder = new ViewHolder();

    holder.topBar = (LinearLayout) convertView.findViewById(ViewIds.matchitemTopBar);
    holder.plannedTime = (TextView) (holder.topBar.findViewById(ViewIds.plannedtime));
    holder.eventName = (TextView) (holder.topBar.findViewById(ViewIds.eventname));
    holder.courtName = (TextView) (holder.topBar.findViewById(ViewIds.courtname));

    holder.statusIcons = (TextView) (holder.topBar.findViewById(ViewIds.txtMatchStatusIcons));
    holder.statusIcons.setTypeface(Typeface.createFromAsset(ApplicationController.getAppContext().getAssets(), "fonts/" + AppIcons.fontFile)); //requires font file to be packed down with program!

    holder.teamsLayout = (RelativeLayout) convertView.findViewById(ViewIds.teamslayout);
    holder.matchStatus = (TextView) (holder.teamsLayout.findViewById(ViewIds.matchStatusText));
    holder.team1Name = (VisualNameTextView) (holder.teamsLayout.findViewById(ViewIds.team1Name));
    holder.team1Set0 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t1set0));
    holder.team1Set1 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t1set1));
    holder.team1Set2 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t1set2));
    holder.team1Set3 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t1set3));
    holder.team1Set4 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t1set4));
    holder.team1Set5 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t1set5));
    holder.team1Set6 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t1set6));
    holder.team2Name = (VisualNameTextView) (holder.teamsLayout.findViewById(ViewIds.team2Name));
    holder.team2Set0 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t2set0));
    holder.team2Set1 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t2set1));
    holder.team2Set2 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t2set2));
    holder.team2Set3 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t2set3));
    holder.team2Set4 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t2set4));
    holder.team2Set5 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t2set5));
    holder.team2Set6 = (TextView) (holder.teamsLayout.findViewById(ViewIds.t2set6));

    return holder;
  }

  /**
   * Fills a holder from a sub match. Time, event, description, comments and flags come from the
   * match it belongs to; names, winner, score status and sets come from the sub match itself. When
   * the sub match has no match context it writes nothing and returns null. Otherwise it returns
   * the same holder, which bindView does not use.
   */
  private static ViewHolder populateLegacyMatch(ViewHolder holder, SubMatch entity) {
    Context context = ApplicationController.getAppContext();
    Match match = entity.getMatchContext();

    if (match == null)
      return null;

    boolean swapForDisplay;

    // Swap when the parent is a non-team match with stats, or (next check) an unlocked non-team
    // match whose winner is 2. Example: an unlocked match with no stats, winner 2 and not a team
    // match gives true, so the sub match's second team is drawn in the top row.
    if ((match.getHasStats()) && !match.isTeamMatch())
      swapForDisplay = true;
    else
      swapForDisplay = false;

    if (!match.isLocked() && (match.getWinner() == 2) && !match.isTeamMatch())
      swapForDisplay = true;

    // Writes an empty string when there is no time, because clearTexts leaves the top bar alone
    // and a recycled row would otherwise keep the old time.
    if (match.getPlannedTime() != null)
      holder.plannedTime.setText(CommonUtils.formatDateTimeShort(match.getPlannedTime()));
    else
      holder.plannedTime.setText("");

    if (entity.getSchemaName() != null)
      holder.eventName.setText(entity.getSchemaName());
    else
      holder.eventName.setText("");

    // Appends the event name to whatever the previous step wrote. Example: schema "Group A" and
    // event "Open" give "Group A - Open"; with no schema name the text becomes " - Open".
    if (match.getEventInfo() != null)
      holder.eventName.setText(holder.eventName.getText() + " - " + match.getEventInfo().getEventName());

    if (match.getMatchDescription() != null)
      holder.courtName.setText(match.getMatchDescription());
    else
      holder.courtName.setText("");

    // Sub match rows show only the comments icon. Without comments the text is emptied, but the
    // visibility left by the previous binding is kept.
    if (match.isHasComments() && ApplicationController.getAppConfig().isCommentsEnabled()) {
      holder.statusIcons.setText(AppIcons.iconComments);
      holder.statusIcons.setVisibility(View.VISIBLE);
    }
    else
      holder.statusIcons.setText("");

    // flagId is reused for both teams. A value of 0 means getIdentifier found no drawable named
    // after the lower-cased country code; for example, code DE looks up the drawable de.
    int flagId = 0;
    if (ApplicationController.getAppConfig().isFlagsEnabled() && match.getWinnerFlag()) {
      if (match.getHomeClubTeam() != null) {
        // Locale.US keeps the lowercasing independent of the device language.
        if(!TextUtils.isEmpty(entity.getMatchContext().getHomeClubTeam().getCountryCode()))
          flagId = context.getResources().getIdentifier(entity.getMatchContext().getHomeClubTeam().getCountryCode().toLowerCase(Locale.US), "drawable", context.getPackageName());

        if (flagId > 0) {
          try {
            Drawable drawable = context.getResources().getDrawable(flagId);

            // Converts 18 dp to pixels for the current screen density. setCompoundDrawables draws
            // with the bounds it is given, so without setBounds the flag would have zero size.
            int r = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, r, r);

            // The padding value is in pixels, not dp.
            holder.team1Name.setCompoundDrawablePadding(8);
            holder.team1Name.setCompoundDrawables(drawable, null, null, null);
          }
          catch (Exception ex0) {
            Log.e("MatchAdapter", "failed to load flag from resource");
          } //NotFoundException extends Runtime exception
        }
        else //no drawable for this flag
          {
          // Clears any flag a recycled row still shows when no drawable matches.
          Log.i("MatchAdapter", "failed to load flag from resource, resID = 0");
          holder.team1Name.setCompoundDrawables(null, null, null, null);
          }
      }//end if
      else {
        holder.team1Name.setCompoundDrawables(null, null, null, null);
      }//end else


      //same for team2
      if ((entity.getMatchContext() != null) && (entity.getMatchContext().getAwayClubTeam() != null)) {
        if(!TextUtils.isEmpty(entity.getMatchContext().getAwayClubTeam().getCountryCode())) {
          flagId = context.getResources().getIdentifier(entity.getMatchContext().getAwayClubTeam().getCountryCode().toLowerCase(Locale.US), "drawable", context.getPackageName());
          if (flagId > 0) {
            try {
              Drawable drawable = context.getResources().getDrawable(flagId);

              int r = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
              drawable.setBounds(0, 0, r, r);

              holder.team2Name.setCompoundDrawablePadding(8);
              holder.team2Name.setCompoundDrawables(drawable, null, null, null);
            }
            catch (Exception ex0) {
              Log.e("MatchAdapter", "failed to load flag from resource");
            } //NotFoundException extends Runtime exception
          }
        }
      }
      else {
        holder.team2Name.setCompoundDrawables(null, null, null, null);
      }
    } //end if
    else {
      // When flags are off or the match's winner flag is not set, any flags a recycled row carried
      // are dropped.
      holder.team1Name.setCompoundDrawables(null, null, null, null);
      holder.team2Name.setCompoundDrawables(null, null, null, null);
    }

    // Bolds the displayed row of the winner. Values 1 and 2 name the sub match's teams, so under a
    // swap the bold moves to the other row. Value 3 bolds both, and 0 or any other value bolds
    // neither. Example: winner 1 with swapForDisplay true bolds the second row, which shows team
    // 1's name.
    switch (entity.getWinner()) {
    case 0:
      holder.team1Name.setTypeface(null, Typeface.NORMAL);
      holder.team2Name.setTypeface(null, Typeface.NORMAL);
      break;
    case 1:
      if (!swapForDisplay) {
        holder.team1Name.setTypeface(null, Typeface.BOLD);
        holder.team2Name.setTypeface(null, Typeface.NORMAL);
      }
      else {
        holder.team1Name.setTypeface(null, Typeface.NORMAL);
        holder.team2Name.setTypeface(null, Typeface.BOLD);
      }
      break;
    case 2:
      if (!swapForDisplay) {
        holder.team1Name.setTypeface(null, Typeface.NORMAL);
        holder.team2Name.setTypeface(null, Typeface.BOLD);
      }
      else {
        holder.team1Name.setTypeface(null, Typeface.BOLD);
        holder.team2Name.setTypeface(null, Typeface.NORMAL);
      }
      break;
    case 3:
      holder.team1Name.setTypeface(null, Typeface.BOLD);
      holder.team2Name.setTypeface(null, Typeface.BOLD);
      break;
    default:
      holder.team1Name.setTypeface(null, Typeface.NORMAL);
      holder.team2Name.setTypeface(null, Typeface.NORMAL);
    }

    // Names follow the same swap, so the bold chosen above lands on the correct name.
    if (swapForDisplay) {
      holder.team2Name.setText(entity.getTeam1Name());
      holder.team1Name.setText(entity.getTeam2Name());
    }
    else {
      holder.team1Name.setText(entity.getTeam1Name());
      holder.team2Name.setText(entity.getTeam2Name());
    }

    // When ScoreLimits.exceedsLimit accepts the sub match's winner value, the text from
    // getScoreStatus replaces all score columns.
    if (ScoreLimits.exceedsLimit(entity.getWinner())) {
      holder.setTeam1SetsVisible(false);
      holder.setTeam2SetsVisible(false);
      holder.matchStatus.setVisibility(View.VISIBLE);
      holder.matchStatus.setText(entity.getScoreStatus());
    }
    else {
      // Starts with every column visible; the branches below hide the columns they do not fill.
      holder.matchStatus.setVisibility(View.GONE);
      holder.setTeam1SetsVisible(true);
      holder.setTeam2SetsVisible(true);

      // App config gives the default set count. The sub match's own set count overrides it when it
      // is 0 or more, so a negative value keeps the default.
      int numsets = ApplicationController.getAppConfig().getNumSets();
      if (entity.getSetCount() >= 0)
        numsets = entity.getSetCount();

      // In this mode only the last two columns are used. They hold set totals and, in the default
      // winner branch, the current set's points.
      if (numsets == 3) { //show set totals instead of single set scores
        holder.setTeam1SetsVisible(false);
        holder.setTeam2SetsVisible(false);
        TextView team1SetTotals = null;
        TextView team2SetTotals = null;
        TextView team1CurPoints = null;
        TextView team2CurPoints = null;

        // A winner value other than 1, 2 or 3 puts totals in column 5 and live points in column 6.
        // Values 1 and 3 put totals in column 6 with no live points. Value 2 does the same, but
        // exchanges the rows under a swap.
        switch (entity.getWinner()) {
        default:
          team1SetTotals = holder.team1Set5;
          team2SetTotals = holder.team2Set5;
          team1CurPoints = holder.team1Set6;
          team2CurPoints = holder.team2Set6;
          team1CurPoints.setVisibility(View.VISIBLE);
          team2CurPoints.setVisibility(View.VISIBLE);
          break;
        case 1:
        case 3:
          team1SetTotals = holder.team1Set6;
          team2SetTotals = holder.team2Set6;
          break;
        case 2:
          if (!swapForDisplay) {
            team1SetTotals = holder.team1Set6;
            team2SetTotals = holder.team2Set6;
          }
          else {
            team1SetTotals = holder.team2Set6;
            team2SetTotals = holder.team1Set6;
          }
          break;
        }

        team1SetTotals.setVisibility(View.VISIBLE);
        team2SetTotals.setVisibility(View.VISIBLE);

        // With no sets, the total columns stay visible but empty.
        if ((entity.getSets() != null) && (!entity.getSets().isEmpty())) {
          // Example: if countTeam1SetWins gives 2 and countTeam2SetWins gives 1, the columns read
          // 2 and 1 and only the first is bold. Equal counts leave both in normal type.
          int team1Winnings = entity.countTeam1SetWins();
          int team2Winnings = entity.countTeam2SetWins();

          team1SetTotals.setText("" + team1Winnings);
          team2SetTotals.setText("" + team2Winnings);

          if (team1Winnings > team2Winnings) {
            team1SetTotals.setTypeface(null, Typeface.BOLD);
            team2SetTotals.setTypeface(null, Typeface.NORMAL);
          }
          else if (team2Winnings > team1Winnings) {
            team1SetTotals.setTypeface(null, Typeface.NORMAL);
            team2SetTotals.setTypeface(null, Typeface.BOLD);
          }
          else {
            team1SetTotals.setTypeface(null, Typeface.NORMAL);
            team2SetTotals.setTypeface(null, Typeface.NORMAL);
          }

          // Current points are assigned only in the default winner branch. They come from the last
          // set in the list, which the emptiness check above guarantees exists.
          if ((team1CurPoints != null) && (team2CurPoints != null)) {
            SubMatchSet curSet = null;
            if (!entity.getSets().isEmpty())
              curSet = (SubMatchSet) entity.getSets().get(entity.getSets().size() - 1);

            if (curSet != null) {
              team1CurPoints.setText("" + curSet.getTeam1Points());
              team2CurPoints.setText("" + curSet.getTeam2Points());
            }
          }
        }
      }
      else {
        // Column i shows the set whose id is i + 1, so ids 1 to 7 map to columns 0 to 6. Under a
        // swap each column's two rows are exchanged, which keeps each team's points beside its
        // displayed name.
        for (int i = 0; i <= 6; i++) {
          TextView team1SetPoints = null;
          TextView team2SetPoints = null;

          switch (i) {
          case 0:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set0;
              team2SetPoints = holder.team2Set0;
            }
            else {
              team1SetPoints = holder.team2Set0;
              team2SetPoints = holder.team1Set0;
            }
            break;
          case 1:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set1;
              team2SetPoints = holder.team2Set1;
            }
            else {
              team1SetPoints = holder.team2Set1;
              team2SetPoints = holder.team1Set1;
            }
            break;
          case 2:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set2;
              team2SetPoints = holder.team2Set2;
            }
            else {
              team1SetPoints = holder.team2Set2;
              team2SetPoints = holder.team1Set2;
            }
            break;
          case 3:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set3;
              team2SetPoints = holder.team2Set3;
            }
            else {
              team1SetPoints = holder.team2Set3;
              team2SetPoints = holder.team1Set3;
            }
            break;
          case 4:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set4;
              team2SetPoints = holder.team2Set4;
            }
            else {
              team1SetPoints = holder.team2Set4;
              team2SetPoints = holder.team1Set4;
            }
            break;
          case 5:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set5;
              team2SetPoints = holder.team2Set5;
            }
            else {
              team1SetPoints = holder.team2Set5;
              team2SetPoints = holder.team1Set5;
            }
            break;
          case 6:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set6;
              team2SetPoints = holder.team2Set6;
            }
            else {
              team1SetPoints = holder.team2Set6;
              team2SetPoints = holder.team1Set6;
            }
            break;
          }//end switch

          if (team1SetPoints != null && team2SetPoints != null) {
            // Example: a sub match holding only sets 1 and 2 fills columns 0 and 1. findSetById
            // returns null for ids 3 to 7, so columns 2 to 6 are hidden.
            SubMatchSet curSet = entity.findSetById(i + 1);

            if (curSet != null) { //if exists, fill scoretexts and show both
              team1SetPoints.setText(String.valueOf(curSet.getTeam1Points()));
              team2SetPoints.setText(String.valueOf(curSet.getTeam2Points()));
              // The higher score of the set is bold, and an equal score bolds both.
              if (curSet.getTeam1Points() > curSet.getTeam2Points()) { //team 1 set winner
                team1SetPoints.setTypeface(null, Typeface.BOLD);
                team2SetPoints.setTypeface(null, Typeface.NORMAL);
              }
              else if (curSet.getTeam1Points() < curSet.getTeam2Points()) {
                team1SetPoints.setTypeface(null, Typeface.NORMAL);
                team2SetPoints.setTypeface(null, Typeface.BOLD);
              }
              else if (curSet.getTeam1Points() == curSet.getTeam2Points()) {
                team1SetPoints.setTypeface(null, Typeface.BOLD);
                team2SetPoints.setTypeface(null, Typeface.BOLD);
              }

              team1SetPoints.setVisibility(View.VISIBLE);
              team2SetPoints.setVisibility(View.VISIBLE);
            }
            else {
              team1SetPoints.setVisibility(View.GONE);
              team2SetPoints.setVisibility(View.GONE);
            }
          }
        }
      }
    }

    return holder;
  }

  /**
   * Fills a holder from a full match. It writes the top bar (time with note, event, court and
   * status icons), then the names, then either a status text or per-set scores. Names come from
   * club teams for team matches and from player entries otherwise. It reads the static compact
   * flag, so bindMatchView must set that flag first. It returns the holder it was given.
   */
  private static ViewHolder populateMatch(ViewHolder holder, Match entity) {
    Context context = ApplicationController.getAppContext();

    boolean swapForDisplay;

    // A swap happens for a locked non-team match with stats, an unlocked non-team match where
    // winner is 2, or a team match with stats. Every later column and name choice follows this flag.
    if (((entity.isLocked())&&(entity.getHasStats())&&(!entity.isTeamMatch()) || (!entity.isLocked())&&(entity.getWinner() == 2)&&(!entity.isTeamMatch()) || (entity.isTeamMatch())&&(entity.getHasStats())))
      swapForDisplay = true;
    else
      swapForDisplay = false;

    // Example: a planned time with the note "Court change" shows the formatted time followed by "
    // - Court change"; an empty note shows the time alone.
    if (entity.getPlannedTime() != null)
      holder.plannedTime.setText(CommonUtils.formatDateTimeShort(entity.getPlannedTime()) + ((!TextUtils.isEmpty(entity.getTimeNote())) ? " - " + entity.getTimeNote(): "") );
    else
      holder.plannedTime.setText(null);

    if (entity.getEventInfo() != null)
      holder.eventName.setText(entity.getEventInfo().getEventName());
    else
      holder.eventName.setText("");

    // Set directly, so a null court name blanks the field.
    holder.courtName.setText(entity.getCourtName());

    // For team matches with status icons enabled, glyphs are appended in a fixed order: comments,
    // alert, stats, note, new comments, extra info. The field is made visible even when no icon
    // applies, in which case it shows an empty string.
    if (entity.isTeamMatch() && ApplicationController.getAppConfig().isStatusIconsEnabled()) {
      String statusString = "";
      if (entity.isHasComments() && ApplicationController.getAppConfig().isCommentsEnabled())
        statusString += AppIcons.iconComments;

      if (entity.hasAlert())
        statusString += AppIcons.iconAlert;

      if (entity.isStatsAvailable())
        statusString += AppIcons.iconStats;

      if (entity.hasNote())
        statusString += AppIcons.iconNote;

      // New comments count only when the match also has comments.
      if ((entity.getNewCommentCount() > 0) && entity.isHasComments())
        statusString += AppIcons.iconNewComments;

      if (entity.hasExtraInfo())
        statusString += AppIcons.iconExtraInfo;

      holder.statusIcons.setText(statusString);
      holder.statusIcons.setVisibility(View.VISIBLE);
    }
    else if (entity.isHasComments() && ApplicationController.getAppConfig().isCommentsEnabled()) { //if match has comments
      String statusString = AppIcons.iconComments;

      if (entity.hasExtraInfo())
        statusString += AppIcons.iconExtraInfo;

      holder.statusIcons.setText(statusString);
      holder.statusIcons.setVisibility(View.VISIBLE);
    }
    else
      holder.statusIcons.setVisibility(View.GONE);


    // Uses the same winner-to-bold rule as for sub matches: values 1 and 2 move to the other row
    // under a swap.
    switch (entity.getWinner()) {
    case 0:
      holder.team1Name.setTypeface(null, Typeface.NORMAL);
      holder.team2Name.setTypeface(null, Typeface.NORMAL);
      break;
    case 1:
      if (!swapForDisplay) {
        holder.team1Name.setTypeface(null, Typeface.BOLD);
        holder.team2Name.setTypeface(null, Typeface.NORMAL);
      }
      else {
        holder.team1Name.setTypeface(null, Typeface.NORMAL);
        holder.team2Name.setTypeface(null, Typeface.BOLD);
      }
      break;
    case 2:
      if (!swapForDisplay) {
        holder.team1Name.setTypeface(null, Typeface.NORMAL);
        holder.team2Name.setTypeface(null, Typeface.BOLD);
      }
      else {
        holder.team1Name.setTypeface(null, Typeface.BOLD);
        holder.team2Name.setTypeface(null, Typeface.NORMAL);
      }
      break;
    case 3:
      holder.team1Name.setTypeface(null, Typeface.BOLD);
      holder.team2Name.setTypeface(null, Typeface.BOLD);
      break;
    default:
      holder.team1Name.setTypeface(null, Typeface.NORMAL);
      holder.team2Name.setTypeface(null, Typeface.NORMAL);
    }

    // The swap exchanges home and away, so under a swap the away club team is drawn in the top
    // row.
    if (entity.isTeamMatch()) { //team match: show club teams
      ClubTeam team1 = null;
      ClubTeam team2 = null;

      if (swapForDisplay) {
        team1 = entity.getAwayClubTeam();
        team2 = entity.getHomeClubTeam();
      }
      else {
        team1 = entity.getHomeClubTeam();
        team2 = entity.getAwayClubTeam();
      }

      // A null club team leaves that row as clearTexts left it. A null name leaves the name blank
      // but still updates the flag and strike-through.
      if (team1 != null) {
        if (team1.getName() != null)
          holder.team1Name.setText(team1.getName());

        // A flag needs a country code, flags enabled in the app config and the match's winner
        // flag. flagLoaded stays false only when the lookup throws, and in that case the drawable
        // is cleared.
        if ((team1.getCountryCode() != null) && ApplicationController.getAppConfig().isFlagsEnabled() && entity.getWinnerFlag()) {
          boolean flagLoaded = false;

          try {
            int flagres = context.getResources().getIdentifier(team1.getCountryCode().toLowerCase(Locale.US), "drawable", context.getPackageName());
            if (flagres > 0) {
              Drawable drawable = context.getResources().getDrawable(flagres);
              // Converts 18 dp to pixels. The bounds must be set because setCompoundDrawables uses
              // them as given.
              int r = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
              drawable.setBounds(0, 0, r, r);

              holder.team1Name.setCompoundDrawablePadding(8);
              holder.team1Name.setCompoundDrawables(drawable, null, null, null);
            }
            flagLoaded = true;
          }
          catch (Exception ex) {}

          if(!flagLoaded)
            holder.team1Name.setCompoundDrawables(null, null, null, null);
        }
        else
          holder.team1Name.setCompoundDrawables(null, null, null, null);

        // A league status above 0 strikes the name through. OR-ing the bit in, or AND-ing with its
        // inverse, changes only that bit. Other paint flags survive, and a recycled row loses a
        // strike-through it no longer needs.
        if (team1.getLeagueStatus() > 0)
          holder.team1Name.setPaintFlags(holder.team1Name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
          holder.team1Name.setPaintFlags(holder.team1Name.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
      }

      // The second row repeats the first row's steps for the second club team.
      if (team2 != null) {
        if (team2.getName() != null)
          holder.team2Name.setText(team2.getName());

        if ((team2.getCountryCode() != null) && ApplicationController.getAppConfig().isFlagsEnabled() && entity.getWinnerFlag()) {
          boolean flagLoaded = false;

          try {
            int flagres = context.getResources().getIdentifier(team2.getCountryCode().toLowerCase(Locale.US), "drawable", context.getPackageName());
            if (flagres > 0) {
              Drawable drawable = context.getResources().getDrawable(flagres);
              int r = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
              drawable.setBounds(0, 0, r, r);

              holder.team2Name.setCompoundDrawablePadding(8);
              holder.team2Name.setCompoundDrawables(drawable, null, null, null);
            }
            flagLoaded = true;
          }
          catch (Exception ex) {}

          if(!flagLoaded)
            holder.team2Name.setCompoundDrawables(null, null, null, null);
        }
        else
          holder.team2Name.setCompoundDrawables(null, null, null, null);

        if (team2.getLeagueStatus() > 0)
          holder.team2Name.setPaintFlags(holder.team2Name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
          holder.team2Name.setPaintFlags(holder.team2Name.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
      }
    }
    else //is single player match in context
      {
      // Player entries swap between rows the same way club teams do.
      Team team1 = null;
      Team team2 = null;

      if (swapForDisplay) {
        team1 = entity.getAwayTeamEntry();
        team2 = entity.getHomeTeamEntry();
      }
      else {
        team1 = entity.getHomeTeamEntry();
        team2 = entity.getAwayTeamEntry();
      }

      // Resets the texts and both player slots first, so a recycled row never shows the previous
      // match's players when an entry has fewer.
      holder.team1Name.setText("");
      holder.team2Name.setText("");
      holder.team1Name.setPlayer1(null);
      holder.team1Name.setPlayer2(null);
      holder.team2Name.setPlayer1(null);
      holder.team2Name.setPlayer2(null);

      // Example: a doubles entry with two players fills both slots, while a singles entry fills
      // player 1 and clears player 2. An entry with no players leaves the row empty and its
      // drawables unchanged.
      if (team1.getPlayers().size() > 0) {
        holder.team1Name.setPlayer1((Player) team1.getPlayers().get(0));

        if (team1.getPlayers().size() > 1)
          holder.team1Name.setPlayer2((Player) team1.getPlayers().get(1));
        else
          holder.team1Name.setPlayer2(null);

        // An empty rank label becomes an empty seed.
        if (!TextUtils.isEmpty(team1.getRankLabel()))
          holder.team1Name.setSeed(team1.getRankLabel());
        else
          holder.team1Name.setSeed("");

        // The flag comes from the first player's country code. The inner else branch clears a
        // drawable left over from an earlier binding when no resource matches.
        if ((((Player) team1.getPlayers().get(0)).getCountryCode() != null) && ApplicationController.getAppConfig().isFlagsEnabled() && entity.getWinnerFlag()) {
          try {
            int flagres = context.getResources().getIdentifier(((Player) team1.getPlayers().get(0)).getCountryCode().toLowerCase(), "drawable", context.getPackageName());
            if (flagres > 0) {
              Drawable drawable = context.getResources().getDrawable(flagres);

              int r = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
              drawable.setBounds(0, 0, r, r);

              holder.team1Name.setCompoundDrawablePadding(8);
              holder.team1Name.setCompoundDrawables(drawable, null, null, null);
            }
            else //reset if it was populated during recycling
              {
              holder.team1Name.setCompoundDrawables(null, null, null, null);
              }
          }
          catch (Resources.NotFoundException exnf) {
            // A missing resource is printed. Other exceptions are dropped, leaving the drawables
            // as they were.
            exnf.printStackTrace();
          }
          catch (Exception exgen) {} //general exception
        } //end if flag available
        else {
          holder.team1Name.setCompoundDrawables(null, null, null, null);
        }
      }//end if team1 player 1 size > 0

      // The second row repeats the first row's steps, except that the rank label is passed to
      // setSeed as it is.
      if (team2.getPlayers().size() > 0) {
        holder.team2Name.setPlayer1((Player) team2.getPlayers().get(0));

        if (team2.getPlayers().size() > 1)
          holder.team2Name.setPlayer2((Player) team2.getPlayers().get(1));
        else
          holder.team2Name.setPlayer2(null);

        holder.team2Name.setSeed(team2.getRankLabel());

        if ((((Player) team2.getPlayers().get(0)).getCountryCode() != null) && ApplicationController.getAppConfig().isFlagsEnabled() && entity.getWinnerFlag()) {
          try {
            int flagres = context.getResources().getIdentifier(((Player) team2.getPlayers().get(0)).getCountryCode().toLowerCase(), "drawable", context.getPackageName());
            if (flagres > 0) {
              Drawable drawable = context.getResources().getDrawable(flagres);
              int r = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
              drawable.setBounds(0, 0, r, r);

              holder.team2Name.setCompoundDrawablePadding(8);
              holder.team2Name.setCompoundDrawables(drawable, null, null, null);
            }
            else  //reset if it was populated during recycling
              {
              holder.team2Name.setCompoundDrawables(null, null, null, null);
              }
          }
          catch (Resources.NotFoundException exnf) {
            exnf.printStackTrace();
          }//general exception
          catch (Exception exgen) {}
        } //end if flag available
        else
          holder.team2Name.setCompoundDrawables(null, null, null, null);
      }//end if team2 player 1 size > 0
    } //end if match in scope is single player match

    // A score status above 0 shows the score string as a status text in place of all score
    // columns.
    if (entity.getScoreStatus() > 0) { //game status texts
      holder.setTeam1SetsVisible(false);
      holder.setTeam2SetsVisible(false);
      holder.matchStatus.setVisibility(View.VISIBLE);
      holder.matchStatus.setText(entity.getScoreString());
    }
    else {
      // Otherwise the score string, when present, shows next to the score columns.
      if (TextUtils.isEmpty(entity.getScoreString()))
        holder.matchStatus.setVisibility(View.GONE);
      else {
        holder.matchStatus.setVisibility(View.VISIBLE);
        holder.matchStatus.setText(entity.getScoreString());
      }
      holder.setTeam1SetsVisible(true);
      holder.setTeam2SetsVisible(true);

      // showSets holds the entries drawn one per column. filledManually records that the match had
      // no set list at all.
      ArrayList<?> showSets = null;
      boolean filledManually = false;
      // Effectively true when the scoring mode is above 0, or when it is 0 and this is a team
      // match. Then each SetResult fills one column. Otherwise the columns show the game scores
      // inside the first SetResult.
      if ((ApplicationController.getAppConfig().getScoringMode() > 0) ||  ( (ApplicationController.getAppConfig().getScoringMode() > 0) && (entity.getHomeClubTeam() == null) ) || ( (ApplicationController.getAppConfig().getScoringMode() == 0) && (entity.isTeamMatch()) ) ) {
        if (entity.getMatchSets() != null)
          showSets = entity.getMatchSets();
        else
          filledManually = true;
      }
      else {
        if (entity.getMatchSets() != null) {
          if (entity.getMatchSets().size() > 0)
            showSets = ((SetResult) entity.getMatchSets().get(0)).getGames();
          else
            showSets = null;
        }
        else
          filledManually = true;
      }

      // An empty list makes the column loop below hide every column. A null showSets, which comes
      // from an empty set list in game mode, has the same effect.
      if (filledManually)
        showSets = new ArrayList<DetailedScore>();

      // A match carries no set count of its own (only its sub matches do), so the app default applies.
      int numsets = ApplicationController.getAppConfig().getNumSets();

      // Compact rows skip totals and always use the column loop. Here totals sit in column 0 or 1,
      // whereas the sub match layout uses the last two columns.
      if ( (numsets == 3) && !compact) { //show set totals instead of single set scores
        holder.setTeam1SetsVisible(false);
        holder.setTeam2SetsVisible(false);
        TextView team1SetTotals = null;
        TextView team2SetTotals = null;
        TextView team1CurPoints = null;
        TextView team2CurPoints = null;

        // A winner value other than 1, 2 or 3 puts totals in column 1 and live points in column 0.
        // Values 1, 2 and 3 put totals in column 0, exchanging rows under a swap, with no live
        // points.
        switch (entity.getWinner()) {
        default:
          team1SetTotals = holder.team1Set1;
          team2SetTotals = holder.team2Set1;
          team1CurPoints = holder.team1Set0;
          team2CurPoints = holder.team2Set0;
          break;
        case 1:
        case 3:
          if (!swapForDisplay) {
            team1SetTotals = holder.team1Set0;
            team2SetTotals = holder.team2Set0;
          }
          else {
            team1SetTotals = holder.team2Set0;
            team2SetTotals = holder.team1Set0;
          }
          break;
        case 2:
          if (!swapForDisplay) {
            team1SetTotals = holder.team1Set0;
            team2SetTotals = holder.team2Set0;
          }
          else {
            team1SetTotals = holder.team2Set0;
            team2SetTotals = holder.team1Set0;
          }
          break;
        }
        // With no SetResult, nothing is written and the columns stay hidden from the calls above.
        if ((entity.getMatchSets() != null) && (!entity.getMatchSets().isEmpty())) {
          // Totals come from the first SetResult's two scores, and a negative score shows as 0.
          // Example: scores 2 and -1 read 2 and 0, both bold.
          SetResult setRes = (SetResult) entity.getMatchSets().get(0);
          if (setRes.getTeam1Score() >= 0)
            team1SetTotals.setText("" + setRes.getTeam1Score());
          else
            team1SetTotals.setText("0");
          if (setRes.getTeam2Score() >= 0)
            team2SetTotals.setText("" + setRes.getTeam2Score());
          else
            team2SetTotals.setText("0");
          team1SetTotals.setVisibility(View.VISIBLE);
          team1SetTotals.setTypeface(null, Typeface.BOLD);
          team2SetTotals.setVisibility(View.VISIBLE);
          team2SetTotals.setTypeface(null, Typeface.BOLD);

          // Live points are skipped for team matches. Otherwise they come from the last GameScore
          // of the last SetResult, and the two columns are shown only when such a game exists.
          if ((team1CurPoints != null) && (team2CurPoints != null) && (!entity.isTeamMatch()))
            {
            SetResult curSetRes = null;
            GameScore curSet = null;
            if (!entity.getMatchSets().isEmpty())
              curSetRes = (SetResult) entity.getMatchSets().get(entity.getMatchSets().size() - 1);
            if (curSetRes != null) {
              if (!curSetRes.getGames().isEmpty())
                curSet = (GameScore) curSetRes.getGames().get(curSetRes.getGames().size() - 1);

              if (curSet != null) { //if exists, fill scoretexts and show both
                team1CurPoints.setText("" + curSet.getTeam1Score());
                team2CurPoints.setText("" + curSet.getTeam2Score());
                team1CurPoints.setVisibility(View.VISIBLE);
                team2CurPoints.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      }
      else {
        // Column i shows showSets entry i, for up to seven entries. Rows swap with swapForDisplay
        // as they do for sub matches.
        for (int i = 0; i <= 6; i++) {
          TextView team1SetPoints = null;
          TextView team2SetPoints = null;

          switch (i) {
          case 0:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set0;
              team2SetPoints = holder.team2Set0;
            }
            else {
              team1SetPoints = holder.team2Set0;
              team2SetPoints = holder.team1Set0;
            }
            break;
          case 1:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set1;
              team2SetPoints = holder.team2Set1;
            }
            else {
              team1SetPoints = holder.team2Set1;
              team2SetPoints = holder.team1Set1;
            }
            break;
          case 2:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set2;
              team2SetPoints = holder.team2Set2;
            }
            else {
              team1SetPoints = holder.team2Set2;
              team2SetPoints = holder.team1Set2;
            }
            break;
          case 3:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set3;
              team2SetPoints = holder.team2Set3;
            }
            else {
              team1SetPoints = holder.team2Set3;
              team2SetPoints = holder.team1Set3;
            }
            break;
          case 4:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set4;
              team2SetPoints = holder.team2Set4;
            }
            else {
              team1SetPoints = holder.team2Set4;
              team2SetPoints = holder.team1Set4;
            }
            break;
          case 5:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set5;
              team2SetPoints = holder.team2Set5;
            }
            else {
              team1SetPoints = holder.team2Set5;
              team2SetPoints = holder.team1Set5;
            }
            break;
          case 6:
            if (!swapForDisplay) {
              team1SetPoints = holder.team1Set6;
              team2SetPoints = holder.team2Set6;
            }
            else {
              team1SetPoints = holder.team2Set6;
              team2SetPoints = holder.team1Set6;
            }
            break;
          }

          if ( (team1SetPoints != null) && (team2SetPoints != null) ) {
            // Each entry is read through DetailedScore, whether showSets holds SetResults or the
            // games of the first SetResult.
            if ( (showSets != null) && (i < showSets.size()) ) { //if exists, fill scoretexts
              DetailedScore curSet = (DetailedScore) showSets.get(i);

              // A negative score writes nothing, leaving the blank text from clearTexts.
              if (curSet.getTeam1Score() >= 0)
                team1SetPoints.setText("" + curSet.getTeam1Score());
              if (curSet.getTeam2Score() >= 0)
                team2SetPoints.setText("" + curSet.getTeam2Score());

              // The set winner is bold. A tie-break score of 0 or more is appended to the loser's
              // number as small superscript HTML. Example: 7 to 6 with tie-break 5 shows 7 in bold
              // and 6 with a raised 5.
              if (curSet.getTeam1Score() > curSet.getTeam2Score()) {
                team1SetPoints.setTypeface(null, Typeface.BOLD);
                team2SetPoints.setTypeface(null, Typeface.NORMAL);
                if (curSet.getTieBreakScore() >= 0)
                  team2SetPoints.setText(Html.fromHtml(team2SetPoints.getText() + "<sup><small>" + curSet.getTieBreakScore() + "</small></sup>"));
              }
              if (curSet.getTeam1Score() < curSet.getTeam2Score()) {
                team1SetPoints.setTypeface(null, Typeface.NORMAL);
                team2SetPoints.setTypeface(null, Typeface.BOLD);
                if (curSet.getTieBreakScore() >= 0)
                  team1SetPoints.setText(Html.fromHtml(team1SetPoints.getText() + "<sup><small>" + curSet.getTieBreakScore() + "</small></sup>"));
              }
              // Equal scores bold both columns and show no tie-break.
              if (curSet.getTeam1Score() == curSet.getTeam2Score()) {
                team1SetPoints.setTypeface(null, Typeface.BOLD);
                team2SetPoints.setTypeface(null, Typeface.BOLD);
              }
            }
            else {
              // Columns past the end of showSets are hidden, and all seven are hidden when
              // showSets is null.
              team1SetPoints.setVisibility(View.GONE);
              team2SetPoints.setVisibility(View.GONE);
            }//end else
          }//end if scoretextSets exist
        }//end for 0..6
      }
    } //end not gamestatus case

    return holder;
  }
}
