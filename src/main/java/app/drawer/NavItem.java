/*
 * Holds one navigation row of the drawer. The constructor is private, so items are built only
 * through the two static factories. DrawerAdapter reads the title, glyph and optional colors when
 * binding.
 */
package app.drawer;

import android.content.Context;

public class NavItem implements DrawerItem {
    private int itemId;
    private String title;
    private int iconResId;
    private String iconFont;
    private boolean selected;
    /**
     * A value of 0 here or in textColor means unset, and DrawerAdapter then uses its default
     * selector or text color resource.
     */
    private int backgroundColor = 0;
    private int textColor = 0;

    private NavItem() {
    }

    public static NavItem createIconItem(int id, String title, String iconName, boolean selected, Context ctx) {
        NavItem item = new NavItem();
        item.setItemId(id);
        item.setTitle(title);
        // The drawable is looked up by name in this app's package; Resources.getIdentifier returns
        // 0 when no drawable has that name.
        item.setIconResId(ctx.getResources().getIdentifier(iconName, "drawable", ctx.getPackageName()));
        item.setSelected(selected);

        return item;
    }

    public static NavItem createIconFontItem(int id, String title, String iconFontChar, boolean selected, Context ctx) {
        NavItem item = new NavItem();
        item.setItemId(id);
        item.setTitle(title);
        // Only the font character is stored; the row shows it in the icon font that DrawerAdapter
        // loads.
        item.setIconFont(iconFontChar);
        item.setSelected(selected);

        return item;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getIconFont() {
        return iconFont;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int getType() {
        return DrawerItem.DRAWERITEM_TYPE_NAV_ITEM;
    }

    @Override
    public boolean isEnabled() {
        // Navigation rows are always clickable.
        return true;
    }
}
