/*
 * Receives the greetings fetched by SettingPresenter.
 */
package com.easemob.luckymoneysdk.callback;

public interface SettingCallback {
    void initSetting(String[] greetings);
}
