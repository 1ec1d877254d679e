/*
 * Reads DOM documents from text and fetches attribute or child element values from them. Unlike
 * XmlDocument, names here are matched with their exact case and no item elements are involved;
 * missing values give "" and bad numbers give 0.
 */
package com.telbeza.common;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Plain DOM reading of the feeds that don't come from the sync server (banners, tweets, live
 * scores).
 */
public class XmlParser {

	/**
	 * Parses XML text.
	 *
	 * @param xml the text
	 * @return the document, or null when the text is null, empty or not well-formed
	 */
	public Document parseDocument(String xml) {
		if (xml == null || xml.length() == 0) {
			return null;
		}
		try {
			// Any parser or encoding failure returns null, the same as empty input.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return the attribute name of element, else the text of its first child element name,
	 *         else ""
	 */
	public static String getValue(Element element, String name) {
		if (element == null) {
			return "";
		}
		// An attribute wins over a child element of the same name. hasAttribute tells an empty
		// attribute apart from a missing one, since getAttribute gives "" for both.
		if (element.hasAttribute(name)) {
			return element.getAttribute(name);
		}
		return getElementText(element, name);
	}

	/**
	 * @return getValue as an int, 0 when it is missing or not a number
	 */
	public static int getIntValue(Element element, String name) {
		try {
			// A missing value is "" from getValue, which parseInt rejects, so it gives 0 just like
			// a bad number; the value is trimmed first.
			return Integer.parseInt(getValue(element, name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * @return the text of the first child element of element named name, or ""
	 */
	public static String getElementText(Element element, String name) {
		if (element != null) {
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
				// Only direct children are checked, and the first match wins.
				if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
					return child.getTextContent();
				}
			}
		}
		return "";
	}
}
