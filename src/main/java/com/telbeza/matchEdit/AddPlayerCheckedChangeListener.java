/*
 * Disables the owner fragment's club spinner while the watched compound button is checked, and
 * enables it again as soon as the button is unchecked.
 */
package com.telbeza.matchEdit;

import android.widget.CompoundButton;

class AddPlayerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    final AddPlayerActivity.SelectPlayerFragment owner;

    AddPlayerCheckedChangeListener(AddPlayerActivity.SelectPlayerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.clubSpinner.setEnabled(!isChecked);
    }
}
