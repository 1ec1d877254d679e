/*
 * Models a club team within a tournament and binds it to list rows. Team data arrives through
 * parseTeam from an XML node, while the gendered rosters, matches and statistics are fetched
 * lazily through SyncRequest calls keyed by tournament code and team id, then cached in fields
 * guarded by the instance monitor. Each static bind method reuses a recycled row only when its tag
 * is the matching holder class; otherwise it inflates a fresh layout. It then fills every widget
 * so nothing from an earlier team survives. Equality, getTitle and the remote loaders all need a
 * non-null tournament with a non-empty code.
 */
package com.telbeza.clubteam;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.club.Club;
import com.telbeza.club.TeamStatistics;
import com.telbeza.common.AppIcons;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.match.MatchRules;
import com.telbeza.match.MatchSelection;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DatedItem;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements DatedItem through getDate and getTitle, and ViewTypeProvider through getViewType;
 * integer counters use -1 to mean not yet known, as set by the constructor.
 */
public class ClubTeam implements Serializable, DatedItem, ViewTypeProvider {

	/**
	 * Owning tournament; its code keys every remote request and equality, so loaders log and skip
	 * the request, and equals returns false, while it is null or has an empty code.
	 */
	private Tournament tournament;
	private Club club;
	/**
	 * Draw details; parseTeam always creates one, so after parsing it is non-null even when the
	 * node carries no draw attributes.
	 */
	private Draw drawInfo;
	/**
	 * A value of 1 draws the team name struck through in every bind method except
	 * bindFavouriteView; other values draw it plain.
	 */
	private int leagueStatus;
	private int teamId;
	private int rank;
	private int group;
	private String name;
	private String teamCode;
	private String countryCode;
	private int playerCount;
	private int malePlayerCount;
	private int femalePlayerCount;
	private int matchesPlayed;
	private int matchPoints;
	private int matchPointsLost;
	private int matchesWon;
	private int matchesLost;
	private int matchesDrawn;
	private int setsFor;
	/**
	 * Changed only through its setter; parseTeam fills setsAgainst instead.
	 */
	private int setsAgainstTotal;
	private int gamesFor;
	private int gamesAgainst;
	private int setsAgainst;
	private int qualifyingPoints;
	private Date lastUpdated;
	/**
	 * Filled lazily by getMalePlayers and getFemalePlayers; null means not yet requested.
	 */
	private ArrayList<Player> males;
	private ArrayList<Player> females;
	/**
	 * Combined roster from parseTeam or setPlayers; filterPlayers reads this list, not the
	 * gendered ones.
	 */
	private ArrayList<Player> players;
	/**
	 * Caches owned by loadMatches and loadStatistics, replaced wholesale on reload while the
	 * instance lock is held.
	 */
	private ArrayList<Match> matches;
	private ArrayList<TeamStatistics> statistics;
	/**
	 * Boxed, so setEnabled(null) is stored and getEnabled then returns null.
	 */
	private Boolean enabled = false;

	/**
	 * Starts from sentinels: -1 for ids, rank, group and every counter, empty strings for text, an
	 * empty players list and the earliest representable Date, the same fallback getDate returns.
	 */
	public ClubTeam() {
		this.club = null;
		this.drawInfo = null;
		this.leagueStatus = 0;
		this.players = new ArrayList<Player>();
		this.rank = -1;
		this.group = -1;
		this.teamId = -1;
		this.name = "";
		this.teamCode = "";
		this.countryCode = "";
		this.playerCount = -1;
		this.malePlayerCount = -1;
		this.femalePlayerCount = -1;
		this.matchesPlayed = -1;
		this.matchPoints = -1;
		this.matchPointsLost = -1;
		this.matchesWon = -1;
		this.matchesDrawn = -1;
		this.matchesLost = -1;
		this.gamesFor = -1;
		this.gamesAgainst = -1;
		this.setsFor = -1;
		this.setsAgainst = -1;
		this.setsAgainstTotal = -1;
		this.qualifyingPoints = -1;
		this.lastUpdated = new Date(Long.MIN_VALUE);
	}

