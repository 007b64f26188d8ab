/*
 * Collects FirebaseMVC records in a list that the caller reads and can modify directly.
 * AddDataToArrayList parses the two counter strings.
 */
package com.master.minecraft_mod.models;

import java.util.ArrayList;

public class FirebaseDataModel {
    public ArrayList<FirebaseMVC> firebaseMVCArrayList;

    public FirebaseDataModel() {
        firebaseMVCArrayList = new ArrayList<>();
    }

    public void AddDataToArrayList(String downloadCounterSt, String viewCounterSt, int showSkinID, int downSkinID, int skinPosition) {
        try {
            // For example, "12" parses to 12, but a null or non-integer string throws, and the
            // record is silently skipped.
            firebaseMVCArrayList.add(new FirebaseMVC(Integer.parseInt(downloadCounterSt), Integer.parseInt(viewCounterSt), showSkinID, downSkinID, skinPosition));
        } catch (Exception ignored) {
        }
    }

    public ArrayList<FirebaseMVC> getFirebaseMVCArrayList() {
        return firebaseMVCArrayList;
    }
}
