/*
 * Uploads the log file at the given path.
 */
package com.easemob.luckymoneysdk.netapi;

public interface LogApi {
    void uploadLog(String logFilePath);
}
