package com.netease.nis.captcha;

import android.content.Context;

/** Stand-in for NetEase captcha's configuration: what the stand-in needs of it. */
public class CaptchaConfiguration {
    public enum ModeType {
        MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE
    }

    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder) {
        captchaId = builder.captchaId;
        listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) { this.captchaId = captchaId; return this; }
        /**
         * size, mode, timeout and debug are dropped here, though the NetEase captcha acts on each.
         */
        public Builder size(String size) { return this; }
        public Builder mode(ModeType mode) { return this; }
        public Builder listener(CaptchaListener listener) { this.listener = listener; return this; }
        public Builder timeout(long timeout) { return this; }
        public Builder debug(boolean debug) { return this; }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
