/*
 * Handles the Save button of the add-comment dialog by passing the typed text, the edited comment
 * (null for a new one) and the match to the hosting activity's submitComment, then closing the
 * dialog.
 */
package com.telbeza.match.fragments;

import android.view.View;
import android.widget.EditText;

import com.telbeza.match.TeamMatchActivity;

/**
 * Save the comment.
 */
class SaveCommentListener implements View.OnClickListener {
    final AddCommentFragment fragment;
    final EditText commentText;

    SaveCommentListener (final AddCommentFragment f, final EditText et) {
        fragment = f;
        commentText = et;
    }

    @Override
    public void onClick(final View v) {
        // The cast means the dialog must be shown from a TeamMatchActivity; any other host throws
        // ClassCastException.
        final TeamMatchActivity act = (TeamMatchActivity) fragment.getActivity();
        final String cmt = commentText.getText().toString();
        act.submitComment(cmt, fragment.comment, fragment.match);
        fragment.dismiss();
    }
}
