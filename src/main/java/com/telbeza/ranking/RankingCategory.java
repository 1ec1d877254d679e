package com.telbeza.ranking;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.model.TournamentEvent;

import java.io.Serializable;

import org.w3c.dom.Node;

/**
 * A category within a ranking. order is overwritten with the PublicationID when the top list
 * loads.
 */
public class RankingCategory implements Serializable, ViewTypeProvider {
	private String name;
	private String categoryId;
	private String gameTypeId;
	private String genderId;
	private String rankingCode;
	private int order = 0;
	private Ranking ranking;

    /** View holder pattern */
    static class RankingCategoryViewHolder {
        TextView nameView;
    }

	public static View bindView(View view, ViewGroup parent, RankingCategory category, LayoutInflater inflater) {
        RankingCategoryViewHolder holder = null;
        // Inflates a new row unless the recycled view already carries this holder type.
        if (view==null || view.getTag()==null || view.getTag().getClass()!=RankingCategoryViewHolder.class) {
            view = inflater.inflate(LayoutIds.list_rankingcategory_item, parent, false);
            TextView nameView = (TextView)view.findViewById(ViewIds.name);
            holder = new RankingCategoryViewHolder();
            holder.nameView = nameView;
            view.setTag(holder);
        }
        // reuse the holder of a recycled view
        if (holder==null) {
            holder = (RankingCategoryViewHolder)view.getTag();
        }
        holder.nameView.setText(category.getName());
        // show the event icon left of the name
        Drawable drawable = TournamentEvent.getEventIcon(category.getGenderId(), category.getGameTypeId());
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they must be set. 56 is in
            // pixels, not dp.
            drawable.setBounds(0, 0, 56, 56);
            holder.nameView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clears any icon left on a recycled row.
            holder.nameView.setCompoundDrawables(null, null, null, null);
        }
        return view;
    }

    /**
	 * Converts a XmlDocument Node element to its equivelant Java class, known as a RankingCategory class
	 * @param element the XML node to be used in the conversion
	 * @return Reference to newly created class containing all node information
	 */
	public static RankingCategory fromNode(Node element) {
		// Fills only the name and ids. The ranking code and parent ranking are set by the caller.
		RankingCategory result = new RankingCategory();
		result.setName(XmlDocument.getStringAttribute(element, "Name"));
		result.setCategoryId(XmlDocument.getStringAttribute(element, "CategoryID"));
		result.setGenderId(XmlDocument.getStringAttribute(element, "GenderID"));
		result.setGameTypeId(XmlDocument.getStringAttribute(element, "GameTypeID"));
		return result;
	}

	/**
	 * Setter for order property
	 * @param order The ordering value
	 */
	public void setOrder(int order){ 
		this.order = order;
	}

	/**
	 * Setter for reference to parent Ranking class
	 * @param ranking A reference to the parent Ranking class
	 */
	public void setRanking(Ranking ranking) {
		this.ranking = ranking;
	}
	
	/** Setter for ranking category id */
	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}
	
	/** Setter for game type id */
	public void setGameTypeId(String gameTypeId){
		this.gameTypeId = gameTypeId;
	}
	
	@Override
	public int getViewType() {
		return 24;
	}

	/** Setter for gender ID */
	public void setGenderId(String genderId){
		this.genderId = genderId;
	}
	
	/** Getter for Ranking Caregory ID */
	public String getCategoryId(){
		return this.categoryId;
	}
	
	/** Setter for name*/
	public void setName(String name){
		this.name = name;
	}
	
	/** Getter for game type id */
	public int getGameTypeId(){
		try {
			// Ids are stored as strings and parsed on every read. A null or non-numeric value
			// returns -1.
			return Integer.parseInt(this.gameTypeId);
		} catch (Exception ex) {
			// default to failure
			ex.printStackTrace();
			return -1;
		}
	}
	
	/** Setter for ranking code */
	public void setRankingCode(String rankingCode) {
		this.rankingCode = rankingCode;
	}

	/** Getter for gender id */
	public int getGenderId(){
		try {
			return Integer.parseInt(this.genderId);
		} catch (Exception ex) {
			// default to failure
			ex.printStackTrace();
			// Unlike the game type, an unparsable gender defaults to 0.
			return 0;
		}
		
	}
	
	/** Getter for parent Ranking class*/
	public Ranking getRanking(){
		return this.ranking;
	}
	
	/** Getter for name */
	public String getName(){
		return this.name;
	}
	
	/** Getter for ordering value*/
	public int getOrder(){ 
		return this.order;
	}

	/**
	 * Getter for ranking code property
	 * @return The rankings code
	 */
	public String getRankingCode() {
		return this.rankingCode;
	}

}
