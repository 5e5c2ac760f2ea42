package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the mediation's view of a loaded ad (a service that can't be had here): ready
 * until shown, one eCPM record.
 */
public class MediationManager {
    private final MediationAdEcpmInfo info;
    private boolean ready = true;

    public MediationManager(MediationAdEcpmInfo info) {
        this.info = info;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return info;
    }

    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.singletonList(info);
    }

    public String getAdLoadInfo() {
        return info.getSdkName() + " " + info.getSlotId();
    }
}
