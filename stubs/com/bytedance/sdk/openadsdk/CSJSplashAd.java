package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's loaded splash ad (a service that can't be had here). */
public interface CSJSplashAd {
}