	/**
	 * Fetches both gendered rosters in one request. The synchronized getters set their list to
	 * empty before calling, because each list here is replaced only when its XML group exists; on
	 * an empty tournament code or a non-zero sync result both stay as they were. The synchronized
	 * block takes the monitor the getters already hold, which Java allows because it is reentrant.
	 */
	private void loadPlayers() {
		synchronized (this) {
			if ((tournament == null) || (TextUtils.isEmpty(tournament.getTournamentCode()))) {
				Log.e("ClubTeamClass", "Could not load players, tournament is empty");
			} else {
				SyncRequest request = new SyncRequest("TOURNAMENTCLUBTEAMPLAYERS");
				request.appendLicense();
				request.addStringItem("TournamentCode", tournament.getTournamentCode());
				request.addIntegerItem("TeamID", getTeamId());
				// Only a zero result is parsed; any other value leaves the lists untouched.
				if (request.syncNow() == 0) {
					Node playersroot = XmlDocument.findGroup(request.getRoot(), "Players");
					// Male and Female are looked up under the Players group; each child node
					// becomes one Player, in document order.
					Node maleroot = XmlDocument.findGroup(playersroot, "Male");
					if (maleroot != null) {
						NodeList players = maleroot.getChildNodes();
						males = new ArrayList<Player>();
						for (int i = 0; i < players.getLength(); ++i) {
							Node node = players.item(i);
							males.add(Player.fromNode(node));
						}
					}
					Node femaleroot = XmlDocument.findGroup(playersroot, "Female");
					if (femaleroot != null) {
						NodeList players = femaleroot.getChildNodes();
						females = new ArrayList<Player>();
						for (int i = 0; i < players.getLength(); ++i) {
							Node node = players.item(i);
							females.add(Player.fromNode(node));
						}
					}
				}
				// Released on both the success and the failure path of the sync.
				request.release();
			}
		}
	}

	/**
	 * Holders cache widget lookups in the row tag; the tag's class tells each bind method whether
	 * a recycled row has the layout it needs.
	 */
	static class SmallItemHolder {
		TextView teamName;
		TextView clubName;
	}

	static class MediumItemHolder {
		TextView title;
		TextView drawName;
	}

