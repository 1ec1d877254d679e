/*
 * Robolectric test of LastVisitedMap. It stores a club, a club team and the same club again, then
 * loads a fresh map to check three things: stored visits survive, a repeated title is kept once
 * with its latest date, and the list comes back newest first.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.XmlParser;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class LastVisitedMapTest {

    /**
     * Parsed twice, so the second visit is a separate object with the same title, 40_nr_C-12, made
     * from OrganizationID and Number.
     */
    private static final String CLUB = "<group ID='Club' OrganizationID='40' Number='C-12' Name='Hillcrest'/>";

    private static Node node(String xml) {
        return new XmlParser().parseDocument(xml).getDocumentElement();
    }

    @Test
    public void visitsArePersistedOncePerTitleAndReloadedMostRecentFirst() {
        // The map starts empty because Robolectric gives each test fresh storage.
        LastVisitedMap visits = LastVisitedMap.loadLastVisited();
        assertTrue(visits.getLastVisited().isEmpty());

        Club club = Club.fromNode(node(CLUB));
        club.setLastUpdated(new Date(1000));
        visits.storeClub(club);
        ClubTeam team = ClubTeam.parseTeam(node("<group ID='Team' TeamID='601' TeamName='Riverside 1' TournamentCode='T-1'/>"));
        team.setLastUpdated(new Date(2000));
        visits.setClubTeam(team);
        Club again = Club.fromNode(node(CLUB));
        again.setLastUpdated(new Date(3000));
        visits.storeClub(again);

        // The dates are 1000, 2000 and 3000 ms; the club's second visit at 3000 replaces its
        // first, so the club leads and the team at 2000 follows.
        List<DatedItem> reloaded = LastVisitedMap.loadLastVisited().getLastVisited();
        assertEquals(2, reloaded.size());
        assertEquals("40_nr_C-12", reloaded.get(0).getTitle());
        assertEquals(3000, reloaded.get(0).getDate().getTime());
        assertEquals("T-1_601", reloaded.get(1).getTitle());
        assertEquals("Riverside 1", ((ClubTeam) reloaded.get(1)).getName());
    }
}
