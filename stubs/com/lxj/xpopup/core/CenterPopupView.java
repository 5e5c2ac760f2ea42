package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** Replacement for XPopup's CenterPopupView (not served): content in the middle. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.CENTER;
    }
}
