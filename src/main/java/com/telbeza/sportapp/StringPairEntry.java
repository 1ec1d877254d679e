/*
 * Gives a SimpleEntry of two Strings its own Serializable type; equality and hashing come from
 * SimpleEntry.
 */
package com.telbeza.sportapp;

import java.io.Serializable;
import java.util.AbstractMap;

/**
 * A key and a value, both text (e.g. the extra fields of a match).
 */
public class StringPairEntry extends AbstractMap.SimpleEntry<String, String> implements Serializable {

	public StringPairEntry(String key, String value) {
		super(key, value);
	}
}
