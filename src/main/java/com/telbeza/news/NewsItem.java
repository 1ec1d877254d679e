/*
 * Holds one news entry, which parse builds from an XML node and bindView renders as a list row.
 * parse reads one integer item, one date item and several string attributes of the node into the
 * fields. bindView reuses or inflates a row view, keeps its child views in a ViewHolder tag, and
 * then fills in the summary, title, formatted date and image. The image itself is delegated to
 * loadImage, which hands it to Glide.
 */
package com.telbeza.news;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.telbeza.common.CommonUtils;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ViewTypeProvider;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

public class NewsItem implements Serializable, ViewTypeProvider {
    protected String title;
    protected Date publishDate;
    protected String text;
    private String url;
    protected String imageUrl;
    protected String imageUrlLarge;
    private String summary;
    protected int newsId;
    private String code;

    /**
     * Each field is read from a fixed item or attribute name on the node; Id and PublishDate use
     * the item accessors and the rest use attribute accessors.
     */
    public static NewsItem parse(final Node node) {
        final NewsItem newsItem = new NewsItem();

        newsItem.setNewsId(XmlDocument.getIntItem(node, "Id"));
        newsItem.setCode(XmlDocument.getStringAttribute(node, "code"));
        newsItem.setTitle(XmlDocument.getStringAttribute(node, "Title"));
        newsItem.setSummary(XmlDocument.getStringAttribute(node, "Abstract"));
        newsItem.setText(XmlDocument.getStringAttribute(node, "Text"));
        newsItem.setImageUrl(XmlDocument.getStringAttribute(node, "ImageURL"));
        newsItem.setImageUrlLarge(XmlDocument.getStringAttribute(node, "ImageURLLarge"));
        newsItem.setPublishDate(XmlDocument.getDateItem(node, "PublishDate"));
        newsItem.setUrl(XmlDocument.getStringAttribute(node, "NewsItemUrl"));

        return newsItem;
    }

    public NewsItem() {

    }

    /**
     * Holds a row's child views so that binding a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView textView;
        TextView dateView;
        TextView titleView;
        ImageView imageView;
    }

    public static View bindView(View convertView, ViewGroup parent, NewsItem newsItem, LayoutInflater inflater) {
        final ViewHolder viewHolder;
        // A new row is inflated when there is nothing to recycle, or when the recycled view's tag
        // is not exactly a ViewHolder. This guarantees the cast in the else branch cannot fail.
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != ViewHolder.class) {
            convertView = inflater.inflate(LayoutIds.list_news_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(ViewIds.text);
            viewHolder.titleView = convertView.findViewById(ViewIds.title);
            viewHolder.dateView = convertView.findViewById(ViewIds.pubDate);
            viewHolder.imageView = convertView.findViewById(ViewIds.newsImage);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The summary is parsed as HTML, so tags in the Abstract attribute become formatting; the
        // title is set as plain text.
        viewHolder.textView.setText(Html.fromHtml(newsItem.summary));
        viewHolder.titleView.setText(newsItem.title);
        String publishDate = CommonUtils.formatLongDateTime(newsItem.getPublishDate());
        viewHolder.dateView.setText(publishDate);

        // The background is reset on every bind. This keeps a recycled row from showing the
        // previous entry's background beneath the image Glide loads.
        viewHolder.imageView.setBackgroundResource(DrawableResources.news_empty); // default

        if (newsItem.getImageUrl() != null) {
            newsItem.loadImage(viewHolder.imageView);
        } else {
            viewHolder.imageView.setBackgroundResource(DrawableResources.news_empty);
        }

        return convertView;
    }

    /**
     * The same fixed view type is reported through ViewTypeProvider for every news item.
     */
    @Override
    public int getViewType() {
        return 25;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
   }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlLarge() {
        return this.imageUrlLarge;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Loads the image asynchronously into target through Glide. With a URL, news_empty is shown as
     * the placeholder until the download arrives; with no URL, the news_empty resource itself is
     * loaded. Reading imageUrl directly after checking getImageUrl is equivalent, because the
     * getter returns that field.
     */
    public void loadImage(ImageView target) {
        RequestBuilder<Drawable> builder;

        if (getImageUrl() != null) {
            builder = Glide.with(target.getContext()).load(imageUrl);
            builder.apply(new RequestOptions().placeholder(DrawableResources.news_empty));

        } else {
            builder = Glide.with(target.getContext()).load(DrawableResources.news_empty);
        }
        builder.into(target);

    }
}
