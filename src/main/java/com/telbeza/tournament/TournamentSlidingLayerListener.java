package com.telbeza.tournament;

import com.telbeza.common.CommonUtils;
import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * Only onClosed() and onOpened() act: they set sliderBackground's alpha to 0 and 1. The other callbacks are
 * deliberately empty.
 */
class TournamentSlidingLayerListener implements SlidingLayer.OnInteractListener {

    final TournamentParentActivity activity;


    TournamentSlidingLayerListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onOpen() {
        // don't care
    }


    @Override
    public void onClosed() {
        CommonUtils.setViewAlpha(activity.sliderBackground, 0f);
    }


    @Override
    public void onShowPreview() {
        // don't care
    }


    @Override
    public void onOpened() {
        CommonUtils.setViewAlpha(activity.sliderBackground, 1f);
    }


    @Override
    public void onPreviewShowed() {
        // don't care
    }


    @Override
    public void onClose() {
        // don't care
    }

}
