package com.lxj.xpopup.interfaces;

/** Replacement for XPopup (not served). */
public interface OnCancelListener {
    void onCancel();
}
