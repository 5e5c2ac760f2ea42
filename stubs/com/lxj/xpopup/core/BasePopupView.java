package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * Replacement for XPopup's BasePopupView (XPopup is not served). Showing lays this view over the
 * activity's content: a dimmed full-screen layer holding the layout of {@link #getImplLayoutId()},
 * placed by the subclass. The layout is inflated and {@link #onCreate()} runs once, before the
 * first show. A tap outside the content or Back dismisses, as the options say. As a lifecycle
 * owner it is created with its content, resumed while it shows, and back to created by its
 * dismissal, or destroyed when the options say so.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    protected View popupImplView;
    private boolean created;
    private boolean showing;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (popupInfo.dismissOnBackPressed) dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the content; a popup that shows none of its own keeps 0. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the full-screen layer. */
    protected abstract int getContentGravity();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = XPopupUtils.getActivity(this);
        if (showing || activity == null) return this;
        if (!created) {
            created = true;
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            int width = getPopupWidth() > 0 ? getPopupWidth() : popupImplView.getLayoutParams().width;
            if (getMaxWidth() > 0 && (width <= 0 || width > getMaxWidth())) width = getMaxWidth();
            int height = getPopupHeight() > 0 ? getPopupHeight() : popupImplView.getLayoutParams().height;
            if (getMaxHeight() > 0 && (height <= 0 || height > getMaxHeight())) height = getMaxHeight();
            addView(popupImplView, new LayoutParams(width, height, getContentGravity()));
            popupImplView.setClickable(true);
            setOnClickListener(v -> {
                if (popupInfo.dismissOnTouchOutside) dismiss();
            });
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        // The popup goes straight into the activity's content view with no show or dismiss
        // animation, so onShow and onDismiss run at once, while XPopup animates the popup in and
        // out and calls them when the animation ends.
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#80000000") : Color.TRANSPARENT);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
        if (activity instanceof ComponentActivity) {
            backCallback.setEnabled(true);
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        showing = true;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        backCallback.remove();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(popupInfo.isDestroyOnDismiss ? Lifecycle.State.DESTROYED : Lifecycle.State.CREATED);
        onDismiss();
    }
}
