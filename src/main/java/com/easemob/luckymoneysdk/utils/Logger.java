/*
 * Passes debug and info messages to android.util.Log only while the public debugMode flag, false
 * by default, is true.
 */
package com.easemob.luckymoneysdk.utils;

import android.util.Log;

public class Logger {
    public static boolean debugMode;

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, msg);
        }
    }
}
