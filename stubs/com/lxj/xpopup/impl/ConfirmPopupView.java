package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Replacement for XPopup's confirm popup (not served): a layout with the ids tv_title,
 * tv_content, tv_cancel and tv_confirm (its own when the caller gives none); each button dismisses, then calls its listener.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    CharSequence title, content, cancelText, confirmText;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    boolean isHideCancel;

    public ConfirmPopupView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public void setContent(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                           OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId != 0 ? layoutId : R.layout.xpopup_confirm;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        // Here each button dismisses before its listener runs, and confirm always dismisses, while
        // in XPopup the listener runs first and confirm dismisses only when autoDismiss is set.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
    }
}
