/*
 * Holds one tournament match and builds it from the XML that a SyncRequest returns. A match is
 * either a plain match with two Team entries or a club team match with two ClubTeam rosters.
 * getTeamMatch sends a TOURNAMENTTEAMMATCH request and hands each returned match node to
 * parseTeamMatch, which resets a fresh object and then fills its scalar fields, event info, sets,
 * teams and extra fields. The scoring mode from the application config decides how matchSets is
 * shaped. A plain match in mode 0 keeps a single SetResult whose games list holds the parsed sets,
 * while any other case stores one SetResult per set; getItemAt, getSetCount, getTotalPoints,
 * getMaxPoints and getPointDelta pick the shape by the mode alone (above 0 or not). loadSubMatches
 * is a second request that needs a tournament code: it fills players into the club teams and loads
 * sub matches and comments.
 */
package com.telbeza.match;

import android.text.TextUtils;
import android.util.Log;

import app.res.StringIds;
import app.submatch.SubMatch;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.livescore.ScoreStat;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.StringPairEntry;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializable covers every non-transient field, so the Team, ClubTeam, Draw, Tournament and list
 * element objects held here must also be serializable at runtime, or writing a Match throws
 * NotSerializableException.
 */
public class Match implements Serializable, ViewTypeProvider {

    private String reverseHomeAway = "";
    private boolean teamMatch = false;
    private String matchDescription;
    private Date originalPlannedTime;
    private Date plannedTime;
    private int matchStatus;
    /**
     * Set to -1 by reset; getTeamMatch refuses ids of 0 or below before any request is built.
     */
    private int matchId;
    private int teamMatchId;
    private String emptyString = "";
    /**
     * Only setLocationName writes this field; getTournamentCode returns it first and falls back to
     * tournamentInfo only when it is null or empty.
     */
    private String locationName;
    private boolean hasStats = false;
    /**
     * Built by parseTeamMatch from the EventName, SchemaName and SchemaID attributes of the match
     * node.
     */
    private Draw eventInfo;
    private boolean statsAvailable;
    private String timeNote = "";
    private boolean commentsEntered = false;
    private boolean userHasEditAccess = false;
    private boolean teamMatchConfirmedFlag = false;
    private boolean fieldsReset = false;

    private int winner;
    private int scoreStatus;
    private String scoreString;

    /**
     * Used by plain matches: parseTeamMatch fills the first two Teams nodes into these objects in
     * place, and reset replaces them with new empty Teams, so they are not null after reset.
     */
    private Team homeTeamEntry = new Team();
    private Team awayTeamEntry = new Team();
    /**
     * Used by club team matches; reset sets both to null, so readers must allow for null until
     * setHomeTeam, setAwayTeam or loadSubMatches assigns them.
     */
    private ClubTeam homeClubTeam = new ClubTeam();
    private ClubTeam awayClubTeam = new ClubTeam();
    /**
     * Passed to Player.setPhotoEnabled for each parsed player; reset sets it to false.
     */
    private boolean winnerFlag = false;

    /**
     * Elements are typed Object, and callers cast them by scoring mode; every add in this class
     * puts in a SetResult, and in mode 0 the first SetResult carries the same-package SubMatch
     * sets in its games list.
     */
    private ArrayList<Object> matchSets;
    /**
     * Searched by getSubMatchIndex; the constructor and reset replace it with an empty list.
     */
    private ArrayList<ScoreStat> liveScoreEntries;
    /**
     * The unqualified SubMatch here is the imported app.submatch.SubMatch, because a single-type
     * import shadows a type of the same name in this package; the same-package class is written
     * fully qualified below.
     */
    private ArrayList<SubMatch> subMatches;
    /**
     * Count from the MatchErrors attribute; hasAlert is true for any positive value.
     */
    private int matchErrors;
    private String matchErrorMessage;
    /**
     * Null on a new Match until a node with an ExtraFields group is parsed; hasExtraInfo checks
     * for both null and empty.
     */
    private ArrayList<StringPairEntry> extraFieldList;
    /**
     * Has the same text as the literal tag some log calls below use, so every entry from this
     * class filters under one tag.
     */
    private static String logTag = "MatchClass";

    private String courtName;
    /**
     * Fallback source for getTournamentCode; reset clears it to null.
     */
    private Tournament tournamentInfo;
    /**
     * These four counters, and the two set numbers below, are -1 after reset and change only
     * through their setters; being protected, subclasses in other packages can also write them
     * directly.
     */
    protected int homeSetsWon;
    protected int awaySetsWon;
    protected int homeGamesWon;
    protected int awayGamesWon;

    private int firstSetNumber;
    private int secondSetNumber;
    /**
     * Null until loadSubMatches finds a MatchComments group; getNewCommentCount counts null as 0.
     */
    private ArrayList<MatchComment> matchComments;

