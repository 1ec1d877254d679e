/*
 * Holds a player's win and loss counts for the current period and in total, read from an XML node,
 * and builds a view that shows them as two pie graphs. parse fills the fields from the node;
 * createView inflates the layout and draws each graph from its wins and losses. Each graph shows
 * its win count in the middle and its match count with a caption below.
 */
package com.telbeza.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.telbeza.common.XmlDocument;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.io.Serializable;

import org.w3c.dom.Node;

public class PlayerOverview implements Serializable{

	protected String name;
	protected int totalWins;
	protected int totalLosses;
	/**
	 * Only shown as the number under the total graph; the slices are sized from wins and losses
	 * alone.
	 */
	protected int totalMatches;
	protected int currentWins;
	protected int currentLosses;
	/**
	 * Only shown as the number under the current graph; the slices are sized from currentWins and
	 * currentLosses.
	 */
	protected int currentMatches;
	
	/**
	 * Returns null for a null node, so callers must handle a missing overview; each count comes
	 * from a child item read as an int.
	 */
	public static PlayerOverview parse(Node source)
	{
		if (source == null)
			return null;
		PlayerOverview playerOverview = new PlayerOverview();
		playerOverview.setName(XmlDocument.getStringAttribute(source, "Name"));
		playerOverview.setTotalMatches(XmlDocument.getIntItem(source, "TotalMatches"));
		playerOverview.setTotalWins(XmlDocument.getIntItem(source, "TotalWins"));
		playerOverview.setTotalWins(XmlDocument.getIntItem(source, "TotalWins"));
		playerOverview.setTotalLosses(XmlDocument.getIntItem(source, "TotalLosses"));
		playerOverview.setCurrentMatches(XmlDocument.getIntItem(source, "CurrentMatches"));
		playerOverview.setCurrentWins(XmlDocument.getIntItem(source, "CurrentWins"));
		playerOverview.setCurrentLosses(XmlDocument.getIntItem(source, "CurrentLosses"));
		return playerOverview;
	}

	/**
	 * The layout is inflated with no parent, so the caller must attach the returned view; the
	 * slices are added to the graphs the layout contains.
	 */
	public View createView(Context context)
	{
		int wonColor = context.getResources().getColor(ColorIds.piePositive);
		int lostColor =context.getResources().getColor(ColorIds.pieNeutral);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(LayoutIds.list_playeroverview_item_new,null);

		TextView txtTitle = (TextView)view.findViewById(ViewIds.txtTitle);
		PieGraph currentPieGraph = (PieGraph)view.findViewById(ViewIds.graphCurrent);
        TextView txtCirclePieCurrentInnerLabel = (TextView)view.findViewById(ViewIds.txtPieCurrentInnerLabel);
        TextView txtPieCurrentBottomLabel = (TextView)view.findViewById(ViewIds.txtPieCurrentBottomLabel);

        PieGraph graphTotalPieGraph = (PieGraph)view.findViewById(ViewIds.graphTotal);
        TextView txtPieTotalInnerLabel = (TextView)view.findViewById(ViewIds.txtPieTotalInnerLabel);
        TextView txtPieTotalBottomLabel = (TextView)view.findViewById(ViewIds.txtPieTotalBottomLabel);

        txtTitle.setText(name);

		//current
		currentPieGraph.setThickness(10);
		// One variable is reused: the branch builds the second or only slice, and the shared
		// addSlice after it adds that slice.
		PieSlice slice;
		// With at least one win or loss, a won slice and a lost slice are sized by the counts; for
		// example, 3 wins and 1 loss give a 3:1 split. With none, a single lost-coloured slice of
		// value 1 gives the graph a non-zero total.
		if (currentWins + currentLosses > 0) {
			slice = new PieSlice();
			slice.setColor(wonColor);
			slice.setValue((float) currentWins);
			currentPieGraph.addSlice(slice);

			slice = new PieSlice();
		    slice.setColor(lostColor);
		    slice.setValue((float) currentLosses);

		} else {
			slice = new PieSlice();
			slice.setColor(lostColor);
			slice.setValue(1.0F);
		}
		// Adds the lost slice, or the single placeholder slice, that the branch above built.
		currentPieGraph.addSlice(slice);

		// The centre shows wins, not matches; for example, 3 wins out of 5 matches shows "3".
		txtCirclePieCurrentInnerLabel.setText(""+currentWins);
		// The match count followed by the current-year caption, for example "5 " plus that string.
		txtPieCurrentBottomLabel.setText(""+currentMatches+" "+context.getString(StringIds.currentyear));


		//totals
		graphTotalPieGraph.setThickness(10);
		// Same scheme as the current graph, using the total counts.
		if (totalWins + totalLosses > 0) {
			slice = new PieSlice();
			slice.setColor(wonColor);
			slice.setValue((float) totalWins);
			graphTotalPieGraph.addSlice(slice);

			slice = new PieSlice();
			slice.setColor(lostColor);
			slice.setValue((float) totalLosses);

		} else {
			slice = new PieSlice();
			slice.setColor(lostColor);
			slice.setValue(1.0F);
		}
		graphTotalPieGraph.addSlice(slice);

		txtPieTotalInnerLabel.setText(""+totalWins);
		txtPieTotalBottomLabel.setText(""+totalMatches+" "+context.getString(StringIds.totals));

		return view;
	}

	public void setCurrentLosses(int currentLosses) {
		this.currentLosses = currentLosses;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCurrentMatches(int currentMatches) {
		this.currentMatches = currentMatches;
	}

	public void setCurrentWins(int currentWins) {
		this.currentWins = currentWins;
	}

	public void setTotalLosses(int totalLosses) {
		this.totalLosses = totalLosses;
	}

	public void setTotalMatches(int totalMatches) {
		this.totalMatches = totalMatches;
	}

	public void setTotalWins(int totalWins) {
		this.totalWins = totalWins;
	}
		
}
