/*
 * Keeps the SDK's tokens and its user and device IDs as strings in the private preferences file
 * luckymoneysdk, with each setter writing its own key through put. init must run before
 * getInstance, which returns null until then; a later init replaces the instance.
 */
package com.easemob.luckymoneysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences.
 */
public class LMPreferenceManager {
    private static LMPreferenceManager sInstance;
    private SharedPreferences mPreferences;

    private LMPreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences("luckymoneysdk", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        sInstance = new LMPreferenceManager(context);
    }

    public static LMPreferenceManager getInstance() {
        return sInstance;
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background,
        // reporting no failure.
        mPreferences.edit().putString(key, value).apply();
    }

    public void setLMToken(String token) {
        put("lm_token", token);
    }

    public void setIMUserId(String imUserId) {
        put("im_user_id", imUserId);
    }

    public void setAppUserId(String appUserId) {
        put("app_user_id", appUserId);
    }

    public void setIMToken(String imToken) {
        put("im_token", imToken);
    }

    public void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }
}