    /**
     * Only the three lists are created here, and the other fields keep their declared defaults;
     * parseTeamMatch calls reset afterwards to move them to the -1 and empty values.
     */
    public Match() {
        matchSets = new ArrayList<>();
        liveScoreEntries = new ArrayList<>();
        subMatches = new ArrayList<>();
    }

    /**
     * Returns null for an empty tournament code, an id of 0 or below, a failed sync, or a reply
     * without a Matches group. The request carries the license, the code, the id and the LCID
     * string from the app resources, with a cache timeout of 300.
     */
    public static Match getTeamMatch(String tc, int matchId) {
        Match result = null;

        if (TextUtils.isEmpty(tc) == true || matchId <= 0) {
            Log.e(logTag, "Cannot load TeamMatch, tournamentcode empty or Matchid < 0");
            return null;
        }

        SyncRequest sync = new SyncRequest("TOURNAMENTTEAMMATCH");
        sync.appendLicense();
        sync.setCacheTimeout(300);
        sync.addStringItem("TournamentCode", tc);
        sync.addIntegerItem("MatchID", matchId);
        sync.addStringItem("LCID", ApplicationController.getAppContext().getString(StringIds.LCID));

        // syncNow reports success as 0; any other value skips parsing and leaves result null.
        int error = sync.syncNow();
        if (0 == error) {
            Node root = sync.getRoot();
            Node nodeMatches = XmlDocument.findGroup(root, "Matches");

            if (nodeMatches != null) {
                NodeList nodes = XmlDocument.getChildNodes(nodeMatches);
                // More than one match is only logged, and the loop below still parses all of them.
                if (nodes.getLength() > 1) {
                    Log.w(logTag, "getTeamMatch -> returns too much matches");
                }
                // Each pass overwrites result, so if the reply holds nodes A and B the caller gets
                // the Match parsed from B; passing true marks every one of them as a team match.
                for (int i = 0; i < nodes.getLength(); i++) {
                    result = parseTeamMatch(nodes.item(i), true);
                }
            }
        }

        return result;
    }

