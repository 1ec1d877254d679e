/*
 * Keeps one entry per title in a map guarded by the instance lock and rewrites the stored map on
 * each visit. Readers get a new list sorted newest first, so sorting or changing that list never
 * touches the map.
 */
package com.telbeza.sportapp;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The session store of visited clubs and club teams, keyed by each item's title. It lives in the
 * LastVisited preference file and is written back after every visit. Tournament visits are kept
 * apart, in TournamentHistoryStore.
 */
public class LastVisitedMap implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by title. A second visit with the same title replaces the first, so two different
	 * items sharing a title keep only the later one.
	 */
	private final HashMap<String, DatedItem> visits = new HashMap<String, DatedItem>();

	/**
	 * Reads the stored map, or returns an empty one when nothing (readable) is stored. Needs the
	 * application context.
	 */
	public static LastVisitedMap loadLastVisited() {
		Object stored = getStore().getObject(new LastVisitedMap());
		if (stored instanceof LastVisitedMap) {
			return (LastVisitedMap) stored;
		}
		return new LastVisitedMap();
	}

	private static SharedPreferencesAdapter getStore() {
		return new SharedPreferencesAdapter(ApplicationController.getAppContext(), SharedPreferencesAdapter.LastVisitedFileType);
	}

	/**
	 * All visited items, the most recent first.
	 */
	public synchronized List<DatedItem> getLastVisited() {
		ArrayList<DatedItem> result = new ArrayList<DatedItem>(visits.values());
		Collections.sort(result, new Comparator<DatedItem>() {
			@Override
			public int compare(DatedItem a, DatedItem b) {
				// Comparing b against a gives descending order: dates of 5, 9 and 7 come out as 9,
				// 7, 5.
				return b.getDate().compareTo(a.getDate());
			}
		});
		return result;
	}

	public void storeClub(Club club) {
		storeVisit(club);
	}

	/**
	 * Takes the same path as storeClub; storeVisit accepts both because each argument is a
	 * DatedItem.
	 */
	public void setClubTeam(ClubTeam clubTeam) {
		storeVisit(clubTeam);
	}

	/**
	 * Adds the item, or replaces the earlier visit with the same title, and saves the map. Items
	 * without a title have no key and are not stored.
	 */
	private synchronized void storeVisit(DatedItem item) {
		if (item == null || item.getTitle() == null) {
			return;
		}
		visits.put(item.getTitle(), item);
		// The save runs while the lock is still held, so two visits at once cannot write the
		// stored map out of step with the one in memory.
		getStore().saveObject(this);
	}
}
