/*
 * Builds request XML as a DOM and reads values out of parsed answers. An instance wraps one
 * Document: a SyncRequest creates it with a root name, appends groups and items under the root or
 * under a returned group, and serialises it with toXmlString. The static side parses bytes into a
 * Document, finds groups breadth first with findGroup and walks rows with getChildNodes. Its typed
 * readers all go through findValue, so one lookup rule and its defaults apply everywhere.
 */
package com.telbeza.common;

import com.telbeza.sportapp.StringPairEntry;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The XML of the sync server (see SyncRequest). The static readers take a group or row node and a
 * key. A value is found as an XML attribute of that node, or else as a child
 * &lt;item ID="key"&gt;text&lt;/item&gt;; names are compared ignoring case. A null node or a
 * missing value gives the reader's default. An instance holds the request that a SyncRequest
 * builds: groups (&lt;group ID="name"&gt;) and items.
 */
public class XmlDocument {

	/** Element name of a group, in requests and responses. */
	static final String GROUP = "group";
	/** Element name of a named value. */
	static final String ITEM = "item";
	/** Attribute that names a group or an item. */
	static final String ID = "ID";
	/** Format of dates on the wire. */
	static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	private final Document document;

	/**
	 * A new document whose root element is named rootName.
	 */
	XmlDocument(String rootName) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		document.appendChild(document.createElement(rootName));
	}

	/**
	 * @return the root element of this document
	 */
	Element getDocumentElement() {
		return document.getDocumentElement();
	}

	/**
	 * Adds a group element named name under parent (the root when parent is null).
	 *
	 * @return the new group
	 */
	public Node addGroup(Node parent, String name) {
		// A parent passed here or to addStringItem must be a node of this document, such as one
		// returned by addGroup, because DOM refuses to append nodes across documents.
		Element group = document.createElement(GROUP);
		group.setAttribute(ID, name);
		(parent != null ? parent : document.getDocumentElement()).appendChild(group);
		return group;
	}

	/**
	 * Adds &lt;item ID="name"&gt;value&lt;/item&gt; under parent (the root when parent is null).
	 * A null value gives an empty item.
	 */
	public void addStringItem(Node parent, String name, String value) {
		Element item = document.createElement(ITEM);
		item.setAttribute(ID, name);
		// The serializer escapes this text, so values containing < or & arrive intact.
		item.setTextContent(value != null ? value : "");
		(parent != null ? parent : document.getDocumentElement()).appendChild(item);
	}

	public void addIntegerItem(Node parent, String name, int value) {
		addStringItem(parent, name, Integer.toString(value));
	}

	public void addBooleanItem(Node parent, String name, boolean value) {
		addStringItem(parent, name, value ? "true" : "false");
	}

	/**
	 * @return the document as XML text
	 */
	String toXmlString() throws Exception {
		// The default transformer copies the DOM as is, without indentation. The encoding property
		// only sets the XML declaration, because the text goes to a StringWriter and the caller
		// turns it into UTF-8 bytes.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		return writer.toString();
	}

	/**
	 * Parses XML bytes.
	 *
	 * @return the document, or null if the bytes are not well-formed XML
	 */
	static Document parse(byte[] xml) {
		// Null or empty input returns null without starting a parser, so callers need one null
		// check for all bad input.
		if (xml == null || xml.length == 0) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Each feature is optional: secure processing is turned on, and external general
			// entities, parameter entities and external DTD loading are turned off, wherever the
			// parser supports them.
			setFeatureIfSupported(factory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
			setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
			setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
			setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Parsing raw bytes lets the parser take the encoding from the XML declaration.
			return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Sets a parser feature, leaving the factory as it is when the parser does not know it.
	 */
	private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
		try {
			factory.setFeature(feature, value);
		} catch (ParserConfigurationException e) {
			// not supported by this parser
		}
	}

	/**
	 * Formats a date as it is sent.
	 */
	static String formatDate(Date date) {
		// A new SimpleDateFormat on each call, because its instances hold mutable state and can't
		// be shared across threads; Locale.US keeps the digits ASCII. Null gives "", which
		// addDateItem then sends as an empty item.
		return date != null ? new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date) : "";
	}

	//region readers

	/**
	 * Looks key up on node: an attribute first, then a child item.
	 *
	 * @return the text, or null when there is neither
	 */
	private static String findValue(Node node, String key) {
		if (node == null || key == null) {
			return null;
		}
		// Attributes win over items: for <group Name="A"><item ID="Name">B</item></group> the key
		// Name gives A. The key ID finds the node's own ID attribute.
		NamedNodeMap attributes = node.getAttributes();
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				Node attribute = attributes.item(i);
				if (key.equalsIgnoreCase(attribute.getNodeName())) {
					return attribute.getNodeValue();
				}
			}
		}
		// Only direct children are searched, and the first matching item wins; getTextContent
		// joins all text below that item.
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && ITEM.equalsIgnoreCase(child.getNodeName())
					&& key.equalsIgnoreCase(getId(child))) {
				return child.getTextContent();
			}
		}
		return null;
	}

	/**
	 * @return the ID attribute of node, whatever its case, or null
	 */
	private static String getId(Node node) {
		// The ID name is matched ignoring case by scanning, since Element.getAttribute would match
		// case exactly.
		NamedNodeMap attributes = node.getAttributes();
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				if (ID.equalsIgnoreCase(attributes.item(i).getNodeName())) {
					return attributes.item(i).getNodeValue();
				}
			}
		}
		return null;
	}

	private static boolean isGroup(Node node) {
		return node.getNodeType() == Node.ELEMENT_NODE && GROUP.equalsIgnoreCase(node.getNodeName());
	}

	/**
	 * Finds the group with the given ID below parent: a child group first, else the nearest
	 * nested one (groups are searched level by level).
	 *
	 * @return the group, or null when parent is null or holds no such group
	 */
	public static Node findGroup(Node parent, String id) {
		if (parent == null || id == null) {
			return null;
		}
		// Breadth first: all child groups on one level are checked before any of their children.
		// If parent holds group A, which contains a group X, and a later sibling group X, the
		// sibling is returned.
		LinkedList<Node> queue = new LinkedList<Node>();
		queue.add(parent);
		while (!queue.isEmpty()) {
			Node node = queue.removeFirst();
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				// Only group elements are queued, so groups inside rows or other elements are
				// never reached.
				if (isGroup(child)) {
					if (id.equalsIgnoreCase(getId(child))) {
						return child;
					}
					queue.add(child);
				}
			}
		}
		return null;
	}

	/**
	 * @return the element children of node (the rows of a list group); empty for a null node
	 */
	public static NodeList getChildNodes(Node node) {
		// Copied into a list once, so the result ignores later changes to node; an out-of-range
		// item returns null, as in a DOM NodeList.
		final List<Node> elements = new ArrayList<Node>();
		if (node != null) {
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					elements.add(child);
				}
			}
		}
		return new NodeList() {
			@Override
			public Node item(int index) {
				return index >= 0 && index < elements.size() ? elements.get(index) : null;
			}

			@Override
			public int getLength() {
				return elements.size();
			}
		};
	}

	/**
	 * @return the value, or "" when it is missing (never null)
	 */
	public static String getAttribute2(Node node, String key) {
		String value = findValue(node, key);
		return value != null ? value : "";
	}

	/**
	 * @return the value, or null when it is missing
	 */
	public static String getStringAttribute(Node node, String key) {
		return findValue(node, key);
	}

	/**
	 * @return the value, or "" when it is missing
	 */
	public static String getStringItemOr(Node node, String key) {
		return getStringItemOr(node, key, "");
	}

	/**
	 * @return the value, or defaultValue when it is missing
	 */
	public static String getStringItemOr(Node node, String key, String defaultValue) {
		String value = findValue(node, key);
		return value != null ? value : defaultValue;
	}

	/**
	 * @return the value as an int, or 0 when it is missing or not a number
	 */
	public static int getIntItem(Node node, String key) {
		return getIntAttributeOr(node, key, 0);
	}

	/**
	 * @return the value as an int, or defaultValue when it is missing or not a number
	 */
	public static int getIntAttributeOr(Node node, String key, int defaultValue) {
		String value = findValue(node, key);
		if (value != null) {
			try {
				// Trimmed first, so " 12 " gives 12, while "1.5", "" or a value beyond the int
				// range throws and falls through to the default.
				return Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				// default below
			}
		}
		return defaultValue;
	}

	/**
	 * @return true for "true" (any case) or "1", else false; never null
	 */
	public static Boolean getBooleanItem(Node node, String key) {
		String value = findValue(node, key);
		// Only true (any case) or 1 count; yes, 2 or a missing value give false.
		return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
	}

	/**
	 * @return true for "true"/"1", false for "false"/"0", else defaultValue
	 */
	public static Boolean getBoolean(Node node, String key, Boolean defaultValue) {
		String value = findValue(node, key);
		if (value != null) {
			value = value.trim();
			// Unlike getBooleanItem, a value that is neither true/1 nor false/0, such as yes,
			// gives defaultValue, which may be null.
			if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
				return Boolean.TRUE;
			}
			if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
				return Boolean.FALSE;
			}
		}
		return defaultValue;
	}

	/**
	 * Reads yyyy-MM-dd'T'HH:mm:ss, with or without milliseconds, or a plain yyyy-MM-dd.
	 *
	 * @return the date, or null when it is missing or unreadable
	 */
	public static Date getDateItem(Node node, String key) {
		String value = findValue(node, key);
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		value = value.trim();
		// Longest format first, because parse accepts a string whose start matches: yyyy-MM-dd
		// would read a full timestamp and drop its time, and the plain date-time format would drop
		// the milliseconds.
		String[] formats = {DATE_FORMAT + ".SSS", DATE_FORMAT, "yyyy-MM-dd"};
		for (String format : formats) {
			try {
				SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
				// Non-lenient, so month 13 or day 32 throws instead of rolling over into the next
				// month or year.
				parser.setLenient(false);
				return parser.parse(value);
			} catch (ParseException e) {
				// next format
			}
		}
		return null;
	}

	/**
	 * @return the value as a float, or 0 when it is missing or not a number
	 */
	public static float getFloatItem(Node node, String key) {
		return getFloat(node, key, 0f);
	}

	/**
	 * @return the value as a float, or defaultValue when it is missing or not a number
	 */
	public static float getFloat(Node node, String key, float defaultValue) {
		String value = findValue(node, key);
		if (value != null) {
			try {
				// parseFloat also accepts forms such as 1e3, NaN or a trailing f, and these come
				// back as numbers rather than the default.
				return Float.parseFloat(value.trim());
			} catch (NumberFormatException e) {
				// default below
			}
		}
		return defaultValue;
	}

	/**
	 * @return the value as a double, or 0 when it is missing or not a number
	 */
	public static double getDoubleItem(Node node, String key) {
		String value = findValue(node, key);
		if (value != null) {
			try {
				return Double.parseDouble(value.trim());
			} catch (NumberFormatException e) {
				// default below
			}
		}
		// Same parsing as getFloat but in double precision; missing or bad values give 0.
		return 0;
	}

	/**
	 * A key/value row: its Key and Value values, or else (for an &lt;item ID="key"&gt;value&lt;/item&gt;
	 * row) its ID and text.
	 */
	public static AbstractMap.SimpleEntry<String, String> getKeyValueEntry(Node node) {
		return new AbstractMap.SimpleEntry<String, String>(getKey(node), getValue(node));
	}

	/**
	 * Same as getKeyValueEntry, as a StringPairEntry.
	 */
	public static StringPairEntry getKeyValueItem(Node node) {
		return new StringPairEntry(getKey(node), getValue(node));
	}

	private static String getKey(Node node) {
		// Key is looked up like any value, attribute first and then child item. Without it, the
		// row's own ID attribute is the key, and if neither exists the key is "".
		String key = findValue(node, "Key");
		if (key == null && node != null) {
			key = getId(node);
		}
		return key != null ? key : "";
	}

	private static String getValue(Node node) {
		String value = findValue(node, "Value");
		if (value == null && node != null) {
			// The fallback text is all text below the node, so a row that holds child items but no
			// Value yields their texts joined together.
			value = node.getTextContent();
		}
		return value != null ? value : "";
	}

	//endregion
}
