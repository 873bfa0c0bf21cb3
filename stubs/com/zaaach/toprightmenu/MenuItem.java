// Stand-in for com.zaaach.toprightmenu.MenuItem (TopRightMenu), which no registry serves.
// One menu entry: its text and an optional icon (a drawable resource, 0 for none).
package com.zaaach.toprightmenu;

public class MenuItem {
    private int icon;
    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
