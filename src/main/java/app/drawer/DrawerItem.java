/*
 * Contract for drawer rows; the type code 0, 1 or 2 picks which layout the adapter binds.
 */
package app.drawer;

public interface DrawerItem {
    public static final int DRAWERITEM_TYPE_HEADER = 0;
    public static final int DRAWERITEM_TYPE_NAV_ITEM = 1;
    public static final int DRAWERITEM_TYPE_PROFILE = 2;

    public int getId();

    public int getType();

    public String getTitle();

    public boolean isEnabled();

    public boolean isSelected();
}
