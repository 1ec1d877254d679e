/*
 * Turns a list of unrelated model objects into rows. getItemViewType reports each item's kind, so
 * the list recycles rows only between items of the same kind, and getView switches on that kind to
 * the model's own static bind method. Two pieces of state steer the binders: the filter flags,
 * which choose between row variants, and the selected team, which highlights matching standings
 * and match rows. Both setters redraw the list at once.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.favourites.FavouriteEntry;
import app.membership.OrganizationPersonMembership;
import app.res.LayoutIds;
import app.submatch.SubMatch;
import com.telbeza.banners.Banner;
import com.telbeza.club.Club;
import com.telbeza.club.TeamStatistics;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.location.LocationInfo;
import com.telbeza.match.Match;
import com.telbeza.match.MatchComment;
import com.telbeza.match.MatchListItemBinder;
import com.telbeza.news.NewsItem;
import com.telbeza.player.BiographyItem;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.ranking.RankHistoryEntry;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingCategory;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;
import com.telbeza.tournament.model.TournamentEntry;
import com.telbeza.tournament.model.TournamentEvent;
import usermessage.ui.UserMessage;

import java.util.ArrayList;

/**
 * The shared list adapter for mixed rows. Each item names its row kind through
 * ViewTypeProvider.getViewType(), and the row is built by that model's own binder. The filter
 * flags pick the variant of a row kind for the screen showing the list. Items that are not
 * ViewTypeProviders (the login prompt String of the landing page) get a plain text row, view
 * type 0.
 */
public class VisualArrayAdapter extends ArrayAdapter<Object> {

	/**
	 * One more than the highest view type (26, OrganizationPersonMembership).
	 */
	public static final int VIEW_TYPE_COUNT = 27;

	/**
	 * Variant flags for setFilterFlags, combined with |.
	 */
	public static final class ViewTypeFlags {
		/** Landing page and club searches: big club and team rows. */
		public static final int FLAG_BIT_1 = 1;
		/** Landing page and a club's teams. */
		public static final int FLAG_BIT_2 = 1 << 1;
		/** Player statistics rows. */
		public static final int FLAG_BIT_3 = 1 << 2;
		/** Players to pick or search: rows with the member id. */
		public static final int FLAG_BIT_4 = 1 << 3;
		/** League standings, with the selected team highlighted. */
		public static final int FLAG_BIT_5 = 1 << 4;
		/** Players of a tournament. */
		public static final int FLAG_BIT_6 = 1 << 5;
		/** Player subscriptions. */
		public static final int FLAG_BIT_7 = 1 << 6;
		/** Match lists of clubs and teams. */
		public static final int FLAG_BIT_8 = 1 << 7;
		/** Clubs of a tournament. */
		public static final int FLAG_BIT_9 = 1 << 8;
		/** Compact match rows (statistics header). */
		public static final int FLAG_BIT_10 = 1 << 9;
		/** Tournaments with their last-updated time. */
		public static final int FLAG_BIT_11 = 1 << 10;
		/** Draw subscriptions. */
		public static final int FLAG_BIT_12 = 1 << 11;
		/** Head-to-head rows instead of ranking rows. */
		public static final int FLAG_NO_IMAGE = 1 << 12;
		/** Match rows that belong to different tournaments. */
		public static final int FLAG_TOURNAMENT = 1 << 13;

		private ViewTypeFlags() {
		}
	}

	/**
	 * Named lists, for setFilterFlags.
	 */
	public static final class ListType {
		/**
		 * CLUBS is the same bit as FLAG_BIT_9, so setFilterFlags(ListType.CLUBS) gives the compact
		 * club rows of case 4.
		 */
		public static final int CLUBS = ViewTypeFlags.FLAG_BIT_9;

		private ListType() {
		}
	}

	private final LayoutInflater inflater;
	/**
	 * 0 means no variant bit is set, so every kind gets its default row.
	 */
	private int filterFlags = 0;
	/**
	 * Stays null until setSelectedTeam is called; while it is null, nothing is highlighted.
	 */
	private ClubTeam selectedTeam;

	/**
	 * The inflater is taken once from this context and handed to every binder.
	 */
	public VisualArrayAdapter(Context context, int resource, ArrayList<Object> items) {
		super(context, resource, items);
		inflater = LayoutInflater.from(context);
	}

	public VisualArrayAdapter(Context context, ArrayList<Object> items) {
		this(context, 0, items);
	}

