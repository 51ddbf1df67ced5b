/*
 * Connects a receive-money screen to ReceiveMoneyModelImpl. receiveMoney starts the request, and
 * the model reports back through this object's onSuccess and onError. Those forward to the
 * screen's ReceiveMoneyCallback and record an analytics event for each attempt, success and
 * failure.
 */
package com.easemob.luckymoneysdk.presenter.impl;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.bean.MoneyInfo;
import com.easemob.luckymoneysdk.callback.ReceiveMoneyCallback;
import com.easemob.luckymoneysdk.model.ReceiveMoneyModel;
import com.easemob.luckymoneysdk.netrequest.ReceiveMoneyModelImpl;
import com.easemob.luckymoneysdk.utils.EventTracker;

import java.util.HashMap;

public class ReceiveMoneyPresenter implements LMValueCallback<HashMap<String, Object>> {
    private ReceiveMoneyCallback mCallback;
    private ReceiveMoneyModel mReceiveMoneyModel;
    private Context mContext;
    /**
     * Group money type from the last receiveMoney call, read in onError to pick which out-of-money
     * message to show.
     */
    private String mGroupMoneyType;

    public ReceiveMoneyPresenter(Context context, ReceiveMoneyCallback callback) {
        mContext = context;
        mCallback = callback;
        mReceiveMoneyModel = new ReceiveMoneyModelImpl(mContext, this);
    }

    @Override
    public void onSuccess(HashMap<String, Object> item) {
        mCallback.showReceiveMoney(item);
        EventTracker.getInstance().trackEvent(mContext, "event.receive_money.success", "page.open_money");
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Error 3013 becomes an out-of-money display chosen by type: avg shows the average
        // message, rand shows the random one, and any other type shows nothing. All other codes go
        // to onReceiveMoneyError.
        if (errorCode.equals("3013")) {
            if (mGroupMoneyType.equals("avg")) {
                mCallback.showAverageMoneyOut();
            } else if (mGroupMoneyType.equals("rand")) {
                mCallback.showRandomMoneyOut();
            }
        } else {
            mCallback.onReceiveMoneyError(errorCode, errorMsg);
        }
        // The failure event is tracked for every error, including 3013.
        EventTracker.getInstance().trackEvent(mContext, "event.receive_money.failed", "page.open_money", errorCode, errorMsg);
    }

    /**
     * receive money
     */
    public void receiveMoney(MoneyInfo info) {
        mReceiveMoneyModel.receiveMoney(info);
        mGroupMoneyType = info.groupMoneyType;
        EventTracker.getInstance().trackEvent(mContext, "event.receive_money.attempted", "page.open_money");
    }
}
