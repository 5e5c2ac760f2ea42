package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

import standin.AdSdkStandIn;

/**
 * Stand-in for a loaded reward video (a service that can't be had here). Showing it answers on
 * the main thread: onAdShow, then with {@link AdSdkStandIn#rewards} video complete, reward
 * verify and reward arrived (else skipped), then each play-again the controller allows (up to
 * {@link AdSdkStandIn#playAgain}) the same through the play-again listener, then onAdClose.
 */
public class TTRewardVideoAd {
    private final AdSlot slot;
    private final MediationManager manager;
    private RewardAdInteractionListener listener;
    private RewardAdInteractionListener playAgainListener;
    private RewardAdPlayAgainController playAgainController;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        manager = new MediationManager(new MediationAdEcpmInfo(AdSdkStandIn.sdkName, slot.codeId, AdSdkStandIn.ecpm));
    }

    public MediationManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        playAgainListener = listener;
    }

    public RewardAdPlayAgainController getRewardPlayAgainController() {
        return playAgainController;
    }

    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
        playAgainController = controller;
    }

    /**
     * The activity is ignored and no video is displayed: all callbacks, play-agains included, run
     * back to back in a single main-thread post, while the SDK reports them as the user watches
     * its own player screen.
     */
    public void showRewardVideoAd(Activity activity) {
        manager.setReady(false);
        TTAdNative.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            play(listener);
            for (int next = 1; next <= AdSdkStandIn.playAgain && playAgainListener != null
                    && playAgainController != null && playAgainController.getPlayAgainCondition(next); next++) {
                play(playAgainListener);
            }
            listener.onAdClose();
        });
    }

    private void play(RewardAdInteractionListener l) {
        l.onAdShow();
        if (AdSdkStandIn.rewards) {
            l.onVideoComplete();
            l.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
            l.onRewardArrived(true, 0, new Bundle());
        } else {
            l.onSkippedVideo();
        }
    }

    /** The show's callbacks; each does nothing unless overridden. */
    public interface RewardAdInteractionListener {
        default void onAdShow() {
        }

        default void onAdVideoBarClick() {
        }

        default void onAdClose() {
        }

        default void onVideoComplete() {
        }

        default void onVideoError() {
        }

        default void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        default void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        }

        default void onSkippedVideo() {
        }
    }

    /** Asked before each play-again, with its number (1 for the first): true lets it play. */
    public interface RewardAdPlayAgainController {
        boolean getPlayAgainCondition(int nextPlayAgainCount);
    }
}
