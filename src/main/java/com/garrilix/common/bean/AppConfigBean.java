package com.garrilix.common.bean;

import java.util.ArrayList;
import java.util.List;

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
    /** The target withdraw: its amount, whether it was paid, whether Alipay must be bound first. */
    private String rta_money;
    private boolean rta_is_tx;
    private boolean is_show_zfb_sign_in;
    /** The ids of the switches that are on. */
    private List<Integer> switches = new ArrayList<>();
    private UserDataBean userData;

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

    public String getRta_money() {
        return rta_money;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public List<Integer> getSwitches() {
        return switches;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    /** What the config says of the user. */
    public static class UserDataBean {
        /** Seconds the flow reward counts down before its video opens; 0 or less: none. */
        private int nuser_red_time;

        public int getNuser_red_time() {
            return nuser_red_time;
        }
    }
}
