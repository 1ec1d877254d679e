/*
 * Holds one entry-list row of a tournament: up to two players, seeds, rank and an optional event,
 * parsed from one XML node by parseEntryWithTournament. toPlayer1 and toPlayer2 turn each side
 * into a new Player. getEntryView binds an entry into a recycled or new list row, preferring rank
 * over event name and appending getSeedLabel to the first player's name.
 */
package com.telbeza.tournament.model;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.XmlDocument;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;

import org.w3c.dom.Node;

public class TournamentEntry implements ViewTypeProvider {
    private int xtpid;
    private int seed1;
    private int seed2;
    private int qualifierSeed;
    private int entryListTypeId;
    private String entryListTypeName;
    private String rank;
    private String seed;
    private int player1Id;
    private String player1FirstName;
    private String player1Country;
    private String player1MiddleName;
    private String player1LastName;
    private String player1Name;
    private int player2Id;
    private String player2FirstName;
    private String player2Country;
    private String player2MiddleName;
    private String player2LastName;
    private String player2Name;
    /**
     * Set only when the node has a positive EventID, otherwise null. getEntryView then hides the
     * rank-or-event text if the rank is also empty.
     */
    private TournamentEvent event;

    /**
     * Same as parseEntryWithTournament with no tournament passed on to the event parser.
     */
    public static TournamentEntry parseEntry(Node rootNode) {
        return TournamentEntry.parseEntryWithTournament(rootNode, null);
    }

    /**
     * Copies each item and attribute of the node into a new entry; player fields come from the
     * T1P1 and T1P2 names. The event is parsed from this same node, with its totals, only when
     * EventID is positive.
     */
    public static TournamentEntry parseEntryWithTournament(Node rootNode,
            Tournament tournament) {

        TournamentEntry entry = new TournamentEntry();
        entry.setXtpid(XmlDocument.getIntItem(rootNode, "XTPID"));
        entry.setSeed1(XmlDocument.getIntItem(rootNode, "Seed1"));
        entry.setSeed2(XmlDocument.getIntItem(rootNode, "Seed2"));

        entry.setQualifierSeed(XmlDocument.getIntItem(rootNode, "Qseed2"));
        entry.setQualifierSeed(XmlDocument.getIntItem(rootNode, "Qseed2"));
        entry.setEntryListTypeId(XmlDocument.getIntItem(rootNode, "EntryListTypeID"));
        entry.setEntryListTypeName(XmlDocument.getStringAttribute(rootNode, "EntryListTypeName"));
        entry.setRank(XmlDocument.getStringAttribute(rootNode, "Rank"));
        entry.setSeed(XmlDocument.getStringAttribute(rootNode, "Seed"));
        entry.setPlayer1Id(XmlDocument.getIntItem(rootNode, "T1P1id"));
        entry.setPlayer1Country(XmlDocument.getStringAttribute(rootNode, "T1P1Country"));
        entry.setPlayer1FirstName(XmlDocument.getStringAttribute(rootNode, "T1P1FirstName"));
        entry.setPlayer1MiddleName(XmlDocument.getStringAttribute(rootNode, "T1P1MiddleName"));
        entry.setPlayer1LastName(XmlDocument.getStringAttribute(rootNode, "T1P1LastName"));
        entry.setPlayer1Name(XmlDocument.getStringAttribute(rootNode, "T1P1Name"));
        entry.setPlayer2Id(XmlDocument.getIntItem(rootNode, "T1P2id"));
        entry.setPlayer2Country(XmlDocument.getStringAttribute(rootNode, "T1P2Country"));
        entry.setPlayer2FirstName(XmlDocument.getStringAttribute(rootNode, "T1P2FirstName"));
        entry.setPlayer2MiddleName(XmlDocument.getStringAttribute(rootNode, "T1P2MiddleName"));
        entry.setPlayer2LastName(XmlDocument.getStringAttribute(rootNode, "T1P2LastName"));
        entry.setPlayer2Name(XmlDocument.getStringAttribute(rootNode, "T1P2Name"));

        int eventId = XmlDocument.getIntItem(rootNode, "EventID");

        if (eventId > 0) {
            // The tournament argument, possibly null, is passed straight to the event parser.
            entry.event = TournamentEvent.parseEventWithTotals(rootNode, tournament);
        }

        return entry;
    }

