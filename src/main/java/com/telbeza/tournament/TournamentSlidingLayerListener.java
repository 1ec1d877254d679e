package com.telbeza.tournament;

import com.telbeza.common.CommonUtils;
import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * Only b() and d() act: they set sliderBackground's alpha to 0 and 1. The other callbacks are
 * deliberately empty.
 */
class TournamentSlidingLayerListener implements SlidingLayer.a_2 {

    final TournamentParentActivity activity;


    TournamentSlidingLayerListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {
        // don't care
    }


    @Override
    public void b() {
        CommonUtils.setViewAlpha(activity.sliderBackground, 0f);
    }


    @Override
    public void c() {
        // don't care
    }


    @Override
    public void d() {
        CommonUtils.setViewAlpha(activity.sliderBackground, 1f);
    }


    @Override
    public void e() {
        // don't care
    }


    @Override
    public void onClose() {
        // don't care
    }

}
