package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

import standin.AdSdkStandIn;

/**
 * Stand-in for the ad SDK's loader (a service that can't be had here). Each load answers on the
 * main thread through the listener: with {@link AdSdkStandIn#loads} an ad (a reward video is
 * reported loaded, then cached), else onError.
 */
public class TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int ERROR_NO_AD = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Unlike the SDK, which requests ads over the network, this stub contacts nothing:
     * AdSdkStandIn.loads alone decides every load, the slot never affects whether an ad comes, and
     * results arrive from one main-thread post.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (!AdSdkStandIn.loads) {
                listener.onError(ERROR_NO_AD, "no ad");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (AdSdkStandIn.loads) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            } else {
                listener.onError(ERROR_NO_AD, "no ad");
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        MAIN.post(() -> {
            if (AdSdkStandIn.loads) {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context)));
            } else {
                listener.onError(ERROR_NO_AD, "no ad");
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        default void onRewardVideoCached(TTRewardVideoAd ad) {
        }
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
