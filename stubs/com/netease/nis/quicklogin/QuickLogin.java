package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Stand-in for NetEase one-pass login, a carrier sign-in service that can't be had here. It shows
 * no page: prefetching a number and getting a token answer on the main thread with what a run
 * sets in {@link #mobileNumber}, {@link #token} and {@link #accessCode}; left null, they fail as
 * a phone without a carrier would.
 */
public class QuickLogin {
    /** The masked number a prefetch answers with; null fails. */
    public static String mobileNumber;
    /** The token and access code one-pass answers with; a null token fails. */
    public static String token;
    public static String accessCode;

    private static final QuickLogin INSTANCE = new QuickLogin();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String businessId;
    private UnifyUiConfig uiConfig;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String number = mobileNumber;
        main.post(() -> {
            if (number != null) listener.onGetMobileNumberSuccess(ydToken(), number);
            else listener.onGetMobileNumberError(ydToken(), "no carrier network");
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        String answer = token;
        String code = accessCode;
        main.post(() -> {
            if (answer != null) listener.onGetTokenSuccess(answer, code);
            else listener.onGetTokenError(ydToken(), "no carrier network");
        });
    }

    /** Closes the sign-in page; the stand-in has none open. */
    public void quitActivity() {
    }

    private String ydToken() {
        return "yd-" + businessId;
    }
}
