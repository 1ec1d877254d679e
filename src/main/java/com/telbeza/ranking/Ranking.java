/*
 * Holds one ranking read from a server XML node and renders it as a list row. parseRanking fills
 * the fields through the setters, and bindRankingView reads the name, publication year, week and
 * rank back out into a recycled row view. The class is Serializable so RankingItemClickListener
 * can pass it to the next screen as an Intent extra. The categories list is not filled by parsing
 * and stays null until initCategories is called.
 */
package com.telbeza.ranking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ViewTypeProvider;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class Ranking implements Serializable, ViewTypeProvider {
	private int rankingId;
	private int publicationId;
	private int rankingCategoryId;
	private int rankingEntryId;
	private int publicationWeekNr;
	private int publicationYearNr;
	private int ranking;
	
	private String code;
	private String name;
	private String publicationCode;
	
	/**
	 * Null until initCategories runs; parseRanking does not create it, so getCategories on a
	 * freshly parsed ranking returns null.
	 */
	private ArrayList<RankingCategory> categories;
	
	public Ranking() {
		super();
	}
	
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPublicationId(int publicationId) {
		this.publicationId = publicationId;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getViewType() {
		return 21;
	}

	public void setRankingCategoryId(int rankingCategoryId) {
		this.rankingCategoryId = rankingCategoryId;
	}
	
	public void setPublicationCode(String publicationCode) {
		this.publicationCode = publicationCode;
	}

	public ArrayList<RankingCategory> getCategories() {
		return categories;
	}

	public void setRankingEntryId(int rankingEntryId) {
		this.rankingEntryId = rankingEntryId;
	}

	public String getCode() {
		return code;
	}

	public void setRankingId(int rankingId) {
		this.rankingId = rankingId;
	}

	public String getName() {
		return name;
	}

	public void setPublicationWeekNr(int publicationWeekNr) {
		this.publicationWeekNr = publicationWeekNr;
	}

	public int getRanking() {
		return ranking;
	}

	public void setPublicationYearNr(int publicationYearNr) {
		this.publicationYearNr = publicationYearNr;
	}

	public int getRankingCategoryId() {
		return rankingCategoryId;
	}

	public int getRankingEntryId() {
		return rankingEntryId;
	}

	public int getRankingId() {
		return rankingId;
	}

	/**
	 * Replaces any existing list with a new empty one, so a second call discards categories
	 * already added.
	 */
	public void initCategories() {
		this.categories = new ArrayList<RankingCategory>();
	}
	
	/**
	 * IDs, week, year and rank are read as child items with getIntItem, while Name, Code and
	 * PublicationCode are read as attributes of the node itself, so the node must carry each value
	 * in that form.
	 */
	public static Ranking parseRanking(Node node) {
		Ranking ranking = new Ranking();
		ranking.setRankingId(XmlDocument.getIntItem(node, "RankingID"));
		ranking.setPublicationId(XmlDocument.getIntItem(node, "PublicationID"));
		ranking.setRankingCategoryId(XmlDocument.getIntItem(node, "RankingCategoryID"));
		ranking.setRankingEntryId(XmlDocument.getIntItem(node, "RankingEntryID"));
		
		ranking.setName(XmlDocument.getStringAttribute(node, "Name"));

		ranking.setPublicationWeekNr(XmlDocument.getIntItem(node, "PublicationWeekNr"));
		ranking.setPublicationYearNr(XmlDocument.getIntItem(node, "PublicationYearNr"));
		ranking.setRanking(XmlDocument.getIntItem(node, "Ranking"));
		
		ranking.setCode(XmlDocument.getStringAttribute(node, "Code"));
		ranking.setPublicationCode(XmlDocument.getStringAttribute(node, "PublicationCode"));
		return ranking;
	}

	/**
	 * Caches a row's three TextViews so a recycled row is rebound without repeating the
	 * findViewById lookups.
	 */
	static class ViewHolder {
		TextView nameView;
		TextView yearWeekView;
		TextView rankView;
	}
	
	public static View bindRankingView(View convertView, ViewGroup parent, Ranking element, LayoutInflater inflater) {

		ViewHolder holder = null;
		// A convertView is reused only when its tag is exactly a ViewHolder (class equality, not
		// instanceof); a null view, an untagged one or one tagged by another row type is replaced
		// by a newly inflated list_ranking_item.
		if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != ViewHolder.class) {
			convertView = inflater.inflate(LayoutIds.list_ranking_item, parent, false);
			TextView nameView = (TextView) convertView.findViewById(ViewIds.name);
			TextView yearWeekView = (TextView) convertView.findViewById(ViewIds.yearweek);
			TextView rankView = (TextView) convertView.findViewById(ViewIds.currentRank);

			holder = new ViewHolder();
			holder.nameView = nameView;
			holder.yearWeekView = yearWeekView;
			holder.rankView = rankView;

			convertView.setTag(holder);
		}
		// Holder is still null here only on the reuse path, where the tag has already been checked
		// to be a ViewHolder.
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(element.getName());
		
		// The resource is a format string that takes the year first and then the week, in that
		// argument order.
		String yearWeekFormat = convertView.getContext().getResources().getString(StringIds.rankingYearWeek);
		holder.yearWeekView.setText(String.format(yearWeekFormat, element.getPublicationYearNr(), element.getPublicationWeekNr()));
		
		// A rank of 12 shows as "# 12", and zero or a negative rank hides the view. Both branches
		// set visibility because a recycled row may still carry the previous element's state.
		if (element.getRanking() > 0) {
			holder.rankView.setText("# "+element.getRanking());
			holder.rankView.setVisibility(View.VISIBLE);
		}
		else {
			holder.rankView.setVisibility(View.GONE);
		}

		return convertView;
	}

	public int getPublicationWeekNr() {
		return publicationWeekNr;
	}


	public int getPublicationYearNr() {
		return publicationYearNr;
	}

}
