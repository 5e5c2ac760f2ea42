package com.netease.nis.quicklogin.listener;

/** Stand-in for NetEase quick login (a sign-in service that can't be had here). */
public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);

    void onCancelGetToken();
}
