/*
 * Runs the two calls of a card recharge. requestRecharge posts card and identity details with the
 * amount to APPLY_JD_PAY_URL, and verifyRecharge posts the same details plus BillRef and Captcha
 * to VERIFY_JD_PAY_URL. Both use a new helper per call and report to the one String callback from
 * the constructor.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.netapi.PaymentApi;
import com.easemob.luckymoneysdk.bean.BankInfo;
import com.easemob.luckymoneysdk.bean.PayInfo;
import com.easemob.luckymoneysdk.helper.RechargeRequest;
import com.easemob.luckymoneysdk.helper.VerifyRechargeRequest;

import java.util.HashMap;

public class PaymentRequester implements PaymentApi {

    private LMValueCallback<String> callback;
    private Context context;

    public PaymentRequester(Context context, LMValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestRecharge(BankInfo bankInfo, String amount) {
        RechargeRequest request = new RechargeRequest(context);
        request.setCallback(callback);
        // The amount is sent as the caller's string, unparsed. A null bankInfo throws
        // NullPointerException at the first field read, before anything is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("Amount", amount);
        map.put("CardId", bankInfo.bankCardId);
        map.put("CardNo", bankInfo.cardNo);
        map.put("IDCard", bankInfo.IDNo);
        map.put("Realname", bankInfo.realName);
        map.put("Telephone", bankInfo.phoneNo);
        request.requestWithUrl(ApiConstant.APPLY_JD_PAY_URL, map);
    }

    @Override
    public void verifyRecharge(PayInfo payInfo, String amount) {
        VerifyRechargeRequest request = new VerifyRechargeRequest(context);
        request.setCallback(callback);
        HashMap<String, String> map = new HashMap<>();
        map.put("Amount", amount);
        // BillRef and Captcha are the two keys that requestRecharge does not send. Both come from
        // the PayInfo, so it must carry the reference and the SMS code before this call.
        map.put("BillRef", payInfo.billRef);
        map.put("CardId", payInfo.bankCardId);
        map.put("CardNo", payInfo.cardNo);
        map.put("IDCard", payInfo.IDNo);
        map.put("Realname", payInfo.realName);
        map.put("Telephone", payInfo.phoneNo);
        map.put("Captcha", payInfo.smsCode);
        request.requestWithUrl(ApiConstant.VERIFY_JD_PAY_URL, map);
    }
}
