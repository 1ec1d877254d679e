/*
 * Renders a chat-style conversation as a list with three row kinds. getView checks each
 * UserMessage's flags and sends it to createDateRow for a day header, createMineRow for a message
 * the current user sent, or createOtherRow for one from the other party. Each create method
 * inflates a new row from its own layout, stores a holder as the row's tag and fills it. The two
 * message rows also pass the sender's logo URL to loadAvatar, which loads it with Glide. The
 * inflater is created once in the constructor and shared by all three methods.
 */
package usermessage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;

import java.util.ArrayList;

public class ConversationAdapter extends ArrayAdapter<UserMessage> {
    private LayoutInflater inflater;

    /**
     * Both branches build the same Glide request, so a null or empty URL reaches Glide unchanged,
     * with the profile drawable as the placeholder while loading.
     */
    private void loadAvatar(ImageView imageAvatar, String logoUrl) {
        RequestBuilder<Drawable> request;

        if (logoUrl != null && !TextUtils.isEmpty(logoUrl)) {
            request = Glide.with(imageAvatar.getContext()).load(logoUrl);
            request.apply(new RequestOptions().placeholder(DrawableResources.playerprofile));
        } else {
            request = Glide.with(imageAvatar.getContext()).load(logoUrl);
            request.apply(new RequestOptions().placeholder(DrawableResources.playerprofile));
        }
        request.into(imageAvatar);
    }

    public View createDateRow(View row, ViewGroup parent, UserMessage message) {
        DateRowHolder holder;

        // The incoming row is replaced, so a fresh date row is inflated on every call; parent
        // supplies layout params, but the row is not attached to it here.
        row = inflater.inflate(LayoutIds.list_usermessageconversation_item_date, parent, false);

        TextView dateTextView = (TextView) row.findViewById(ViewIds.usermessage_date);
        holder = new DateRowHolder();
        holder.dateText = dateTextView;
        row.setTag(holder);

        holder.dateText.setText(CommonUtils.formatLongDate(message.getReceivedDate()));
        return row;
    }

    public View createMineRow(View row, ViewGroup parent, UserMessage message) {
        MessageRowHolder holder;
        row = inflater.inflate(LayoutIds.list_usermessageconversation_item_mine, parent, false);

        TextView bodyView = (TextView) row.findViewById(ViewIds.usermessage_body);
        ImageView icon = (ImageView) row.findViewById(ViewIds.usermessage_logo);

        holder = new MessageRowHolder();
        holder.bodyView = bodyView;
        holder.avatar = icon;
        row.setTag(holder);

        holder.bodyView.setText(message.getBody());
        loadAvatar(holder.avatar, message.getSenderLogoUrl());
        return row;
    }

    public View createOtherRow(View row, ViewGroup parent, UserMessage message) {
		MessageRowHolder holder;
		row = inflater.inflate(LayoutIds.list_usermessageconversation_item_someoneelse, parent, false);

		TextView bodyView = (TextView) row.findViewById(ViewIds.usermessage_body);
		ImageView avatarView = (ImageView) row.findViewById(ViewIds.usermessage_logo);
		holder = new MessageRowHolder();
		holder.bodyView = bodyView;
		holder.avatar = avatarView;
		row.setTag(holder);

        holder.bodyView.setText(message.getBody());
        loadAvatar(holder.avatar, message.getSenderLogoUrl());
        return row;
    }

    /**
     * resource goes to ArrayAdapter, but getView never uses it, since each row kind picks its own
     * layout.
     */
    public ConversationAdapter(Context context, int resource, ArrayList<UserMessage> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        UserMessage m = getItem(position);

        // The separator check comes first, so a separator item never reaches the message-row
        // builders, whatever its isMine flag holds.
        if (m.isDateSeparator())
            row = createDateRow(row, parent, m);
        else if (m.isMine())
            row = createMineRow(row, parent, m);
        else
            row = createOtherRow(row, parent, m);
        return row;
    }

    private static class MessageRowHolder {
        ImageView avatar;
        TextView bodyView;
    }

    private static class DateRowHolder {
        TextView dateText;
    }
}
