package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's entry point (a service that can't be had here): hands out the ad
 * manager. Its behaviour is set in {@link standin.AdSdkStandIn}.
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
