/*
 * Uploads a log file. Each uploadLog call creates an UploadLogHelper, gives it the constructor's
 * callback and sends it to UPLOAD_LOG_URL.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.netapi.LogApi;
import com.easemob.luckymoneysdk.helper.UploadLogHelper;

public class LogUploader implements LogApi {

    private Context context;
    private LMValueCallback<String> callback;

    public LogUploader(Context context, LMValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void uploadLog(String logFilePath) {
        UploadLogHelper request = new UploadLogHelper(context);
        request.setCallback(callback);
        // Only the path string is handed over, not the file's contents, so the file is not read in
        // this class.
        request.requestWithUrl(ApiConstant.UPLOAD_LOG_URL, logFilePath);
    }
}
