/*
 * Player model for one person in a tournament, ranking or organization, with static helpers that
 * draw it into list rows. Players are built from XML group nodes returned by SyncRequest calls:
 * fromNode parses one node, and loadPlayer, searchPlayers and downloadOverview call the server and
 * fill players from the reply. getFavouriteView, getPlayerView, getStatsView and
 * getSubscriptionView inflate a row once, cache its child views in a holder stored as the row's
 * tag, and refill that holder when the row is recycled. isSamePlayer, equals, hasIdentity and
 * subscribe all treat a positive organizationId plus a player code, member id or organization
 * person code as a player's identity. searchPlayers locks on the class and downloadOverview locks
 * on the instance.
 */
package com.telbeza.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.membership.OrganizationPerson;
import app.membership.OrganizationPersonMembership;
import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingCategory;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.Tournament;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * getViewType returns one fixed constant for every Player, so all players share a single row type
 * wherever ViewTypeProvider items are mixed in one list.
 */
public class Player implements Serializable, ViewTypeProvider {
	
	/**
	 * One of the identity keys: equals compares it case-insensitively and isSamePlayer compares it
	 * exactly, in both cases only when organizationIds match.
	 */
	private String memberId;
	/**
	 * Zero means unknown: fromNode then falls back to the "Id" field, and mergeFrom overwrites any
	 * value of zero or below.
	 */
	private int tournamentPlayerId = 0;
	
	private String firstName = "";
	private String middleName = "";
	private String lastName = "";
	/**
	 * Filled lazily by getDisplayName from the name parts when empty, and cached there once built.
	 */
	private String displayName;
	private String countryCode;
	/**
	 * loadPhoto falls back to the default image only when this is null; the constructor starts it
	 * as an empty string.
	 */
	private String photoUrl;				// Stores the photo url (Used for loading photo)
	private Bitmap bitmap;
	private int rankingPlayerId = 0;
	private ClubTeam team;
	private Club club;
	/**
	 * mergeFrom copies this value from the other player whatever it holds, unlike the fields it
	 * only fills when missing.
	 */
	private Boolean photoEnabled = false;	// Whether the country flag is shown
	/**
	 * Identity key: equals checks it before memberId, and subscribe sends it as the organization
	 * person code.
	 */
	private String playerCode;				// Used for server-comminications
	/**
	 * -1 marks an unknown gender, and mergeFrom fills the value only while it is negative.
	 */
	private int genderId = -1;
	/**
	 * Must be positive for isSamePlayer, hasIdentity and subscribe to succeed, and nonzero for
	 * equals to return true.
	 */
	private int organizationId;
	private OrganizationPerson organizationPerson;
	private String externalLink;
	private String externalLinkText;
	private UserProfile userProfile;		// Optional extended profile info
	private String playerLevelSingle;
	private String playerLevelDouble;
	private String playerLevelMix;
	private String profileGroupName;
	/**
	 * Read from the "XTPID" field in fromNode; nothing else in this class uses it.
	 */
	private int xtpId;
	/**
	 * Plain flag with a getter and setter; subscribe does not change it.
	 */
	private boolean notifyEnabled;
	
	// Additional info for stats data (namely used in Stats screen)
	private String rank;
	
	/**
	 * Matches won and played, drawn by getStatsView as the wins pie; played minus wins becomes the
	 * neutral slice.
	 */
	private int wins;
	private int played;
	
	/**
	 * Sets won and lost; their sum is shown as the total under the sets pie.
	 */
	private int setsWon;
	private int setsLost;
	
	/**
	 * Games won and lost; their sum is shown as the total under the games pie.
	 */
	private int gamesWon;
	private int gamesLost;
	
	/**
	 * Null until downloadOverview receives a "Rankings" group, which then replaces the list with
	 * freshly parsed Ranking entries.
	 */
	private ArrayList<Object> rankings;
	/**
	 * Null until downloadOverview receives an "Overviews" group, which replaces the list with
	 * PlayerOverview entries.
	 */
	private ArrayList<Object> overviews;
	
	/**
	 * Empty strings rather than nulls let the TextUtils.isEmpty checks and getDisplayName treat
	 * the fields as unset. Fields not set here keep their declared defaults, such as genderId -1,
	 * organizationId 0, and team and userProfile null.
	 */
	public Player() {
		memberId = "";
		tournamentPlayerId = 0;
		firstName = "";
		middleName = "";
		lastName = "";
		displayName = "";
		countryCode = "";
		club = null;
		rankingPlayerId = 0;
		bitmap = null;
		playerCode = "";
		photoUrl = "";
		photoEnabled = false;
		notifyEnabled = false;
	}
	
	// Inflate this view :: Looks for the id first (if its null, then a class check in the tag will tell)
	public static View getFavouriteView(View convertView, ViewGroup parent, Player player, LayoutInflater inflater) {
		// holder stays null only when a new row is inflated below. The tag class check also stops
		// a recycled row that belongs to another holder type from being cast to FavouriteHolder.
		FavouriteHolder holder = null;
		View result = null;
		// Either a new view is created, and we have to find the references, or one exists, and we're good to go..
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != FavouriteHolder.class) {
			// Inflate this one?
			result = inflater.inflate(LayoutIds.list_player_favourite_item, parent, false);
				
			// Child views are looked up once per inflation and kept in the holder, so recycled
			// rows skip findViewById.
			ImageView photo = (ImageView)result.findViewById(ViewIds.playerPhoto);
			TextView name = (TextView)result.findViewById(ViewIds.playerTitle);
			TextView singleStrength = (TextView)result.findViewById(ViewIds.playerSingleStrenght);
			TextView doubleStrength = (TextView)result.findViewById(ViewIds.playerDoubleStrenght);
			TextView club = (TextView)result.findViewById(ViewIds.playerClub);
			
			holder = new FavouriteHolder();
			
			holder.photoView = photo;
			holder.nameView = name;
			holder.singleStrengthView = singleStrength;
			holder.doubleStrengthView = doubleStrength;
			holder.clubView = club;
			
			// The holder saved as the tag is what the recycle branch reads back on the next call.
			result.setTag(holder);
		}
		// Reached with a null holder only when convertView already carries a FavouriteHolder, so
		// the row is reused as it is.
		if(holder==null) {
			// we can recycle this view, hopefully
			holder = (FavouriteHolder)convertView.getTag();
			result = convertView;
		}
			
