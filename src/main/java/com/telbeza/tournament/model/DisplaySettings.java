/*
 * Holds three display flags; parseSettings builds a new instance and sets each flag from its named
 * boolean item in the given node, so a directly constructed object keeps all three false.
 */
package com.telbeza.tournament.model;

import com.telbeza.common.XmlDocument;

import java.io.Serializable;

import org.w3c.dom.Node;

public class DisplaySettings implements Serializable {
	public boolean allowClubSelectionForAddingPlayers = false;
	public boolean hideClubsTab = false;
	public boolean displayOnlyStartTimes = false;

	public DisplaySettings() {
	}

	/**
	 * Each call returns a fresh object; what a missing item yields is decided by
	 * XmlDocument.getBooleanItem.
	 */
	public static DisplaySettings parseSettings(Node response) {
		DisplaySettings ds = new DisplaySettings();
		ds.allowClubSelectionForAddingPlayers = XmlDocument.getBooleanItem(
				response, "ORS_AllowClubSelectionForAddingPlayers");
		ds.hideClubsTab = XmlDocument.getBooleanItem(response,
				"OSTS_Tabs_LP_HideClubsTab");
		ds.displayOnlyStartTimes = XmlDocument.getBooleanItem(response,
				"TSM_DisplayOnlyStartTimes");
		return ds;
	}
}
