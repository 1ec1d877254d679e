/*
 * TextView that shows one or two player names, a pair joined by " / ", with an optional seed in
 * brackets, and shrinks the format to fit its width. The setters store name parts and set the full
 * form as text. onPreDraw then tries the full, abbreviated and initials forms in turn, and falls
 * back to last names cut with an ellipsis. Example with first "First", middle "Middle", last
 * "Last" and seed "3": "First Middle Last [3]", "First M. Last [3]", "F. Last [3]", "Last [3]".
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telbeza.player.Player;

public class VisualNameTextView extends TextView {

    public VisualNameTextView(Context context) {
        super(context);
    }
    public VisualNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public VisualNameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private String firstName1;
    private String middleName1;
    private String lastName1;

    /**
     * Decides whether the second name parts and the " / " separator are included in every form.
     */
    private boolean hasSecondPlayer = false;
    private String firstName2;
    private String middleName2;
    private String lastName2;
    
    /**
     * When not empty, it is appended as " [seed]" to every form.
     */
    private String seed;

    private String abbreviatedName() {
        StringBuilder result = new StringBuilder();

        if (!TextUtils.isEmpty(firstName1))
            result.append(firstName1);

        if (!TextUtils.isEmpty(middleName1))
            result.append(" " + TextUtils.substring(middleName1, 0, 1) + ".");

        if (!TextUtils.isEmpty(lastName1))
            result.append(" " + lastName1);

        if (hasSecondPlayer) {
            // The separator is skipped when the first player produced nothing, so a lone second
            // player shows without a leading " / ".
            if (result.length() > 0)
                result.append(" / ");

            if (!TextUtils.isEmpty(firstName2))
                result.append(firstName2);

            if (!TextUtils.isEmpty(middleName2))
                result.append(" " + TextUtils.substring(middleName2, 0, 1) + ".");

            if (!TextUtils.isEmpty(lastName2))
                result.append(" " + lastName2);
        }
        
        if (!TextUtils.isEmpty(seed))
        	result.append(" ["+seed+"]");

        return result.toString();
    }//abbreviatedName
    private String fullName() {
        StringBuilder result = new StringBuilder();

        if (!TextUtils.isEmpty(firstName1))
            result.append(firstName1);

        if (!TextUtils.isEmpty(middleName1))
            result.append(" " + middleName1);

        if (!TextUtils.isEmpty(lastName1))
            result.append(" " + lastName1);

        if (hasSecondPlayer) {
        	if (result.length() > 0)
                result.append(" / ");
        	
            if (!TextUtils.isEmpty(firstName2))
                result.append(firstName2);

            if (!TextUtils.isEmpty(middleName2))
                result.append(" " + middleName2);

            if (!TextUtils.isEmpty(lastName2))
                result.append(" " + lastName2);
        }
        
        if (!TextUtils.isEmpty(seed))
        	result.append(" ["+seed+"]");

        return result.toString();
    }
    /**
     * Middle names are left out entirely here, and each first name becomes an initial plus a
     * period.
     */
    private String initialsName() {
        StringBuilder result = new StringBuilder();

        if (!TextUtils.isEmpty(firstName1))
            result.append(TextUtils.substring(firstName1, 0, 1) + ".");

        if (!TextUtils.isEmpty(lastName1))
            result.append(" "+lastName1);

        if (hasSecondPlayer) {
            if (result.length() > 0)
                result.append(" / ");
            if (!TextUtils.isEmpty(firstName2))
                result.append(TextUtils.substring(firstName2, 0, 1) + ".");

            if (!TextUtils.isEmpty(lastName2))
                result.append(" " + lastName2);
        }
        
        if (!TextUtils.isEmpty(seed))
        	result.append(" ["+seed+"]");

        return result.toString();
    }
    private String lastNamesOnly() {

        StringBuilder result = new StringBuilder();

        if (!TextUtils.isEmpty(lastName1))
            result.append(lastName1);
        else if (!TextUtils.isEmpty(firstName1))
            result.append(firstName1);

        if (hasSecondPlayer) {
            if (result.length() > 0)
                result.append(" / ");

            if (!TextUtils.isEmpty(lastName2))
                result.append(lastName2);
            else if (!TextUtils.isEmpty(firstName2))
                result.append(firstName2);
        }
        
        if (!TextUtils.isEmpty(seed))
        	result.append(" ["+seed+"]");

        return result.toString();
    }
    
    protected void clearNames() {
    	firstName1 = "";
        middleName1 = "";
        lastName1 = "";

        firstName2 = "";
        middleName2 = "";
        lastName2 = "";
        
        seed = "";
        
        // Empties the cached text but leaves hasSecondPlayer and the text already shown on screen
        // unchanged.
        text = "";
    }
    
    public void setNames(String firstName, String middleName, String lastName) {
    	this.firstName1 = firstName;
        this.middleName1 = middleName;
        this.lastName1 = lastName;
        
        text = fullName();
        
        this.setText(text);
    }
    public void setOtherNames(String firstName, String middleName, String lastName) {
    	this.firstName2 = firstName;
        this.middleName2 = middleName;
        this.lastName2 = lastName;
        
        // Any non-empty part counts as a second player; when all three parts are empty, the pair
        // form is dropped.
        hasSecondPlayer = !TextUtils.isEmpty(firstName2) || !TextUtils.isEmpty(middleName2) || !TextUtils.isEmpty(lastName2);
        
        text = fullName();
        
        this.setText(text);
    }

    private String text;
    @Override
    public boolean onPreDraw() {
    	super.onPreDraw();
    	
    	if (!TextUtils.isEmpty(fullName())) {
	        float width = (float) getWidth();
	        
	        text =  width > getPaint().measureText(fullName()) ? fullName() : (
	        		width > getPaint().measureText(abbreviatedName()) ? abbreviatedName() : (
	        		width > getPaint().measureText(initialsName()) ? initialsName() : 
	        			TextUtils.ellipsize(lastNamesOnly(), getPaint(), width, TextUtils.TruncateAt.END).toString() ));
	        // setText is called only when the chosen form differs from what is shown, because
	        // setting text requests a new layout, and without the check this would repeat on every
	        // pre-draw pass.
	        if (!TextUtils.isEmpty(this.text) && !this.text.contentEquals(getText())) {
	        	this.setText(this.text);
	        }
	        
    	}//if
        
        // Returning true lets the current drawing pass go ahead.
        return true;
    }//onPreDraw
    
    public void setPlayer1(Player player) {
    	if (player != null) {
    		this.firstName1 = player.getFirstName();
            this.middleName1 = player.getMiddleName();
            this.lastName1 = player.getLastName();
        
            // A display name is used as the first name only when all three name parts are empty.
            if (!TextUtils.isEmpty(player.getDisplayName()) && TextUtils.isEmpty(firstName1) && TextUtils.isEmpty(middleName1) && TextUtils.isEmpty(lastName1))
            	this.firstName1 = player.getDisplayName();    		
    	} else {
    		firstName1 = "";
    		middleName1 = "";
    		lastName1 = "";
    	}//else
    	
    	// Updates the cached text but does not call setText. The shown text changes only when
    	// onPreDraw or another setter next sets it.
    	text = fullName();
    }//setPlayer1
    public void setPlayer2(Player player) {
    	
    	if (player != null) {
    		this.firstName2 = player.getFirstName();
            this.middleName2 = player.getMiddleName();
            this.lastName2 = player.getLastName();
        
            if (!TextUtils.isEmpty(player.getDisplayName()) && TextUtils.isEmpty(firstName2) && TextUtils.isEmpty(middleName2) && TextUtils.isEmpty(lastName2))
            	this.firstName2 = player.getDisplayName();
    		
    		// Unlike setOtherNames, a non-null player always counts as a second player, even with
    		// every name part empty; in that case only the " / " separator shows for it.
    		hasSecondPlayer = true;
    	} else {
    		firstName2=middleName2=lastName2="";
    		hasSecondPlayer = false;
    	}//else
    	
    	text = fullName();

    	this.setText(text);
    }//setPlayer2

    public void setSeed(String seed) {
    	this.seed = seed;
    	// Only invalidates the view. The seed appears once onPreDraw or a name setter rebuilds the
    	// text.
    	this.invalidate();
    }//setSeed
    
}//VisualNameTextView
