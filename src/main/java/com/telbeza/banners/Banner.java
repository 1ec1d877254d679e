/*
 * Fetches banner ads as XML, turns Ad elements into Banner objects, splices them into a mixed item
 * list, and renders one banner in a list row. loadBannersDefault and loadBanners read the mode,
 * interval and zone from the app config and pass them to fetchAndInsertBanners. That method asks
 * computeBannerCount how many ads to request, downloads the XML, and calls parseBanner for each
 * insertion. bindView shows a GIF banner through a GifView and FileDownloader, any other type
 * through Glide, and sets a listener that opens the banner link.
 */
package com.telbeza.banners;

import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.XmlParser;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.FileDownloader;
import com.telbeza.sportapp.ViewTypeProvider;

import java.net.MalformedURLException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Banner implements ViewTypeProvider {

    /**
     * Type id that selects the GifView path in bindView and BannerImageCallback; every other id is
     * shown as a still image.
     */
    public static final int GIF_BANNER = 2;
    private int typeId;
    private String imageUrl;
    private String link;
    public GifView gifView;


    /**
     * Returns how many ads to request for mode i and interval j: one for modes 1 and 2, two for
     * mode 4, and for mode 3 one per started group of j items, so 10 items with j of 3 give
     * ceil(3.33) = 4. Unknown modes give 0.
     */
    public static int computeBannerCount(ArrayList<Object> list, int i, int j) {
        switch (i) {
            default:
                return 0;

            case 1:
            case 2:
                return 1;

            case 3:
                return (int) Math.ceil((double) list.size() / j);

            case 4:
                return 2;
        }
    }

    /**
     * Reuses convertView only when its tag is this class's ViewHolder, so a recycled row of
     * another view type is inflated afresh; otherwise the cached child views are read back from
     * the tag.
     */
    public static View bindView(View convertView, ViewGroup parent, Banner item, LayoutInflater inflater) {
        ViewHolder holder = null;
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != ViewHolder.class) {
            convertView = inflater.inflate(LayoutIds.list_item_banner, parent, false);

            GifView gifView = (GifView) convertView.findViewById(ViewIds.bannerGif);
            ImageView imageView = (ImageView) convertView.findViewById(ViewIds.banner);

            holder = new ViewHolder();
            holder.gifView = gifView;
            holder.imageView = imageView;
            convertView.setTag(holder);
        }

        if (holder == null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item.getTypeId() == GIF_BANNER) {
            holder.gifView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            item.loadGifInto(holder.gifView, null, new FileDownloader(convertView.getContext()));
            holder.gifView.setOnClickListener(new GifClickListener(item));
        } else {
            holder.gifView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            // Converts the configured banner height from dp to pixels for this screen, e.g. 50 dp
            // at density 2.0 becomes 100 px, before Glide loads into the view.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    ApplicationController.getAppConfig().getBannerHeight(), convertView.getContext().getApplicationContext().getResources().getDisplayMetrics());
            holder.imageView.getLayoutParams().height = (int) px;
            item.loadImage(holder.imageView);
            holder.imageView.setOnClickListener(new ImageClickListener(item));
        }
        return convertView;
    }

    public GifView getGifView() {
        return gifView;
    }

    /**
     * Picks the Ad at position num, wrapping by repeated subtraction, so num 7 with 3 ads becomes
     * 4 and then 1. nl must not be empty, because a length of 0 would never end the loop; the
     * caller returns before this when no ads came back.
     */
    public static Banner parseBanner(int num, NodeList nl) {
        int i = num;
        for (; i >= nl.getLength(); i -= nl.getLength()) {
        }
        Element e = (Element) nl.item(i);
        Banner banner = new Banner();

        banner.setTypeId(XmlParser.getIntValue(e, "TypeID"));

        // Types above 2 keep a null image URL and link, so loadImage and loadGifInto do nothing
        // for them.
        if (banner.getTypeId() <= 2) {
            banner.setImageUrl(XmlParser.getValue(e, "Content"));
            banner.setLink(XmlParser.getValue(e, "Link"));
        }

        return banner;
    }

    public static void loadBannersDefault(ArrayList<Object> list) {
        loadBanners(list, ApplicationController.getAppConfig().getBannerMode(), ApplicationController.getAppConfig().getBannerInterval());
    }

    /**
     * Mode i of 1 to 4 chooses the placement, j is the index or interval, and s is the zone sent
     * as wz with the count as bc. Any exception during download, parse or insertion is only
     * logged, leaving the list with whatever was inserted so far.
     */
    public static void fetchAndInsertBanners(ArrayList<Object> list, int i, int j, String s) {
        if (i == 1 || i == 2 || i == 3 || i == 4) {
            try {
                int k = computeBannerCount(list, i, j);



                String modeBanners = CommonUtils.getXmlFromUrl(ApplicationController.getAppConfig().getBannerUrl() +
                        "?wz=" + s + "&bc=" + k);
                Log.w("createBannersInArray","url:" +ApplicationController.getAppConfig().getBannerUrl() +
                        "?wz=" + s + "&bc=" + k);
                Document doc = new XmlParser().parseDocument(modeBanners);
                if (doc != null) {
                    NodeList nl;
                    nl = doc.getElementsByTagName("Ad");

                    if (nl == null || nl.getLength() == 0) {
                    Log.w("createBannersInArray","Out of banners!");
                        return;
                    }
                    switch (i) {
                        default:
                            return;

                        case 1:
                        case 2:
                            Banner banner = parseBanner(0, nl);
                            // Mode 1 inserts at index j capped at the list size; mode 2 counts j
                            // back from the end, floored at 0. With 10 items and j of 3, mode 1
                            // inserts at 3 and mode 2 at 7.
                            int l = j;
                            if (i == 2) {
                                l = list.size() - j;
                                if (l < 0)
                                    l = 0;
                            } else if (j > list.size())
                                l = list.size();
                            list.add(l, banner);
                            return;

                        case 3:
                            if (k <= 0)
                                return;
                            int inserted = 0;
                            // Index counts banners already added, so with six items and j of 3
                            // banners go in at 2 and then 5, giving a,b,B,c,d,B,e,f; the extra
                            // increment skips the banner just inserted. Each ad is chosen by its
                            // insert index, wrapped by parseBanner.
                            for (int index = 0; index < list.size(); index++)
                                if ((index + 1) % j == 0) {
                                    list.add(index, parseBanner(index, nl));
                                    inserted++;
                                    index++;
                                }

                            // A non-empty list too short to reach any multiple of j still gets one
                            // banner at its end.
                            if (inserted == 0 && list.size() > 0) {
                                list.add(parseBanner(0, nl));
                                return;
                            }
                            break;

                        // Both ends use the first ad; a list that held nothing before gets only
                        // the top one.
                        case 4:
                            list.add(0, parseBanner(0, nl));
                            if (list.size() <= 1)
                                return;
                            list.add(list.size(), parseBanner(0, nl));
                            break;
                    }
                } else {
                    Log.e("BannerClass", "Failed to load banners from xml");
                }
            } catch (Exception e) {
                Log.e("BannerClass", "Failed to add banners to array");
            }
        }
    }

    public static void loadBanners(ArrayList<Object> list, int i, int j) {
        fetchAndInsertBanners(list, i, j, ApplicationController.getAppConfig().getBannerZone());
    }

    public void setTypeId(int id) {
        typeId = id;
    }

    public void loadImage(ImageView imageView) {
        if (getImageUrl() != null) {
            Glide.with(imageView.getContext()).load(getImageUrl()).into(imageView);
        }
    }

    /**
     * The downloaded file comes back to BannerImageCallback; a malformed URL is dropped and the
     * view stays as it was.
     */
    public void loadGifInto(GifView gif, ImageView imageView, FileDownloader downloader) {
        if (getImageUrl() != null) {
            try {
                downloader.enqueue(getImageUrl(), new BannerImageCallback(this, gif, imageView));
            } catch (MalformedURLException e) {
            }
        }
    }

    public void setLink(String s) {
        link = s;
    }

    public String getLink() {
        return link;
    }

    public void setImageUrl(String mediaUrl) {
        imageUrl = mediaUrl;
    }

    @Override
    public int getViewType() {
        return 10;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Caches both child views on the row's tag so a reused row skips findViewById.
     */
    private static class ViewHolder {
        GifView gifView;
        ImageView imageView;
    }
}
