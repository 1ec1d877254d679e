package com.telbeza.ranking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ViewTypeProvider;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

/**
 * One published ranking snapshot: year, week, rank, points and publication date. The chart uses
 * the date for its x labels.
 */
public class RankHistoryEntry implements Serializable, ViewTypeProvider {

	private int year;
	private int week;
	private int rank;
	private String points;
	private Date publicationDate;

    static class RankHistoryViewHolder {
        TextView yearView;
        TextView weekView;
        TextView rankView;
        TextView pointsView;
    }

    public static View bindView(View view, ViewGroup parent, RankHistoryEntry history, LayoutInflater inflater) {
        RankHistoryViewHolder holder = null;
        // Inflates a new row when there is no recycled view, or when the recycled view carries a
        // different holder type, since the adapter mixes item types.
        if (view==null || view.getTag()==null || view.getTag().getClass()!=RankHistoryViewHolder.class) {
            view = inflater.inflate(LayoutIds.list_rankhistory_item, parent, false);
            TextView yearView = (TextView)view.findViewById(ViewIds.yearnr);
            TextView weekView = (TextView)view.findViewById(ViewIds.weeknr);
            TextView rankView = (TextView)view.findViewById(ViewIds.rank);
            TextView pointsView = (TextView)view.findViewById(ViewIds.points);
            holder = new RankHistoryViewHolder();
            holder.yearView = yearView;
            holder.weekView = weekView;
            holder.rankView = rankView;
            holder.pointsView = pointsView;
            view.setTag(holder);
        }
        // reuse the holder of a recycled view
        if (holder==null)
            holder = (RankHistoryViewHolder)view.getTag();
        // Numbers are turned into strings first. TextView.setText(int) would treat them as
        // resource ids.
        holder.yearView.setText(""+history.getYearNr());
        holder.weekView.setText(""+history.getWeekNr());
        holder.rankView.setText(""+history.getRank());
        holder.pointsView.setText(history.getPoints());
        return view;
    }

	/**
	 * Converts a node to RankHistoryEntry class
	 * @param element the source node
	 * @return new class instance
	 */	
	public static RankHistoryEntry fromNode(Node element) {
		RankHistoryEntry result = new RankHistoryEntry();
		result.setYearNr(XmlDocument.getIntItem(element, "YearNr"));
		result.setWeekNr(XmlDocument.getIntItem(element, "WeekNr"));
		result.setRank(XmlDocument.getIntItem(element, "Rank"));
		result.setPoints(XmlDocument.getStringAttribute(element, "Points"));
		result.setPublicationDate(XmlDocument.getDateItem(element, "PublicationDate"));
		// return result
		return result;
	}
	
	/**
	 * @param points the points to set
	 */
	public void setPoints(String points) {
		this.points = points;
	}

	/**
	 * @return the points
	 */
	public String getPoints() {
		return points;
	}

	/**
	 * @param rank the rank to set
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * @return the rank
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * @param week the week to set
	 */
	public void setWeekNr(int week) {
		this.week = week;
	}

	/**
	 * @return the week
	 */
	public int getWeekNr() {
		return week;
	}

	/**
	 * @param year the year to set
	 */
	public void setYearNr(int year) {
		this.year = year;
	}

	/**
	 * @return the year
	 */
	public int getYearNr() {
		return year;
	}

	/**
	 * @param publicationDate the publicationDate to set
	 */
	public void setPublicationDate(Date publicationDate) {
		this.publicationDate = publicationDate;
	}

	/**
	 * @return the publicationDate
	 */
	public Date getPublicationDate() {
		return publicationDate;
	}
	
	
	@Override
	public int getViewType() {
		// Identifies this row layout to the shared adapter. RankingCategory returns 24.
		return 22;
	}


}
