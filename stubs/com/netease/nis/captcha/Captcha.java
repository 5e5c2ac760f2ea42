package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for NetEase captcha, a verification service that can't be had here. It shows no
 * puzzle: validate() answers on the main thread with onReady, then, as a run sets, onValidate
 * with {@link #validateAnswer} and a VERIFY_SUCCESS_CLOSE, or, when that is null, a close of type
 * {@link #closeAnswer}.
 */
public class Captcha {
    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    /** The validate string a passed check answers with; null means the check is not passed. */
    public static String validateAnswer;
    /** How the captcha closes when not passed. */
    public static CloseType closeAnswer = CloseType.USER_CLOSE;

    private static final Captcha INSTANCE = new Captcha();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Closes the captcha view; the stand-in shows none. */
    public void destroy() {
    }

    public void validate() {
        CaptchaListener listener = configuration.listener;
        String validate = validateAnswer;
        CloseType close = closeAnswer;
        // onError is never called here, while the NetEase captcha reports its failures through it.
        main.post(() -> {
            listener.onReady();
            if (validate != null) {
                listener.onValidate("true", validate, "");
                listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
            } else {
                listener.onClose(close);
            }
        });
    }
}
