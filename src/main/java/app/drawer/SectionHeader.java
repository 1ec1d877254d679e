/*
 * Non-clickable drawer section title, whose text is upper-cased once in the factory.
 */
package app.drawer;

public class SectionHeader implements DrawerItem {
    private int headerId;
    private String title;

    private SectionHeader() {
    }

    public static SectionHeader createHeader(int id, String title) {
        SectionHeader s = new SectionHeader();
        // A null title throws here, and toUpperCase without a locale uses the device's default
        // locale.
        s.setTitle(title.toUpperCase());

        return s;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getId() {
        return headerId;
    }

    @Override
    public int getType() {
        return DrawerItem.DRAWERITEM_TYPE_HEADER;
    }

    @Override
    public boolean isEnabled() {
        // False makes DrawerAdapter disable header rows.
        return false;
    }
}
