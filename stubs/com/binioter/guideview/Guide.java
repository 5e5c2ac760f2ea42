package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Replacement for binioter guideview's Guide (not served). Showing lays an overlay over the whole
 * activity window: dimmed at the builder's alpha, with the target left clear (a rounded hole
 * padded around it) unless the overlay covers the target, and the components under the target.
 * A tap on the target tells the listener (onTargetTouch, onTargetClick); then any tap dismisses
 * when auto-dismiss is on. Taps outside the target reach the views below only when outside
 * touches are allowed. Dismissing removes the overlay and tells onDismiss unless asked not to.
 */
public class Guide {
    private final GuideBuilder config;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (mask != null || config.targetView == null) return;
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : config.components) {
            mask.addView(c.getView(inflater), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        window.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) config.listener.onShown();
    }

    public boolean isShowing() {
        return mask != null;
    }

    public void dismiss() {
        dismiss(true);
    }

    /** Removes the overlay; [notify] tells the listener's onDismiss. */
    public void dismiss(boolean notify) {
        if (mask == null) return;
        if (mask.getParent() instanceof ViewGroup) ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (notify && config.listener != null) config.listener.onDismiss();
    }

    /** The overlay. */
    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /** The target's padded rect in this view. */
        private RectF targetRect() {
            int[] t = new int[2];
            int[] m = new int[2];
            config.targetView.getLocationInWindow(t);
            getLocationInWindow(m);
            float left = t[0] - m[0], top = t[1] - m[1];
            target.set(left - config.padding, top - config.padding,
                    left + config.targetView.getWidth() + config.padding, top + config.targetView.getHeight() + config.padding);
            return target;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            RectF rect = targetRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                int cl = (int) ((rect.left + rect.right - w) / 2), ct = (int) rect.bottom;
                child.layout(cl, ct, cl + w, ct + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(config.alpha, 0, 0, 0));
            if (!config.overlayTarget) canvas.drawRoundRect(targetRect(), config.corner, config.corner, eraser);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inTarget = targetRect().contains(event.getX(), event.getY());
            if (!inTarget && config.outsideTouchable) return false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (inTarget && config.listener != null) {
                    config.listener.onTargetTouch(new RectF(target), event);
                    config.listener.onTargetClick();
                }
                if (mask == this && config.autoDismiss) dismiss();
            }
            return true;
        }
    }
}
