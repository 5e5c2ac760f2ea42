/*
 * Holds the server config after parsing, with getters for every field and setters for only a few.
 * String code ids start empty and switches starts as an empty list, but rta_money, userData and
 * ctivity_rules_link stay null when the payload leaves them out. The fields with setters
 * (rewardGoldAdSwitch, rta_is_tx, is_show_zfb_sign_in, newConfig, and the user's isNew and
 * bmCgStatus) can change after parsing, and every holder of this object sees the change.
 */
package com.garrilix.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app config the server serves: ad switches (1 in rewardGoldAdSwitch grants rewards without
 * a video) and the ad unit ids; the Wi-Fi tools' ad modes (wifi_ad_lwfcppl for the connection
 * screen, wifi_ad_aqjc for the security check's fix) and the free fixes one ad gives.
 */
public class AppConfigBean {
    /**
     * Read as a mode number; any value other than 1 leaves rewards tied to a video.
     */
    private int rewardGoldAdSwitch;
    private boolean useRewardSdkCache;
    private boolean oldUser;
    /**
     * Empty by default, so a missing id reads as an empty string, not null.
     */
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
    /**
     * Null when the payload has no user data, so callers of getUserData must check for it.
     */
    private UserDataBean userData;
    /** The home's new-user red packet: 1 offers it; 0 in nuser_double_red_packet asks for the update check on its close. */
    private int is_view_nuser_red;
    private int nuser_double_red_packet;
    /** Set while the config is a new user's; cleared once the red packet was offered. */
    private boolean newConfig;
    /** The limited activity's rules page. */
    private String ctivity_rules_link;

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    /**
     * Changes the switch in place on this parsed object.
     */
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

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    /**
     * Lets the paid state be written back without fetching the config again.
     */
    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    /**
     * Changes whether Alipay binding is still asked for, on this same object.
     */
    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this config.
     */
    public List<Integer> getSwitches() {
        return switches;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public int getIs_view_nuser_red() {
        return is_view_nuser_red;
    }

    public int getNuser_double_red_packet() {
        return nuser_double_red_packet;
    }

    /**
     * Named with a get prefix, so Kotlin reads it as the property newConfig.
     */
    public boolean getNewConfig() {
        return newConfig;
    }

    /**
     * Cleared through this setter once the red packet was offered, as the field's comment states.
     */
    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    /** What the config says of the user. */
    public static class UserDataBean {
        /** Seconds the flow reward counts down before its video opens; 0 or less: none. */
        private int nuser_red_time;

        /** Not 0 for a new user. */
        private int isNew;
        /** The red packet's claim plays a reward video first. */
        private boolean nuser_ad_switch;
        /** The limited activity's signup: 2 once signed up. */
        private int bmCgStatus;

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public int getIsNew() {
            return isNew;
        }

        /**
         * Lets a caller change the new-user flag after parsing; 0 then reads as not new.
         */
        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public boolean isNuser_ad_switch() {
            return nuser_ad_switch;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        /**
         * Writes a new status into the parsed config, so later readers of the same object see it.
         */
        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }
    }
}
