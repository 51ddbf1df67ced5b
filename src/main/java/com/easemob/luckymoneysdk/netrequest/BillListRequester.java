/*
 * Pages through red-packet bill records, either received or sent. The direction is fixed when the
 * requester is built, and each page is reported to the one Map callback.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.netapi.BillApi;
import com.easemob.luckymoneysdk.helper.ReceivedBillRequest;
import com.easemob.luckymoneysdk.helper.SentBillRequest;
import com.easemob.luckymoneysdk.utils.ApiSignHelper;

import java.util.Map;

public class BillListRequester implements BillApi{

    private Context context;
    private LMValueCallback<Map<String, Object>> callback;
    private int type;

    public BillListRequester(Context context, LMValueCallback<Map<String, Object>> callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void queryBills(int pageNo, int setDelivery) {
        // Only type 1 selects received bills; every other value, such as 0, 2 or -1, falls to the
        // sent-bill branch. pageNo and setDelivery are forwarded unchanged to the matching
        // parameter builder.
        if(type == 1) {
            ReceivedBillRequest request = new ReceivedBillRequest(context);
            request.setCallback(callback);
            request.sendRequest(ApiSignHelper.getInstance().getReceivedBillParams(pageNo, setDelivery));
        } else {
            SentBillRequest request = new SentBillRequest(context);
            request.setCallback(callback);
            request.sendRequest(ApiSignHelper.getInstance().getSentBillParams(pageNo, setDelivery));
        }
    }
}
