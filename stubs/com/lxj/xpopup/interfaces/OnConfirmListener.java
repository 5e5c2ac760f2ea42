package com.lxj.xpopup.interfaces;

/** Replacement for XPopup (not served). */
public interface OnConfirmListener {
    void onConfirm();
}
