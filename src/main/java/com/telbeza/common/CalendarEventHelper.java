/*
 * Turns a match into a calendar entry and hands it to the calendar through an intent started from
 * the given context. addEventToCalendar builds a title and a description from the match's
 * tournament, event, planned time and team names. It then picks the insert intent or the edit
 * intent depending on the API level.
 */
package com.telbeza.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.telbeza.match.Match;
import com.telbeza.sportapp.ApplicationController;

import app.res.StringIds;

public class CalendarEventHelper {

	/**
	 * Title example: tournament "Open" with event "MS" and a planned time gives "Open MS "
	 * followed by CommonUtils.formatTime of that time. Without tournament info, the title starts
	 * with the localized match string and the description starts empty.
	 */
	public static void addEventToCalendar(Context currentActivity, Match match) {
		// The times are only passed on when the planned time is set. The event always lasts one
		// hour.
		final boolean hasPlannedTime = match.getPlannedTime() != null;
		final long startMillis = hasPlannedTime ? match.getPlannedTime().getTime() : 0;
		// A planned time of 18:00 gives an end of 19:00. Without a planned time the start stays 0,
		// and neither time is put into either intent.
		final long endMillis = startMillis + DateUtils.HOUR_IN_MILLIS;
		String eventTitle;
		String eventDescription = "";
		if (match.getTournamentInfo() != null) {
			// Concatenating with "" writes a null tournament name as the text "null" instead of
			// throwing.
			eventTitle = "" + match.getTournamentInfo().getName();
			eventDescription = "" + match.getTournamentInfo().getName();
		} else {
			eventTitle = "" + ApplicationController.getAppContext().getString(StringIds.match);
		}
		if (match.getEventInfo() != null) {
			eventTitle += " " + match.getEventInfo().getDisplayName();
			eventDescription += " " + match.getEventInfo().getDisplayName();
		}

		if (match.getPlannedTime() != null) {
			eventTitle += " " + CommonUtils.formatTime(match.getPlannedTime());
		}
		eventDescription += System.getProperty("line.separator");
		// Team matches use the club team names and mark a missing side with ?, while other matches
		// use the team entries' names and mark it with [?]. When both names are empty, no team
		// text is added, which leaves two line separators in a row.
		if (match.isTeamMatch()) {
			if (!TextUtils.isEmpty(match.getClubTeam1Name()) && !TextUtils.isEmpty(match.getClubTeam2Name())) {
				eventDescription += " " + match.getClubTeam1Name() + " - " + match.getClubTeam2Name();
			} else if (!TextUtils.isEmpty(match.getClubTeam1Name())) {
				eventDescription += " " + match.getClubTeam1Name() + " - ?";
			} else if (!TextUtils.isEmpty(match.getClubTeam2Name())) {
				eventDescription += " ? - " + match.getClubTeam2Name();
			}
		} else {
			String eventTeam1Name = "";
			String eventTeam2Name = "";
			if (match.getHomeTeamEntry() != null)
				eventTeam1Name = match.getHomeTeamEntry().getName();
			if (match.getAwayTeamEntry() != null) {
				eventTeam2Name = match.getAwayTeamEntry().getName();
			}
			if (eventTeam1Name.length() > 0 && eventTeam2Name.length() > 0) {
				eventDescription += " " + eventTeam1Name + " - " + eventTeam2Name;
			} else if (eventTeam1Name.length() > 0) {
				eventDescription += " " + eventTeam1Name + " - [?]";
			} else if (eventTeam2Name.length() > 0) {
				eventDescription += " [?] - " + eventTeam2Name;
			}
		}
		eventDescription += System.getProperty("line.separator");

		// This opaque ARGB colour is passed as both the color extra and the eventColor extra.
		final int orange = 0xFFFF9C00;
		// API 14 and up insert through the calendar provider, older versions use the edit intent
		if (Build.VERSION.SDK_INT >= 14) {
			final Intent insertIntent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
				.putExtra("color", orange).putExtra("color_type", 1)
				.putExtra("title", eventTitle)
				.putExtra("description", eventDescription)
				.putExtra("eventColor", orange).putExtra("eventColor_index", 1);
			if (hasPlannedTime) {
				insertIntent.putExtra("beginTime", startMillis).putExtra("endTime", endMillis);
			}
			currentActivity.startActivity(insertIntent);
		} else {
			final Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			if (hasPlannedTime) {
				intent.putExtra("beginTime", startMillis);
				intent.putExtra("endTime", endMillis);
			}
			intent.putExtra("title", eventTitle);
			intent.putExtra("description", eventDescription);
			currentActivity.startActivity(intent);
		}
	}
}
