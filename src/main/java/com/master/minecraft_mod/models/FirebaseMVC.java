package com.master.minecraft_mod.models;

/**
 * Holds download and view counts already parsed to int, plus skin ids and position. The fields are
 * public and can change without the getters.
 */
public class FirebaseMVC {

    public int downStr, viewStr, showSkinID, downSkinID, skinPosition;

    public FirebaseMVC(int downStr, int viewStr, int showSkinID, int downSkinID, int skinPosition) {
        this.downStr = downStr;
        this.viewStr = viewStr;
        this.showSkinID = showSkinID;
        this.downSkinID = downSkinID;
        this.skinPosition = skinPosition;
    }

    public int getDownStr() {
        return downStr;
    }

    public int getViewStr() {
        return viewStr;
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
