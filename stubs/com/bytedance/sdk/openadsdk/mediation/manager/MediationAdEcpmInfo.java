package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the mediation's eCPM record of an ad (a service that can't be had here): the
 * network name and eCPM are the stand-in's settings, the slot is the ad unit id asked for.
 */
public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    /**
     * These three getters return fixed values in this stub, while the SDK reports the shown ad's
     * own bidding type, level tag and error message.
     */
    public int getReqBiddingType() {
        return 0;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return null;
    }
}
