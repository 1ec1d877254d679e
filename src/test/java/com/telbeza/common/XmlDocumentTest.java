/*
 * Pins down how XmlDocument reads values from a parsed group node. A name is looked up first as an
 * attribute, then as a child item whose ID matches regardless of case, and the typed getters fall
 * back to defaults. The tests also check findGroup's search order, that getChildNodes skips
 * whitespace, and the readers for dates, numbers and key-value items.
 */
package com.telbeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telbeza.sportapp.StringPairEntry;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XmlDocumentTest {

    private static Node root(String xml) {
        // Parses UTF-8 bytes and returns the document element that the XmlDocument readers work
        // on.
        return XmlDocument.parse(xml.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
    }

    @Test
    public void readsAttributeFirstThenItemIgnoringCase() {
        Node row = root("<group ID='Row' Count='3' Name=''><item ID='count'>9</item>"
                + "<item ID='Title'>Open</item><item id='IsLeague'>1</item></group>");
        // The Count attribute wins over the item with ID count, so the result is 3, not 9.
        assertEquals(3, XmlDocument.getIntItem(row, "count"));
        // getStringAttribute also falls back to items, so TITLE finds the item with ID Title.
        assertEquals("Open", XmlDocument.getStringAttribute(row, "TITLE"));
        assertEquals("Open", XmlDocument.getStringItemOr(row, "title", "x"));
        // An attribute that is present but empty gives the empty string, not the default.
        assertEquals("", XmlDocument.getStringItemOr(row, "Name", "x"));
        // The item's ID attribute is written in lower case here and still matches; its text 1
        // reads as true.
        assertTrue(XmlDocument.getBooleanItem(row, "isleague"));
        assertEquals(Boolean.TRUE, XmlDocument.getBoolean(row, "IsLeague", false));
    }

    @Test
    public void missingValuesGiveDefaults() {
        Node row = root("<group ID='Row' Bad='x'/>");
        // With no default, a missing value reads as null from getStringAttribute but as the empty
        // string from getAttribute2 and getStringItemOr.
        assertNull(XmlDocument.getStringAttribute(row, "Name"));
        assertEquals("", XmlDocument.getAttribute2(row, "Name"));
        assertEquals("", XmlDocument.getStringItemOr(row, "Name"));
        assertEquals("d", XmlDocument.getStringItemOr(row, "Name", "d"));
        // A value that is not a number reads as 0, while getBoolean on the same unreadable value
        // keeps the default it was given.
        assertEquals(0, XmlDocument.getIntItem(row, "Bad"));
        assertEquals(-1, XmlDocument.getIntAttributeOr(row, "Id2", -1));
        assertFalse(XmlDocument.getBooleanItem(row, "Flag"));
        assertEquals(Boolean.TRUE, XmlDocument.getBoolean(row, "Bad", true));
        assertNull(XmlDocument.getDateItem(row, "When"));
        assertEquals(2.5f, XmlDocument.getFloat(row, "Lat", 2.5f), 0f);
        // A null node gives 0, null or an empty list rather than throwing.
        assertEquals(0, XmlDocument.getIntItem(null, "Any"));
        assertNull(XmlDocument.findGroup(null, "Any"));
        assertEquals(0, XmlDocument.getChildNodes(null).getLength());
    }

    @Test
    public void findGroupPrefersChildrenThenSearchesNestedGroups() {
        Node root = root("<SYNCRESULT> <group ID='Data'><group ID='Players' N='inner'><group ID='P1'/></group></group>"
                + " <group ID='Players' N='outer'/> </SYNCRESULT>");
        // The direct child Players wins over the nested one even though the nested one comes first
        // in the text, and the ID matches in any case.
        assertEquals("outer", XmlDocument.getAttribute2(XmlDocument.findGroup(root, "players"), "N"));
        assertEquals("inner", XmlDocument.getAttribute2(
                XmlDocument.findGroup(XmlDocument.findGroup(root, "Data"), "Players"), "N"));
        // When no direct child matches, the search goes down through nested groups, two levels
        // deep here.
        assertEquals("P1", XmlDocument.getAttribute2(XmlDocument.findGroup(root, "P1"), "ID"));
        assertNull(XmlDocument.findGroup(root, "Missing"));
        // whitespace between the groups is not a row
        assertEquals(2, XmlDocument.getChildNodes(root).getLength());
    }

    @Test
    public void readsDatesNumbersAndKeyValueRows() {
        Node row = root("<group ID='Row' Lat='52.5'><item ID='When'>2026-12-15T10:30:05</item>"
                + "<item ID='Km'>3.25</item><group ID='ExtraFields'><item ID='Referee'>Bob</item></group></group>");
        Calendar when = Calendar.getInstance();
        // The date is read back through a Calendar in the default time zone, and the hour comes
        // out as 10.
        when.setTime(XmlDocument.getDateItem(row, "when"));
        assertEquals(2026, when.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, when.get(Calendar.MONTH));
        assertEquals(10, when.get(Calendar.HOUR_OF_DAY));
        // The float comes from the Lat attribute, found under a lower-case name.
        assertEquals(52.5f, XmlDocument.getFloatItem(row, "lat"), 0f);
        assertEquals(3.25, XmlDocument.getDoubleItem(row, "Km"), 0);
        Node field = XmlDocument.getChildNodes(XmlDocument.findGroup(row, "ExtraFields")).item(0);
        // A key-value item gives an entry whose key is the item's ID and whose value is its text,
        // and the entry is exactly of class StringPairEntry.
        StringPairEntry entry = XmlDocument.getKeyValueItem(field);
        assertSame(StringPairEntry.class, entry.getClass());
        assertEquals("Referee", entry.getKey());
        assertEquals("Bob", entry.getValue());
        assertEquals("Bob", XmlDocument.getKeyValueEntry(field).getValue());
    }
}
