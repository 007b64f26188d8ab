package com.master.minecraft_mod;

public class Configs {
    //Admob ID
    public static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111"; // <-- TEST AD UNIT ( CHANGE IT WITH REAL )
    public static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"; // <-- TEST AD UNIT ( CHANGE IT WITH REAL )

    //APP DATA
    public static final String MAIL = "contact@mail.example";
    public static final String MORE_APP_LINK = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static final String PRIVACY_POLICY = "https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing";
    public static Boolean SHOW_INTERSTITIAL = true;
    public static Boolean SHOW_BANNER = true;

    //FIREBASE TABLE AND DATA PATH
    public static final String MAIN_DATABASE_PATH = "skinDatabase";
    public static final int KEY_SKIN = 4;
    /**
     * Sizes MainActivity.imgShow and sets how many skins the developer-mode loop in MainActivity
     * overwrites.
     */
    public static final int TOTAL_SKIN = 20;
    public static Boolean DEVELOPER_MODE = false; // If enabled, MainActivity writes "1" to every skin's downloads and views on start.
    /**
     * Prefix of each skin's drawable name: the entry at position n resolves "a" + n, e.g. "a3",
     * and TAG_RENDER gives the matching "b3".
     */
    public static String TAG_NAME = "a";
    public static final String TAG_RENDER = "b";
}
