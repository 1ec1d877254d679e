/*
 * Click handler that takes the MatchComment tagged on a view and asks TeamMatchActivity to confirm
 * deleting it.
 */
package com.telbeza.match;

import android.view.View;

// custom OnClickListener
final class TeamMatchSelectListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        try{
            // Only a context whose class is exactly TeamMatchActivity reacts; any exception, such
            // as one from a tag of another type, is printed and swallowed.
            if(v.getContext().getClass() == TeamMatchActivity.class ){
                MatchComment comentry = (MatchComment) v.getTag();
                ((TeamMatchActivity) v.getContext()).confirmDeleteComment(comentry);
            }
        }catch(Exception exp){
            exp.printStackTrace();
        }
    }
}
