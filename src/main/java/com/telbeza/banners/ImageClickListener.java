/*
 * Opens a still banner's link through a view intent when the banner is tapped.
 */
package com.telbeza.banners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final Banner banner;

    ImageClickListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (!banner.getLink().startsWith("http://") && !banner.getLink().startsWith("https://")) {
            banner.setLink("http://" + banner.getLink());
        }

        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink()));
        v.getContext().startActivity(myIntent);
    }
}
