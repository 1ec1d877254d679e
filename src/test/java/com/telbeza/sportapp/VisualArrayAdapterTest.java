/*
 * Checks that VisualArrayAdapter builds each row from the item's own type: a plain string, a
 * SectionItem, a Tournament and two ClubTeams, all in one list. The models come from small XML
 * group elements parsed with XmlParser. The first adapter shows the plain variant of each row. The
 * second adapter uses the same items but sets filter flags and a selected team, and the test
 * checks that the tournament row and the team rows change to match.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ViewIds;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.XmlParser;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class VisualArrayAdapterTest {

    /**
     * Parses the XML text and returns its root element, which is the form that Tournament.fromNode
     * and ClubTeam.parseTeam read.
     */
    private static Node node(String xml) {
        return new XmlParser().parseDocument(xml).getDocumentElement();
    }

    private static Tournament tournament() {
        return Tournament.fromNode(node("<group ID='Tournament' Name='Winter Open' TournamentCode='T-1' LastUpdated='2026-03-01'/>"));
    }

    private static ClubTeam team(String id, String name) {
        return ClubTeam.parseTeam(node("<group ID='Team' TeamID='" + id + "' Rank='1' TeamName='" + name + "' TournamentCode='T-1'/>"));
    }

    /**
     * Passes a null convertView, so every call builds a new row and each assertion sees only what
     * that position's binder produced.
     */
    private static View row(VisualArrayAdapter adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void eachRowIsBuiltByItsModelsBinderAndTheFlagsPickTheVariant() {
        ArrayList<Object> items = new ArrayList<Object>(Arrays.asList("Log in to keep your favourites",
                new SectionItem("Last visited"), tournament(), team("601", "Riverside 1"), team("602", "Hillcrest 2")));
        // Both adapters share one item list, so any difference between the two sets of assertions
        // comes from the flags and the selected team set later.
        VisualArrayAdapter plain = new VisualArrayAdapter(RuntimeEnvironment.getApplication(), 0, items);
        assertEquals("Log in to keep your favourites", ((TextView) row(plain, 0)).getText().toString());
        assertEquals("Last visited", text(row(plain, 1), ViewIds.list_item_section_text).getText().toString());
        assertEquals(View.GONE, text(row(plain, 2), ViewIds.TournamentLastUpdated).getVisibility());
        // Without flags, the team row is built without a points view at all, not just with a
        // hidden one.
        assertNull(row(plain, 3).findViewById(ViewIds.points));

        VisualArrayAdapter flagged = new VisualArrayAdapter(RuntimeEnvironment.getApplication(), 0, items);
        flagged.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_11 | VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_5);
        // The selected team has the same id, 601, as the row at position 3 but a different name. A
        // bold name on that row, and none on the row of team 602, therefore shows a match by id
        // and not by name.
        flagged.setSelectedTeam(team("601", "Riverside"));
        assertEquals(View.VISIBLE, text(row(flagged, 2), ViewIds.TournamentLastUpdated).getVisibility());
        View selected = row(flagged, 3);
        assertEquals("Riverside 1", text(selected, ViewIds.name).getText().toString());
        // The rank of 1 from the XML attribute is shown with a trailing dot.
        assertEquals("1.", text(selected, ViewIds.rank).getText().toString());
        assertEquals(Typeface.BOLD, text(selected, ViewIds.name).getTypeface().getStyle());
        Typeface other = text(row(flagged, 4), ViewIds.name).getTypeface();
        // An unstyled TextView may have no typeface, so null also counts as normal.
        assertTrue(other == null || other.getStyle() == Typeface.NORMAL);
    }
}
