package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Replacement for XPopup's DrawerPopupView (not served): content along the left or right edge,
 * as tall as the screen.
 */
public abstract class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
