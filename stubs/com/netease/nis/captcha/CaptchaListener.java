package com.netease.nis.captcha;

/** Stand-in for NetEase captcha (a verification service that can't be had here). */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
