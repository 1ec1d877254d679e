/*
 * Models one sub-match: player slots for two teams of up to two players, per-set scores, a winner
 * and set-point rules, read from XML by fromXml and written back by appendToXml inside the
 * "SAVESUBMATCH" request that saveSubMatch builds and sends. Players are held both as ids read
 * from XML and as Player objects, and the player getters fill a missing Player lazily by looking
 * its id up in matchContext, so the context must be in place before those getters run.
 * saveSubMatch turns the server reply into a SubMatchValidation. deepCopy clones the whole object
 * graph through Java serialization, so matchContext, the players and the rule objects travel with
 * it and their classes must be serializable.
 */
package app.submatch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.res.StringIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.MatchRules;
import com.telbeza.match.Match;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.model.MatchCounts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SubMatch implements Serializable, ViewTypeProvider
{
	/**
	 * Regular-set limits, filled by fromXml from MaxSetPoints, MaxSetPointsWithSettings, ScoreDif
	 * and SettingAt into firstCount to fourthCount in that order; null until fromXml runs.
	 */
	public MatchCounts rules;
	/**
	 * Same four limits for the last set, read from the LastSet-prefixed items; also null until
	 * fromXml runs.
	 */
	public MatchCounts lastSetRules;

	/**
	 * -1 until fromXml or setXtpId assigns it; written back as "XTPID".
	 */
	private int xtpId = -1;
	private int setCount;
	/**
	 * -1 means no match type; the roster getters only log a warning for negative values and still
	 * filter with it.
	 */
	private int matchTypeId = -1;
	private int reserved = -1;
	/**
	 * Player ids from XML, 0 until read; the lazy player getters pass them to matchContext to
	 * resolve the Player objects.
	 */
	private int team1Player1Id = 0;
	private int team1Player2Id = 0;
	private int team2Player1Id = 0;
	private int team2Player2Id = 0;
	/**
	 * Cached Player objects; null means not yet resolved, and a setter call overrides whatever the
	 * id lookup would give.
	 */
	private Player team1Player1;
	private Player team1Player2;
	private Player team2Player1;
	private Player team2Player2;
	/**
	 * -1 until set; always written as "Winner" by appendToXml.
	 */
	private int winner = -1;
	private ArrayList<SubMatchSet> sets;
	/**
	 * Source for player lookups, team names and the TournamentCode and ParentMatchID written on
	 * save.
	 */
	private Match matchContext;
	private String scoreStatus = "";
	private String schemaName = "";
	/**
	 * Key/value pairs read from the WinnerOptions group; appendToXml does not write them back.
	 */
	private ArrayList<AbstractMap.SimpleEntry<String, String>> winnerOptions;
	/**
	 * Only written to the request when true.
	 */
	private boolean disableScoreValidation;

	public SubMatch()
	{
		// A reset default Match is installed so the lazy player getters have a context to call
		// before setMatchContext is used.
		matchContext = new Match();
		matchContext.reset();
		sets = new ArrayList<>();
		winnerOptions = new ArrayList<>();
		this.setDisableScoreValidation(false);
	}

	public void setMatchContext(Match instance)
	{
		matchContext = instance;
	}

	public void setTeam2Player1(Player contextPlayer)
	{
		team2Player1 = contextPlayer;
	}

	public void setTeam1Player1(Player contextPlayer)
	{
		team1Player1 = contextPlayer;
	}

	public void setTeam2Player2(Player contextPlayer)
	{
		this.team2Player2 = contextPlayer;
	}

	public void setTeam1Player2(Player contextPlayer)
	{
		team1Player2 = contextPlayer;
	}

	/**
	 * Serializes the sub-match into a byte array and reads it back, giving a copy that shares no
	 * objects with the source, including matchContext and the players.
	 */
	public static SubMatch deepCopy(SubMatch other) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        SubMatch.writeSerialized(other, baos);
        byte[] raw = baos.toByteArray();
        ByteArrayInputStream bis = new ByteArrayInputStream(raw);
        ObjectInputStream ois = new ObjectInputStream(bis);
        return (SubMatch)ois.readObject();
	}

	/**
	 * Builds a sub-match from a node; player ids are stored but not resolved, so until
	 * setMatchContext is called, lookups go to the default Match created by the constructor.
	 */
	public static SubMatch fromXml(Node node)
	{
		SubMatch submatch = new SubMatch();
		submatch.setXtpId(XmlDocument.getIntItem(node, "XTPID"));
		submatch.setSetCount(XmlDocument.getIntItem(node, "SetCount"));
		submatch.rules = new MatchCounts();
		submatch.rules.firstCount = XmlDocument.getIntItem(node, "MaxSetPoints");
		submatch.rules.secondCount = XmlDocument.getIntItem(node, "MaxSetPointsWithSettings");
		submatch.rules.thirdCount = XmlDocument.getIntItem(node, "ScoreDif");
		submatch.rules.fourthCount = XmlDocument.getIntItem(node, "SettingAt");
		submatch.lastSetRules = new MatchCounts();
		submatch.lastSetRules.firstCount =   XmlDocument.getIntItem(node, "LastSetMaxSetPoints");
		submatch.lastSetRules.secondCount =  XmlDocument.getIntItem(node, "LastSetMaxSetPointsWithSettings");
		submatch.lastSetRules.thirdCount =   XmlDocument.getIntItem(node, "LastSetScoreDif");
		submatch.lastSetRules.fourthCount =  XmlDocument.getIntItem(node, "LastSetSettingAt");
		submatch.setSchemaName(XmlDocument.getStringAttribute(node, "SchemaName"));
		submatch.setMatchTypeId(XmlDocument.getIntItem(node, "MatchTypeID"));
		submatch.setScoreStatus(XmlDocument.getStringAttribute(node, "ScoreStatusString"));
		submatch.team1Player1Id = XmlDocument.getIntItem(node, "Team1Player1ID");
		submatch.team1Player2Id = XmlDocument.getIntItem(node, "Team1Player2ID");
		submatch.team2Player1Id = XmlDocument.getIntItem(node, "Team2Player1ID");
		submatch.team2Player2Id = XmlDocument.getIntItem(node, "Team2Player2ID");

		// The Sets group is optional; each child becomes a SubMatchSet, appended in document
		// order.
		Node setsNode = XmlDocument.findGroup(node, "Sets");
		if (setsNode != null)
		{
			NodeList nodes = XmlDocument.getChildNodes(setsNode);
			for (int nSet = 0; nSet < nodes.getLength(); nSet++)
			{
				submatch.addSet(SubMatchSet.fromXml(nodes.item(nSet)));
			}
		}
		submatch.setWinner(XmlDocument.getIntItem(node, "Winner"));
		// Also optional; each child is turned into one key/value entry.
		Node winnerNode = XmlDocument.findGroup(node, "WinnerOptions");
		if (winnerNode != null)
		{
			NodeList nodes = XmlDocument.getChildNodes(winnerNode);
			for (int w = 0; w < nodes.getLength(); w++)
			{
				submatch.winnerOptions.add(XmlDocument.getKeyValueEntry(nodes.item(w)));
			}
		}
		return submatch;
	}

	/**
	 * Returns null when sync does not return 0 or the reply has no root; otherwise returns a
	 * validation whose saved flag mirrors SaveResult. On a failed save, messages from
	 * SubMatchValidationResult are followed by those under MatchValidationResult/ResultMessages;
	 * on success all player and winner flags are forced true.
	 */
	public static SubMatchValidation saveSubMatch(SubMatch submatch, UserProfile profile, Context context)
	{
		boolean saveResult = false;
		SubMatchValidation validation = null;
		// create a request object "SAVESUBMATCH"
		SyncRequest request = new SyncRequest("SAVESUBMATCH");
		request.appendLicense();
		request.addStringItem("LCID", context.getString(StringIds.LCID));
		// append the submatch xml to the request
		appendToXml(submatch, request.addGroup("SubMatch"), request);
		// Only 0 counts as success; any other value is logged and leads to a null return.
		int result = request.sync(false);
		if (result == 0)
		{
			Node node = request.getRoot();
			if (node != null)
			{
				saveResult = XmlDocument.getBooleanItem(node, "SaveResult");
				if (!saveResult)
				{
					Node validationNode = XmlDocument.findGroup(node, "SubMatchValidationResult");
					if (validationNode != null)
					{
						validation = SubMatchValidation.fromXml(validationNode);
					}
					else
					{
						validation = new SubMatchValidation();
					}
					Node matchValidationNode = XmlDocument.findGroup(node, "MatchValidationResult");
					if (matchValidationNode != null)
					{
						Node resultNode = XmlDocument.findGroup(matchValidationNode, "ResultMessages");
						if (resultNode != null)
						{
							NodeList messages = resultNode.getChildNodes();
							for (int msg = 0; msg < messages.getLength(); msg++)
							{
								Node result_message = messages.item(msg);
								validation.addResultMessage(result_message.getTextContent());
							}
						}
					}
					// something failed, report an error
					if (TextUtils.isEmpty(validation.getResultMessagesText()))
					{
                    	// Guarantees that a failed save carries at least one message, since
                    	// getResultMessagesText is empty only when the list is empty.
                    	validation.addResultMessage(ApplicationController.getAppContext().getString(StringIds.generalError));
						Log.e("SubMatchClass", "saveSubMatch: save failed without result");
					}
				}
				else
				{
					Node validationNode = XmlDocument.findGroup(node, "SubMatchValidationResult");
					if (validationNode != null)
					{
						validation = SubMatchValidation.fromXml(validationNode);
					}
					else
					{
						validation = new SubMatchValidation();
					}
					// Overrides whatever player and winner flags the node gave; the set flags keep
					// their parsed values.
					validation.setAllValid(true);
				}
				validation.setSaved(saveResult);
			}
		}
		else
		{
			Log.e("SubMatchClass", "Failed to save submatch");
		}
		// Released on both the success and the failure branch before returning.
		request.release();
		return validation;
	}

	/**
	 * Linear scan that returns the first set with the id, so with duplicate ids later ones are
	 * never found; null when none match.
	 */
	public SubMatchSet findSetById(int setId)
	{
		for (SubMatchSet set : sets)
		{
			if (set.getSetId() == setId)
			{
				return set;
			}
		}
		return null;
	}

    public void addSet(SubMatchSet set)
	{
		this.getSets().add(set);
	}

	/**
	 * Lazy resolve through matchContext; if the lookup gives null, it is retried on every call.
	 */
	public Player getTeam1Player2()
	{
		if (team1Player2 == null)
		{
			this.team1Player2 = this.matchContext.getClubTeam1Player(team1Player2Id);
		}
		return team1Player2;
	}

	public Player getTeam2Player2()
	{
		if (team2Player2 == null)
		{
			this.team2Player2 = this.matchContext.getClubTeam2Player(team2Player2Id);
		}
		return team2Player2;
	}

	/**
	 * Clears sets, winner and the four ids, but leaves the cached Player objects, rules, xtpId,
	 * match type and winner options unchanged.
	 */
	@SuppressWarnings("unused")
    public void reset()
	{
		sets = new ArrayList<>();
		winner = -1;
		team1Player1Id = 0;
		team1Player2Id = 0;
		team2Player1Id = 0;
		team2Player2Id = 0;
	}

	/**
	 * Filters the away club team by matchTypeId; null when there is no context or no away team.
	 */
	public ArrayList<Player> getTeam2Roster()
	{
		if (this.matchTypeId < 0)
		{
			Log.w("SubmatchClass", "invalid MatchTypeID");
		}
		ArrayList<Player> players = null;
		if ((this.matchContext != null) && (this.matchContext.getAwayClubTeam() != null))
		{
			players = com.telbeza.clubteam.ClubTeam.filterPlayers(this.matchContext.getAwayClubTeam(), matchTypeId);
		}
		return players;
	}

	/**
	 * Same as getTeam2Roster but for the home club team.
	 */
	public ArrayList<Player> getTeam1Roster()
	{
		if (this.matchTypeId < 0)
		{
			Log.w("SubmatchClass", "invalid MatchTypeID");
		}
		if ((this.matchContext != null) && (this.matchContext.getHomeClubTeam() != null))
		{
			return com.telbeza.clubteam.ClubTeam.filterPlayers(this.matchContext.getHomeClubTeam(), matchTypeId);
		}
		return null;
	}

    public int getXtpId()
	{
		return xtpId;
	}

	public int getMatchTypeId()
	{
		return matchTypeId;
	}

	public void setWinner(int i)
	{
		winner = i;
	}

	public Match getMatchContext()
	{
		return matchContext;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

    public String getScoreStatus()
	{
		return scoreStatus;
	}

	public int getSetCount()
	{
		return setCount;
	}

	/**
	 * Never returns null; a missing list is replaced by an empty one.
	 */
	public ArrayList<SubMatchSet> getSets()
	{
		if (sets == null)
		{
			sets = new ArrayList<>();
		}
		return sets;
	}

	/**
	 * Returns club team 1's name from matchContext, or an empty string when no context is set.
	 */
	public String getTournamentName()
	{
		if (matchContext != null)
		{
			return matchContext.getClubTeam1Name();
		}
		else
		{
			return "";
		}
	}

	public Player getTeam1Player1()
	{
		if (this.team1Player1 == null)
		{
			team1Player1 = this.matchContext.getClubTeam1Player(team1Player1Id);
		}
		return this.team1Player1;
	}

	/**
	 * Counts sets that team 1 won strictly; a tie counts for neither team, including unscored sets
	 * at -1 to -1. Example: 21-15, 18-21 and 21-21 give 1.
	 */
	@SuppressWarnings("unused")
    public int countTeam1SetWins()
	{
        if (sets == null || sets.isEmpty())
		{
			return 0;
		}
		int matchWins = 0;
		for (SubMatchSet set: sets)
		{
			if (set.getTeam1Points() > set.getTeam2Points())
			{
				++matchWins;
			}
		}
		return matchWins;
	}

	@SuppressWarnings("unused")
    public String getTeam1Name()
	{
		return joinPlayerNames(getTeam1Player1(), getTeam1Player2());
	}

	/**
	 * Returns club team 2's name from matchContext, or an empty string when no context is set.
	 */
	public String getTournamentCode()
	{
		if (this.matchContext != null)
		{
			return matchContext.getClubTeam2Name();
		}
		else
		{
			return "";
		}
	}

	public Player getTeam2Player1()
	{
		if (this.team2Player1 == null)
		{
			this.team2Player1 = this.matchContext.getClubTeam2Player(team2Player1Id);
		}
		return this.team2Player1;
	}

	/**
	 * Mirror of countTeam1SetWins: with 21-15, 18-21 and 21-21 it gives 1.
	 */
	@SuppressWarnings("unused")
    public int countTeam2SetWins()
	{
        if (sets == null || sets.isEmpty())
		{
			return 0;
		}
		int matchWins = 0;
		for (SubMatchSet set : sets)
		{
			if (set.getTeam2Points() > set.getTeam1Points())
			{
				++matchWins;
			}
		}
		return matchWins;
	}

	public String getTeam2Name()
	{
		return joinPlayerNames(getTeam2Player1(), getTeam2Player2());
	}

	public int getWinner()
	{
		return winner;
	}

	public ArrayList<AbstractMap.SimpleEntry<String, String>> getWinnerOptions()
	{
		return winnerOptions;
	}

	@Override
	public int getViewType()
	{
		return 13;
	}

    public void setScoreStatus(String s)
	{
		this.scoreStatus = s;
	}

    /**
     * The second name is added after "/" only when isFinalStage accepts matchTypeId, e.g.
     * "Ann/Bea"; a missing first player with a present second gives "/Bea", and two nulls give "".
     */
    private String joinPlayerNames(Player player1, Player player2)
	{
		String sName = "";
		if (player1 != null)
		{
			sName += player1.getDisplayName();
		}
		if ((player2 != null) && (MatchRules.isFinalStage(this.matchTypeId)))
		{
			sName += "/" + player2.getDisplayName();
		}
		return sName;
	}

	/**
	 * Writes context fields, XTPID, the first player of each team, and the second players only
	 * when isFinalStage accepts the match type. For each player, IsNewForTeam is written only when
	 * notify is enabled and Code only when non-empty; then Winner, a Sets group (present even when
	 * empty) and DisableScoreValidation only when true. The player getters it calls may cache
	 * looked-up players as a side effect.
	 */
	public static Node appendToXml(SubMatch submatch, Node node, SyncRequest request)
	{
		if (submatch.getMatchContext() != null)
		{
			request.getXml().addStringItem(node, "TournamentCode", submatch.getMatchContext().getTournamentCode());
			request.getXml().addIntegerItem(node, "ParentMatchID", submatch.getMatchContext().getMatchId());
		}
		request.getXml().addIntegerItem(node, "XTPID", submatch.getXtpId());
		// This getter may resolve and cache the player through matchContext before its id is
		// written.
		if (submatch.getTeam1Player1() != null)
		{
			request.getXml().addIntegerItem(node, "Team1Player1ID", submatch.getTeam1Player1().getTournamentPlayerId());
			Player player1 = submatch.getTeam1Player1();
			if (player1 != null)
			{
				if (player1.isNotifyEnabled())
				{
					request.getXml().addBooleanItem(node, "Team1Player1IsNewForTeam", player1.isNotifyEnabled());
				}
				if (!TextUtils.isEmpty(player1.getPlayerCode()))
				{
					request.getXml().addStringItem(node, "Team1Player1Code", player1.getPlayerCode());
				}
			}
		}
		Player player1 = submatch.getTeam2Player1();
		if (player1 != null)
		{
			request.getXml().addIntegerItem(node, "Team2Player1ID", submatch.getTeam2Player1().getTournamentPlayerId());
			if (player1.isNotifyEnabled())
			{
				request.getXml().addBooleanItem(node, "Team2Player1IsNewForTeam", player1.isNotifyEnabled());
			}
			if (!TextUtils.isEmpty(player1.getPlayerCode()))
			{
				request.getXml().addStringItem(node, "Team2Player1Code", player1.getPlayerCode());
			}
		}
		if (MatchRules.isFinalStage(submatch.getMatchTypeId()))
		{
			player1 = submatch.getTeam1Player2();
			if (player1 != null)
			{
				request.getXml().addIntegerItem(node, "Team1Player2ID", submatch.getTeam1Player2().getTournamentPlayerId());
				if (player1.isNotifyEnabled())
				{
					request.getXml().addBooleanItem(node, "Team1Player2IsNewForTeam", player1.isNotifyEnabled());
				}
				if (!TextUtils.isEmpty(player1.getPlayerCode()))
				{
					request.getXml().addStringItem(node, "Team1Player2Code", player1.getPlayerCode());
				}
			}
			player1 = submatch.getTeam2Player2();
			if (player1 != null)
			{
				request.getXml().addIntegerItem(node, "Team2Player2ID", submatch.getTeam2Player2().getTournamentPlayerId());
				if (player1.isNotifyEnabled())
				{
					request.getXml().addBooleanItem(node, "Team2Player2IsNewForTeam", player1.isNotifyEnabled());
				}
				if (!TextUtils.isEmpty(player1.getPlayerCode()))
				{
					request.getXml().addStringItem(node, "Team2Player2Code", player1.getPlayerCode());
				}
			}
		}
		request.getXml().addIntegerItem(node, "Winner", submatch.getWinner());
		// Each set adds its own Set child under this group.
		Node group = request.getXml().addGroup(node, "Sets");
		for (SubMatchSet set : submatch.sets)
		{
			SubMatchSet.appendToXml(set, group, request);
		}
		if (submatch.isDisableScoreValidation())
		{
			request.getXml().addBooleanItem(node, "DisableScoreValidation", submatch.isDisableScoreValidation());
		}
		return node;
	}

	/**
	 * Closing the ObjectOutputStream also closes out; deepCopy still reads the bytes afterwards,
	 * which ByteArrayOutputStream allows.
	 */
	@SuppressWarnings("SameParameterValue")
    private static void writeSerialized(Serializable o, OutputStream out)
			throws IOException
	{
		ObjectOutputStream objectOutputStream = null;
		try
		{
			objectOutputStream = new ObjectOutputStream(out);
			objectOutputStream.writeObject(o);
			objectOutputStream.flush();
		}
		finally
		{
			objectOutputStream.close();
		}
	}

	public void setDisableScoreValidation(boolean state)
	{
		disableScoreValidation = state;
	}

	public boolean isDisableScoreValidation()
	{
		return disableScoreValidation;
	}

	public void setSchemaName(String value)
	{
		this.schemaName = value;
	}

	public void setXtpId(int i)
	{
		xtpId = i;
	}

	public void setMatchTypeId(int matchTypeId1)
	{
		matchTypeId = matchTypeId1;
	}

	@SuppressWarnings("SameParameterValue")
    public void setSetCount(int i)
	{
		setCount = i;
	}

}
