package com.netease.nis.quicklogin.helper;

import android.content.Context;

/**
 * Stand-in for NetEase quick login's page config: the stand-in shows no page, so the config only
 * keeps the listener of the page's own controls.
 */
public class UnifyUiConfig {
    public interface ClickEventListener {
        void onClick(int viewType, int code);
    }

    public final ClickEventListener clickEventListener;

    private UnifyUiConfig(ClickEventListener listener) {
        clickEventListener = listener;
    }

    public static class Builder {
        private ClickEventListener listener;

        public Builder setClickEventListener(ClickEventListener listener) {
            this.listener = listener;
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(listener);
        }
    }
}
