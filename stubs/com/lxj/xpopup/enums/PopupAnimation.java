package com.lxj.xpopup.enums;

/** Replacement for XPopup (not served): the animation a popup asks for (shown without one). */
public enum PopupAnimation {
    /**
     * Only four of XPopup's animation values exist here.
     */
    ScaleAlphaFromCenter, TranslateAlphaFromBottom, TranslateFromBottom, NoAnimation
}
