/*
 * Supplies the device identity: getDeviceId reads the Android ID from the secure settings, and
 * getDeviceType returns Build.MODEL, ignoring its context.
 */
package com.easemob.luckymoneysdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
    private static final DeviceInfo sInstance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return sInstance;
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceType(Context context) {
        return Build.MODEL;
    }
}