	/**
	 * Binds a row with team name and draw display name. A recycled view tagged with a
	 * MediumItemHolder is reused; any other view is replaced by a newly inflated layout, so the
	 * returned view may differ from the one passed in.
	 */
	public static View bindMediumView(View view, ViewGroup parent, ClubTeam team, LayoutInflater inflater) {
		TextView title;
		TextView drawName;
		MediumItemHolder holder = null;
		if ((view == null) || (view.getTag().getClass() != MediumItemHolder.class)) {
			view = inflater.inflate(LayoutIds.list_clubteam_item_medium, parent, false);
			title = (TextView)view.findViewById(ViewIds.tvTitle);
			drawName = (TextView)view.findViewById(ViewIds.tvDrawName);
			holder = new MediumItemHolder();
			holder.title = title;
			holder.drawName = drawName;
			view.setTag(holder);
		}
		// Non-null here only when a layout was just inflated; otherwise the holder comes from the
		// recycled row.
		if(holder == null)
		{
			holder = (MediumItemHolder)view.getTag();
		}
		if (team.getName() != null) {
			holder.title.setText(team.getName());
		} else {
			holder.title.setText("");
		}
		// The flag is both set and cleared so a row recycled from a status-1 team does not keep
		// its strike-through; status 1 ORs in STRIKE_THRU_TEXT_FLAG, any other status masks it
		// out.
		if (team.getLeagueStatus() == 1) {
			holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.title.setPaintFlags(holder.title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		// Cleared rather than left alone so a recycled row never shows the previous team's draw.
		if(team.getDrawInfo() != null)
		{
			holder.drawName.setText(team.getDrawInfo().getDisplayName());
		}else{
			holder.drawName.setText("");
		}
		return view;
	}

	/**
	 * Same pattern as bindMediumView with the small layout, showing the club name instead of the
	 * draw; a team without a club gets an empty club line.
	 */
	public static View bindSmallView(View view, ViewGroup parent, ClubTeam team, LayoutInflater inflater) {
		TextView teamName;
		TextView clubName;
		SmallItemHolder holder = null;
		if ((view == null) || (view.getTag().getClass() != SmallItemHolder.class)) {
			view = inflater.inflate(LayoutIds.list_clubteam_item, parent, false);
			teamName = (TextView)view.findViewById(ViewIds.teamname);
			clubName = (TextView)view.findViewById(ViewIds.clubname);
			holder = new SmallItemHolder();
			holder.teamName = teamName;
			holder.clubName = clubName;
			view.setTag(holder);
		}
		if(holder == null)
		{
			holder = (SmallItemHolder)view.getTag();
		}
		if (team.getName() != null) {
			holder.teamName.setText(team.getName());
		} else {
			holder.teamName.setText("");
		}
		if (team.getLeagueStatus() == 1) {
			holder.teamName.setPaintFlags(holder.teamName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.teamName.setPaintFlags(holder.teamName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		if(team.getClub() != null)
		{
			holder.clubName.setText(team.getClub().getClubName());
		}else{
			holder.clubName.setText("");
		}
		return view;
	}

	static class BigItemHolder {
		TextView title;
		TextView tournamentName;
		TextView drawName;
	}

	/**
	 * The big layout adds the tournament name; that field is hidden with GONE rather than blanked
	 * when the team has no tournament, and made visible again when a row is reused.
	 */
	public static View bindBigItemView(View view, ViewGroup parent, ClubTeam team, LayoutInflater inflater) {
		TextView title = null;
		TextView tournamentName = null;
		TextView drawname = null;
		BigItemHolder holder = null;
		if ((view == null) || (view.getTag().getClass() != BigItemHolder.class)) {
			view = inflater.inflate(LayoutIds.list_clubteam_item_big, parent, false);
			title = (TextView)view.findViewById(ViewIds.tvTitle);
			tournamentName = (TextView)view.findViewById(ViewIds.tvTournamentName);
			drawname = (TextView)view.findViewById(ViewIds.tvDrawName);
			holder = new BigItemHolder();
			holder.title = title;
			holder.tournamentName = tournamentName;
			holder.drawName = drawname;
			view.setTag(holder);
		}
		if(holder == null)
		{
			holder = (BigItemHolder)view.getTag();
		}
		if (team.getName() != null) {
			holder.title.setText(team.getName());
		} else {
			holder.title.setText("");
		}
		if (team.getLeagueStatus() == 1) {
			holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.title.setPaintFlags(holder.title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		if(team.tournament != null)
		{
			holder.tournamentName.setText(team.tournament.getName());
			holder.tournamentName.setVisibility(View.VISIBLE);
		}else{
			holder.tournamentName.setVisibility(View.GONE);
		}
		if(team.getDrawInfo() != null)
		{
			holder.drawName.setText(team.getDrawInfo().getDisplayName());
		}else{
			holder.drawName.setText("");
		}
		return view;
	}

	static class StandingItemHolder {
		TextView rank;
		TextView name;
		TextView points;
		TextView matches;
	}

	/**
	 * Binds one standings row. When team is null nothing is inflated or filled and the passed
	 * view, possibly null, is returned unchanged.
	 */
	public static View bindStandingView(View view, ViewGroup parent, ClubTeam team, LayoutInflater inflater, boolean isQualifying) {
		TextView rank;
		TextView name;
		TextView points;
		TextView matches;
		StandingItemHolder holder = null;
		if (team != null) {
			if ((view == null) || (view.getTag().getClass() != StandingItemHolder.class)) {
				view = inflater.inflate(LayoutIds.list_standing_item, parent, false);
				holder = new StandingItemHolder();
				rank = (TextView)view.findViewById(ViewIds.rank);
				name = (TextView)view.findViewById(ViewIds.name);
				points = (TextView)view.findViewById(ViewIds.points);
				matches = (TextView)view.findViewById(ViewIds.matches);
				holder.rank = rank;
				holder.name = name;
				holder.points = points;
				holder.matches = matches;
				view.setTag(holder);
			}
			if(holder == null)
			{
				holder = (StandingItemHolder)view.getTag();
			}
			// Rank 3 shows as "3."; zero or the -1 sentinel shows blank.
			if (team.getRank() > 0) {
				holder.rank.setText(team.getRank() + ".");
			} else {
				holder.rank.setText("");
			}
			if (team.getName() != null) {
				holder.name.setText(team.getName());
			} else {
				holder.name.setText("");
			}
			if (team.getLeagueStatus() == 1) {
				holder.name.setPaintFlags(holder.name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				holder.name.setPaintFlags(holder.name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// Points read won-lost, so 7 and 3 give "7-3"; matches read won-drawn-lost, so 4, 1
			// and 2 give "4-1-2".
			holder.points.setText(team.getMatchPoints() + "-" + team.getMatchPointsLost());
			holder.matches.setText(team.getMatchesWon() + "-" + team.getMatchesDrawn() + "-" + team.getMatchesLost());
			// Qualifying rows are bold on a highlighted background; both branches set typeface and
			// background so recycled rows are reset.
			if (isQualifying == true) {
				holder.rank.setTypeface(null, Typeface.BOLD);
				holder.name.setTypeface(null, Typeface.BOLD);
				holder.points.setTypeface(null, Typeface.BOLD);
				holder.matches.setTypeface(null, Typeface.BOLD);
				view.setBackgroundResource(DrawableResources.bg_cell_bordered_highlighted);
			} else {
				holder.rank.setTypeface(null, Typeface.NORMAL);
				holder.name.setTypeface(null, Typeface.NORMAL);
				holder.points.setTypeface(null, Typeface.NORMAL);
				holder.matches.setTypeface(null, Typeface.NORMAL);
				view.setBackgroundResource(DrawableResources.bg_cell_bordered);
			}
		}
		return view;
	}

	/**
	 * Builds a team from one XML node. The name falls back to the TeamName attribute when Name is
	 * empty. A Tournament is created only when TournamentCode is present and carries just its code
	 * and name, while a Draw is always created. The players list keeps the constructor's empty
	 * list unless a Players group with child nodes exists; setsAgainstTotal and qualifyingPoints
	 * are not read and stay -1.
	 */
	public static ClubTeam parseTeam(Node node) {
		ClubTeam clubteam = new ClubTeam();
		clubteam.setTeamId(XmlDocument.getIntItem(node, "TeamID"));
		clubteam.setTeamCode(XmlDocument.getStringAttribute(node, "TeamCode"));
		clubteam.setRank(XmlDocument.getIntItem(node, "Rank"));
		clubteam.setName(XmlDocument.getStringAttribute(node, "Name"));
		if (TextUtils.isEmpty(clubteam.getName())) {
			clubteam.setName(XmlDocument.getStringAttribute(node, "TeamName"));
		}
		clubteam.setCountryCode(XmlDocument.getStringAttribute(node, "CountryCode"));
		clubteam.setLeagueStatus(XmlDocument.getIntItem(node, "TeamLeagueStatus"));
		clubteam.setMatchesPlayed(XmlDocument.getIntItem(node, "MatchesPlayed"));
		clubteam.setMatchPoints(XmlDocument.getIntItem(node, "MatchPoints"));
		clubteam.setMatchPointsLost(XmlDocument.getIntItem(node, "MatchPointsLost"));
		clubteam.setMatchesWon(XmlDocument.getIntItem(node, "MatchesWon"));
		// The drawn count is read from the MatchesDraw item.
		clubteam.setMatchesDrawn(XmlDocument.getIntItem(node, "MatchesDraw"));
		clubteam.setMatchesLost(XmlDocument.getIntItem(node, "MatchesLost"));
		clubteam.setSetsFor(XmlDocument.getIntItem(node, "SetsFor"));
		clubteam.setSetsAgainst(XmlDocument.getIntItem(node, "SetsAgainst"));
		clubteam.setGamesFor(XmlDocument.getIntItem(node, "GamesFor"));
		clubteam.setGamesAgainst(XmlDocument.getIntItem(node, "GamesAgainst"));
		clubteam.setPlayerCount(XmlDocument.getIntItem(node, "PlayerCount"));
		clubteam.setMalePlayerCount(XmlDocument.getIntItem(node, "MalePlayerCount"));
		clubteam.setFemalePlayerCount(XmlDocument.getIntItem(node, "FemalePlayerCount"));
		String tournamentCode = XmlDocument.getStringAttribute(node, "TournamentCode");
		if (TextUtils.isEmpty(tournamentCode) == false) {
			clubteam.tournament = new Tournament();
			clubteam.tournament.setTournamentCode(tournamentCode);
			clubteam.tournament.setName(XmlDocument.getStringAttribute(node, "TournamentName"));
		}
		clubteam.drawInfo = new Draw();
		clubteam.drawInfo.setEventName(XmlDocument.getStringAttribute(node, "EventName"));
		clubteam.drawInfo.setDrawId(XmlDocument.getIntItem(node, "DrawID"));
		clubteam.drawInfo.setDrawName(XmlDocument.getStringAttribute(node, "DrawName"));
		clubteam.drawInfo.setDrawTypeId(XmlDocument.getIntItem(node, "DrawTypeID"));
		clubteam.drawInfo.setSchemaType(XmlDocument.getStringAttribute(node, "SchemaType"));
		Node playersRoot = XmlDocument.findGroup(node, "Players");
		if (playersRoot != null) {
			NodeList playerNodes = XmlDocument.getChildNodes(playersRoot);
			if (playerNodes != null) {
				clubteam.players = new ArrayList<Player>();
				for (int i = 0; i < playerNodes.getLength(); ++i) {
					Node playerNode = playerNodes.item(i);
					// Each child of the Players group becomes a Player, with no filtering by node
					// type.
					clubteam.getPlayers().add(Player.fromNode(playerNode));
				}
			}
		}
		return clubteam;
	}

	/**
	 * Asks the server to add a player to one side of a parent match and reports the outcome in a
	 * MatchSelection. Being static synchronized, calls from all threads run one at a time on the
	 * class lock. It needs a non-empty tournament code, matchId above 0, a non-zero team, and
	 * either a non-zero playerId or a non-empty playerCode; otherwise nothing is sent and the
	 * MatchSelection is returned as constructed.
	 */
	public static synchronized MatchSelection addPlayerToTeam(String tournamentCode, int matchId, int playerId, String playerCode, int team) {
		MatchSelection ms = new MatchSelection();
		if ((TextUtils.isEmpty(tournamentCode) == false) && (matchId > 0) && (team != 0) && ((playerId != 0) || (TextUtils.isEmpty(playerCode) == false))) {
			Context context = ApplicationController.getAppContext();
			SyncRequest request = new SyncRequest("ADDPLAYERTOTEAM");
			request.appendLicense();
			request.addStringItem("LCID", context.getString(StringIds.LCID));
			request.addStringItem("TournamentCode", tournamentCode);
			request.addIntegerItem("ParentMatchID", matchId);
			request.addIntegerItem("TeamID", team);
			request.addIntegerItem("PlayerID", playerId);
			request.addStringItem("PlayerCode", playerCode);
			// A non-zero sync result or a missing root also returns the MatchSelection untouched.
			if (request.sync(false) == 0) {
				Node root = request.getRoot();
				if (root != null) {
					Node restag = XmlDocument.findGroup(root, "Result");
					// On success the parsed Player is selected and the selection marked finished;
					// the caller's playerCode is copied onto the player after parsing.
					if (XmlDocument.getBooleanItem(restag, "isSuccess")) {
						Node ptag = XmlDocument.findGroup(root, "Player");
						Player player = Player.fromNode(ptag);
						ms.finished = true;
						ms.selectedPlayer = player;
						ms.selectedPlayer.setPlayerCode(playerCode);
					} else {
						// On failure the server message, or a fixed text when it is empty, is
						// added to playerNames so the caller can show it; finished is not set.
						String errortext = XmlDocument.getStringAttribute(restag, "ResultMessage");
						if (TextUtils.isEmpty(errortext) == false) {
							ms.playerNames.add(errortext);
							Log.e("ClubTeamClass", errortext);
						} else {
							ms.playerNames.add("Failed to add player to team");
							Log.w("ClubTeamClass", "failed to add player to team, but why?");
						}
					}
				}
			}
		} else {
			Log.e("ClubTeamClass", "cannot add player to team (invalid parameters)");
		}
		return ms;
	}

	/**
	 * Returns a new list of those players from the combined roster for which
	 * MatchRules.isResultValid accepts the requested gender with the player's gender id; the
	 * team's own list is not changed.
	 */
	public static ArrayList<Player> filterPlayers(ClubTeam team, int gender) {
		ArrayList<Player> result = new ArrayList<Player>();
		for (Player player : team.players) {
			if (MatchRules.isResultValid(gender, player.getGenderId())) {
				result.add(player);
			}
		}
		return result;
	}

	/**
	 * Two teams are equal only when both have a tournament, this team's id is above 0 and its
	 * tournament code is non-empty, the ids match and the codes match ignoring case. A team
	 * without a tournament therefore compares unequal to everything, itself included.
	 */
	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if ((other instanceof ClubTeam) && (tournament != null)) {
			ClubTeam team2 = (ClubTeam)other;
			if (team2.tournament != null) {
				if ((teamId > 0) && (TextUtils.isEmpty(tournament.getTournamentCode()) == false) && (teamId == team2.teamId) && (tournament.getTournamentCode().equalsIgnoreCase(team2.tournament.getTournamentCode()))) {
					result = true;
				}
			}
		}
		return result;
	}

	private static class FavouriteItemHolder {
		ImageView logo;
		TextView title;
		TextView text;
	}

	/**
	 * Favourite row: the logo drawable is set once, when the layout is inflated, and reused rows
	 * keep it. The text shows the tournament name, then a newline and the draw display name when
	 * draw info exists; with no tournament name it starts with the newline.
	 */
	public static View bindFavouriteView(View view, ViewGroup parent, ClubTeam team, LayoutInflater inflater) {
		TextView title = null;
		TextView text = null;
		ImageView logo = null;
		FavouriteItemHolder holder = null;
		if ((view == null) || (view.getTag().getClass() != FavouriteItemHolder.class)) {
			view = inflater.inflate(LayoutIds.list_favourite_item_new, parent, false);
			title = (TextView)view.findViewById(ViewIds.title);
			text = (TextView)view.findViewById(ViewIds.text);
			logo = (ImageView)view.findViewById(ViewIds.logo);
			holder = new FavouriteItemHolder();
			holder.logo = logo;
			holder.title = title;
			holder.text = text;
			holder.logo.setImageDrawable(new TextDrawable(AppIcons.glyphLowerB, 70.0F, ApplicationController.getAppContext().getResources().getColor(ColorIds.rootbuttonIcon)));
			view.setTag(holder);
		}
		if(holder == null) {
			holder = (FavouriteItemHolder)view.getTag();
		}
		String titletxt = TextUtils.isEmpty(team.getName()) ? "" : team.getName();
		holder.title.setText(titletxt);
		String txt = "";
		if ((team.tournament != null) && (TextUtils.isEmpty(team.tournament.getName()) == false)) {
			txt = team.tournament.getName();
		}
		holder.text.setText(txt);
		if (team.drawInfo != null) {
			// Appends to the text just set, so tournament "Open" with draw "Men A" gives
			// "Open\nMen A".
			holder.text.setText(holder.text.getText() + "\n" + team.drawInfo.getDisplayName());
		}
		return view;
	}

	@Override
	public int getViewType() {
		// The same constant for every team, whatever its data.
		return 5;
	}

	@Override
	public Date getDate() {
		// Falls back to the earliest representable Date when setLastUpdated was given null.
		return lastUpdated != null ? lastUpdated : new Date(Long.MIN_VALUE);
	}

	/**
	 * Builds the item key from tournament code, underscore and team id, so code ABC with team 42
	 * gives "ABC_42"; null when the tournament, its code or a positive id is missing.
	 */
	@Override
	public String getTitle() {
		String id = null;
		if ((tournament != null) && (TextUtils.isEmpty(tournament.getTournamentCode()) == false) && (teamId > 0)) {
			id = tournament.getTournamentCode() + "_" + String.valueOf(teamId);
		}
		return id;
	}

	/**
	 * Returns the cached matches or, when none are cached or reload is true, fetches them. The
	 * cache is replaced by an empty list before any check, so a missing code, a non-positive team
	 * id or a failed sync leaves an empty list; later calls without reload return it as it is. The
	 * returned list is the cached instance itself.
	 */
	public ArrayList<Match> loadMatches(boolean reload) {
		ArrayList<Match> result;
		synchronized (this) {
			if ((matches == null) || reload) {
				Context context = ApplicationController.getAppContext();
				matches = new ArrayList<Match>();
				if ((tournament == null) || (TextUtils.isEmpty(tournament.getTournamentCode())) || (teamId <= 0)) {
					Log.e("ClubTeamClass", "Cannot load clubteammatches, tournamentcode emtpy or teamid <= 0");
				} else {
					SyncRequest request = new SyncRequest("TOURNAMENTCLUBTEAMMATCHES_NEW");
					request.appendLicense();
					// Passes 300 as the SyncRequest cache timeout; its unit is defined by
					// SyncRequest.
					request.setCacheTimeout(300);
					request.addStringItem("TournamentCode", tournament.getTournamentCode());
					request.addIntegerItem("TeamID", getTeamId());
					request.addStringItem("LCID", context.getString(StringIds.LCID));
					request.addStringItem("SportID", context.getString(StringIds.sportID));
					if (request.syncNow() == 0) {
						Node root = request.getGroup();
						if (root != null) {
							NodeList clubMatches = root.getChildNodes();
							for (int i = 0; i < clubMatches.getLength(); ++i) {
								Node node = clubMatches.item(i);
								// Each child of the result group is parsed as a team match, then
								// given this tournament's winner visibility, the tournament code
								// as location name and the team-match flag.
								Match match = Match.parseTeamMatch(node, true);
								match.setWinnerFlag(Tournament.canShow(tournament, null));
								match.setLocationName(tournament.getTournamentCode());
								match.setTeamMatchFlag(true);
								matches.add(match);
							}
						}
					}
					request.release();
				}
			}
			result = matches;
		}
		return result;
	}

	/**
	 * Same caching rules as loadMatches, except that no team id check is made. Parsed per-type
	 * rows come first, followed by optional highlighted singles, doubles and mixed summaries and a
	 * hidden totals row that is always appended after a successful sync with a result group.
	 */
	public ArrayList<TeamStatistics> loadStatistics(boolean reload) {
		ArrayList<TeamStatistics> result;
		synchronized (this) {
			if ((statistics == null) || (reload == true)) {
				Context context = ApplicationController.getAppContext();
				statistics = new ArrayList<TeamStatistics>();
				if ((tournament == null) || (TextUtils.isEmpty(tournament.getTournamentCode()))) {
					Log.e("ClubTeamClass", "Could not load statistics, tournament or tournamentcode is null or empty");
				} else {
					SyncRequest request = new SyncRequest("TOURNAMENTCLUBTEAMSTATISTICS");
					request.appendLicense();
					request.setCacheTimeout(300);
					request.addStringItem("TournamentCode", tournament.getTournamentCode());
					request.addIntegerItem("TeamID", getTeamId());
					request.addStringItem("LCID", context.getString(StringIds.LCID));
					if (request.syncNow() == 0) {
						Node root = request.getGroup();
						if (root != null) {
							NodeList matchtypes = root.getChildNodes();
							for (int i = 0; i < matchtypes.getLength(); ++i) {
								Node node = matchtypes.item(i);
								NodeList children = node.getChildNodes();
								for (int c = 0; c < children.getLength(); ++c) {
									Node child = children.item(c);
									// Only grandchildren named group whose ID attribute is stat
									// become rows; other nodes are skipped. Each row's display
									// mode follows the tournament's sport id.
									if ((child.getNodeName().equalsIgnoreCase("group")) && (XmlDocument.getAttribute2(child, "ID").equalsIgnoreCase("stat"))) {
										TeamStatistics stat = TeamStatistics.fromNode(child);
										stat.setDisplayMode(tournament.getSportId());
										statistics.add(stat);
									}
								}
							}
							// singles
							TeamStatistics totalsingles = new TeamStatistics();
							totalsingles.setTypeName(context.getString(StringIds.totalsingles));
							totalsingles.setHighlighted(true);
							// Each summary accumulates over the statistics list as it stands,
							// which by then includes any summaries appended before it; type
							// arguments 1, 2 and 3 go with the singles, doubles and mixed rows
							// respectively.
							totalsingles.accumulate(statistics, true, false, 1);
							// Appended only when it counts something: played above 0, or won plus
							// lost plus drawn above 0, so 0 played with 2 won and 1 lost still
							// qualifies.
							if ((totalsingles.getMatchesPlayed() > 0) || ((totalsingles.getMatchesWon() + totalsingles.getMatchesLost() + totalsingles.getMatchesDraw()) > 0)) {
								statistics.add(totalsingles);
							}
							// doubles
							TeamStatistics totaldoubles = new TeamStatistics();
							totaldoubles.setTypeName(context.getString(StringIds.totaldoubles));
							totaldoubles.setHighlighted(true);
							totaldoubles.accumulate(statistics, true, false, 2);
							if ((totaldoubles.getMatchesPlayed() > 0) || ((totaldoubles.getMatchesWon() + totaldoubles.getMatchesLost() + totaldoubles.getMatchesDraw()) > 0)) {
								statistics.add(totaldoubles);
							}
							// mixed
							TeamStatistics totalmixed = new TeamStatistics();
							totalmixed.setTypeName(context.getString(StringIds.totalmixed));
							totalmixed.setHighlighted(true);
							totalmixed.accumulate(statistics, true, false, 3);
							if ((totalmixed.getMatchesPlayed() > 0) || ((totalmixed.getMatchesWon() + totalmixed.getMatchesLost() + totalmixed.getMatchesDraw()) > 0)) {
								statistics.add(totalmixed);
							}
							// totals
							TeamStatistics totals = new TeamStatistics();
							totals.setTypeName(context.getString(StringIds.totals));
							totals.setHidden(true);
							// Totals use the opposite flag pair and type 0, are hidden, and are
							// appended unconditionally.
							totals.accumulate(statistics, false, true, 0);
							statistics.add(totals);
						}
					}
					request.release();
				}
			}
			result = statistics;
		}
		return result;
	}

	public Club getClub() {
		return club;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public Draw getDrawInfo() {
		return drawInfo;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * Loads both rosters on first use; the list is made empty before loading, so a failed load is
	 * not retried and the empty list is returned. Synchronized on the instance, the same lock
	 * loadPlayers takes.
	 */
	public synchronized ArrayList<Player> getFemalePlayers() {
		if (females == null) {
			females = new ArrayList<Player>();
			loadPlayers();
		}
		return females;
	}

	public int getGamesFor() {
		return gamesFor;
	}

	public int getGroup() {
		return group;
	}

	public int getLeagueStatus() {
		return leagueStatus;
	}

	/**
	 * Same lazy rule as getFemalePlayers; the shared load may also fill the female list, in which
	 * case getFemalePlayers sends no further request.
	 */
	public synchronized ArrayList<Player> getMalePlayers() {
		if (males == null) {
			males = new ArrayList<Player>();
			loadPlayers();
		}
		return males;
	}

	public int getMatchesDrawn() {
		return matchesDrawn;
	}

	public int getMatchesLost() {
		return matchesLost;
	}

	/**
	 * Always reloads from the server, unlike getStatistics, which returns the cache when present.
	 */
	public ArrayList<Match> getMatches() {
		return loadMatches(true);
	}

	public int getMatchesWon() {
		return matchesWon;
	}

	/**
	 * Never null; a null name reads as an empty string.
	 */
	public String getName() {
		return name != null ? name : "";
	}

	/**
	 * Returns the live list, which parseTeam and setPlayers replace.
	 */
	public ArrayList<Player> getPlayers() {
		return players;
	}

	public int getRank() {
		return rank;
	}

	public ArrayList<TeamStatistics> getStatistics() {
		return loadStatistics(false);
	}

	public int getSetsFor() {
		return setsFor;
	}

	public int getSetsAgainstTotal() {
		return setsAgainstTotal;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public int getTeamId() {
		return teamId;
	}

	public Tournament getTournament() {
		return tournament;
	}

	public void setClub(Club club) {
		this.club = club;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setDrawInfo(Draw drawInfo) {
		this.drawInfo = drawInfo;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setFemalePlayerCount(int femalePlayerCount) {
		this.femalePlayerCount = femalePlayerCount;
	}

	public void setGamesAgainst(int gamesAgainst) {
		this.gamesAgainst = gamesAgainst;
	}

	public void setGamesFor(int gamesFor) {
		this.gamesFor = gamesFor;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public void setLeagueStatus(int leagueStatus) {
		this.leagueStatus = leagueStatus;
	}

	public void setMalePlayerCount(int malePlayerCount) {
		this.malePlayerCount = malePlayerCount;
	}

	public void setMatchesDrawn(int matchesDrawn) {
		this.matchesDrawn = matchesDrawn;
	}

	public void setMatchesLost(int matchesLost) {
		this.matchesLost = matchesLost;
	}

	public void setMatchesPlayed(int matchesPlayed) {
		this.matchesPlayed = matchesPlayed;
	}

	public void setMatchesWon(int matchesWon) {
		this.matchesWon = matchesWon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSetsFor(int setsFor) {
		this.setsFor = setsFor;
	}

	public void setSetsAgainstTotal(int setsAgainstTotal) {
		this.setsAgainstTotal = setsAgainstTotal;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public void setTournament(Tournament tournament) {
		this.tournament = tournament;
	}

	public void setMatchPoints(int matchPoints) {
		this.matchPoints = matchPoints;
	}

	public int getMatchPoints() {
		return matchPoints;
	}

	public void setMatchPointsLost(int matchPointsLost) {
		this.matchPointsLost = matchPointsLost;
	}

	public int getMatchPointsLost() {
		return matchPointsLost;
	}

	public void setQualifyingPoints(int qualifyingPoints) {
		this.qualifyingPoints = qualifyingPoints;
	}

	public void setSetsAgainst(int value) {
		this.setsAgainst = value;
	}

	public void setLastUpdated(Date date) {
		lastUpdated = date;
	}

	/**
	 * True only when a user is logged in and that user lists this team as a favourite for its
	 * tournament. The cast requires the application context to be an ApplicationController.
	 */
	public boolean isFavourite() {
		boolean result = false;
		ApplicationController controller = ((ApplicationController)ApplicationController.getAppContext());
		if(controller.hasLoginUser() == false)
		{
			return false;
		}
		result = controller.getLoginUser().isFavouriteTeam(getTournament(), this);
		return result;
	}

}
