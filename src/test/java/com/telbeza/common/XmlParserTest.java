/*
 * Tests XmlParser's static readers on elements taken from parseDocument. A name is read from the
 * attribute if there is one, else from the text of the child element with that tag. Missing, empty
 * or non-numeric values give 0 or the empty string, and parseDocument returns null for broken or
 * null text.
 */
package com.telbeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Element;

public class XmlParserTest {

    private static Element first(String xml, String tag) {
        return (Element) new XmlParser().parseDocument(xml).getElementsByTagName(tag).item(0);
    }

    @Test
    public void readsTheAttributeElseTheChildElementText() {
        // MID is trimmed before parsing, N is taken from the attribute rather than the child, and
        // W exists only as a child.
        Element court = first("<L><C MID=' 17 ' E='Men singles' N='attr'><N>child</N><W>2</W></C></L>", "C");
        assertEquals(17, XmlParser.getIntValue(court, "MID"));
        assertEquals("Men singles", XmlParser.getValue(court, "E"));
        assertEquals("attr", XmlParser.getValue(court, "N"));
        assertEquals(2, XmlParser.getIntValue(court, "W"));
        Element tweet = first("<rss><channel><item title='no'><title>Final tonight</title></item></channel></rss>", "item");
        // getElementText reads only the child element and ignores the attribute of the same name.
        assertEquals("Final tonight", XmlParser.getElementText(tweet, "title"));
    }

    @Test
    public void missingOrBadValuesGiveEmptyAndZeroAndBrokenTextGivesNoDocument() {
        Element ad = first("<Ads><Ad TypeID='x'><Link/></Ad></Ads>", "Ad");
        assertEquals(0, XmlParser.getIntValue(ad, "TypeID"));
        assertEquals("", XmlParser.getValue(ad, "Content"));
        assertEquals("", XmlParser.getValue(ad, "Link"));
        assertEquals(0, XmlParser.getIntValue(null, "P1ID"));
        assertEquals("", XmlParser.getValue(null, "P2"));
        // The Ad element is never closed, so no document comes back.
        assertNull(new XmlParser().parseDocument("<Ads><Ad></Ads>"));
        assertNull(new XmlParser().parseDocument(null));
    }
}