    /**
     * Builds a Match from one match node. The teamMatch argument decides whether club teams or
     * plain Teams are filled, and together with the scoring mode it also decides how sets are
     * stored. A missing Sets, Teams or ExtraFields group leaves that part empty instead of
     * failing, and only the missing Sets group is logged.
     */
    public static Match parseTeamMatch(Node node, boolean teamMatch) {
        Match match = new Match();
        // reset puts the new object into its unloaded state (ids and counters -1, club teams null,
        // fresh Team entries and lists) before any value is read from the node.
        match.reset();

        // The flag is set only when the argument is true; a false argument keeps the false that
        // reset already stored.
        if (teamMatch == true)
            match.setTeamMatchFlag(teamMatch);
        match.setLocked(XmlDocument.getBooleanItem(node, "ReverseHomeAway"));
        match.setOriginalPlannedTime(XmlDocument.getDateItem(node, "PlannedTime"));
        match.setPlannedTime(XmlDocument.getDateItem(node, "OriginalPlannedTime"));
        match.setMatchId(XmlDocument.getIntItem(node, "MatchID"));
        match.setTeamMatchId(XmlDocument.getIntItem(node, "TeamMatchID"));
        match.setReverseTeams(XmlDocument.getStringAttribute(node, "LocationName"));
        match.setTimeNote(XmlDocument.getStringAttribute(node, "OOPTime"));
        match.setCourtName(XmlDocument.getStringAttribute(node, "CourtName"));
        match.setMatchDescription(XmlDocument.getStringAttribute(node, "CourtName"));
        match.setMatchStatus(XmlDocument.getIntItem(node, "Duration"));
        match.setStatsAvailable(XmlDocument.getBooleanItem(node, "HasStats"));
        match.setWinner(XmlDocument.getIntItem(node, "Winner"));
        match.setScoreStatus(XmlDocument.getIntItem(node, "ScoreStatus"));
        match.setScoreString(XmlDocument.getStringAttribute(node, "ScoreString"));
        match.setUserHasEditAccess(XmlDocument.getBoolean(node, "UserHasEditAccess", false));
        match.setTeamMatchConfirmedFlag(XmlDocument.getBooleanItem(node, "TeamMatchConfirmed"));
        match.setFieldsReset(XmlDocument.getBoolean(node, "CommentsEntered", false));
        match.setMatchErrors(XmlDocument.getIntAttributeOr(node, "MatchErrors", 0));
        match.setMatchErrorMessage(XmlDocument.getStringAttribute(node, "MatchErrorMessage"));

        // setEventInfo is called on every path, so the parsed Match always carries a Draw, even
        // when the three attributes are absent from the node.
        Draw eventInfo = new Draw();
        eventInfo.setEventName(XmlDocument.getStringAttribute(node, "EventName"));
        eventInfo.setDrawName(XmlDocument.getStringAttribute(node, "SchemaName"));
        eventInfo.setDrawId(XmlDocument.getIntAttributeOr(node, "SchemaID", 0));

        match.setEventInfo(eventInfo);

        /*
         * Deal with matchsets (scores)
         */
        match.matchSets = new ArrayList<>();
        // matchSet is created on every call, but it is added to the list and receives parsed sets
        // only in scoring mode 0 for a plain match; in every other case it is dropped.
        SetResult matchSet = new SetResult();
        if (ApplicationController.getAppConfig().getScoringMode() == 0 && teamMatch == false)
            match.getMatchSets().add(matchSet);

        /*
         * Iterate through all sets
         */
        Node nodeSets = XmlDocument.findGroup(node, "Sets");
        // Without a Sets group, matchSets holds only the empty SetResult (mode 0, plain match) or
        // stays empty.
        if (null != nodeSets) {
            NodeList nodes = XmlDocument.getChildNodes(nodeSets);
            if (nodes != null) {
                // s1 and s2 count the sets credited to each side; they are written into the
                // SetResult after every set, so they hold the totals once the loop ends.
                int s1 = 0;
                int s2 = 0;
                for (int i = 0; i < nodes.getLength(); i++) {

                    Node setNode = nodes.item(i);
                    // The mode is read again for each set; this check must agree with the one
                    // above, because it is the SetResult added there that receives the sets.
                    if (ApplicationController.getAppConfig().getScoringMode() == 0 && teamMatch == false) {
                        //just some pointsets
                        com.telbeza.match.SubMatch set = com.telbeza.match.SubMatch.parse(setNode);
                        matchSet.getGames().add(set);
                        // A set counts for side 1 only when getTeam1Id is strictly greater than
                        // team2Id, and equal values count for side 2. For example, sets with the
                        // values (21,15), (18,21) and (20,20) end with s1 = 1 and s2 = 2.
                        if (set.getTeam1Id() > set.team2Id) {
                            s1++;
                        } else {
                            s2++;
                        }
                        matchSet.setTeam1Score(s1);
                        matchSet.setTeam2Score(s2);
                    } else {
                        //normal sets
                        SetResult set = SetResult.fromNode(setNode);
                        match.getMatchSets().add(set);
                    }
                }
            }
        } else {
            Log.e("MatchClass", "nodeSets == null");
        }

        /*
         * Parse teams
         */
        Node nodeTeams = XmlDocument.findGroup(node, "Teams");
        // Teams are assigned by position in both branches: the first node is home, the second is
        // away, and any further node is logged and not kept on the match.
        if (nodeTeams != null) {
            NodeList teamNodes = XmlDocument.getChildNodes(nodeTeams);
            for (int i = 0; i < teamNodes.getLength(); i++) {
                Node teamNode = teamNodes.item(i);
                // This reads the same value as the argument, because the flag was set from it
                // above; team matches and plain matches read different node layouts.
                if (match.isTeamMatch()) {
                    //Parse CLUB TEAM MATCH
                    ClubTeam team = new ClubTeam();
                    team.setTeamId(XmlDocument.getIntItem(teamNode, "TeamID"));
                    team.setGroup(XmlDocument.getIntItem(teamNode, "ClubID"));
                    team.setName(XmlDocument.getStringAttribute(teamNode, "Name"));
                    team.setCountryCode(XmlDocument.getStringAttribute(teamNode, "CountryCode"));
                    team.setLeagueStatus(XmlDocument.getIntItem(teamNode, "TeamStatus"));

                    // Club team players sit under a Players group, while plain teams keep their
                    // player groups directly under the team node, which the other branch filters.
                    NodeList nodePlayers = XmlDocument.getChildNodes(XmlDocument.findGroup(teamNode, "Players"));
                    if (nodePlayers != null) {
                        for (int i2 = 0; i2 < nodePlayers.getLength(); i2++) {
                            Node nodePlayer = nodePlayers.item(i2);
                            Player player = Player.fromNode(nodePlayer);
                            // winnerFlag is not set anywhere in this method, so each player
                            // receives the false value that reset stored.
                            player.setPhotoEnabled(match.getWinnerFlag());
                            team.getPlayers().add(player);
                        }
                    }
                    // Setting the team replaces the null that reset left in the home or away slot.
                    switch (i) {
                        case 0:
                            match.setHomeTeam(team);
                            break;
                        case 1:
                            match.setAwayTeam(team);
                            break;
                        default:
                            Log.e(logTag, "TeamsList invalid lenght");
                            break;
                    }
                } else {
                    //Parse SINGLE TeamMatch
                    Team team;
                    // Plain teams are filled in place through the existing entries, so the Team
                    // objects created by reset end up holding the data; a third node fills a new
                    // Team that is then discarded.
                    switch (i) {
                        case 0:
                            team = match.getHomeTeamEntry();
                            break;
                        case 1:
                            team = match.getAwayTeamEntry();
                            break;
                        default:
                            Log.e(logTag, "TeamsList invalid lenght");
                            team = new Team();
                            break;
                    }

                    team.setRankLabel(XmlDocument.getStringAttribute(teamNode, "Seed"));
                    team.setName(XmlDocument.getStringAttribute(teamNode, "Name"));
                    // All direct children are scanned, and only elements named group (in any case)
                    // whose ID attribute is player (in any case) become players.
                    NodeList nodePlayers = XmlDocument.getChildNodes(teamNode);
                    for (int i2 = 0; i2 < nodePlayers.getLength(); i2++) {
                        Node nodePlayer = nodePlayers.item(i2);
                        if (nodePlayer.getNodeName().equalsIgnoreCase("group")) {
                            if (XmlDocument.getAttribute2(nodePlayer, "ID").equalsIgnoreCase("player")) {
                                Player playerEntry = Player.fromNode(nodePlayer);
                                playerEntry.setPhotoEnabled(match.getWinnerFlag());
                                team.getPlayers().add(playerEntry);
                            }
                        }
                    }
                }
            }
        }

        // When the group is absent the field is not touched, so on a freshly built Match it stays
        // null.
        Node nodeFields = XmlDocument.findGroup(node, "ExtraFields");
        if (null != nodeFields) {
            match.setExtraFields(new ArrayList<StringPairEntry>());
            NodeList nodes = XmlDocument.getChildNodes(nodeFields);
            for (int i = 0; i < nodes.getLength(); i++) {
                Node nodeKeyValue = nodes.item(i);
                // Each child becomes one key-value entry in document order; entries with the same
                // key are all kept.
                StringPairEntry keyValue = XmlDocument.getKeyValueItem(nodeKeyValue);
                match.getExtraFields().add(keyValue);
            }
        }
        return match;
    }

