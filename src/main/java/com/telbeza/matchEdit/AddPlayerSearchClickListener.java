/*
 * Starts a player search from the owner fragment's search text and club spinner. It hides the soft
 * keyboard, works out a club id filter and runs the fragment's SearchPlayersTask with the id and
 * the name as string arguments.
 */
package com.telbeza.matchEdit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telbeza.club.Club;

class AddPlayerSearchClickListener implements View.OnClickListener{
    final AddPlayerActivity.SelectPlayerFragment owner;
    final EditText searchText;

    AddPlayerSearchClickListener(AddPlayerActivity.SelectPlayerFragment owner, EditText text){
        this.owner = owner;
        this.searchText = text;
    }

    @Override
    public void onClick(View v) {
        // hide keyboard
        InputMethodManager inputManager =
                (InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(
                v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // launch task
        String searchName = searchText.getText().toString();

        // get selected club Id
        Object selClub = owner.clubSpinner.getSelectedItem();
        // Stays 0 when the all-clubs box is checked or the selected item is missing or not exactly
        // a Club.
        int clubId = 0;
        if( (owner.allClubsCheckBox.isChecked() == false) &&
                selClub != null &&
                selClub.getClass() == Club.class)
            clubId = ((Club)selClub).getClubId();
        // Arguments go club id first, then search name; the id is turned into text, so club 17 is
        // passed as "17" and no filter as "0".
        owner.new SearchPlayersTask().execute("" + clubId,searchName);
    }
}
