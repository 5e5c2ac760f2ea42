package com.garrilix.common.bean;

/**
 * The app config the server serves: ad switches (1 in rewardGoldAdSwitch grants rewards without
 * a video) and the ad unit ids.
 */
public class AppConfigBean {
    private int rewardGoldAdSwitch;
    private boolean useRewardSdkCache;
    private boolean oldUser;
    private String rewardCodeId = "";
    private String fullScreenCodeId = "";
    private String feedCodeId = "";

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public void setRewardGoldAdSwitch(int rewardGoldAdSwitch) {
        this.rewardGoldAdSwitch = rewardGoldAdSwitch;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public boolean isOldUser() {
        return oldUser;
    }

    public String getRewardCodeId() {
        return rewardCodeId;
    }

    public String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }
}
