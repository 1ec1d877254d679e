/*
 * Drawer row for a user profile. The factory copies the profile's formatted name into the title
 * once, so later name changes on the profile do not show.
 */
package app.drawer;

import android.content.Context;

import com.telbeza.myprofile.UserProfile;

public class ProfileItem implements DrawerItem {
    private int itemId;
    private UserProfile profile;
    private String title;
    private boolean selected;

    private ProfileItem() {
    }

    public static ProfileItem createProfileItem(int id, UserProfile profile, boolean selected, Context ctx) {
        ProfileItem item = new ProfileItem();

        item.itemId = id;
        item.profile = profile;
        // The profile must be non-null, since its name is read here.
        item.title = profile.getFormattedName();
        item.setSelected(selected);

        return item;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * DrawerAdapter asks this object to load the picture into the row's image view.
     */
    public UserProfile getProfile() {
        return profile;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int getType() {
        return DrawerItem.DRAWERITEM_TYPE_PROFILE;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
