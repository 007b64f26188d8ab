/*
 * Holds one skin's download and view counts, two skin ids and its position. The constructor stores
 * the arguments in order, and the fields stay publicly writable.
 */
package com.master.minecraft_mod.models;

public class FirebaseMVC {

    public int downCount, viewCount, showSkinID, downSkinID, skinPosition;

    public FirebaseMVC(int downCount, int viewCount, int showSkinID, int downSkinID, int skinPosition) {
        this.downCount = downCount;
        this.viewCount = viewCount;
        this.showSkinID = showSkinID;
        this.downSkinID = downSkinID;
        this.skinPosition = skinPosition;
    }

    public int getDownCount() {
        return downCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getShowSkinID() {
        return showSkinID;
    }

    public int getDownSkinID() {
        return downSkinID;
    }

    public int getSkinPosition() {
        return skinPosition;
    }
}
