/* Stand-in for TopRightMenu (not served by a registry): only the members this app calls. */
package com.zaaach.toprightmenu;

/** One row of a TopRightMenu: an icon and a text. */
public class MenuItem {
    final int icon;
    final String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
