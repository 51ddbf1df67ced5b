/*
 * Drives sending money in two asynchronous steps. sendMoney first asks MoneyIdGenerator for an id,
 * and only on success stores it in the MoneyInfo and passes it to SendMoneyModelImpl, which
 * reports back through this object's onSuccess and onError. Results go to the screen's
 * SendMoneyCallback, and each attempt, success and failure is tracked under a page name chosen by
 * mPageTag. Some error codes trigger a follow-up: 101 starts an SMS request whose result opens a
 * device SMS dialog, and 3003 shows a payment-password error dialog.
 */
package com.easemob.luckymoneysdk.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.bean.MoneyInfo;
import com.easemob.luckymoneysdk.callback.SendMoneyCallback;
import com.easemob.luckymoneysdk.model.SendMoneyModel;
import com.easemob.luckymoneysdk.netrequest.MoneyIdGenerator;
import com.easemob.luckymoneysdk.netrequest.SendMoneyModelImpl;
import com.easemob.luckymoneysdk.utils.EventTracker;

import java.util.HashMap;

public class SendMoneyPresenter implements LMValueCallback<String> {

    private SendMoneyModel mSendMoneyModel;
    private SendMoneyCallback mCallback;
    private Context mContext;
    /**
     * 0 tags events with the pay dialog page; any other value tags them with the web view page.
     */
    private int mPageTag;

    public SendMoneyPresenter(Context context, SendMoneyCallback callback, int pageTag) {
        mContext = context;
        mPageTag = pageTag;
        mCallback = callback;
        mSendMoneyModel = new SendMoneyModelImpl(mContext, this);
    }

    /**
     * send money
     */
    public void sendMoney(MoneyInfo info) {
        generateMoneyID(info);
    }
    /**
     * If id generation fails, the send request is never made. The error goes straight to
     * sendMoneyError, and no attempted or failed event is tracked.
     */
    private void generateMoneyID(final MoneyInfo moneyInfo) {
        new MoneyIdGenerator(mContext, new LMValueCallback<String>() {
            @Override
            public void onSuccess(String moneyID) {
                moneyInfo.moneyID = moneyID;
                mSendMoneyModel.sendMoney(moneyInfo);
                // The attempted event is tracked only after an id was obtained and the request was
                // handed to the model.
                if (mPageTag == 0) {
                    EventTracker.getInstance().trackEvent(mContext, "event.send_money.attempted", "page.pay_dialog");
                } else {
                    EventTracker.getInstance().trackEvent(mContext, "event.send_money.attempted", "page.web_view");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mCallback.sendMoneyError(errorCode, errorMsg);
            }
        }).generate();
    }

    @Override
    public void onSuccess(String item) {
        // A null or empty result is dropped silently: no chat message is sent and no success event
        // is tracked.
        if (!TextUtils.isEmpty(item)) {
            mCallback.sendMoneyToChat(item);
            if (mPageTag == 0) {
                EventTracker.getInstance().trackEvent(mContext, "event.send_money.success", "page.pay_dialog");
            } else {
                EventTracker.getInstance().trackEvent(mContext, "event.send_money.success", "page.web_view");
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (mPageTag == 0) {
            EventTracker.getInstance().trackEvent(mContext, "event.send_money.failed", "page.pay_dialog", errorCode, errorMsg);
        } else {
            EventTracker.getInstance().trackEvent(mContext, "event.send_money.failed", "page.web_view", errorCode, errorMsg);
        }
        // A null or empty error code is still tracked as a failure above but reaches no callback.
        if (!TextUtils.isEmpty(errorCode)) {
            if (errorCode.equals("101")) {
                // Code 101 leads to a second request. On success its billRef and phoneNo values
                // open the device SMS dialog, and its failure is shown as an ordinary send error.
                new SendSmsPresenter(mContext, new LMValueCallback<HashMap<String, String>>() {
                    @Override
                    public void onSuccess(HashMap<String, String> item) {
                        mCallback.showDeviceSmsDialog(item.get("billRef"), item.get("phoneNo"));
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        mCallback.sendMoneyError(errorCode, errorMsg);
                    }
                }).sendSms();
            } else if (errorCode.equals("3003")) {
                // Code 3003 shows the payment-password error dialog instead of the generic send
                // error.
                mCallback.showPayPwdErrorDialog(errorCode, errorMsg);
            } else {
                mCallback.sendMoneyError(errorCode, errorMsg);
            }
        }
    }
}
