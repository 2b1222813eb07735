/*
 * Holds app-wide configuration as public static fields, so every class reads the same values and
 * can overwrite them at runtime, except the two final JSON source fields.
 */
package com.lanverio.endermanskinminecraft.config;

public class Settings {
    public static int INTERVAL = 2;
    public static String STARAPPID = "123456789";
    /**
     * These switches are strings, not booleans, so callers must compare them with equals, since ==
     * on strings compares references.
     */
    public static String STATUS_APP = "0";
    public static String ON_OFF_ADS = "1";
    public static String SELECT_ADS = "ADMOB";
    public static String Unity_INTER = "video";
    public static String Unity_BANNER = "bannerid";
    public static String ADMOB_INTER = "ca-app-pub-3940256099942544/1033173712";
    public static String ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static String ADMOB_OPENADS = "ca-app-pub-3940256099942544/1033173712";
    public static String unityGameID = "YOUR_UNITY_GAME_ID";
    public static boolean TESTMODE_UNITY_ADS = true;
    public static String BANNER_MOPUB = "b195f8dd8ded45fe847ad89ed1d016da";
    public static String INTER_MOPUB = "24534e1901884e398f1253216226017e";
    public static String FAN_INTER = "YOUR_PLACEMENT_ID";
    public static String FAN_BANNER = "YOUR_PLACEMENT_ID";
    public static boolean TESTMODE_FAN = true;
    public static String ON_OFF_DATA = "1";
    public static String SELECT_SERVER_JSON = "1";
    /**
     * Final, so unlike most neighbouring fields it cannot be reassigned at runtime.
     */
    public static final String JSON_FROM_URL ="http://skindata.example/skinminecraft/enderman.json";
    public static final String JSON_FROM_GDRIVE ="YOUR_GDRIVE_FILE_ID";
    public static String MODE_SKIN = "2";
    public static String RANDOM_SKIN = "0";
    public static String LINK_REDIRECT = "https://play.google.com/store/apps/details?id=com.example.redirectapp&hl=en";
    public static int INTERVAL_ROW_FOR_SKIN = 4;

    /**
     * Mutable shared state starting at 0 that keeps its value across all callers while the process
     * lives.
     */
    public static int COUNTER = 0;
}
