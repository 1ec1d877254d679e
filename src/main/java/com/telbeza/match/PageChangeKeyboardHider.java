package com.telbeza.match;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Listener implementation to hide the keyboard when changing pages<br>
 *
 */
class PageChangeKeyboardHider implements ViewPager.OnPageChangeListener {
    final MatchEditActivity activity;
    PageChangeKeyboardHider(MatchEditActivity act)
    {
        activity = act;
    }
    /**
     * Only onPageSelected does something: it hides the keyboard.
     */
    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int value) {
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) MatchEditActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = MatchEditActivity.instance.getCurrentFocus();
        // nothing to hide if no view currently has focus
        if (view == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