	/**
	 * The row kind of any list item: its own view type, or 0 for items without one.
	 */
	public static int getViewTypeOf(Object item) {
		// A null item fails instanceof, so it gets type 0 and the text row.
		if (item instanceof ViewTypeProvider) {
			return ((ViewTypeProvider) item).getViewType();
		}
		return 0;
	}

	/**
	 * A list footer with a spinner, shown while the next page loads.
	 */
	public static View createLoadingView(Context context) {
		// Inflated with no parent and not attached; the caller adds it where it belongs.
		return LayoutInflater.from(context).inflate(LayoutIds.list_loading_item, null, false);
	}

	/**
	 * Replaces all flags at once rather than adding to them. setFilterFlags(FLAG_BIT_1 |
	 * FLAG_BIT_2) sets 3, and a later setFilterFlags(FLAG_BIT_5) leaves only 16.
	 */
	public void setFilterFlags(int flags) {
		this.filterFlags = flags;
		notifyDataSetChanged();
	}

	/**
	 * Highlights the standings row and the matches of this team.
	 */
	public void setSelectedTeam(ClubTeam team) {
		this.selectedTeam = team;
		notifyDataSetChanged();
	}

	/**
	 * Tests one bit. With flags 3, FLAG_BIT_2 gives 3 & 2 = 2, which is true, and FLAG_BIT_5 gives
	 * 3 & 16 = 0, which is false.
	 */
	private boolean hasFlag(int flag) {
		return (filterFlags & flag) != 0;
	}

	/**
	 * The same team test as StandingsAdapter: equal team codes, or equal positive team ids.
	 */
	private boolean isSelectedTeam(ClubTeam team) {
		if (selectedTeam == null || team == null) {
			return false;
		}
		// Codes are compared only when both are non-empty, and case is ignored, so "abc" matches
		// "ABC". Differing codes do not rule a team out, because the id test below still runs.
		if (!TextUtils.isEmpty(team.getTeamCode()) && !TextUtils.isEmpty(selectedTeam.getTeamCode())
				&& team.getTeamCode().equalsIgnoreCase(selectedTeam.getTeamCode())) {
			return true;
		}
		// Ids must be positive, so two teams with id 0 are never taken as the same: 12 against 12
		// matches, but 0 against 0 does not.
		return team.getTeamId() > 0 && team.getTeamId() == selectedTeam.getTeamId();
	}

	@Override
	public int getViewTypeCount() {
		// ListView reads this count when the adapter is set, so it must stay fixed and above every
		// value getViewType returns.
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Uses the same rule as getView, so a recycled row comes from an item of the same kind.
		return getViewTypeOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);

