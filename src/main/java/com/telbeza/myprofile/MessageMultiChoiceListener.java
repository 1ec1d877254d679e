/*
 * Drives the contextual action bar used while several messages are selected. It inflates the
 * mymessages options menu and routes delete and mark-as-read to the activity, which works on the
 * current selection.
 */
package com.telbeza.myprofile;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import app.res.MenuIds;
import app.res.ViewIds;

/**
 * Message multi selection listener
 */
class MessageMultiChoiceListener implements AbsListView.MultiChoiceModeListener{
	final MyMessagesActivity activity;

	MessageMultiChoiceListener(MyMessagesActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Either handled action ends the action mode afterwards; any other item returns false and
		// leaves the mode open.
		if(item.getItemId() == ViewIds.delete_message){
			activity.deleteSelectedMessages();
		} else if(item.getItemId() == ViewIds.markasread_message){
			activity.markSelectedMessagesRead();
		} else {
			return false;
		}
		mode.finish();
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(MenuIds.options_menu_mymessages, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {

	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {

	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed, so it is not redrawn.
		return false;
	}
}
