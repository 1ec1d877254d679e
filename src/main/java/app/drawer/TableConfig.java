/*
 * Plain holder for a table's settings: the drawer items and adapter to show, column widths, four
 * padding values, spacing and a row count. Setters store their arguments without any range checks,
 * and unset int fields read as 0.
 */
package app.drawer;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public class TableConfig {
    private ArrayList<DrawerItem> items;
    private BaseAdapter adapter;
    private int[] columnWidths;
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;
    private int spacing;
    private int rowCount;

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up through
     * getItems.
     */
    public void setItems(ArrayList<DrawerItem> items) {
        this.items = items;
    }

    /**
     * Returns the array itself, so a caller writing into it changes this config.
     */
    public int[] getColumnWidths() {
        return columnWidths;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public ArrayList<DrawerItem> getItems() {
        return items;
    }
}
