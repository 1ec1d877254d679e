/*
 * Shows an inbox-style list with one summary row per message: sender logo, sender name, a subject
 * or body preview, the received date and an unread marker. getView reuses a recycled row when it
 * carries a tag; otherwise it inflates the list item layout and attaches a MessageHolder. The
 * holder looks up its child views once, and bind fills them from the message. Items are read from
 * messages, which is the same list given to the ArrayAdapter constructor.
 */
package usermessage.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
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

import com.telbeza.common.VisualDateView;
import com.telbeza.sportapp.ApplicationController;

import java.util.ArrayList;

public class MessageAdapter extends ArrayAdapter<UserMessage> {
    public static class MessageHolder {
        ImageView logoView;
        TextView titleView;
        TextView subjectView;
        VisualDateView dateView;
        ImageView unreadIcon;

        public MessageHolder(View v) {
            logoView = (ImageView) v.findViewById(ViewIds.usermessage_logo);
            titleView = (TextView) v.findViewById(ViewIds.UserMessageTitle);
            subjectView = (TextView) v.findViewById(ViewIds.UserMessageSubject);
            dateView = (VisualDateView) v.findViewById(ViewIds.DateView);
            unreadIcon = (ImageView) v.findViewById(ViewIds.img_messageUnread);
        }

        /**
         * A non-empty URL loads with the tournament logo as its placeholder; a null or empty URL
         * loads that drawable itself, so the view still shows it.
         */
        private void loadLogo(String logoUrl) {
            RequestBuilder<Drawable> request;

			if (logoUrl != null && !TextUtils.isEmpty(logoUrl)) {
                request = Glide.with(logoView.getContext()).load(logoUrl);
                request.apply(new RequestOptions().placeholder(DrawableResources.tournamentlogo));
            } else {
                request = Glide.with(logoView.getContext()).load(DrawableResources.tournamentlogo);
            }
            request.into(logoView);
        }

        /**
         * Statuses 1 and 4 show the marker and 2 hides it; any other value only logs a warning and
         * leaves visibility as it was.
         */
        public void updateUnreadIcon(int status) {
            switch (status) {
                case 1:
                case 4:
                    unreadIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    unreadIcon.setVisibility(View.GONE);
                    break;
                default:
                    Log.w("MessageHolder", "Cannot update holder for status :" + status);
            }
        }

        public void bind(UserMessage message) {
            // update all fields with the new values...
            loadLogo(message.getSenderLogoUrl());
            titleView.setText(message.getSenderName());
			// With no subject and message type 1, the subject line previews the body: at most 35
			// characters, plus "..." when cut. A 50-character body shows its first 35 characters
			// and "..."; a 20-character body is shown whole.
			if (TextUtils.isEmpty(message.getSubject()) && message.getMessageType() == 1) {
				this.subjectView.setText(message.getBody().substring(0, Math.min(message.getBody().length(), 35)));
				if (message.getBody().length() > 35)
					this.subjectView.setText(this.subjectView.getText() + "...");
			}
			else
				this.subjectView.setText(message.getSubject());
            dateView.setDate(message.getReceivedDate());
            // Same rule as updateUnreadIcon, except that every status other than 1 and 4, unknown
            // ones included, hides the marker.
            if (message.getStatus() == 1 || message.getStatus() == 4) {
                unreadIcon.setVisibility(View.VISIBLE);
            } else {
                unreadIcon.setVisibility(View.GONE);
            }
        }
    }


    private ArrayList<UserMessage> messages;
    protected ApplicationController controller;
    private Activity activity;

    public MessageAdapter(Activity context, int resource, ArrayList<UserMessage> objects) {
        super(context, resource, objects);
        activity = context;
        messages = objects;
        // The application context must be an ApplicationController, or this cast throws
        // ClassCastException.
        controller = (ApplicationController) activity.getApplicationContext();
    }

    @Override
    public View getView(int position, View viewConvert, ViewGroup parent) {
        View row = viewConvert;
        UserMessage m = messages.get(position);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only items whose runtime class is exactly UserMessage are bound; for any other class the
        // row passed in is returned untouched.
        if (m.getClass() == UserMessage.class) {
            MessageHolder holder;

            // A recycled row without a tag is treated as new; a tagged row is assumed to hold a
            // MessageHolder.
            if (row == null || row.getTag() == null) {
                row = inflater.inflate(LayoutIds.list_usermessage_item, null);
                holder = new MessageHolder(row);
                row.setTag(holder);
            } else {
                holder = (MessageHolder) row.getTag();
            }
            UserMessage message = messages.get(position);

            // update all fields with the new values...
            holder.bind(message);
        }
        return row;
    }
}
