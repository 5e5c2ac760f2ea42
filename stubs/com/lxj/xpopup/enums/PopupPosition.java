package com.lxj.xpopup.enums;

/** Replacement for XPopup (not served): where a drawer popup sits. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
