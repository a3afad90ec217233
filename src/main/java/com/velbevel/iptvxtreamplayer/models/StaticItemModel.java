package com.velbevel.iptvxtreamplayer.models;

/** A fixed list entry: string resource title and drawable resource icon. */
public class StaticItemModel {

    public int title;
    public int icon;

    public StaticItemModel(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
