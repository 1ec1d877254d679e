/*
 * Holds a team parsed from an XML node: its id, a Rank attribute kept as alt text, match
 * statistics, and the players read from child group nodes. The same class binds three list row
 * layouts, for rankings, doubles and head-to-head, with the view-holder pattern. A recycled row is
 * reused only when its tag is exactly the holder class wanted; otherwise a fresh row is inflated.
 * TeamHolder.bind shows a position with movement, or falls back to the rank label or alt text.
 * Flags come from drawables named by the lowercased country code.
 */
package com.telbeza.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Team implements Serializable, ViewTypeProvider {
	private ArrayList<Player> players = new ArrayList<Player>();
	/**
	 * -1 marks a value that was never set; bind treats any position that is not above 0 as
	 * unranked.
	 */
	private int tournamentTeamId = -1, rank = -1, position = -1, previousPosition = -1, numMatches = -1, numWins = -1, numLosses = -1;
	private Player primaryPlayer, secondaryPlayer, thirdPlayer, fourthPlayer;
	private String name, groupName, rankLabel = null, subtitle = null, altText = null;
	private String differenceText = null;
	private Date date;
	private Boolean highlighted = false;

	static public Team parse(Node n) {
		// The app-wide flags setting becomes the photoEnabled value for every parsed player.
		boolean photoEnabled = ApplicationController.getAppConfig().isFlagsEnabled();
		return parseTeam(n, photoEnabled);
	}

	static public Team parseTeam(Node n, boolean photoEnabled) {
		Team team = new Team();
		team.setTournamentTeamId(XmlDocument.getIntItem(n, "TournamentTeamID"));
		// The Rank attribute lands in altText, which bind shows only when position is not above 0
		// and no rankLabel is set.
		team.setAltText(XmlDocument.getStringAttribute(n, "Rank"));
		team.setNumMatches(XmlDocument.getIntItem(n, "NumMatches"));
		team.setNumWins(XmlDocument.getIntItem(n, "NumWins"));
		team.setNumLosses(XmlDocument.getIntItem(n, "NumLosses"));
		// Must follow the two setters above, since it reads the values they just stored.
		team.setDifferenceText(team.getNumWins(), team.getNumLosses());
		NodeList childNodes = XmlDocument.getChildNodes(n);
		// With no child list, the team keeps its default empty player list.
		if (childNodes != null) {
			team.setPlayers( new ArrayList<Player>() );
			for (int c = 0; c < childNodes.getLength(); c++) {
				Node child = childNodes.item(c);
				// Only children named group, in any case, whose ID attribute equals player, also
				// in any case, become players; all other children are skipped in document order.
				if (child.getNodeName().equalsIgnoreCase("group")) {
					String type = XmlDocument.getAttribute2(child, "ID");
					if (type.equalsIgnoreCase("player")) {
						Player p = Player.fromNode(child);
						p.setPhotoEnabled(photoEnabled);
						team.getPlayers().add(p);
					}
				}
			}
		}
		return team;
	}
	public void setNumLosses(int numLosses) {
		this.numLosses = numLosses;
	}
	public void setDifferenceText(int numWins, int numLosses) {
		// Example: 5 wins and 2 losses give "+3"; 2 and 5 give "-3" because the negative number
		// prints its own minus; equal counts give "0".
		this.differenceText = (numWins > numLosses ? "+" : "") + (numWins - numLosses);
	}
	public void setPrimaryPlayer(Player primaryPlayer) {
		this.primaryPlayer = primaryPlayer;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public void setNumMatches(int numMatches) {
		this.numMatches = numMatches;
	}
	public void setSecondaryPlayer(Player secondaryPlayer) {
		this.secondaryPlayer = secondaryPlayer;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	@Override
	public int getViewType() {
		return 15;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setThirdPlayer(Player thirdPlayer) {
		this.thirdPlayer = thirdPlayer;
	}
	public void setAltText(String altText) {
		this.altText = altText;
	}

	/**
	 * Built from the players list, not from the primary and secondary fields. Two players give
	 * "A/B", one gives "A", and none gives "".
	 */
	public String getDisplayName()
	{
		String displayName = "";
		if (getFirstPlayer() != null){
			displayName = getFirstPlayer().getDisplayName();
		}
		if (getSecondPlayer() != null){
			if(displayName.length() >0) 
				displayName += "/";
			displayName += getSecondPlayer().getDisplayName();
		}
		return displayName;
	}
	public void setNumWins(int numWins) {
		this.numWins = numWins;
	}
	public void setFourthPlayer(Player fourthPlayer) {
		this.fourthPlayer = fourthPlayer;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getName() {
		return name;
	}
	public void setPreviousPosition(int previousPosition) {
		this.previousPosition = previousPosition;
	}
	public void setRankLabel(String rankLabel) {
		this.rankLabel = rankLabel;
	}
	public Player getFirstPlayer(){
		// Returns null for a null or empty list rather than throwing.
		if(players != null && players.size() > 0){
			return players.get(0);
		}
		else{
			return null;
		}
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public Player getSecondPlayer(){
		if(players != null && players.size() > 1){
			return players.get(1);
		}
		else{
			return null;
		}
	}
	public void setTournamentTeamId(int tournamentTeamId) {
		this.tournamentTeamId = tournamentTeamId;
	}

	public String getGroupName() {
		return groupName;
	}
	public Player getPrimaryPlayer() {
		return primaryPlayer;
	}
	public Player getSecondaryPlayer() {
		return secondaryPlayer;
	}
	public Player getThirdPlayer() {
		return thirdPlayer;
	}
	public Player getFourthPlayer() {
		return fourthPlayer;
	}
	public Date getDate() {
		return date;
	}
	/**
	 * Example: position 3 and previous position 5 give -2. With previousPosition still -1,
	 * position 3 gives 4.
	 */
	public int getPositionChange() {
		return position - previousPosition;
	}
	public int getNumLosses() {
		return numLosses;
	}
	public int getNumWins() {
		return numWins;
	}
	public ArrayList<Player> getPlayers() {
		return players;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public int getPosition() {
		return position;
	}
	
	public String getAltText() 
	{
		return altText;
	}
	public String getRankLabel() 
	{
		return rankLabel;
	}

	/**
	 * The fields are filled by the get*View factories, and any of them may be null when a layout
	 * lacks the matching view.
	 */
	public static abstract class TeamHolder {

		LinearLayout rankingLayout;
		TextView rankingLabel;
		ImageView moversImage;
		TextView moversLabel;
		TextView nameText;
		ImageView flagImage; 
		TextView subtitleText;


		public void bind(Team team,Player player)
		{
			Context c = ApplicationController.getAppContext();

			// Ranked branch: rankingLabel, moversImage and moversLabel are used without null
			// checks here, so ranked rows need those views.
			if (team.getPosition() > 0)
			{
				if (rankingLayout != null)
					rankingLayout.setVisibility(View.VISIBLE);
				rankingLabel.setVisibility(View.VISIBLE);
				moversImage.setVisibility(View.VISIBLE);
				moversLabel.setVisibility(View.VISIBLE);
				rankingLabel.setText(team.getPosition() + " ");
				// The magnitude is shown without a sign, and a change of 0 leaves the label blank.
				if (Math.abs(team.getPositionChange()) > 0)
					moversLabel.setText(Math.abs(team.getPositionChange()) + "");
				else
					moversLabel.setText("");
				// The mover code is 0 for no change, 1 for a negative change and 2 for a positive
				// one. It selects the drawable movers_0, movers_1 or movers_2. Example: a change
				// of -2 shows "2" with movers_1.
				int mover = 0;
				if (team.getPositionChange() > 0)
					mover = 2;
				else if (team.getPositionChange() < 0)
					mover = 1;
				int moverImageId = c.getResources().getIdentifier("movers_" + mover, "drawable", c.getPackageName());
				// getIdentifier returns 0 when no such drawable exists; the image view is then
				// left as it was.
				if (moverImageId > 0) 
				{
					try 
					{
						Bitmap moverImage = BitmapFactory.decodeResource(c.getResources(), moverImageId);
						moversImage.setImageBitmap(moverImage);
					} 
					catch (Exception e) 
					{}
				}
			}
			else
			{
				// Unranked rows show rankLabel first, then altText, and hide the ranking views
				// when both are null.
				if (team.getRankLabel() != null)
				{
					rankingLabel.setText(team.getRankLabel() + " ");
					moversImage.setVisibility(View.GONE);
					moversLabel.setVisibility(View.GONE);
				}
				else if (team.getAltText() != null)
				{
					rankingLabel.setText(team.getAltText() + " ");
					moversImage.setVisibility(View.GONE);
					moversLabel.setVisibility(View.GONE);
				}
				else
				{
					if (rankingLayout != null)
						rankingLayout.setVisibility(View.GONE);

					if(rankingLabel != null)
						rankingLabel.setVisibility(View.GONE);

					if(moversImage != null)
						moversImage.setVisibility(View.GONE);

					if(moversLabel != null)
						moversLabel.setVisibility(View.GONE);
				}				
			}
			if (nameText != null)
				nameText.setText(player.getDisplayName() != null ? player.getDisplayName() : "");
			
			// When subtitleText is null, as in holders from getDoublesView, the exception is
			// caught and logged and binding goes on to the flag.
			try {
				if (team.date == null)
				{ 
					subtitleText.setVisibility(View.GONE);
				}
				else
				{
					// Only the year is shown; the US locale keeps the digits Western.
					String pattern = "yyyy";
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
					subtitleText.setText(simpleDateFormat.format(team.getDate()));
					subtitleText.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Log.e("TeamHolder", "SetTeam missing p1subtitle in layout!");
			} 
			if (flagImage != null)
			{
				if (player.getCountryCode() != null)
				{
					// The flag is drawn only when the player's photo flag is true and flags are
					// enabled app-wide; otherwise it turns INVISIBLE, which keeps its space.
					if (player.getPhotoEnabled() != null && player.getPhotoEnabled() && ApplicationController.getAppConfig().isFlagsEnabled())
					{
						try
						{

							// The drawable name is the country code lowercased, so "XY" looks up
							// xy. A missing drawable gives 0 and the image is left untouched.
							int resourceId = c.getResources().getIdentifier(player.getCountryCode().toLowerCase(),
									"drawable", c.getPackageName());
							if (resourceId > 0)
							{
								Bitmap flagImg = BitmapFactory.decodeResource(c.getResources(), resourceId);
								flagImage.setImageBitmap(flagImg);
							}
						}
						catch (Exception ex)
						{
						}					
					}
					else
					{
						flagImage.setVisibility(View.INVISIBLE);
					}
				}
			}

		}
	}

	/**
	 * Adds the points subtitle and group name to the base row binding.
	 */
	static class RankingHolder extends TeamHolder 
	{

		TextView subtitleText2;
		TextView altText;

		@Override
		public void bind(Team team,Player player)
		{
			super.bind(team,player);
			// The subtitle shows only for ranked teams that have one.
			if (team.getPosition() > 0)
			{
				if (team.getSubtitle() != null)
				{
					subtitleText2.setText(team.getSubtitle()+"");
					subtitleText2.setVisibility(View.VISIBLE);
				}
				else
				{
					subtitleText2.setVisibility(View.GONE);
				}
			}
			else
			{
				subtitleText2.setVisibility(View.GONE);
			}

			// A group name that is null or empty hides the view.
			if (!TextUtils.isEmpty(team.groupName))
			{
				altText.setText(team.getGroupName());
				altText.setVisibility(View.VISIBLE);
			}
			else
			{
				altText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Adds the second player's views; bindDoubles is a separate method, so calling bind alone
	 * leaves them untouched.
	 */
	static class DoublesHolder extends TeamHolder 
	{
		TextView player2Name;
		ImageView player2Flag;

		public void bindDoubles(Team team, Player player,Player player2)
		{
			super.bind(team,player);

			Context c = ApplicationController.getAppContext();

			// With no second player, the second name and flag views are left unchanged.
			if (player2 != null)
			{

				if (player2Name != null)
					player2Name.setText(player2.getDisplayName());

				if (player2Flag != null && player2.getCountryCode() != null)
				{

					if (player2.getPhotoEnabled() != null && player2.getPhotoEnabled() && ApplicationController.getAppConfig().isFlagsEnabled())
					{
						// Looks up the drawable by lowercased country code, as for the first
						// player; a failure to decode is swallowed by the catch.
						int resourceId2 = c.getResources().getIdentifier(player2.getCountryCode().toLowerCase(), "drawable", c.getPackageName());
						try
						{
							Bitmap flagImg2 = BitmapFactory.decodeResource(c.getResources(), resourceId2);
							player2Flag.setImageBitmap(flagImg2);
						}
						catch (Exception ex)
						{
						}
					}
					else
					{
						player2Flag.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Private holder for the head-to-head row; only getHead2HeadView creates or reads it.
	 */
	private static class Head2HeadHolder {
		TextView player1Name;
		TextView player2Name;
		PieGraph pieGraph;
		TextView winsText;
		TextView matchesText;
	}

	public static View getHead2HeadView(View view, ViewGroup parent, Team team, LayoutInflater inflater) {

		Head2HeadHolder holder = null;
		// Any tag that is not exactly this class, including a subclass or a tag of another row
		// type, forces a fresh inflate.
		if (view == null || view.getTag() == null || view.getTag().getClass() != Head2HeadHolder.class) {
			view = inflater.inflate(LayoutIds.list_team_head2head_item, parent, false);

			TextView player1Name = (TextView) view.findViewById(ViewIds.p1name);
			TextView player2Name = (TextView) view.findViewById(ViewIds.p2name);
			PieGraph pieGraph = (PieGraph) view.findViewById(ViewIds.graphWins);
			TextView winsText = (TextView) view.findViewById(ViewIds.txtPieWinsInnerLabel);
			TextView matchesText = (TextView) view.findViewById(ViewIds.txtPieWinsBottomLabel);

			holder = new Head2HeadHolder();
			holder.player1Name = player1Name;
			holder.player2Name = player2Name;
			holder.pieGraph = pieGraph;
			// Set once, when the row is created; recycled rows keep it.
			holder.pieGraph.setThickness(10);
			holder.matchesText = matchesText;
			holder.winsText = winsText;
			view.setTag(holder);
		}
		if (holder == null)
			holder = (Head2HeadHolder) view.getTag();

		Player player1 = null, player2 = null;
		// Case 2 falls through into case 1, so both players are set. Any other size, including 0
		// or 3, is logged and hides both names.
		switch (team.players.size()) {
		case 2:
			player2 = team.players.get(1);
		case 1:
			player1 = team.players.get(0);

			break;
		default:
			Log.e("TeamClass", "getHead2Head view: invalid nr of players in team");
			break;
		}
		if (player1 != null) {
			holder.player1Name.setVisibility(View.VISIBLE);
			holder.player1Name.setText(player1.getDisplayName());
			int resourceId1;
			// The resource id is assigned inside the condition and counts only when it is above 0,
			// so a code with no drawable takes the else branch.
			if (ApplicationController.getAppConfig().isFlagsEnabled() && !TextUtils.isEmpty(player1.getCountryCode())
					&& (resourceId1 = view.getResources().getIdentifier(player1.getCountryCode().toLowerCase(Locale.US),
							"drawable", view.getContext().getPackageName())) > 0) {
				try {
					Drawable flag = view.getResources().getDrawable(resourceId1);
					flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
					holder.player1Name.setCompoundDrawables(flag, null, null, null);
					holder.player1Name.setCompoundDrawablePadding(15);
				} catch (Exception e) {
					Log.e("TeamClass", "Could not load p2Flag image from resource");
				}
			} else
				holder.player1Name.setCompoundDrawables(null, null, null, null);
		} else {
			holder.player1Name.setVisibility(View.GONE);
		}
		if (player2 != null) {
			holder.player2Name.setVisibility(View.VISIBLE);
			holder.player2Name.setText(player2.getDisplayName());

			int resourceId2;
			if (ApplicationController.getAppConfig().isFlagsEnabled() && !TextUtils.isEmpty(player2.getCountryCode())
					&& (resourceId2 = view.getResources().getIdentifier(player2.getCountryCode().toLowerCase(Locale.US),
							"drawable", view.getContext().getPackageName())) > 0) {
				try {
					Drawable flag2 = view.getResources().getDrawable(resourceId2);
					flag2.setBounds(0, 0, flag2.getIntrinsicWidth(), flag2.getIntrinsicHeight());
					holder.player2Name.setCompoundDrawables(flag2, null, null, null);
					holder.player2Name.setCompoundDrawablePadding(15);
				} catch (Exception e) {
					Log.e("TeamClass", "Could not load p2Flag image from resource");
				}
			} else
				holder.player2Name.setCompoundDrawables(null, null, null, null);

		} else {
			holder.player2Name.setVisibility(View.GONE);
		}
		// Old slices are removed first, then wins are added in the positive colour and losses in
		// the neutral colour.
		holder.pieGraph.removeSlices();
		PieSlice slice = new PieSlice();
		slice.setColor(view.getResources().getColor(ColorIds.piePositive));
		slice.setValue((float) team.getNumWins());

		holder.pieGraph.addSlice(slice);
		slice = new PieSlice();
		slice.setColor(view.getResources().getColor(ColorIds.pieNeutral));
		slice.setValue((float) team.getNumLosses());
		holder.pieGraph.addSlice(slice);
		// With 0 wins and 0 losses, a neutral slice of value 1 is added so the graph has a nonzero
		// total to draw.
		if ((team.getNumWins() + team.getNumLosses()) == 0) {
			slice = new PieSlice();
			slice.setColor(view.getResources().getColor(ColorIds.pieNeutral));
			slice.setValue(1.0F);
			holder.pieGraph.addSlice(slice);
		}

		holder.winsText.setText(team.getNumWins() + "");
		// Reads the numMatches field directly; 12 matches give "12 " followed by the localized
		// word.
		holder.matchesText.setText(team.numMatches + " " + view.getContext().getString(StringIds.matches));

		return view;
	}

	/**
	 * Builds or reuses a doubles row. The two players come from the caller, not from the team's
	 * list.
	 */
	public static View getDoublesView(View view, ViewGroup parent, Team team, Player player1, Player player2,
			LayoutInflater inflater) {

		DoublesHolder holder = null;
		if (view == null || view.getTag() == null || view.getTag().getClass() != DoublesHolder.class) {
			view = inflater.inflate(LayoutIds.list_playerdouble_item, parent, false);

			holder = new DoublesHolder();
			// subtitleText is never assigned here, so its use in bind is handled by bind's catch.
			holder.rankingLayout = (LinearLayout) view.findViewById(ViewIds.ranking);
			holder.rankingLabel = (TextView) view.findViewById(ViewIds.rankingLabel);
			holder.moversImage = (ImageView) view.findViewById(ViewIds.moversImage);
			holder.moversLabel = (TextView) view.findViewById(ViewIds.moversLabel);
			holder.nameText = (TextView) view.findViewById(ViewIds.p1name);
			holder.flagImage = (ImageView) view.findViewById(ViewIds.p1flag);
			holder.player2Name = (TextView)view.findViewById(ViewIds.p2name);
			holder.player2Flag = (ImageView)view.findViewById(ViewIds.p2flag);
			view.setTag(holder);
		}

		if (holder == null)
			holder = (DoublesHolder) view.getTag();

		holder.bindDoubles(team, player1, player2);

		return view;
	}

	/**
	 * Builds or reuses a ranking row; this is the only factory that assigns subtitleText,
	 * subtitleText2 and altText.
	 */
	public static View getRankingView(View view, ViewGroup parent, Team team, Player player, LayoutInflater inflater) {

		RankingHolder holder = null;
		if (view == null || view.getTag() == null || view.getTag().getClass() != RankingHolder.class) {
			view = inflater.inflate(LayoutIds.list_player_ranking_item, parent, false);

			holder = new RankingHolder();
			holder.rankingLayout = (LinearLayout) view.findViewById(ViewIds.ranking);
			holder.rankingLabel = (TextView) view.findViewById(ViewIds.rankingLabel);
			holder.moversImage = (ImageView) view.findViewById(ViewIds.moversImage);
			holder.moversLabel = (TextView) view.findViewById(ViewIds.moversLabel);
			holder.nameText = (TextView) view.findViewById(ViewIds.p1name);
			holder.flagImage = (ImageView) view.findViewById(ViewIds.p1flag);
			holder.subtitleText2 = (TextView) view.findViewById(ViewIds.points);
			holder.altText = (TextView) view.findViewById(ViewIds.scale);
			holder.subtitleText = (TextView) view.findViewById(ViewIds.p1namesubtitle);
	
			view.setTag(holder);
		}

		if (holder == null)
			holder = (RankingHolder) view.getTag();

		holder.bind(team, player);

		return view;
	}
}
