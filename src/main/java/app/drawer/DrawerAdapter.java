/*
 * Turns drawer entries into three kinds of row: section headers, navigation items with an
 * icon-font glyph, and profile rows. getView reads each item's type and passes the item to the
 * matching bind method. Each bind method inflates its layout only when no recycled view is given,
 * and keeps the child views in a holder stored as the view's tag. getItemViewType and
 * getViewTypeCount keep recycled views grouped by type, so a bind method is handed back only views
 * of its own kind.
 */
package app.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.DrawableResources;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.AppIcons;

import java.util.ArrayList;

public class DrawerAdapter extends ArrayAdapter<DrawerItem> {
    private LayoutInflater inflater;

    public DrawerAdapter(Context context, int layoutResourceId, ArrayList<DrawerItem> data) {
        super(context, layoutResourceId, data);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The row is clickable only if its item reports true; section headers report false, so they
     * cannot be clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    public View bindHeaderView(View view, ViewGroup parent, DrawerItem item) {
        SectionHeader header = (SectionHeader) item;

        HeaderHolder holder = null;
        if (view == null) {
            view = inflater.inflate(LayoutIds.list_drawer_header, parent, false);
            TextView text = (TextView) view.findViewById(ViewIds.drawer_headertext);

            holder = new HeaderHolder();
            holder.textView = text;

            view.setTag(holder);
        }

        // A recycled view's tag is cast straight to HeaderHolder; this works only because view
        // types keep other row kinds out.
        holder = holder == null ? (HeaderHolder) view.getTag() : holder;

        view.setBackgroundColor(view.getResources().getColor(ColorIds.drawerBackground));
        holder.textView.setText(header.getTitle());

        return view;
    }

    public View bindItemView(View view, ViewGroup parent, DrawerItem item) {
        NavItem navItem = (NavItem) item;

        ItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(LayoutIds.list_drawer_item_iconfont, parent, false);

            TextView label = (TextView) view.findViewById(ViewIds.navmenuitem_label);
            TextView iconFontText = (TextView) view.findViewById(ViewIds.navmenuitem_iconfont);

            // The icon font is loaded from assets only when a row is inflated. Recycled rows keep
            // this typeface, so later binds change only the glyph text.
            Typeface iconfont = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/" + AppIcons.fontFile);
            iconFontText.setTypeface(iconfont);

            holder = new ItemHolder();
            holder.labelView = label;
            holder.iconFontView = iconFontText;

            view.setTag(holder);
        }

        holder = holder == null ? (ItemHolder) view.getTag() : holder;

        // If custom background is set, use it instead of default selector
        if (navItem.getBackgroundColor() != 0) {
            // A stored color of 0 counts as unset, so that value falls through to the selector
            // drawable.
            view.setBackgroundColor(navItem.getBackgroundColor());
        } else {
            view.setBackgroundResource(DrawableResources.bg_drawer_item_selector);
        }

        // If custom color is set, use it instead of default from colors.xml
        if (navItem.getTextColor() != 0) {
            holder.labelView.setTextColor(navItem.getTextColor());
        } else {
            holder.labelView.setTextColor(view.getResources().getColor(ColorIds.drawerItemText));
        }

        holder.labelView.setText(navItem.getTitle());
        // The icon is a font character, not an image, and is drawn with the typeface set at
        // inflation.
        holder.iconFontView.setText(navItem.getIconFont());

        return view;
    }

    public View bindProfileView(View view, ViewGroup parent, DrawerItem item) {
        ProfileItem profile = (ProfileItem) item;

        ProfileHolder holder = null;

        if (view == null) {
            view = inflater.inflate(LayoutIds.list_drawer_item_profile, parent, false);

            TextView title = (TextView) view.findViewById(ViewIds.navmenuitem_label);
            ImageView icon = (ImageView) view.findViewById(ViewIds.navmenuitem_icon);

            holder = new ProfileHolder();
            holder.nameView = title;
            holder.iconView = icon;

            view.setTag(holder);
        }

        holder = holder == null ? (ProfileHolder) view.getTag() : holder;

        // The name is the title captured when the profile item was built. The picture is handed to
        // the profile object along with the row's image view.
        holder.nameView.setText(profile.getTitle());

        // Load image from account ....
        profile.getProfile().loadProfilePicture(holder.iconView);

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0, 1 or 2. These values must stay below getViewTypeCount, or recycled views
        // cannot be sorted into matching pools.
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        DrawerItem item = getItem(position);
        View view;

        // Any type other than the navigation and profile constants goes to the header binder,
        // which casts the item to SectionHeader.
        if (item.getType() == DrawerItem.DRAWERITEM_TYPE_NAV_ITEM) {
            view = bindItemView(convertView, parent, item);
        }
        else if (item.getType() == DrawerItem.DRAWERITEM_TYPE_PROFILE) {
            view = bindProfileView(convertView, parent, item);
        }
        else {
            view = bindHeaderView(convertView, parent, item);
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Three matches the type constants 0 to 2, so adding a row kind means changing both.
        return 3;
    }

    private static class ItemHolder {
        private TextView labelView;
        private TextView iconFontView;
    }

    private static class ProfileHolder {
        private TextView nameView;
        private ImageView iconView;
    }

    private class HeaderHolder {
        private TextView textView;
    }
}
