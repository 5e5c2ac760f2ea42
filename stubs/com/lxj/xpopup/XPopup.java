package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Replacement for XPopup (not served): a builder of options handed to the popup it makes. */
public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder popupPosition(PopupPosition position) { info.popupPosition = position; return this; }
        /**
         * popupAnimation, autoDismiss, hasStatusBar and borderRadius are stored, but no popup here
         * reads them, while XPopup acts on each.
         */
        public Builder popupAnimation(PopupAnimation animation) { info.popupAnimation = animation; return this; }
        public Builder dismissOnTouchOutside(boolean value) { info.dismissOnTouchOutside = value; return this; }
        public Builder dismissOnBackPressed(boolean value) { info.dismissOnBackPressed = value; return this; }
        public Builder hasShadowBg(boolean value) { info.hasShadowBg = value; return this; }
        public Builder autoDismiss(boolean value) { info.autoDismiss = value; return this; }
        public Builder isDestroyOnDismiss(boolean value) { info.isDestroyOnDismiss = value; return this; }
        public Builder hasStatusBar(boolean value) { info.hasStatusBar = value; return this; }
        public Builder maxWidth(int value) { info.maxWidth = value; return this; }
        public Builder maxHeight(int value) { info.maxHeight = value; return this; }
        public Builder popupWidth(int value) { info.popupWidth = value; return this; }
        public Builder borderRadius(int value) { info.borderRadius = value; return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId);
            popup.setContent(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel);
            asCustom(popup);
            return popup;
        }
    }
}
