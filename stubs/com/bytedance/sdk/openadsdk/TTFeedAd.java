package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Stand-in for a loaded feed ad (a service that can't be had here): its view is a plain "广告" box. */
public class TTFeedAd {
    private final Context context;

    TTFeedAd(Context context) {
        this.context = context;
    }

    public View getAdView() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        return view;
    }
}
