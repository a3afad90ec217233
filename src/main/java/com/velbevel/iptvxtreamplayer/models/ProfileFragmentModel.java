package com.velbevel.iptvxtreamplayer.models;

import android.graphics.drawable.Drawable;

/** One entry of the profile menu, the about list or the clear-data list. */
public class ProfileFragmentModel {

    public int id;
    public String itemId;
    public String name;
    public Drawable icon;
    public String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
