/*
 * Closes the add-comment dialog when its Cancel button is clicked, without submitting the typed
 * text.
 */
package com.telbeza.match.fragments;

import android.view.View;

/**
 * Cancel the AddCommentFragment dialog.
 */
class CancelCommentListener implements View.OnClickListener {
    final AddCommentFragment fragment;

    CancelCommentListener(final AddCommentFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(final View v) {
        fragment.dismiss();
    }
}
