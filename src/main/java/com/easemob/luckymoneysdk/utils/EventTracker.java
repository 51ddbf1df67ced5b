/*
 * Reports a usage event by posting its Event and Page fields to ApiConstant.STATIS_URL through a
 * new SuccessHelper on each call. The shorter overload passes no code.
 */
package com.easemob.luckymoneysdk.utils;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.helper.SuccessHelper;

import java.util.HashMap;

/**
 * Posts usage events to STATIS_URL; nobody waits for the answer.
 */
public class EventTracker {
    private static final EventTracker sInstance = new EventTracker();

    public static EventTracker getInstance() {
        return sInstance;
    }

    public void trackEvent(Context context, String event, String page) {
        trackEvent(context, event, page, null, null);
    }

    public void trackEvent(Context context, String event, String page, String code, String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Event", event);
        params.put("Page", page);
        // Message goes only with a code: a msg without a code is dropped, and a code with a null
        // msg stores null.
        if (code != null) {
            params.put("Code", code);
            params.put("Message", msg);
        }
        new SuccessHelper(context).requestWithUrl(ApiConstant.STATIS_URL, params);
    }
}
