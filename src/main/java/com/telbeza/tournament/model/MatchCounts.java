/*
 * Serializable holder of four integer counters, each starting at zero.
 */
package com.telbeza.tournament.model;

import java.io.Serializable;

public class MatchCounts implements Serializable {
	public int firstCount = 0;
	public int secondCount = 0;
	public int thirdCount = 0;
	public int fourthCount = 0;
}
