package com.RaldaVex.sutihr.models;

/**
 * One side menu row: its background colour resource, icon drawable resource and label.
 */
public class NavigationMenuModel {
    int color;
    int icon;
    String name;

    public NavigationMenuModel(int color, int icon, String name) {
        this.color = color;
        this.icon = icon;
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
