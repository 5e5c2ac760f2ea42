package com.netease.nis.quicklogin.listener;

/** Stand-in for NetEase quick login (a sign-in service that can't be had here). */
public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
