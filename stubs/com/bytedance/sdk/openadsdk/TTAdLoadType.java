package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's load types (a service that can't be had here). */
public enum TTAdLoadType {
    /**
     * Only LOAD exists in this stub, while the SDK also defines PRELOAD.
     */
    LOAD
}