    public String getReverseHomeAway() {
        return reverseHomeAway;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getCourtName() {
        return courtName;
    }

    public Date getPlannedTime() {
        return originalPlannedTime;
    }

    /**
     * Returns the flag that setLocked writes; loadSubMatches reads it to decide which roster goes
     * to the home team and which to the away team.
     */
    public Boolean getHasStats() {
        return hasStats;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public String getScoreString() {
        return scoreString;
    }

    public int getTeamMatchId() {
        return homeSetsWon;
    }

    public ArrayList<Object> getMatchSets() {
        return matchSets;
    }

    public Boolean getWinnerFlag() {
        return winnerFlag;
    }

    public ArrayList<ScoreStat> getLiveScoreEntries() {
        return liveScoreEntries;
    }

    public int getHomeSetsWon() {
        return homeGamesWon;
    }

    public int getAwaySetsWon() {
        return awayGamesWon;
    }

    public int getHomeGamesWon() {
        return awaySetsWon;
    }

    public Team getHomeTeamEntry() {
        return homeTeamEntry;
    }

    public int getFirstSetNumber() {
        return firstSetNumber;
    }

    public Team getAwayTeamEntry() {
        return awayTeamEntry;
    }

    public int getSecondSetNumber() {
        return secondSetNumber;
    }

    public boolean isSetsFinished() {
        return teamMatchConfirmedFlag;
    }

    public Tournament getTournamentInfo() {
        return tournamentInfo;
    }

    /**
     * Prefers locationName, and returns the tournament's code only when locationName is null or
     * empty and tournamentInfo is set. With neither set it returns the null or empty locationName,
     * which loadSubMatches treats as no code.
     */
    public String getTournamentCode() {
        if (TextUtils.isEmpty(locationName) == true && tournamentInfo != null) {
            return tournamentInfo.getTournamentCode();
        }
        return locationName;
    }

    public boolean isHasComments() {
        return userHasEditAccess;
    }

    public int getWinner() {
        return winner;
    }

    /**
     * Linear search of liveScoreEntries by getId; returns the first matching position, or -1 when
     * nothing matches or the list is empty.
     */
    public int getSubMatchIndex(int xtpId) {
        for (int n = 0; n < liveScoreEntries.size(); n++) {
            if (xtpId == liveScoreEntries.get(n).getId()) {
                return n;
            }
        }
        return -1;
    }

    /**
     * Returns 1 when the chosen team's score at gameIndex is higher than at the previous game (or
     * above 0 for game 0), otherwise 0; above scoring mode 0 the result is 0. Example: team 1
     * scoring 3, 4 and 4 in games 0 to 2 gives 1, 1 and 0.
     */
    public int getPointDelta(int index, int gameIndex, int team) {
        Object obj = getItemAt(index);
        // An index past the stored items returns 0 before any cast is attempted.
        if (obj == null)
            return 0;

        int result = 0;
        if (ApplicationController.getAppConfig().getScoringMode() <= 0) {
            // The item is cast to the same-package SubMatch. A team value other than 1 or 2, or a
            // gameIndex past the last game, leaves both current and last at 0, so the result is 0.
            ArrayList<Game> subItems = ((com.telbeza.match.SubMatch) obj).getGames();

            int current = 0;
            int last = 0;

            if (team == 1 && gameIndex < subItems.size()) {
                current = subItems.get(gameIndex).getTeam1Score();
                if (gameIndex > 0) {
                    last = subItems.get(gameIndex - 1).getTeam1Score();
                }
            }

            if (team == 2 && gameIndex < subItems.size()) {
                current = subItems.get(gameIndex).getTeam2Score();
                if (gameIndex > 0) {
                    last = subItems.get(gameIndex - 1).getTeam2Score();
                }
            }

            if (current > last) {
                result = 1;
            }
        }

        return result;
    }

    public void setHomeTeam(ClubTeam entry) {
        homeClubTeam = entry;
    }

    public void setHomeTeamEntry(Team entry) {
        homeTeamEntry = entry;
    }

    public void setEventInfo(Draw info) {
        eventInfo = info;
    }

    public void setTournamentInfo(Tournament tournament) {
        tournamentInfo = tournament;
    }

    /**
     * The Boolean is unboxed into a primitive field, so passing null throws NullPointerException;
     * the same holds for setTeamMatchFlag, setLocked and setWinnerFlag.
     */
    public void setStatsAvailable(Boolean available) {
        statsAvailable = available;
    }

    public boolean isStatsAvailable() {
        return statsAvailable;
    }

    public void setTimeNote(String timeNote) {
        this.timeNote = timeNote;
    }

    /**
     * The note shown after the planned time, such as "not before 14:00" (OOPTime).
     */
    public String getTimeNote() {
        return timeNote;
    }

    public int getWarningCount() {
        return matchErrors;
    }

    public boolean hasAlert() {
        return matchErrors > 0;
    }

    public boolean hasNote() {
        return !TextUtils.isEmpty(matchErrorMessage);
    }

    /**
     * The number of comments loaded with the sub matches (loadSubMatches), 0 before they are loaded.
     */
    public int getNewCommentCount() {
        return matchComments != null ? matchComments.size() : 0;
    }

    public boolean hasExtraInfo() {
        return extraFieldList != null && !extraFieldList.isEmpty();
    }

    /**
     * Writes team 1's points into the first set result, which getTeamPoints reads.
     */
    public void setTeam1Score(int score) {
        if (matchSets.isEmpty())
            matchSets.add(new SetResult());
        ((SetResult) matchSets.get(0)).setTeam1Score(score);
    }

    /**
     * Counterpart of setTeam1Score: it adds a SetResult when matchSets is empty, then writes team
     * 2's points there, which getTeamPointsOpponent reads.
     */
    public void setTeam2Score(int score) {
        if (matchSets.isEmpty())
            matchSets.add(new SetResult());
        ((SetResult) matchSets.get(0)).setTeam2Score(score);
    }

    public void setMatchDescription(String matchDescription) {
        this.matchDescription = matchDescription;
    }

    public void setExtraFields(ArrayList<StringPairEntry> list) {
        extraFieldList = list;
    }

    public void setPlannedTime(Date plannedTime) {
        this.plannedTime = plannedTime;
    }

    /**
     * Downloads the sub matches of a club team match in one request, together with both rosters
     * and the comments; askCache is passed on to sync. subMatches is cleared first, so a failed or
     * skipped load leaves it empty and never keeps stale entries.
     */
    public void loadSubMatches(boolean askCache) {
        subMatches = new ArrayList<>();
        SyncRequest sync = new SyncRequest("MATCHDOWNLOADSUBMATCHES_WITH_TEAMS");
        sync.appendLicense();
        sync.setCacheTimeout(300);
        // Without a tournament code the method only logs an error; nothing is sent, and release is
        // not called.
        if (!TextUtils.isEmpty(getTournamentCode())) {
            sync.addStringItem("TournamentCode", getTournamentCode());
            sync.addIntegerItem("MatchID", getMatchId());
            sync.addStringItem("LCID", ApplicationController.getAppContext().getString(StringIds.LCID));

            // A return value of 0 means success; any other value logs an error and leaves
            // subMatches empty.
            int error = sync.sync(askCache);
            if (0 == error) {
                Node root = sync.getRoot();
                // Each roster is matched to an existing club team by team id before the position
                // fallback is tried.
                Node nodeTeams = XmlDocument.findGroup(root, "Teams");
                if (nodeTeams != null) {
                    NodeList nodes = nodeTeams.getChildNodes();
                    if (nodes != null) {
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Node nodeTeam = nodes.item(i);
                            ClubTeam team = ClubTeam.parseTeam(nodeTeam);
                            // When getHasStats is true the rosters are crossed: the players for
                            // the home team's id go to awayClubTeam and those for the away team's
                            // id go to homeClubTeam. When it is false, each roster goes to the
                            // team with the matching id.
                            if (homeClubTeam != null && homeClubTeam.getTeamId() == team.getTeamId()) {
                                //team is same as home
                                if (this.getHasStats()) {
                                    awayClubTeam.setPlayers(team.getPlayers());
                                } else {
                                    homeClubTeam.setPlayers(team.getPlayers());
                                }
                            } else if (awayClubTeam != null && awayClubTeam.getTeamId() == team.getTeamId()) {
                                //team is same as away
                                if (this.getHasStats()) {
                                    homeClubTeam.setPlayers(team.getPlayers());
                                } else {
                                    awayClubTeam.setPlayers(team.getPlayers());
                                }
                            } else if (homeClubTeam == null || awayClubTeam == null || homeClubTeam.getTeamId() <= 0 || awayClubTeam.getTeamId() <= 0) {
                                //team not know, add to first possible spot
                                if (i == 0) {
                                    homeClubTeam = team;
                                } else if (i == 1) {
                                    awayClubTeam = team;
                                }
                            }
                        }
                    }
                }

                // Each sub match gets this Match as its context before it is added, in document
                // order.
                Node nodeMatches = XmlDocument.findGroup(root, "Matches");
                if (nodeMatches != null) {
                    NodeList nodes = XmlDocument.getChildNodes(nodeMatches);
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node node = nodes.item(i);
                        SubMatch sub = SubMatch.fromXml(node);
                        sub.setMatchContext(this);
                        subMatches.add(sub);
                    }
                }

                // Comments are replaced only when the group exists; otherwise matchComments keeps
                // whatever an earlier load or setMatchComments stored.
                Node nodeComments = XmlDocument.findGroup(root, "MatchComments");
                if (nodeComments != null) {
                    NodeList nodes = XmlDocument.getChildNodes(nodeComments);
                    setMatchComments(new ArrayList<MatchComment>());
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node node = nodes.item(i);
                        MatchComment comment = MatchComment.fromXml(node);
                        // Each comment is stamped with the match's tournament code, taken through
                        // the same fallback that getTournamentCode uses.
                        comment.setTournamentCode(getTournamentCode());
                        getMatchComments().add(comment);
                    }
                }
            } else {
                Log.e("MatchClass", "Failed to load MATCHDOWNLOADSUBMATCHES from sync");
                subMatches = new ArrayList<>();
            }
            // release runs whether or not the sync succeeded.
            sync.release();
        } else {
            Log.e("MatchClass", "MATCHDOWNLOADSUBMATCHES -> no tournamentcode found");
        }
    }

    /**
     * Replaces the first stored sub match whose xtp id equals the argument's and returns true, or
     * returns false when none matches or the list is null. The position comes from lastIndexOf,
     * which compares by equals rather than using the loop position; set keeps the list size, and
     * the method returns at once.
     */
    public boolean replaceSubMatch(SubMatch match) {
        if (subMatches != null) {
            for (SubMatch tmpMatch : subMatches) {
                if (tmpMatch.getXtpId() == match.getXtpId()) {
                    int pos = subMatches.lastIndexOf(tmpMatch);
                    if (pos >= 0) {
                        subMatches.set(pos, match);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sums both sides of the item at index: the two scores of a SetResult above scoring mode 0,
     * otherwise the getTeam1Id and getTeam2Id values of the same-package SubMatch. For example, a
     * SetResult of 6 and 4 gives 10; an index past the end gives 0.
     */
    public int getTotalPoints(int index) {
        int result = 0;
        Object obj = getItemAt(index);
        if (obj != null) {
            int team1, team2;
            if (ApplicationController.getAppConfig().getScoringMode() > 0) {
                team1 = ((SetResult) obj).getTeam1Score();
                team2 = ((SetResult) obj).getTeam2Score();
            } else {
                team1 = ((com.telbeza.match.SubMatch) obj).getTeam1Id();
                team2 = ((com.telbeza.match.SubMatch) obj).getTeam2Id();
            }
            result = team1 + team2;
        }

        return result;
    }

    public void setAwayTeam(ClubTeam clubTeam) {
        awayClubTeam = clubTeam;
    }

    public void setTeamMatchFlag(Boolean flag) {
        teamMatch = flag;
    }

    public void setOriginalPlannedTime(Date originalPlannedTime) {
        this.originalPlannedTime = originalPlannedTime;
    }

    public void setReverseTeams(String reverseHomeAway) {
        this.reverseHomeAway = reverseHomeAway;
    }

    public void setMatchComments(ArrayList<MatchComment> matchComments) {
        this.matchComments = matchComments;
    }

    public void setFieldsReset(boolean fieldsReset) {
        this.fieldsReset = fieldsReset;
    }

    /**
     * The value is 1 on every call, so every Match maps to the same view type.
     */
    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * Returns the larger of the two values, read as in getTotalPoints; on a tie the second value
     * is returned, which is equal to the first. For example, 6 and 4 give 6; an index past the end
     * gives 0.
     */
    public int getMaxPoints(int index) {
        int result = 0;
        Object obj = getItemAt(index);
        if (obj != null) {
            if (ApplicationController.getAppConfig().getScoringMode() > 0) {
                if (((SetResult) obj).getTeam1Score() > ((SetResult) obj).getTeam2Score()) {
                    result = ((SetResult) obj).getTeam1Score();
                } else {
                    result = ((SetResult) obj).getTeam2Score();
                }
            } else {
                if (((com.telbeza.match.SubMatch) obj).getTeam1Id() > ((com.telbeza.match.SubMatch) obj).getTeam2Id()) {
                    result = ((com.telbeza.match.SubMatch) obj).getTeam1Id();
                } else {
                    result = ((com.telbeza.match.SubMatch) obj).getTeam2Id();
                }
            }
        }

        return result;
    }

    public void setLocked(Boolean locked) {
        hasStats = locked;
    }

    public void setMatchErrorMessage(String errorText) {
        matchErrorMessage = errorText;
    }

    public void setMatchSets(ArrayList<Object> sets) {
        matchSets = sets;
    }

    public void setTeamMatchConfirmedFlag(boolean confirmed) {
        teamMatchConfirmedFlag = confirmed;
    }

    public ClubTeam getHomeClubTeam() {
        return homeClubTeam;
    }

    /**
     * Finds a player of the home club team by tournament player id, and id 0 skips the search.
     * Returns null with a warning when nothing matches. The home club team must be non-null, which
     * after reset holds only once setHomeTeam or loadSubMatches has assigned it.
     */
    public Player getClubTeam1Player(int id) {
        if (id != 0) {
            for (Player player : getHomeClubTeam().getPlayers()) {

                if (player.getTournamentPlayerId() == id) {
                    return player;
                }
            }
        }
        Log.w("MatchClass", "getClubTeam1Player -> could not find player with id: " + id);
        return null;
    }

    public void setWinnerFlag(Boolean winnerFlag) {
        this.winnerFlag = winnerFlag;
    }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    public void setUserHasEditAccess(boolean editAccess) {
        userHasEditAccess = editAccess;
    }

    public ClubTeam getAwayClubTeam() {
        return awayClubTeam;
    }

    /**
     * Same lookup as getClubTeam1Player, run on the away club team's roster.
     */
    public Player getClubTeam2Player(int id) {
        if (id != 0) {
            for (Player player : getAwayClubTeam().getPlayers()) {

                if (player.getTournamentPlayerId() == id) {
                    return player;
                }
            }
        }
        Log.w("MatchClass", "getClubTeam2Player -> could not find player with id: " + id);
        return null;
    }

    public void setScoreString(String scoreString) {
        this.scoreString = scoreString;
    }

    /**
     * Above scoring mode 0 the index selects a SetResult in matchSets; otherwise it selects a game
     * inside the first SetResult. Returns null when the index is past the end or, in mode 0, when
     * matchSets is empty; a negative index reaches ArrayList.get, which throws
     * IndexOutOfBoundsException.
     */
    public Object getItemAt(int index) {
        ArrayList<Object> items;
        if (ApplicationController.getAppConfig().getScoringMode() > 0) {
            if (matchSets.size() <= index)
                return null;

            items = getMatchSets();
        } else {
            if (matchSets.size() <= 0)
                return null;

            // parseTeamMatch and setTeam1Score/setTeam2Score add only SetResult objects, but
            // setMatchSets accepts a list of any objects, and such a list would make this cast
            // throw.
            SetResult set = (SetResult) getMatchSets().get(0);
            if (set.getGames().size() <= index)
                return null;

            items = set.getGames();
        }

        return items.get(index);
    }

    public String getMatchDescription() {
        return matchDescription;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Joins the reverseHomeAway text and the match description with one space; a null part counts
     * as empty.
     */
    public String getTitle() {
        String result = "";

        // A part longer than 13 characters is cut to its first 10 characters plus "...", so
        // "Central Court 12" (16 characters) becomes "Central Co..."; parts of 11 to 13 characters
        // stay whole.
        if (getReverseHomeAway() != null && getReverseHomeAway().length() > 13) {
            result = "";
            result = result + getReverseHomeAway().substring(0, 10) + "...";
        } else {
            result = "";
            result = result + ((getReverseHomeAway() != null) ? getReverseHomeAway() : "");
        }
        // The space is added only when the first part is non-empty, so a title with no first part
        // has no leading blank.
        if (result.length() > 0) {
            result = result + " ";
        }

        if (getMatchDescription() != null && getMatchDescription().length() > 13) {
            result += getMatchDescription().substring(0, 10) + "...";
        } else {
            result += ((getMatchDescription() != null) ? getMatchDescription() : "");
        }
        return result;
    }

    public void setMatchStatus(int mstatus) {
        matchStatus = mstatus;
    }

    /**
     * Only team matches have team points. This returns team 1's score from the first SetResult,
     * the one setTeam1Score writes; a plain match logs an error and returns 0, as does an empty
     * set list.
     */
    public int getTeamPoints() {
        if (teamMatch == true) {
            if (matchSets != null && matchSets.size() > 0) {
                return ((SetResult) matchSets.get(0)).getTeam1Score();
            }
        } else {
            Log.e(logTag, "Cannot calculate team points for non teammatch");
        }
        return 0;
    }

    public void setMatchErrors(int matchErrors) {
        this.matchErrors = matchErrors;
    }

    /**
     * Returns team 2's score from the same first SetResult, under the same team-match rule.
     */
    public int getTeamPointsOpponent() {
        if (teamMatch == true) {
            if (matchSets != null && matchSets.size() > 0) {
                return ((SetResult) matchSets.get(0)).getTeam2Score();
            }
        } else {
            Log.e(logTag, "Cannot calculate team points for non teammatch");
        }
        return 0;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public boolean isFieldsReset() {
        return fieldsReset;
    }

    public Draw getEventInfo() {
        return eventInfo;
    }

    public void setHomeSetsWon(int points) {
        homeSetsWon = points;
    }

    public ArrayList<StringPairEntry> getExtraFields() {
        return extraFieldList;
    }

    public void setHomeGamesWon(int points) {
        homeGamesWon = points;
    }

    public ArrayList<MatchComment> getMatchComments() {
        return matchComments;
    }

    public void setAwayGamesWon(int points) {
        awayGamesWon = points;
    }

    public String getMatchErrorMessage() {
        return matchErrorMessage;
    }

    public void setAwaySetsWon(int points) {
        awaySetsWon = points;

    }

    public int getMatchErrors() {
        return matchErrors;
    }

    public void setFirstSetNumber(int points) {
        this.firstSetNumber = points;
    }

    public Date getOriginalPlannedTime() {
        return plannedTime;
    }

    public void setSecondSetNumber(int points) {
        this.secondSetNumber = points;
    }

    /**
     * Above scoring mode 0 this counts the SetResults in matchSets; otherwise it counts the games
     * in the first SetResult. Each count matches the index range that getItemAt accepts, and the
     * result is 0 when matchSets is null or, in mode 0, empty.
     */
    public int getSetCount() {
        if (ApplicationController.getAppConfig().getScoringMode() > 0) {
            if (matchSets != null) {
                return getMatchSets().size();
            }
        } else {
            if (matchSets != null && matchSets.size() > 0) {
                SetResult set = (SetResult) getMatchSets().get(0);
                return set.getGames().size();
            }
        }
        return 0;
    }

    public void setTeamMatchId(int id) {
        this.teamMatchId = id;
    }

    /**
     * Creates an empty list on demand, so callers never receive null. The stored list itself is
     * returned, so changes a caller makes to it show up in this Match.
     */
    public ArrayList<SubMatch> getSubMatches() {
        if (subMatches == null) {
            subMatches = new ArrayList<>();
        }
        return subMatches;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    /**
     * Returns "" when no home club team is set, for example right after reset.
     */
    public String getClubTeam1Name() {
        return getHomeClubTeam() != null ? getHomeClubTeam().getName() : "";
    }

    public String getClubTeam2Name() {
        return getAwayClubTeam() != null ? getAwayClubTeam().getName() : "";
    }

    public int getTeamMatchIdValue() {
        return teamMatchId;
    }

    /**
     * Puts the match into its unloaded state. Ids, status, winner, score status, the four counters
     * and both set numbers become -1; texts become empty, flags false and club teams null, and the
     * team entries and three lists are replaced with new ones. Planned times, teamMatchId,
     * locationName, eventInfo, the error fields, extra fields, comments and the confirmed and
     * fieldsReset flags keep their values.
     */
    public void reset() {
        matchId = -1;
        teamMatch = false;
        matchDescription = "";
        matchStatus = -1;
        statsAvailable = false;
        timeNote = "";
        hasStats = false;
        commentsEntered = false;
        winner = -1;
        scoreStatus = -1;
        scoreString = "";
        emptyString = "";
        reverseHomeAway = "";
        courtName = "";
        userHasEditAccess = false;
        homeSetsWon = -1;
        awaySetsWon = -1;
        homeGamesWon = -1;
        awayGamesWon = -1;
        firstSetNumber = -1;
        secondSetNumber = -1;
        tournamentInfo = null;
        homeTeamEntry = new Team();
        awayTeamEntry = new Team();
        homeClubTeam = null;
        awayClubTeam = null;
        winnerFlag = false;
        matchSets = new ArrayList<>();
        liveScoreEntries = new ArrayList<>();
        subMatches = new ArrayList<>();
    }

    /**
     * True when plannedTime is set and not equal to originalPlannedTime. Because Date.equals(null)
     * is false, a set plannedTime with no originalPlannedTime also counts as changed, and a null
     * plannedTime gives false.
     */
    public boolean hasDateChanged() {
        if (plannedTime != null && plannedTime != null && !plannedTime.equals(originalPlannedTime)) {
            return true;
        }
        return false;
    }

    public Boolean isLocked() {
        return commentsEntered;
    }

    public Boolean isTeamMatch() {
        return teamMatch;
    }

    public String getReverseTeams() {
        return reverseHomeAway;
    }

}
