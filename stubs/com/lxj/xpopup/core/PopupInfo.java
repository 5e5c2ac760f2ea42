/*
 * Popup options kept as public fields, with their defaults set inline.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/** Replacement for XPopup (not served): the options a builder gives its popup. */
public class PopupInfo {
    public PopupPosition popupPosition = PopupPosition.Left;
    public PopupAnimation popupAnimation;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean autoDismiss = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasStatusBar = true;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int borderRadius;
}
