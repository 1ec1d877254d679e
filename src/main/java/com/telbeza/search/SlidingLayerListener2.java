/*
 * Keeps the sliding layer's handle icon in step with its state and hides the keyboard on close: a
 * closed layer shows the collapse icon, an opened one the expand icon. The other four interaction
 * callbacks are empty.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.res.DrawableResources;

import com.wunderlist.slidinglayer.SlidingLayer;

class SlidingLayerListener2 implements SlidingLayer.OnInteractListener {

    final SearchOrganizationClubActivity activity;

    SlidingLayerListener2(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClosed() {
        activity.sliderHandleIcon.setImageResource(DrawableResources.ic_action_collapse);

        // queryInput may be null here, in which case there is no window token to use and the
        // keyboard is left alone.
        if (activity.queryInput != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onShowPreview() {
    }

    @Override
    public void onOpened() {
        // Restores the expand icon that onClosed() replaced.
        activity.sliderHandleIcon.setImageResource(DrawableResources.ic_action_expand);

    }

    @Override
    public void onPreviewShowed() {
    }

    @Override
    public void onClose() {
    }
}
