/*
 * Checks how PlayerList.indexOfPlayer finds a player's position among spinner options built from
 * player XML nodes. The list holds a select row at 0 and an add row at 1 before the roster. The
 * assertions cover a match on ID, a case-insensitive match on code when there is no ID, and a
 * fallback to 0 for an unknown or null player.
 */
package com.telbeza.common;

import static org.junit.Assert.assertEquals;

import com.telbeza.player.Player;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerListTest {

    private static Player player(String attributes) {
        // Wraps the attributes in a Player group node with a fixed OrganizationID and parses it
        // with XmlDocument.
        return Player.fromNode(XmlDocument.parse(("<group ID='Player' OrganizationID='40' " + attributes + "/>")
                .getBytes(StandardCharsets.UTF_8)).getDocumentElement());
    }

    private static SpinnerOption option(Player p) {
        // The display name serves as both text and value, and the player is carried along as the
        // option's object.
        return new SpinnerOption(p.getDisplayName(), p.getDisplayName(), 0, p);
    }

    @Test
    public void findsTheStoredPlayerAmongTheRosterElseTheSelectPosition() {
        PlayerList options = new PlayerList();
        options.add(new SpinnerOption("<Select player>", "-"));
        options.add(new SpinnerOption("<Add player>", "<Add player>", 1002));
        options.add(option(player("TournamentPlayerID='35' Name='Jonah Berk' PlayerCode='PL-10025'")));
        options.add(option(player("TournamentPlayerID='36' Name='Mia Stolk' PlayerCode='PL-10026'")));
        options.add(option(player("Name='Ida Kram' PlayerCode='PL-10027'")));

        // Found at 3 through TournamentPlayerID 36, even though the player looked up has no code.
        assertEquals(3, options.indexOfPlayer(player("TournamentPlayerID='36' Name='Mia Stolk'")));
        // Found at 4 through its player code written in lower case, since neither side has a
        // TournamentPlayerID.
        assertEquals(4, options.indexOfPlayer(player("Name='Ida Kram' PlayerCode='pl-10027'")));
        // An ID and a code that match no row fall back to the select row at 0, as does null.
        assertEquals(0, options.indexOfPlayer(player("TournamentPlayerID='99' Name='Guest' PlayerCode='PL-1'")));
        assertEquals(0, options.indexOfPlayer(null));
    }
}
