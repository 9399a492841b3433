package com.sunmi.printerx.utils;

import android.util.Log;

/**
 * The SDK's error log: lines go to the Android log under the tag while the flag is on.
 */
public class Logger {
    private static boolean flag;
    private static String tag;

    public static void setFlag(boolean flag) {
        Logger.flag = flag;
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void e(String msg) {
        if (flag) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
