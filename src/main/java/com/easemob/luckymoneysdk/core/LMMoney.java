/*
 * Holds process-wide SDK state: a lazily created singleton that keeps the application context and
 * one shared Volley request queue, plus static token and device id strings. initContext must run
 * first, because every other method hands appContext to presenters or to Volley. Token setup is a
 * chain of asynchronous callbacks. initToken builds TokenData and asks for an IM token, and that
 * token's success feeds initLMToken. Either initLMToken or initLMAuthToken then stores the
 * resulting token in sToken and in preferences, reports success, and afterwards requests settings.
 */
package com.easemob.luckymoneysdk.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.easemob.luckymoneysdk.LMCallback;
import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.bean.AuthTokenData;
import com.easemob.luckymoneysdk.bean.TokenData;
import com.easemob.luckymoneysdk.callback.SettingCallback;
import com.easemob.luckymoneysdk.presenter.impl.EMTokenPresenter;
import com.easemob.luckymoneysdk.presenter.impl.LMAuthTokenPresenter;
import com.easemob.luckymoneysdk.presenter.impl.LMTokenPresenter;
import com.easemob.luckymoneysdk.presenter.impl.SettingPresenter;
import com.easemob.luckymoneysdk.utils.DeviceInfo;
import com.easemob.luckymoneysdk.utils.FileUtil;
import com.easemob.luckymoneysdk.utils.LMPreferenceManager;
import com.easemob.luckymoneysdk.utils.Logger;

public final class LMMoney {

    /**
     * Last token obtained by initLMToken or initLMAuthToken; it starts empty and is overwritten on
     * each successful token request.
     */
    public static String sToken = "";
    /**
     * Filled from TelephonyManager in initContext and mirrored into preferences.
     */
    public static String sDeviceId = "";
    private static LMMoney sInstance;
    private Context appContext;
    private RequestQueue mRequestQueue;

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the one instance
     * then lives for the rest of the process.
     */
    public static synchronized LMMoney getInstance() {
        if (sInstance == null) {
            sInstance = new LMMoney();
        }
        return sInstance;
    }

    /**
     *
     * @return a request queue
     */
    public RequestQueue getRequestQueue() {
        // The queue is created once and reused. Creating it needs appContext, so initContext must
        // have been called before the first request, otherwise a NullPointerException is thrown.
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            if (appContext == null)
                throw new NullPointerException("application context is null");

            mRequestQueue = Volley.newRequestQueue(appContext);
            return mRequestQueue;
        }
    }

    /**
     * Requests the IM token for the given user, then the lucky-money token with it (initLMToken).
     */
    public void initToken(
            String imUserId,
            String imCredential,
            String appUserId,
            LMCallback callback) {

        // Device id and type come from DeviceInfo using the stored context, not from sDeviceId.
        TokenData tokenData = new TokenData();
        tokenData.deviceId = DeviceInfo.getInstance().getDeviceId(appContext);
        tokenData.deviceType = DeviceInfo.getInstance().getDeviceType(appContext);
        tokenData.imUserId = imUserId;
        tokenData.imCredential = imCredential;
        tokenData.appUserId = appUserId;
        // The callback is not invoked here. It is reported only after both the IM token and the
        // lucky-money token requests finish, or on the first error in that chain.
        initEMToken(tokenData, callback);
    }

    public void initLMAuthToken(String appId,
                                String appKey,
                                String appUserId,
                                String appUserName,
                                String signature,
                                LMCallback callback) {
        // Checked before any request, so a missing callback fails at once instead of inside the
        // asynchronous response.
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        AuthTokenData data = new AuthTokenData();
        data.appId = appId;
        data.appKey = appKey;
        data.appUserId = appUserId;
        data.appUserName = appUserName;
        data.signature = signature;

        new LMAuthTokenPresenter(appContext, new LMValueCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // The token goes to memory and preferences before callback.onSuccess, so the
                // caller can use it immediately; settings are fetched only after the caller has
                // been told.
                sToken = token;
                LMPreferenceManager.getInstance().setLMToken(sToken);
                callback.onSuccess();
                initSettings();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        }).initAuthToken(data);
    }

    private void initEMToken(final TokenData tokenData, final LMCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        new EMTokenPresenter(appContext, new LMValueCallback<String>() {
            @Override
            public void onSuccess(String emToken) {
                Logger.d("LMMoney", "init EMToken success");
                // initLMToken receives only the two user ids and this token and builds its own
                // TokenData, so imCredential is not passed on to the second request.
                tokenData.imToken = emToken;
                initLMToken(tokenData.imUserId, tokenData.appUserId, emToken, callback);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logger.d("LMMoney", "init EMToken error :" + errorMsg);
                callback.onError(errorCode, errorMsg);
            }
        }).initEMToken(tokenData);
    }

    public void initLMToken(
            final String imUserId,
            final String appUserId,
            final String imToken,
            final LMCallback callback) {

        TokenData tokenData = new TokenData();
        tokenData.deviceId = DeviceInfo.getInstance().getDeviceId(appContext);
        tokenData.deviceType = DeviceInfo.getInstance().getDeviceType(appContext);
        tokenData.imUserId = imUserId;
        tokenData.appUserId = appUserId;
        tokenData.imToken = imToken;
        // The check runs after TokenData is filled but still before any request is sent.
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        new LMTokenPresenter(appContext, new LMValueCallback<String>() {
            @Override
            public void onSuccess(String lmToken) {
                Logger.d("LMMoney", "init LMToken success");
                sToken = lmToken;
                // All four values are persisted together, so preferences hold the identity the
                // token was issued for.
                LMPreferenceManager.getInstance().setLMToken(sToken);
                LMPreferenceManager.getInstance().setIMUserId(imUserId);
                LMPreferenceManager.getInstance().setAppUserId(appUserId);
                LMPreferenceManager.getInstance().setIMToken(imToken);
                callback.onSuccess();
                initSettings();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logger.d("LMMoney", "init LMToken error :" + errorMsg);
                callback.onError(errorCode, errorMsg);
            }
        }).initLMToken(tokenData);
    }

    /**
     * Called after each successful token request, from both initLMToken and initLMAuthToken.
     */
    private void initSettings() {
        new SettingPresenter(appContext, new SettingCallback() {
            @Override
            public void initSetting(String[] greetings) {

            }
        }).initSetting();
    }

    /**
     * set debug mode
     */
    public void setDebugMode(boolean debugMode) {
        // Logger.debugMode is a static flag, so this switches logging for the whole SDK.
        Logger.debugMode = debugMode;
    }

    /**
     * Must run before any other method: it sets appContext and initializes the preference and file
     * utilities that the token callbacks later write to.
     */
    public synchronized void initContext(Context context) {
        appContext = context;
        LMPreferenceManager.init(appContext);
        FileUtil.init(appContext);
        sDeviceId = ((TelephonyManager) appContext
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // The id is saved as well, so it can also be read back through LMPreferenceManager.
        LMPreferenceManager.getInstance().setDeviceId(sDeviceId);
    }

}
