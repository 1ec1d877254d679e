/*
 * Serializable contract for items that expose a date and a title.
 */
package com.telbeza.sportapp;

import java.io.Serializable;
import java.util.Date;

public interface DatedItem extends Serializable
{
	abstract Date getDate();
	String getTitle();
}
