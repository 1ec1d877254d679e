/*
 * Plain mutable holder for a selection's finished flag, its player names and the chosen player.
 */
package com.telbeza.match;

import java.util.ArrayList;

import com.telbeza.player.Player;

public class MatchSelection {

    public boolean finished = false;
    public ArrayList<String> playerNames = new ArrayList<String>();
    public Player selectedPlayer = null;
}