		// Every field is reset on each call, because a recycled row still shows the previous
		// player's values.
		player.loadPhoto(holder.photoView);
		holder.nameView.setText(player.getDisplayName());
			
		// An empty string is written when there is no club, so a recycled row does not keep the
		// previous player's club name.
		holder.clubView.setText(player.getClub() !=null ? player.club.getClubName() : "");
		// With a user profile, the two strength fields show the profile's nationality and display
		// name. Without one they become INVISIBLE, which keeps their layout space so the row does
		// not shift.
		if(player.getUserProfile() != null) {
			holder.singleStrengthView.setVisibility(View.VISIBLE);
			holder.doubleStrengthView.setVisibility(View.VISIBLE);
			holder.singleStrengthView.setText(player.getUserProfile().getNationality());
			holder.doubleStrengthView.setText(player.getUserProfile().getDisplayName());
		} else {
			holder.singleStrengthView.setVisibility(View.INVISIBLE);
			holder.doubleStrengthView.setVisibility(View.INVISIBLE);
		}
		
		return result;
	}
	/*
	 * Holder for a player row (name and country flag)
	 */
	public static class PlayerHolder {
		/**
		 * Cached child views of list_player_item, stored as the row tag by getPlayerView.
		 */
		ImageView flagView;
		TextView nameView;
	}
	
	/**
	 * Uses the same inflate-or-recycle pattern as getFavouriteView, keyed on the PlayerHolder tag
	 * class. showMemberId appends the member id in brackets after the name.
	 */
	public static View getPlayerView(View convertView, ViewGroup parent, Player p, LayoutInflater inflater, boolean showMemberId) {
		PlayerHolder holder = null;
		View result = null;
		// Either a new view is created, and we have to find the references, or one exists, and we're good to go..
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != PlayerHolder.class) {
			// Inflate this one?
			result = inflater.inflate(LayoutIds.list_player_item, parent, false);
			TextView playerName = (TextView)result.findViewById(ViewIds.p1name);
			ImageView playerFlag = (ImageView)result.findViewById(ViewIds.p1flag);
			
			holder = new PlayerHolder();
			holder.nameView = playerName;
			holder.flagView = playerFlag;
			
			result.setTag(holder);
		}
		if(holder == null) {
			// we can recycle this view, hopefully
			holder = (PlayerHolder)convertView.getTag();
			result = convertView;			
		}
		
		// Adds memberId between brackets
		String memberId = "";
		// Example: display name "Ann Lee" and member id "M7" give "Ann Lee (M7)". An empty member
		// id adds nothing, even when showMemberId is true.
		if(showMemberId) {
			if(!TextUtils.isEmpty(p.getMemberId())) { memberId = " ("+p.getMemberId()+")"; }
		}
		if(TextUtils.isEmpty(p.firstName) && TextUtils.isEmpty(p.middleName) && TextUtils.isEmpty(p.lastName)) {
			holder.nameView.setText(p.getDisplayName()+memberId);
		} else {
			holder.nameView.setText(p.getDisplayName()+memberId);
		}
				
		// Flags switched off in the app config make the view GONE, so it takes no space. A player
		// without a flag, or one whose flag fails to load, gets INVISIBLE instead, which keeps the
		// name aligned with the other rows.
		if(ApplicationController.getAppConfig().isFlagsEnabled()) {
			if(!p.getPhotoEnabled() || TextUtils.isEmpty(p.getCountryCode())) {
				holder.flagView.setVisibility(View.INVISIBLE);
			} else {
				holder.flagView.setVisibility(View.VISIBLE);
				try {
					// The drawable is found by name from the lowercased country code, so "NL"
					// looks up a drawable named "nl". getIdentifier returns 0 when no such
					// resource exists, which the branch below handles.
					int imageId = result.getResources().getIdentifier(p.getCountryCode().toLowerCase(), "drawable", result.getContext().getPackageName());
					if(imageId > 0) {
						try {
							// Decoding can throw for a bad resource; the flag is then hidden and
							// the row is still returned.
							holder.flagView.setImageBitmap(BitmapFactory.decodeResource(result.getResources(), imageId));
						} catch(Exception ex) {
							// or fail, no biggy
							holder.flagView.setVisibility(View.INVISIBLE);
							ex.printStackTrace();
						}
					} else {
						// No flag resource found, hide the flag
						holder.flagView.setVisibility(View.INVISIBLE);
					}
				} catch(Exception ex) {
					// Any exception from the resource lookup itself also hides the flag instead of
					// failing the row.
					Log.e("PlayerClass getPlayerVw", "could not load p1Flag from resources");
					holder.flagView.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			holder.flagView.setVisibility(View.GONE);
		}
		
		return result;
	}
	
	/**
	 * Never returns null: an empty tournament code or a failed sync returns a blank Player from
	 * the constructor.
	 */
	public static Player loadPlayer(String tournamentCode, int tournamentPlayerId) {
		Player result = new Player();
		if(!TextUtils.isEmpty(tournamentCode)) {
			SyncRequest playerRequest = new SyncRequest("PLAYERGETPLAYER");
			playerRequest.appendLicense();
			playerRequest.addStringItem("TournamentCode", tournamentCode);
			playerRequest.addIntegerItem("TournamentPlayerID", tournamentPlayerId);
			// A return value of 0 from syncNow is treated as success; any other value logs an
			// error and leaves result blank.
			if(playerRequest.syncNow() == 0) {
				Node root = playerRequest.getGroup();
				if(root != null) {
					result = Player.fromNode(root);
				}
			} else {
				Log.e("PlayerClass", "Failed to load player from sync");
			}
			// release runs on both the success and failure paths once the request exists.
			playerRequest.release();
		} else {
			Log.e("PlayerClass", "Could not get player from sync :: tournamentCode is empty");
		}
		return result;
	}
	// Creates a player object from this Group
	public static Player fromNode(Node n) {
		// Fields are read from the given group node. Missing attributes are set to whatever the
		// XmlDocument helpers return, except organizationId, which defaults explicitly to 0.
		Player result = new Player();
		result.setTournamentPlayerId(XmlDocument.getIntItem(n, "TournamentPlayerID"));
		// Fallback for nodes that carry only "Id": a node with Id 15 and no TournamentPlayerID
		// yields 15.
		if(result.tournamentPlayerId == 0) {
			result.setTournamentPlayerId(XmlDocument.getIntItem(n, "Id"));
		}
		result.setXtpId(XmlDocument.getIntItem(n, "XTPID"));
				
		result.setMemberId(XmlDocument.getStringAttribute(n, "MemberID"));
		result.setDisplayName(XmlDocument.getStringAttribute(n, "Name"));
		result.setPlayerCode(XmlDocument.getStringAttribute(n, "PlayerCode"));
		result.setOrganizationId(XmlDocument.getIntAttributeOr(n, "OrganizationID", 0));
		result.setFirstName(XmlDocument.getStringAttribute(n, "FirstName"));
		result.setMiddleName(XmlDocument.getStringAttribute(n, "MiddleName"));
		result.setLastName(XmlDocument.getStringAttribute(n, "LastName"));
		result.setCountryCode(XmlDocument.getStringAttribute(n, "CountryCode"));
		// Some nodes send the code as "Country" instead of "CountryCode"; it is read only when the
		// first lookup is empty.
		if(TextUtils.isEmpty(result.getCountryCode())) {
			result.setCountryCode(XmlDocument.getStringAttribute(n, "Country"));
		}
		result.setGenderId(XmlDocument.getIntItem(n, "GenderID"));
		result.setExternalLink(XmlDocument.getStringAttribute(n, "ExternalLink"));
		result.setExternalLinkText(XmlDocument.getStringAttribute(n, "ExternalLinkText"));
		
		// userProfile stays null without this group; loadPhoto and getFavouriteView both check for
		// that.
		Node userProfile = XmlDocument.findGroup(n, "UserProfile");
		if(userProfile != null) {
			result.userProfile = UserProfile.parseProfile(userProfile);
		}
				
		result.setRankingPlayerId(XmlDocument.getIntItem(n, "RankingPlayerID"));
				
		result.setPhotoUrl(XmlDocument.getStringAttribute(n, "Photo"));
				
		// Team
		result.team = new ClubTeam();
		// A team object is created for every parsed player, so the team null check in getStatsView
		// always passes for players built here, even when the team fields are absent.
		result.team.setTeamId(XmlDocument.getIntItem(n, "TeamID"));
		result.team.setName(XmlDocument.getStringAttribute(n, "TeamName"));
		
		// The organization person is optional; when set, it supplies a third identity code for
		// isSamePlayer, hasIdentity and subscribe.
		Node organizationPerson = XmlDocument.findGroup(n, "OrganizationPerson");
		if(organizationPerson != null) {
			new OrganizationPerson();
			result.setOrganizationPerson(OrganizationPerson.fromXml(organizationPerson));
		}
		// Extra from stats
		result.rank = XmlDocument.getStringAttribute(n, "Rank");

		// These counters are read only for getStatsView's pies and labels.
		result.wins = XmlDocument.getIntItem(n, "Wins");
		result.played = XmlDocument.getIntItem(n, "Played");

		result.setsWon = XmlDocument.getIntItem(n, "SetsWon");
		result.setsLost = XmlDocument.getIntItem(n, "SetsLost");

		result.gamesWon = XmlDocument.getIntItem(n, "GamesWon");
		result.gamesLost = XmlDocument.getIntItem(n, "GamesLost");
				
		return result;
	}
	
	// Searches for players
	public static ArrayList<Object> searchPlayers(String searchString) {
		// Locking on the class means only one search request runs at a time across all threads.
		synchronized(Player.class) {
			ArrayList<Object> result = new ArrayList<Object>();
			SyncRequest request = new SyncRequest("ORGANIZATIONTOURNAMENTPLAYERSEARCH");
			request.appendLicense();
			request.addStringItem("SearchString", searchString);
			
			// lastLetter holds the previous player's initial, and a SectionItem header is added
			// whenever the initial changes. Example: Adams, Allen, Baker give "A", Adams, Allen,
			// "B", Baker.
			String lastLetter = "";
		
			if(request.syncNow() == 0) {
				Node root = request.getRoot();
				Node players = XmlDocument.findGroup(root, "Players");
				if(players != null) {
					NodeList playerList = players.getChildNodes();
					if(playerList != null) {
						String currentLetter = "";
						for(int i=0; i<playerList.getLength(); i++) {
							Node playerNode = playerList.item(i);
							if(playerNode!=null) {
								String playerLastName = XmlDocument.getStringAttribute(playerNode, "LastName");
								if(!TextUtils.isEmpty(playerLastName)) {
									// The initial is the first character as written, so "a" and
									// "A" produce separate headers.
									if(playerLastName.length() > 0) {
										currentLetter = playerLastName.substring(0,1);
										if(!currentLetter.equals(lastLetter)) {
											SectionItem item = new SectionItem();
											item.setText(currentLetter);
											result.add(item);
										}
									}
								} else {	// No last name found: reset the current letter
									// Resetting means the next player with a last name always gets
									// a header. Example: Adams, a player with no last name, then
									// Allen give "A", Adams, the unnamed player, "A", Allen.
									currentLetter = "";
								}
							}
							// Updated after each child node, including nodes skipped because they
							// are null.
							lastLetter = currentLetter;
							// Add this player
							Player p = Player.fromNode(playerNode);
							p.setPhotoEnabled(ApplicationController.getAppConfig().isFlagsEnabled());
							result.add(p);
						}
					}						
				}
				// If there's a result-element, check if there was a limit (HasMoreResults)			
				Node resultNode = XmlDocument.findGroup(root, "Result");
				// The returned list can mix SectionItem headers, Player objects and, at the end,
				// this plain String, so callers must check each element's type.
				if(resultNode != null) {
					if(XmlDocument.getBooleanItem(resultNode, "HasMoreResults")) {
						// Display "Refine search query?" text item here
						result.add(ApplicationController.getAppContext().getString(StringIds.refineSearchQuery));
					}
				}
			} else {
				Log.e("PlayerClass", "Could not load players from sync");			
			}
			request.release();
			return result;
		}
	}
	
	// Checks if Players can be considered the same
	public static boolean isSamePlayer(Player player1, Player player2) {
		// Players match only if both are non-null and share a positive organizationId. After that,
		// a non-empty member id, player code or organization person code on player1 must equal
		// player2's exactly; unlike equals, case matters here.
		if(player1 != null && player2 != null) {
			if(player1.getOrganizationId() > 0 && player1.getOrganizationId() == player2.getOrganizationId()){
				if(!TextUtils.isEmpty(player1.getMemberId()) && TextUtils.equals(player1.getMemberId(), player2.getMemberId())) {
					return true;
				}
				if(!TextUtils.isEmpty(player1.getPlayerCode()) && TextUtils.equals(player1.getPlayerCode(), player2.getPlayerCode())) {
					return true;
				}
				if(player1.getOrganizationPerson() != null && player2.getOrganizationPerson() != null) {
					if(!TextUtils.isEmpty(player1.getOrganizationPerson().getCode()) && TextUtils.equals(player1.getOrganizationPerson().getCode(), player2.getOrganizationPerson().getCode())) {
						return true;
					}
				}
			}
		} 
		return false;
	}
	
	// Grid for playerscreen (rank, name, club, winspie, setspie, gamespie)
	static class StatsHolder {
		TextView rankView;
		TextView nameView;
		TextView clubView;
		
		PieGraph winsGraph;
		TextView winsInnerLabel;		// Center label (wins/.../...)
		TextView winsBottomLabel;		// below the line label(....../matches/.....)
		TextView winsTopLabel;			// above the line label
		
		PieGraph setsGraph;
		TextView setsInnerLabel;
		TextView setsBottomLabel;
		TextView setsTopLabel;
		
		PieGraph gamesGraph;
		TextView gamesInnerLabel;
		TextView gamesBottomLabel;
		TextView gamesTopLabel;
	}
	
	// Returns a playerstats-view for the list
	public static View getStatsView(View convertView, ViewGroup parent, Player player, LayoutInflater inflater) {
		// Used for fetching strings
		Context context = ApplicationController.getAppContext();
		// getStatsView follows the same inflate-or-recycle pattern as the other row builders,
		// keyed on the StatsHolder tag class. The labels and all three pies are rebuilt on every
		// call.
		View result;
		StatsHolder holder = null;
		// Either a new view is created, and we have to find the references, or one exists, and we're good to go..
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != StatsHolder.class) {
			// Inflate this one?
			result = inflater.inflate(LayoutIds.list_playerstats_item, parent, false);
			TextView rank = (TextView)result.findViewById(ViewIds.txtRank);
			TextView name = (TextView)result.findViewById(ViewIds.txtName);
			TextView club = (TextView)result.findViewById(ViewIds.txtClub);

			PieGraph winsGraph = (PieGraph)result.findViewById(ViewIds.graphWins);
			TextView winsInnerLabel = (TextView)result.findViewById(ViewIds.txtPieWinsInnerLabel);
			TextView winsBottomLabel = (TextView)result.findViewById(ViewIds.txtPieWinsBottomLabel);
			TextView winsTopLabel = (TextView)result.findViewById(ViewIds.txtPieWinsTopLabel);
			
			PieGraph setsGraph = (PieGraph)result.findViewById(ViewIds.graphSets);
			TextView setsInnerLabel = (TextView)result.findViewById(ViewIds.txtPieSetsInnerLabel);
			TextView setsBottomLabel = (TextView)result.findViewById(ViewIds.txtPieSetsBottomLabel);
			TextView setsTopLabel = (TextView)result.findViewById(ViewIds.txtPieSetsTopLabel);			

			PieGraph gamesGraph = (PieGraph)result.findViewById(ViewIds.graphGames);
			TextView gamesInnerLabel = (TextView)result.findViewById(ViewIds.txtPieGamesInnerLabel);
			TextView gamesBottomLabel = (TextView)result.findViewById(ViewIds.txtPieGamesBottomLabel);
			TextView gamesTopLabel = (TextView)result.findViewById(ViewIds.txtPieGamesTopLabel);
			
			holder = new StatsHolder();
			holder.rankView = rank;
			holder.nameView = name;
			holder.clubView = club;
			
			// Win (matches)
			holder.winsGraph = winsGraph;
			// Pie thickness is set only at inflation; recycled rows keep it through the holder.
			holder.winsGraph.setThickness(10);
			holder.winsInnerLabel = winsInnerLabel;
			holder.winsBottomLabel = winsBottomLabel;
			holder.winsTopLabel = winsTopLabel;			
						
			// Sets
			holder.setsGraph = setsGraph;
			holder.setsGraph.setThickness(10);
			holder.setsInnerLabel = setsInnerLabel;
			holder.setsBottomLabel = setsBottomLabel;
			holder.setsTopLabel = setsTopLabel;
			
			// Games
			holder.gamesGraph = gamesGraph;
			holder.gamesGraph.setThickness(10);
			holder.gamesInnerLabel = gamesInnerLabel;
			holder.gamesBottomLabel = gamesBottomLabel;
			holder.gamesTopLabel = gamesTopLabel;
			
			// The bottom labels depend on the scoring mode: 0 gives matches, sets, games, and any
			// other value gives matches, games, points. They are set only when the row is
			// inflated.
			if(ApplicationController.getAppConfig().getScoringMode() != 0) {
				holder.winsBottomLabel.setText(context.getString(StringIds.matches));
				holder.setsBottomLabel.setText(context.getString(StringIds.games));
				holder.gamesBottomLabel.setText(context.getString(StringIds.points));
			} else { 
				holder.winsBottomLabel.setText(context.getString(StringIds.matches));
				holder.setsBottomLabel.setText(context.getString(StringIds.sets));
				holder.gamesBottomLabel.setText(context.getString(StringIds.games));
			}
			
			// Save the holder as a tag
			result.setTag(holder);
		} else {
			// A row that already has a StatsHolder tag is reused, and its holder is read back just
			// below.
			result = convertView;	// Reuse the given view
		}
		
		// holder is still null only on the reuse path, since a new row built its own holder above.
		if(holder==null) {
			// we can recycle this view, hopefully
			holder = (StatsHolder)convertView.getTag();
		}
		
		holder.rankView.setText(player.rank);
		holder.nameView.setText(player.getDisplayName());
		if(player.team != null) {
			holder.clubView.setText(player.team.getName());
		}
		// Update labels
		holder.winsInnerLabel.setText(""+player.wins);		
		// Example: wins 3 and played 5 put "3" in the middle of the wins pie and "5" below it.
		holder.winsBottomLabel.setText(""+player.played);
		
		holder.setsInnerLabel.setText(""+player.setsWon);		
		// The total is computed as won plus lost: 4 sets won and 2 lost show "4" and "6".
		holder.setsBottomLabel.setText(""+(player.setsLost+player.setsWon));
		
		holder.gamesInnerLabel.setText(""+player.gamesWon);		
		holder.gamesBottomLabel.setText(""+(player.gamesLost+player.gamesWon));
		
		// Update pies
		int piePositive = context.getResources().getColor(ColorIds.piePositive);
		int pieNeutral = context.getResources().getColor(ColorIds.pieNeutral);

		// Clearing first is required on recycled rows, or the previous player's slices would stay
		// in the pie.
		holder.winsGraph.removeSlices();
		PieSlice slice = new PieSlice();
		slice.setColor(piePositive);
		slice.setValue(player.wins);
		holder.winsGraph.addSlice(slice);
		// Remainders
		if((player.played - player.wins) > 0) {
			// Example: 3 wins of 5 played give a positive slice of 3 and a neutral slice of 2;
			// when every match was won, only the positive slice is added.
			PieSlice sliceRest = new PieSlice();
			sliceRest.setColor(pieNeutral);
			sliceRest.setValue(player.played - player.wins);
			holder.winsGraph.addSlice(sliceRest);
		}
		// Add a neutral slice when there is nothing to show
		if(player.played + player.wins == 0) {
			// When both counts are 0, the only other slice has value 0, so a neutral slice of 1
			// gives the pie something to fill.
			PieSlice sliceDefault = new PieSlice();
			sliceDefault.setColor(pieNeutral);
			sliceDefault.setValue(1);
			holder.winsGraph.addSlice(sliceDefault);
		}			
		// Set
		holder.setsGraph.removeSlices();
		PieSlice sliceSW = new PieSlice();
		sliceSW.setColor(piePositive);
		sliceSW.setValue(player.setsWon);
		holder.setsGraph.addSlice(sliceSW);
		// Other part (losses)
		if(player.setsLost > 0) {
			// Lost sets become the neutral slice; none is added when setsLost is 0 or below.
			PieSlice sliceSL = new PieSlice();
			sliceSL.setColor(pieNeutral);
			sliceSL.setValue(player.setsLost);
			holder.setsGraph.addSlice(sliceSL);
		}
		// Add a neutral slice (if needed)
		if(player.setsWon + player.setsLost == 0) {
			// Example: 0 sets won and 0 lost add a positive slice of 0 plus this neutral slice of
			// 1.
			PieSlice sliceDefault = new PieSlice();
			sliceDefault.setColor(pieNeutral);
			sliceDefault.setValue(1);
			holder.setsGraph.addSlice(sliceDefault);
		}		
		
		// Games
		holder.gamesGraph.removeSlices();
		PieSlice sliceGW = new PieSlice();
		sliceGW.setColor(piePositive);
		sliceGW.setValue(player.gamesWon);
		holder.gamesGraph.addSlice(sliceGW);			
		// Lost games become the neutral slice; none is added when gamesLost is 0 or below.
		if(player.gamesLost > 0) {
			PieSlice sliceGL = new PieSlice();
			sliceGL.setColor(pieNeutral);
			sliceGL.setValue(player.gamesLost);
			holder.gamesGraph.addSlice(sliceGL);				
		}
		// Add a neutral slice (if needed)
		if(player.gamesWon + player.gamesLost == 0) {
			// Example: 0 games won and 0 lost add a positive slice of 0 plus this neutral slice of
			// 1.
			PieSlice sliceDefault = new PieSlice();
			sliceDefault.setColor(pieNeutral);
			sliceDefault.setValue(1);
			holder.gamesGraph.addSlice(sliceDefault);
		}
		return result;
	}
	
	// GETTERS / SETTERS
	
	// Viewtype
	@Override
	public int getViewType() {
		// The same value for every Player instance, whatever its data.
		return 7;
	}
	
	// MemberId
	public void setMemberId(String value) { 
		this.memberId = value; 
	}
	public String getMemberId() { return this.memberId; }
	
	public void setDisplayName(String cName) {
		this.displayName = cName; 
	}
	/**
	 * Once built from the name parts, the joined name is stored in displayName, so later
	 * setFirstName, setMiddleName or setLastName calls do not change what is returned until
	 * displayName is cleared.
	 */
	public String getDisplayName() { 
		if(TextUtils.isEmpty(displayName)) {
			// Create the name from parts
			displayName = CommonUtils.joinWithSpaces(firstName, middleName, lastName);
		} 
		return displayName; 
	}
	
	public void setTournamentPlayerId(int playerId) {
		this.tournamentPlayerId = playerId;
	}
	public int getTournamentPlayerId() { return this.tournamentPlayerId; }
	
	public int getXtpId() {
		return this.xtpId;
	}
	public void setXtpId(int xtpId) {
		this.xtpId = xtpId;
	}	
		
	// FirstName
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getFirstName() {
		return this.firstName; 
	}
	
	// LastName
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getLastName() {
		return this.lastName; 
	}
	
	// MiddleName
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public String getMiddleName() {
		return this.middleName; 
	}
	
	/**
	 * Fills only the fields that are missing here (empty strings, null objects, ids of 0 or below,
	 * genderId below 0) from the given player, which must not be null. Fields not listed, such as
	 * organizationId, team, organizationPerson, stats, rankings and overviews, are left untouched.
	 */
	public void mergeFrom(Player mergeFrom) {
		if(this.genderId < 0) { this.genderId = mergeFrom.genderId; }
		if(this.tournamentPlayerId <= 0) { this.tournamentPlayerId = mergeFrom.tournamentPlayerId; }
		if(TextUtils.isEmpty(this.memberId)) { this.memberId = mergeFrom.memberId; }
		if(TextUtils.isEmpty(this.firstName)) { this.firstName = mergeFrom.firstName; }
		if(TextUtils.isEmpty(this.middleName)) { this.middleName = mergeFrom.middleName; }
		if(TextUtils.isEmpty(this.lastName)) { this.lastName = mergeFrom.lastName; }
		if(TextUtils.isEmpty(this.displayName)) { this.displayName = mergeFrom.displayName; }
		if(TextUtils.isEmpty(this.countryCode)) { this.countryCode =mergeFrom.countryCode; }
		if(this.club == null) { this.club = mergeFrom.club; }
		if(this.rankingPlayerId <= 0) { this.rankingPlayerId = mergeFrom.rankingPlayerId; }
		if(this.bitmap == null) { this.bitmap = mergeFrom.bitmap; }
		if(TextUtils.isEmpty(this.photoUrl)) { this.photoUrl = mergeFrom.photoUrl; }
		if(TextUtils.isEmpty(this.playerCode)) { this.playerCode = mergeFrom.playerCode; }
		// photoEnabled is copied from the other player even when this player already has a value.
		this.photoEnabled = mergeFrom.photoEnabled;
		if(this.userProfile == null) {	this.userProfile = mergeFrom.userProfile; }
		if(TextUtils.isEmpty(this.externalLink)) { this.externalLink = mergeFrom.externalLink; }
		if(TextUtils.isEmpty(this.externalLinkText)) { this.externalLinkText = mergeFrom.externalLinkText; }
	}
		
	// CountryCode
	public void setCountryCode(String ccode) { 
		this.countryCode = ccode; 
	}
	public String getCountryCode() { 
		return this.countryCode; 
	}
		
	// Photo enabled setup
	public void setPhotoEnabled(Boolean value) { 
		this.photoEnabled = value;	
	}
	public Boolean getPhotoEnabled() { 
		return this.photoEnabled;
	}
	
	// Player can carry a club
	public void setClub(Club value) { 
		this.club = value; 
	}
	public Club getClub() { 
		return this.club;
	}
	
	// Photo url (used to load the photo)
	public void setPhotoUrl(String photo) {
		this.photoUrl = photo;
	}
	
	public String getPhotoUrl() {
		return this.photoUrl;
	}
	
	// Loads the photo into the imageview
	public void loadPhoto(ImageView target) {
		// Order of preference: the profile picture URL from userProfile, then the built-in default
		// image when photoUrl is null, otherwise photoUrl. Both URL branches show the default
		// image as a placeholder while Glide loads.
		if(userProfile != null && !TextUtils.isEmpty(userProfile.getProfilePictureUrl())) {
			Glide.with(target.getContext())
					.load(userProfile.getProfilePictureUrl())
					.apply(new RequestOptions().placeholder(DrawableResources.playerprofile))
					.into(target);
		} else if(getPhotoUrl() == null) {
			// Load the default photo
			Glide.with(target.getContext())
					.load(DrawableResources.playerprofile)
					.into(target);
		} else {
			// Load from url
			Glide.with(target.getContext())
					.load(getPhotoUrl())
					.apply(new RequestOptions().placeholder(DrawableResources.playerprofile))
					.into(target);
		}
	}
	
	// RankingPlayerId
	public void setRankingPlayerId(int rankId) { this.rankingPlayerId = rankId; }
	public int getRankingPlayerId() { return this.rankingPlayerId; }
	
	public void setOrganizationId(int value) {
		this.organizationId = value;
	}
	
	public int getOrganizationId() {
		return this.organizationId;
	}
	
	// Profile (playercode)
	public void setPlayerCode(String profileId) {
		this.playerCode = profileId;
	}
	public String getPlayerCode() {
		return this.playerCode;
	}
	
	// ExternalLink
	public void setExternalLink(String extLink) {
		this.externalLink = extLink;
	}
	public String getExternalLink() {
		return this.externalLink;
	}
	
	// ExternalLinkText
	public void setExternalLinkText(String extLinkText) {
		this.externalLinkText = extLinkText;
	}
	public String getExternalLinkText() {
		return this.externalLinkText;
	}
	
	// OrganizationPerson
	public void setOrganizationPerson(OrganizationPerson person) {
		this.organizationPerson = person;
	}
	public OrganizationPerson getOrganizationPerson() {
		return this.organizationPerson;
	}
	
	public UserProfile getUserProfile() {
		return userProfile;
	}
	
	// HasIdentity (valid organizationId with either playerCode/memberId to prove identity)
	public boolean hasIdentity() {
		// Uses the same keys as isSamePlayer, without comparing against another player: a positive
		// organizationId plus any non-empty player code, member id or organization person code.
		if(this.organizationId > 0) {
			// Player code or member id
			if(!TextUtils.isEmpty(getPlayerCode()) || !TextUtils.isEmpty(getMemberId())) {
				return true;
			} 
			// Organization person code
			if(getOrganizationPerson() != null && !TextUtils.isEmpty(getOrganizationPerson().getCode())) {
					return true;
			}
		}
		return false;
	}
	
	public void setGenderId(int value) {
		this.genderId = value;
	}
	public int getGenderId() {
		return this.genderId;
	}

	@Override
	public boolean equals(Object object) {
        // True only when the other object is a Player and the nonzero organizationIds match. The
        // player code is compared if this player has one, otherwise the member id, ignoring case
        // either way; with neither set, the result is false.
        boolean equal = false;
        if (object instanceof Player) {
        	if(organizationId != 0) {
	            Player other = (Player) object;
	            if(organizationId == other.getOrganizationId()) {
		            // These are equal if the organizationIds match
		        	if(!TextUtils.isEmpty(this.getPlayerCode())) {
		        		// equalsIgnoreCase returns false when the other player's code is null.
		        		equal = getPlayerCode().equalsIgnoreCase(other.getPlayerCode());	            
		        	} else if(!TextUtils.isEmpty(this.getMemberId())) {
		        		equal = getMemberId().equalsIgnoreCase(other.getMemberId());
		        	}
	            }
        	}
        }
        return equal;
    }
	
	// Downloads and sets fields from server (tournament and ranking details are only sent when given)
	public boolean downloadOverview(Tournament con, RankingCategory rankdef) {
		boolean result = false;
		synchronized (this) {
			// At least one lookup key is required: a player code, a member id, a tournament code
			// together with a nonzero tournamentPlayerId, or a ranking category together with a
			// positive rankingPlayerId. Otherwise a warning is logged and false is returned
			// without a request.
			if(!TextUtils.isEmpty(getPlayerCode()) || !TextUtils.isEmpty(getMemberId()) || (con != null && !TextUtils.isEmpty(con.getTournamentCode()) && tournamentPlayerId != 0) || (rankdef != null && this.getRankingPlayerId() > 0)) {
				SyncRequest playerOverviewRequest = new SyncRequest("PLAYEROVERVIEW");
				playerOverviewRequest.appendLicense();
				// The LCID string resource must parse as an integer, or Integer.parseInt throws a
				// NumberFormatException.
				playerOverviewRequest.addIntegerItem("LCID", Integer.parseInt(ApplicationController.getAppContext().getString(StringIds.LCID)));
				
				if(this.getOrganizationId() > 0) {
					// Add organization-id
					playerOverviewRequest.addIntegerItem("OrganizationID", this.getOrganizationId());
				}
				if(!TextUtils.isEmpty(this.getPlayerCode())) {
					// Add profile-id
					playerOverviewRequest.addStringItem("PlayerCode", this.getPlayerCode());
				}
				if(!TextUtils.isEmpty(this.getMemberId())) {
					// Add member-id
					playerOverviewRequest.addStringItem("MemberID", this.getMemberId());
				}
				// Tournament fields are sent whenever con is non-null, even when the key check
				// passed through another field.
				if(con != null) {
					playerOverviewRequest.addStringItem("TournamentCode", con.getTournamentCode());
					playerOverviewRequest.addIntegerItem("TournamentPlayerID", this.getTournamentPlayerId());
				}
				if(rankdef != null) {
					// The category's order value is sent as PublicationID together with
					// rankingPlayerId.
					playerOverviewRequest.addIntegerItem("PublicationID", rankdef.getOrder());
					playerOverviewRequest.addIntegerItem("RankingPlayerID", this.getRankingPlayerId());
				}
	
				if(playerOverviewRequest.syncNow() == 0) {
					// Parse overviewdata here (merge rankings / overviews / profile to this player object)
					Node root = playerOverviewRequest.getRoot();
					if(root != null) {
						NodeList nodes = root.getChildNodes();
						for(int i=0; i< nodes.getLength(); i++) {
							Node n = nodes.item(i);
							// Only child elements named "group" are handled; each one is
							// dispatched on its ID attribute, and IDs other than the three below
							// are ignored.
							if(n.getNodeName().equalsIgnoreCase("group")) {
								String groupId = XmlDocument.getAttribute2(n, "ID");
								// Player
								if(groupId.equalsIgnoreCase("Player")) {
									Node player = n;
									setPhotoUrl(XmlDocument.getStringAttribute(player, "Photo"));
									setPlayerCode(XmlDocument.getStringAttribute(player, "PlayerCode"));
									// photoUrl, playerCode and organizationId are overwritten with
									// whatever the reply carries, while memberId is filled only
									// when it is still empty.
									setOrganizationId(XmlDocument.getIntItem(player, "OrganizationID"));
									if(TextUtils.isEmpty(memberId)) {
										setMemberId(XmlDocument.getStringAttribute(player, "MemberID"));
									}
									setPlayerLevelSingle(XmlDocument.getStringAttribute(player, "PlayerLevelSingle"));
									setPlayerLevelDouble(XmlDocument.getStringAttribute(player, "PlayerLevelDouble"));
									setPlayerLevelMix(XmlDocument.getStringAttribute(player, "PlayerLevelMix"));
									setProfileGroupName(XmlDocument.getStringAttribute(player, "ProfileGroupName"));
								} else if(groupId.equalsIgnoreCase("Rankings")) {
									Node rankings = n;
									NodeList rankNodes= rankings.getChildNodes();
									// Each Rankings group replaces the list, so rankings from an
									// earlier download do not accumulate.
									setRankings(new ArrayList<Object>());
									for(int k=0; k<rankNodes.getLength(); k++) {
										Node rankNode = rankNodes.item(k);
										getRankings().add(Ranking.parseRanking(rankNode));
										
									}
								} else if(groupId.equalsIgnoreCase("Overviews")) {
									Node overviews = n;
									NodeList overviewNodes = overviews.getChildNodes();
									setOverviews(new ArrayList<Object>());
									for(int k=0; k<overviewNodes.getLength(); k++) {
										Node overviewNode = overviewNodes.item(k);
										getOverviews().add(PlayerOverview.parse(overviewNode));
									}
								}
							}
						}
						// Success means only that a root node arrived; none of the three groups
						// has to be present.
						result = true;	// Successful	
					}
				} else {
					Log.e("PlayerProfileActivity", "Failed to load Playeroverview from sync");
				}
			} else {
				Log.w("PlayerClass", "Invalid nr of parameters to download playerOverview");
			}
		}
		return result;
	}
	
	// Player levels
	public void setPlayerLevelSingle(String playerLevel) {
		this.playerLevelSingle = playerLevel;
	}
	public String getPlayerLevelSingle() {
		return this.playerLevelSingle;
	}
	public void setPlayerLevelDouble(String playerLevel) {
		this.playerLevelDouble = playerLevel;
	}
	public String getPlayerLevelDouble() {
		return this.playerLevelDouble;
	}
	public void setPlayerLevelMix(String playerLevel) {
		this.playerLevelMix = playerLevel;
	}
	public String getPlayerLevelMix() {
		return this.playerLevelMix; 
	}
	
	// Profile groupname
	public void setProfileGroupName(String groupName) {
		this.profileGroupName = groupName;
	}
	public String getProfileGroupName() {
		return this.profileGroupName;
	}

	// RANKINGS
	public ArrayList<Object> getRankings() {
		return this.rankings;
	}
	public void setRankings(ArrayList<Object> value) {
		this.rankings = value;
	}
	
	// OVERVIEWS
	public ArrayList<Object> getOverviews() {
		return this.overviews;
	}
	public void setOverviews(ArrayList<Object>value) {
		this.overviews = value;
	}
	
	// NotifyEnabled (If true, player has active subscription to this object, otherwise not)
	public boolean isNotifyEnabled() {
		return this.notifyEnabled;
	}
	public void setNotifyEnabled(boolean value) {
		this.notifyEnabled = value;
	}
	
	// Checks if this player is marked as favourite on the loggedin user, if there is any
	public boolean isFavourite() {
		// The application context is cast to ApplicationController to reach the logged-in user,
		// and false is returned when nobody is logged in.
		ApplicationController app = ((ApplicationController)ApplicationController.getAppContext());
		if(app.hasLoginUser()) {
			return app.getLoginUser().isFavouritePlayer(this);
		}
		return false;
	}
		
	// Subscribes/unsubscribes a user, if the player has enough details to identify itself with
	public boolean subscribe(boolean flag) {
		ApplicationController app = (ApplicationController)ApplicationController.getAppContext();
		// subscribe returns false at once without a logged-in user, because the server call and
		// the local subscription list both belong to that user.
		if(!app.hasLoginUser()) return false;

		boolean result = false;
		String playerCode = getPlayerCode();
		// With no player code of its own, the organization person's code is used as the identity
		// instead.
		if(TextUtils.isEmpty(playerCode) && getOrganizationPerson() != null) {
			// Try supplying the code from organizationPerson, if available
			playerCode = getOrganizationPerson().getCode();
		}
		// The request needs a positive organizationId and either a code or a member id; otherwise
		// an error is logged and false is returned.
		if(organizationId > 0 && (!TextUtils.isEmpty(playerCode) || !TextUtils.isEmpty(this.getMemberId()))) {
			SyncRequest subscribe = new SyncRequest("USERNOTIFIERSUBSCRIBE");
			subscribe.appendLicense();
			subscribe.addIntegerItem("DataType", 2);
			subscribe.addIntegerItem("OrganizationID", organizationId);
			// The chosen code is sent here even when it is empty, because the member id alone can
			// satisfy the check above.
			subscribe.addStringItem("OrganizationPersonCode", playerCode);
			subscribe.addStringItem("MemberID", this.getMemberId());
			subscribe.addBooleanItem("ShouldSubscribe", flag);
		
			// On success the login user's subscribed list is updated locally: subscribing appends
			// this player, and unsubscribing removes the first entry that isSamePlayer matches.
			if(subscribe.sync(false) == 0) {
				result = true;
				// Reflect this change in the subscribed players of the login user
				if(flag) {
					if(app.hasLoginUser()) {
						((ApplicationController)ApplicationController.getAppContext()).getLoginUser().getSubscribedPlayers().add(this);
					}
				} else {
					// Remove the first matching subscribed player
					for(Player p : ((ApplicationController)ApplicationController.getAppContext()).getLoginUser().getSubscribedPlayers()) {
						// The break must follow the remove: continuing a for-each loop after
						// removing from its list would throw ConcurrentModificationException on
						// the next step.
						if(isSamePlayer(p, this)) {
							((ApplicationController)ApplicationController.getAppContext()).getLoginUser().getSubscribedPlayers().remove(p);
							break;
						}
					}
				}				
			}
		} else {
			Log.e("PlayerClass", "Cannot (un)subscribe for notifications, invalid parameters");
		}
		return result;
	}

	public static View getSubscriptionView(View convertView, ViewGroup parent,
			Player object, LayoutInflater inflater) {
		View result = null;
		SubscriptionHolder holder = null;
		// A new row is inflated when there is no convertView or its tag is not a
		// SubscriptionHolder; otherwise the tagged holder is reused below.
		if(convertView == null || convertView.getTag().getClass() != SubscriptionHolder.class) {
			// Create new view
			result = inflater.inflate(LayoutIds.list_player_subscription_item, parent, false);
			
			TextView deleteBtn = (TextView)result.findViewById(ViewIds.txtBtnDelete);
			TextView titleView = (TextView)result.findViewById(ViewIds.txtTitle);
			TextView subtitleView = (TextView)result.findViewById(ViewIds.txtSubtitle);
			
			deleteBtn.setTypeface(AppIcons.createIconTypeface());
			deleteBtn.setText(AppIcons.deleteGlyph);	// Remove element
			deleteBtn.setEnabled(true);
			
			holder = new SubscriptionHolder();
			holder.deleteButton = deleteBtn;
			holder.titleView = titleView;
			holder.subtitleView = subtitleView;
			
			result.setTag(holder);			
		} 
		if(holder == null) {
			result = convertView;
			holder = (SubscriptionHolder)result.getTag();
		}
		
		holder.titleView.setText(object.getDisplayName());
		// The subtitle joins the membership group names with ", ", for example "Juniors, Seniors",
		// and is GONE when there are no memberships.
		if(object.getOrganizationPerson() != null && object.getOrganizationPerson().getMemberships() != null && object.getOrganizationPerson().getMemberships().size() > 0) {
			holder.subtitleView.setVisibility(View.VISIBLE);		
			String result2 = "";
			for(OrganizationPersonMembership org : object.getOrganizationPerson().getMemberships()) {
				if(!TextUtils.isEmpty(result2)) {
					result2+=", ";						
				}
				result2 += org.getGroupName();
			}
			
			holder.subtitleView.setText(result2);
		} else {
			holder.subtitleView.setVisibility(View.GONE);
		}
		
		// The Player is stored as the delete button's tag so that the click listener has the row's
		// player.
		if(((ApplicationController)ApplicationController.getAppContext()).hasLoginUser()) {
			// Add delete-action
			holder.deleteButton.setTag(object);
			holder.deleteButton.setOnClickListener(new MySubscriptionClickListener());
		} else {
			// Without a logged-in user the delete button is hidden, so there is no action that
			// would need a user.
			holder.deleteButton.setVisibility(View.GONE);
		}
	
		return result;
	}
	
	/**
	 * Cached child views of list_player_subscription_item, stored as the row tag by
	 * getSubscriptionView.
	 */
	private static class SubscriptionHolder {
		TextView deleteButton;
		TextView titleView;
		TextView subtitleView;
	}
	
	/**
	 * Cached child views of list_player_favourite_item, stored as the row tag by getFavouriteView.
	 */
	static class FavouriteHolder {
		ImageView photoView;
		TextView nameView;
		TextView singleStrengthView;
		TextView doubleStrengthView;
		TextView clubView;
	}
	
}