		// Each case casts to the model that returns that number, so an item of another class
		// returning it throws ClassCastException here.
		switch (getViewTypeOf(item)) {
			case 1: {
				Match match = (Match) item;
				// A match row is highlighted when either side is the selected team.
				boolean selected = isSelectedTeam(match.getHomeClubTeam()) || isSelectedTeam(match.getAwayClubTeam());
				return MatchListItemBinder.bindMatchView(convertView, parent, match, inflater,
						hasFlag(ViewTypeFlags.FLAG_BIT_8), selected, hasFlag(ViewTypeFlags.FLAG_BIT_10));
			}
			case 2: {
				Tournament tournament = (Tournament) item;
				// The flag is written onto the Tournament object itself and is only ever switched
				// on here, so it stays true for that object in later lists.
				if (hasFlag(ViewTypeFlags.FLAG_BIT_11)) {
					tournament.showLastUpdated = true;
				}
				return Tournament.createView(convertView, parent, tournament, inflater);
			}
			case 3: {
				SectionItem section = (SectionItem) item;
				// Level 0 is a top section header; any higher level uses the secondary header row.
				if (section.getLevel() > 0) {
					return SectionItem.getSecondarySectionView(convertView, parent, section, inflater);
				}
				return SectionItem.getSectionView(convertView, parent, section, inflater);
			}
			case 4: {
				Club club = (Club) item;
				// FLAG_BIT_9 gives the compact club row; any other flags give the big one.
				if (hasFlag(ViewTypeFlags.FLAG_BIT_9)) {
					return Club.bindClubItemView(convertView, parent, club, inflater);
				}
				return Club.bindBigItemView(convertView, parent, club, inflater);
			}
			case 5: {
				ClubTeam team = (ClubTeam) item;
				// The flags are checked in order, and the first one set wins. With flags 3 (BIT_1
				// and BIT_2) a team gets the big row, not the medium one; with none of the three
				// set, it gets the small row.
				if (hasFlag(ViewTypeFlags.FLAG_BIT_5)) {
					return ClubTeam.bindStandingView(convertView, parent, team, inflater, isSelectedTeam(team));
				}
				if (hasFlag(ViewTypeFlags.FLAG_BIT_1)) {
					return ClubTeam.bindBigItemView(convertView, parent, team, inflater);
				}
				if (hasFlag(ViewTypeFlags.FLAG_BIT_2)) {
					return ClubTeam.bindMediumView(convertView, parent, team, inflater);
				}
				return ClubTeam.bindSmallView(convertView, parent, team, inflater);
			}
			case 6:
				return LocationInfo.getListItemView(convertView, parent, (LocationInfo) item, inflater);
			case 7: {
				Player player = (Player) item;
				// Statistics rows win over subscription rows when both flags are set; otherwise
				// FLAG_BIT_4 only adds the member id to the plain player row.
				if (hasFlag(ViewTypeFlags.FLAG_BIT_3)) {
					return Player.getStatsView(convertView, parent, player, inflater);
				}
				if (hasFlag(ViewTypeFlags.FLAG_BIT_7)) {
					return Player.getSubscriptionView(convertView, parent, player, inflater);
				}
				return Player.getPlayerView(convertView, parent, player, inflater, hasFlag(ViewTypeFlags.FLAG_BIT_4));
			}
			case 8:
				return TournamentEvent.getListItemView(convertView, parent, (TournamentEvent) item, inflater);
			case 9: {
				Draw draw = (Draw) item;
				if (hasFlag(ViewTypeFlags.FLAG_BIT_12)) {
					return Draw.getSubscriptionView(convertView, parent, draw, inflater);
				}
				return Draw.getDrawView(convertView, parent, draw, inflater);
			}
			case 10:
				return Banner.bindView(convertView, parent, (Banner) item, inflater);
			case 11:
				return FavouriteEntry.bindView(convertView, parent, (FavouriteEntry) item, inflater);
			case 13:
				// SubMatch rows share the match binder and read only the compact flag.
				return MatchListItemBinder.bindView(convertView, parent, (SubMatch) item, inflater, hasFlag(ViewTypeFlags.FLAG_BIT_10));
			case 14:
				return TournamentEntry.getEntryView(convertView, parent, (TournamentEntry) item, inflater);
			case 15: {
				Team team = (Team) item;
				// Head-to-head rows win over the other Team rows. Otherwise a second player makes
				// a doubles row, and a lone first player makes a ranking row.
				if (hasFlag(ViewTypeFlags.FLAG_NO_IMAGE)) {
					return Team.getHead2HeadView(convertView, parent, team, inflater);
				}
				if (team.getSecondPlayer() != null) {
					return Team.getDoublesView(convertView, parent, team, team.getFirstPlayer(), team.getSecondPlayer(), inflater);
				}
				return Team.getRankingView(convertView, parent, team, team.getFirstPlayer(), inflater);
			}
			case 16:
				return TeamStatistics.getView(convertView, parent, (TeamStatistics) item, inflater);
			case 17:
				return TitleTextItem.getView(convertView, parent, (TitleTextItem) item, inflater);
			case 18:
				return UserMessage.inflateView(convertView, parent, (UserMessage) item, inflater);
			case 19:
				return ActionItem.getView(convertView, parent, (ActionItem) item, inflater);
			case 20:
				return MatchComment.getView(convertView, parent, (MatchComment) item, inflater);
			case 21:
				return Ranking.bindRankingView(convertView, parent, (Ranking) item, inflater);
			case 22:
				return RankHistoryEntry.bindView(convertView, parent, (RankHistoryEntry) item, inflater);
			case 23:
				return BiographyItem.bindView(convertView, parent, (BiographyItem) item, inflater);
			case 24:
				return RankingCategory.bindView(convertView, parent, (RankingCategory) item, inflater);
			case 25:
				return NewsItem.bindView(convertView, parent, (NewsItem) item, inflater);
			case 26:
				return OrganizationPersonMembership.bindView(convertView, parent, (OrganizationPersonMembership) item, inflater);
			default:
				// Type 0, and any type without a case here, ends in a one-line text row.
				return getTextView(convertView, parent, item);
		}
	}

	/**
	 * A one-line text row for items without a binder of their own, such as a String.
	 */
	private View getTextView(View convertView, ViewGroup parent, Object item) {
		View view = convertView;
		// Any type without a case lands in this row, so a recycled view is reused only if it is a
		// TextView; anything else is replaced. A null item then shows an empty line rather than
		// the word null.
		if (view == null || !(view instanceof TextView)) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) view).setText(item == null ? "" : item.toString());
		return view;
	}
}
