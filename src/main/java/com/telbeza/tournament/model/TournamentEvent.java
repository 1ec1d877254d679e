/*
 * Models one tournament event read from XML and shows it in list and spinner rows. parseEvent
 * fills the attributes plus the Draws and Entries groups, while parseEventWithTotals instead
 * collects statistics rows from child stat groups and appends computed total rows. The two view
 * methods reuse a recycled row only when its tag holds the matching holder type, then fill the
 * text from the getters. getEventIcon picks a drawable from the game type and gender ids through
 * the application context.
 */
package com.telbeza.tournament.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.club.TeamStatistics;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentEvent implements Serializable, ViewTypeProvider {

	private String name;
	private int eventId;
	private int drawId;
	private int genderId;
	private int gameTypeId;
	private int drawCount;
	private int teamEntryCount;
	private int entryCount;
	private int seededEntryCount;
	private ArrayList<Object> draws; // list of Draw objects
	private ArrayList<Object> entries; // list of TournamentEntry objects
	/**
	 * Statistics rows, including appended totals; null until createStats or parseEventWithTotals
	 * assigns a list.
	 */
	private ArrayList<TeamStatistics> stats;

	public void setDrawCount(int drawCount) {
		this.drawCount = drawCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDraws(ArrayList<Object> draws) {
		this.draws = draws;
	}

	public void setDrawId(int drawId) {
		this.drawId = drawId;
	}

	public void setEntries(ArrayList<Object> entries) {
		this.entries = entries;
	}

	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}

	@Override
	public int getViewType() {
		return 8;
	}

	public int getDrawCount() {
		return drawCount;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public int getEventId() {
		return eventId;
	}

	public void setGameTypeId(int gameTypeId) {
		this.gameTypeId = gameTypeId;
	}

	public String getName() {
		return name;
	}

	public void setGenderId(int genderId) {
		this.genderId = genderId;
	}

	public ArrayList<Object> getDraws() {
		return draws;
	}

	public void setSeededEntryCount(int seededEntryCount) {
		this.seededEntryCount = seededEntryCount;
	}

	public ArrayList<Object> getEntries() {
		return entries;
	}

	public void setTeamEntryCount(int teamEntryCount) {
		this.teamEntryCount = teamEntryCount;
	}

	public int getEntryCount() {
		return entryCount;
	}

	/**
	 * Delegates to getEventIcon with this event's stored gender and game type ids, so both must be
	 * set, for example by parseEvent, before the icon reflects the event.
	 */
	public Drawable getIcon() {
		return TournamentEvent.getEventIcon(this.genderId,
				this.gameTypeId);
	}

	public int getSeededEntryCount() {
		return seededEntryCount;
	}

	public void createStats() {
		stats = new ArrayList<TeamStatistics>();
	}

	public ArrayList<TeamStatistics> getStats() {
		return stats;
	}

	public int getTeamEntryCount() {
		return this.teamEntryCount;
	}

	/**
	 * A new row is inflated when convertView is null, untagged, or tagged with another holder
	 * class such as SpinnerViewHolder; otherwise the holder in the tag is reused and only the text
	 * is updated.
	 */
	public static View getListItemView(View convertView, ViewGroup parent,
			TournamentEvent event, LayoutInflater inflater) {
		EventViewHolder holder = null;
		if ((convertView == null) || (convertView.getTag() == null)
				|| (convertView.getTag().getClass() != EventViewHolder.class)) {
			convertView = inflater.inflate(LayoutIds.list_event_item, parent, false);
			TextView name = (TextView) convertView.findViewById(ViewIds.name);
			TextView draws = (TextView) convertView
					.findViewById(ViewIds.draws);
			TextView entries = (TextView) convertView
					.findViewById(ViewIds.entries);
			holder = new EventViewHolder();
			holder.nameView = name;
			holder.drawsView = draws;
			holder.entriesView = entries;
			convertView.setTag(holder);
		}
		// holder is still null only when the recycled view was accepted, so its tag is known to be
		// an EventViewHolder.
		if (holder == null)
			holder = (EventViewHolder) convertView.getTag();
		// A null or empty name shows the selectEvent string resource instead.
		if (!TextUtils.isEmpty(event.getName())) {
			holder.nameView.setText(event.getName());
		} else {
			holder.nameView.setText(StringIds.selectEvent);
		}
		// A count of zero or less clears the text so a recycled row does not keep its old value.
		if (event.getDrawCount() > 0) {
			String drawsText = String.format(convertView.getContext()
					.getString(StringIds.drawscount), event.getDrawCount());
			holder.drawsView.setText(drawsText);
		} else {
			holder.drawsView.setText("");
		}
		// The team entry count wins when positive; otherwise the plain entry count uses the same
		// format string, e.g. team 0 and entries 12 shows 12, and both zero clears the field.
		if (event.getTeamEntryCount() > 0) {
			String entriesText = String.format(convertView.getContext()
					.getString(StringIds.teamentrycount),
					event.getTeamEntryCount());
			holder.entriesView.setText(entriesText);
		} else {
			if (event.getEntryCount() > 0) {
				String entriesText = String.format(convertView.getContext()
						.getString(StringIds.teamentrycount),
						event.getEntryCount());
				holder.entriesView.setText(entriesText);
			} else {
				holder.entriesView.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Same recycling rule as getListItemView but with the spinner layout and SpinnerViewHolder, so
	 * the two row kinds never share a holder.
	 */
	public static View getSpinnerItemView(View convertView, ViewGroup parent,
			TournamentEvent item, LayoutInflater inflater) {
		SpinnerViewHolder holder = null;
		if ((convertView == null) || (convertView.getTag() == null)
				|| (convertView.getTag().getClass() != SpinnerViewHolder.class)) {
			convertView = inflater.inflate(
					LayoutIds.spinner_item_event,
					parent, false);
			TextView name = (TextView) convertView.findViewById(ViewIds.name);
			holder = new SpinnerViewHolder();
			holder.nameView = name;
			convertView.setTag(holder);
		}

		if (holder == null)
			holder = (SpinnerViewHolder) convertView.getTag();
		if (!TextUtils.isEmpty(item.getName())) {
			holder.nameView.setText(item.getName());
		} else {
			holder.nameView.setText(convertView.getContext().getString(
					StringIds.selectEvent));
		}
		return convertView;
	}

	static class EventViewHolder {
		TextView nameView;
		TextView drawsView;
		TextView entriesView;
	}

	static class SpinnerViewHolder {
		TextView nameView;
	}

	/**
	 * Game types 1 and 2 each map gender ids 5 and 2 to one drawable and 4 and 1 to another; any
	 * other game type, or an unlisted gender id, falls through to events_xd, e.g. (gender 3, type
	 * 2) matches no case and returns events_xd.
	 */
	public static Drawable getEventIcon(int genderID, int gametypeID) {
		// Resources come from ApplicationController.getAppContext, so no activity is needed to
		// build the icon.
		Context context = ApplicationController.getAppContext();
		if (gametypeID == 1) {
			switch (genderID) {
			case 5:
				return context.getResources().getDrawable(
						DrawableResources.events_ws);
			case 4:
				return context.getResources().getDrawable(
						DrawableResources.events_ms);
			case 2:
				return context.getResources().getDrawable(
						DrawableResources.events_ws);
			case 1:
				return context.getResources().getDrawable(
						DrawableResources.events_ms);
			}
		}
		if (gametypeID == 2) {
			switch (genderID) {
			case 5:
				return context.getResources().getDrawable(
						DrawableResources.events_wd);
			case 4:
				return context.getResources().getDrawable(
						DrawableResources.events_md);
			case 2:
				return context.getResources().getDrawable(
						DrawableResources.events_wd);
			case 1:
				return context.getResources().getDrawable(
						DrawableResources.events_md);
			}
		}

		return context.getResources().getDrawable(DrawableResources.events_xd);
	}

	/**
	 * Name is preferred and EventName is read only when Name is null or empty.
	 */
	public static TournamentEvent parseEvent(Node eventNode) {
		TournamentEvent event = new TournamentEvent();
		event.setName(XmlDocument.getStringAttribute(eventNode, "Name"));
		if (TextUtils.isEmpty(event.getName()))
			event.setName(XmlDocument.getStringAttribute(eventNode, "EventName"));

		event.setEventId(XmlDocument.getIntItem(eventNode, "EventID"));
		event.setGenderId(XmlDocument.getIntItem(eventNode, "GenderID"));
		event.setGameTypeId(XmlDocument.getIntItem(eventNode, "GameTypeID"));
		event.setDrawCount(XmlDocument.getIntItem(eventNode, "DrawCount"));
		event.setTeamEntryCount(XmlDocument.getIntItem(eventNode,
				"TeamEntryCount"));
		event.setSeededEntryCount(XmlDocument.getIntItem(eventNode,
				"SeededEntryCount"));
		event.setDrawId(XmlDocument.getIntItem(eventNode, "DrawID"));
		event.setEntryCount(XmlDocument.getIntItem(eventNode, "EntryCount"));

		// A draws list is created only when the Draws group exists, so getDraws stays null
		// otherwise; every child node goes to Draw.parseDraw in document order.
		Node drawsGroup = XmlDocument.findGroup(eventNode, "Draws");
		if (drawsGroup != null) {
			NodeList drawList = drawsGroup.getChildNodes();
			if (drawList != null) {
				event.setDraws(new ArrayList<Object>());
				for (int i = 0; i < drawList.getLength(); i++) {
					event.getDraws().add(
							Draw.parseDraw(drawList.item(i)));
				}
			}
		}

		// Entries follow the same rule: null without an Entries group, otherwise one parsed entry
		// per child node.
		Node entriesGroup = XmlDocument.findGroup(eventNode, "Entries");
		if (entriesGroup != null) {
			NodeList participantList = entriesGroup.getChildNodes();
			if (participantList != null) {
				event.setEntries(new ArrayList<Object>());
				for (int i = 0; i < participantList.getLength(); i++) {
					event.getEntries().add(
							TournamentEntry
									.parseEntry(participantList.item(i)));
				}
			}
		}

		return event;
	}

	/**
	 * Reads no draws or entries; it fills the stats list from child group nodes and appends total
	 * rows computed from them.
	 */
	public static TournamentEvent parseEventWithTotals(Node event, Tournament owner) {
		Context context = ApplicationController.getAppContext();
		TournamentEvent ev = new TournamentEvent();
		ev.setName(XmlDocument.getStringAttribute(event, "Name"));
		if (TextUtils.isEmpty(ev.getName()))
			ev.setName(XmlDocument.getStringAttribute(event, "EventName"));

		// without an event ID the draw ID is used; without both this is the totals entry
		ev.setEventId(XmlDocument.getIntItem(event, "EventID"));
		if(ev.eventId == 0)
			ev.setEventId(XmlDocument.getIntItem(event, "DrawID"));
		if(ev.eventId == 0)
			ev.setName(context.getString(StringIds.totals));
		// The stats list and all total rows exist only when getChildNodes returns a list;
		// otherwise stats stays null.
		NodeList children = event.getChildNodes();
		if (children != null) {
			ev.stats = new ArrayList<TeamStatistics>();
			for (int i = 0; i < children.getLength(); i++) {
				Node data = children.item(i);
				// Only children named group whose ID attribute is stat, both compared ignoring
				// case, become rows.
				if (data.getNodeName().equalsIgnoreCase("group")) {
					String groupID = XmlDocument.getAttribute2(data, "ID");
					if (groupID.equalsIgnoreCase("stat")) {

						TeamStatistics stat = TeamStatistics.fromNode(data);
						// Without an owner tournament the row keeps its default display mode.
						if(owner != null)
							stat.setDisplayMode(owner.getSportId());
						ev.getStats().add(stat);
					}
				}
			}

			// singles totals
			TeamStatistics tSingles = new TeamStatistics();
			// Each category total is a highlighted row accumulated with 1, 2 or 3 as the last
			// argument; rows are appended as they are built, so each later accumulate call
			// receives a list that already holds the earlier total rows.
			tSingles.setTypeName(context.getString(StringIds.totalsingles));
			tSingles.setHighlighted(true);
			tSingles.accumulate(ev.getStats(), true, false, 1);
			// The total row is kept only if it has matches: played 0 but won 2, lost 1, draw 0
			// sums to 3 and the row is added, while all zeros drop it.
			if (tSingles.getMatchesPlayed() > 0
					|| (tSingles.getMatchesWon() + tSingles.getMatchesLost() + tSingles
							.getMatchesDraw()) > 0) {
				ev.getStats().add(tSingles);
			}

			// doubles totals
			TeamStatistics tDoubles = new TeamStatistics();
			tDoubles.setTypeName(context.getString(StringIds.totaldoubles));
			tDoubles.setHighlighted(true);
			tDoubles.accumulate(ev.getStats(), true, false, 2);
			if (tDoubles.getMatchesPlayed() > 0
					|| (tDoubles.getMatchesWon() + tDoubles.getMatchesLost() + tDoubles
							.getMatchesDraw()) > 0) {
				ev.getStats().add(tDoubles);
			}

			// mixed totals
			TeamStatistics tMixed = new TeamStatistics();
			tMixed.setTypeName(context.getString(StringIds.totalmixed));
			tMixed.setHighlighted(true);
			tMixed.accumulate(ev.getStats(), true, false, 3);
			if (tMixed.getMatchesPlayed() > 0
					|| (tMixed.getMatchesWon() + tMixed.getMatchesLost() + tMixed
							.getMatchesDraw()) > 0) {
				ev.getStats().add(tMixed);
			}

			// overall totals
			TeamStatistics tTeam = new TeamStatistics();
			// The overall row is always appended, marked hidden, and accumulated with different
			// flags and 0 as the last argument.
			tTeam.setTypeName(context.getString(StringIds.totals));
			tTeam.setHidden(true);
			tTeam.accumulate(ev.getStats(), false, true, 0);
			ev.getStats().add(tTeam);
		}
		return ev;
	}

}