    /**
     * Builds a new Player from the first-side fields on each call; the entry keeps no reference to
     * it.
     */
    public Player toPlayer1() {
        Player player = new Player();
        player.setTournamentPlayerId(player1Id);
        player.setFirstName(player1FirstName);
        player.setMiddleName(player1MiddleName);
        player.setLastName(player1LastName);
        player.setDisplayName(player1Name);
        player.setCountryCode(player1Country);

        return player;
    }

    public void setXtpid(int xtpid) {
        this.xtpid = xtpid;
    }

    public void setEntryListTypeName(String entryListTypeName) {

        this.entryListTypeName = entryListTypeName;
    }

    /**
     * Same field mapping as toPlayer1, applied to the second-side fields.
     */
    public Player toPlayer2() {
        Player player = new Player();
        player.setTournamentPlayerId(player2Id);
        player.setFirstName(player2FirstName);
        player.setMiddleName(player2MiddleName);
        player.setLastName(player2LastName);
        player.setDisplayName(player2Name);
        player.setCountryCode(player2Country);

        return player;
    }

    public void setEntryListTypeId(int entryListTypeId) {
        this.entryListTypeId = entryListTypeId;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @Override
    public int getViewType() {
        // Every entry reports the same view type, 14.
        return 14;
    }

    public void setQualifierSeed(int qualifierSeed) {
        this.qualifierSeed = qualifierSeed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public int getEntryListTypeId() {
        return entryListTypeId;
    }

    public void setSeed1(int seed1) {
        this.seed1 = seed1;
    }

    public void setPlayer1Country(String player1Country) {
        this.player1Country = player1Country;
    }

    public String getEntryListTypeName() {
        return entryListTypeName;
    }

    public void setSeed2(int seed2) {
        this.seed2 = seed2;
    }

    public void setPlayer1FirstName(String player1FirstName) {
        this.player1FirstName = player1FirstName;
    }

    public TournamentEvent getEvent() {
        return event;
    }

    public void setPlayer1Id(int player1Id) {
        this.player1Id = player1Id;
    }

    public void setPlayer1LastName(String player1LastName) {
        this.player1LastName = player1LastName;
    }

    /**
     * Formats the numeric seeds in brackets, falling back to the text seed when the numeric seeds
     * produced nothing. Examples: seed1 3 and seed2 5 give "[3/5]"; seed1 3 alone gives "[3]"; no
     * numeric seeds and text seed "2" give " [2]" with a leading space; nothing at all gives "".
     */
    public String getSeedLabel() {
        String seedString = "";

        if (seed1 > 0) {
            seedString = "[" + seed1;
        }

        if (seed2 > 0) {
            seedString += "/" + seed2 + "]";
        } else if (!TextUtils.isEmpty(seedString)) {
            seedString += "]";
        }

        // if only a seed is present return the seed string
        if (TextUtils.isEmpty(seedString) && !TextUtils.isEmpty(getSeed())) {
            seedString = " [" + getSeed() + "]";
        }

        return seedString;
    }

    public void setPlayer2Id(int player2Id) {
        this.player2Id = player2Id;
    }

    public void setPlayer1MiddleName(String player1MiddleName) {
        this.player1MiddleName = player1MiddleName;
    }

    /**
     * Joins first, middle and last name through CommonUtils.joinWithSpaces. getEntryView treats an
     * empty result as no first player.
     */
    public String getPlayer1FullName() {
        return CommonUtils.joinWithSpaces(player1FirstName, player1MiddleName, player1LastName);
    }

    public void setPlayer1Name(String player1Name) {
        this.player1Name = player1Name;
    }

    /**
     * Same join for the second player; an empty result hides the second line of the row.
     */
    public String getPlayer2FullName() {
        return CommonUtils.joinWithSpaces(player2FirstName, player2MiddleName, player2LastName);
    }

    public void setPlayer2Country(String player2Country) {
        this.player2Country = player2Country;
    }

    public String getSeed() {
        return seed;
    }

    public void setPlayer2FirstName(String player2FirstName) {
        this.player2FirstName = player2FirstName;
    }

    public int getPlayer1Id() {
        return player1Id;
    }

    public void setPlayer2LastName(String player2LastName) {
        this.player2LastName = player2LastName;
    }

    public int getPlayer2Id() {
        return player2Id;
    }

    public void setPlayer2MiddleName(String player2MiddleName) {
        this.player2MiddleName = player2MiddleName;
    }

    public void setPlayer2Name(String player2Name) {
        this.player2Name = player2Name;
    }

    /**
     * Binds an entry into a list row, reusing convertView when possible. It sets every text and
     * visibility on each call, so a reused row carries nothing over from a previous entry.
     */
    public static View getEntryView(View convertView, ViewGroup parent, TournamentEntry entry,
            LayoutInflater inflater) {
        EntryHolder holder = null;

        // A row is reused only if its tag is an EntryHolder. Otherwise a new row is inflated and
        // its views are cached in the tag.
        if (convertView == null || convertView.getTag() == null ||
                convertView.getTag().getClass() != EntryHolder.class) {

            convertView = inflater.inflate(LayoutIds.list_item_entry, parent, false);

            TextView txtRankOrEvent = (TextView) convertView.findViewById(ViewIds.txtRankOrEvent);
            TextView txtTitle1 = (TextView) convertView.findViewById(ViewIds.txtTitle1);
            TextView txtTitle2 = (TextView) convertView.findViewById(ViewIds.txtTitle2);

            holder = new EntryHolder();
            holder.rankOrEventText = txtRankOrEvent;
            holder.titleText1 = txtTitle1;
            holder.titleText2 = txtTitle2;

            convertView.setTag(holder);
        }

        if (holder == null) {
            holder = (EntryHolder) convertView.getTag();
        }

        // Rank takes precedence. The event name shows only when rank is empty and an event exists,
        // and the view is hidden when neither is available.
        if (!TextUtils.isEmpty(entry.rank)) {
            holder.rankOrEventText.setText(entry.rank);
            holder.rankOrEventText.setVisibility(View.VISIBLE);
        } else if (entry.getEvent() == null) {
            holder.rankOrEventText.setVisibility(View.GONE);
        } else {
            holder.rankOrEventText.setText(entry.getEvent().getName());
            holder.rankOrEventText.setVisibility(View.VISIBLE);
        }

        String player1Text = entry.getPlayer1FullName();

        if (!TextUtils.isEmpty(player1Text)) {
            // Example: name "X" with seed1 2 shows "X [2]". With no seeds the text ends in one
            // trailing space, and a text-only seed puts two spaces before the bracket.
            holder.titleText1.setText(player1Text + " " + entry.getSeedLabel());
            holder.titleText1.setVisibility(View.VISIBLE);
        } else {
            holder.titleText1.setVisibility(View.GONE);
        }

        String player2Text = entry.getPlayer2FullName();

        if (!TextUtils.isEmpty(player2Text)) {
            // The second player's line never carries a seed label.
            holder.titleText2.setText(player2Text);
            holder.titleText2.setVisibility(View.VISIBLE);
        } else {
            holder.titleText2.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the three text views of an entry row in the row's tag for reuse by getEntryView.
     */
    private static class EntryHolder {
        TextView rankOrEventText;
        TextView titleText1;
        TextView titleText2;
    }
}
