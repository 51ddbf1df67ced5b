/*
 * Serves four bank-list lookups through one callback of ArrayList<BankInfo>. Each method builds a
 * new helper, attaches the shared callback and sends parameters that ApiSignHelper prepares. The
 * methods differ only in which helper and which parameter builder they pair. None of them passes a
 * URL, so where each query goes is not decided here.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.netapi.WalletApi;
import com.easemob.luckymoneysdk.bean.BankInfo;
import com.easemob.luckymoneysdk.helper.BankCardBindRequest;
import com.easemob.luckymoneysdk.helper.BankCardInfoRequest;
import com.easemob.luckymoneysdk.helper.BankListRequest;
import com.easemob.luckymoneysdk.helper.WalletInfoRequest;
import com.easemob.luckymoneysdk.utils.ApiSignHelper;

import java.util.ArrayList;

public class BankListRequester implements WalletApi {

    private LMValueCallback<ArrayList<BankInfo>> callback;
    private Context context;

    public BankListRequester(Context context, LMValueCallback<ArrayList<BankInfo>> callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void queryBankListByBin(String cardBin) {
        BankListRequest request = new BankListRequest(context);
        request.setCallback(callback);
        request.sendRequest(ApiSignHelper.getInstance().getBankListByBinParams(cardBin));
    }

    @Override
    public void queryBankList() {
        // The unfiltered list uses WalletInfoRequest; queryBankListByBin is the only method here
        // that uses BankListRequest.
        WalletInfoRequest request = new WalletInfoRequest(context);
        request.setCallback(callback);
        request.sendRequest(ApiSignHelper.getInstance().getBankListParams());
    }

    @Override
    public void queryBankListByName(String bankName) {
        BankCardInfoRequest request = new BankCardInfoRequest(context);
        request.setCallback(callback);
        request.sendRequest(ApiSignHelper.getInstance().getBankListByNameParams(bankName));
    }

    @Override
    public void queryBankListByCard(String subbank, String prov, String city) {
        // Sub-bank, province and city are passed in that order to getBankListByCardParams, which
        // takes them by position, so swapping the arguments would send the wrong filters.
        BankCardBindRequest request = new BankCardBindRequest(context);
        request.setCallback(callback);
        request.sendRequest(ApiSignHelper.getInstance().getBankListByCardParams(subbank, prov, city));
    }
}
