package com.garrilix.common.bean;

/**
 * The app config the server serves: ad switches (1 in rewardGoldAdSwitch grants rewards without
 * a video) and the ad unit ids; the Wi-Fi tools' ad modes (wifi_ad_lwfcppl for the connection
 * screen, wifi_ad_aqjc for the security check's fix) and the free fixes one ad gives.
 */
public class AppConfigBean {
    private int rewardGoldAdSwitch;
    private boolean useRewardSdkCache;
    private boolean oldUser;
    private String rewardCodeId = "";
    private String fullScreenCodeId = "";
    private String feedCodeId = "";
    private int wifi_ad_lwfcppl;
    private int wifi_ad_aqjc;
    private int wifi_ad_aqjckycspksycs;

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

    public int getWifi_ad_lwfcppl() {
        return wifi_ad_lwfcppl;
    }

    public int getWifi_ad_aqjc() {
        return wifi_ad_aqjc;
    }

    public int getWifi_ad_aqjckycspksycs() {
        return wifi_ad_aqjckycspksycs;
    }
}
