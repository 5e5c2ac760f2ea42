package com.binioter.guideview;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for binioter guideview's builder (not served): the target to highlight, the dim
 * (alpha 0-255), the hole's corner and padding (px), whether the dim covers the target too,
 * whether a tap dismisses, whether taps outside the target pass to the views below, the listener
 * and the components laid beside the target.
 */
public class GuideBuilder {

    /** Told when the guide shows, when it is dismissed, and of taps on the target. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();

        /** The target was tapped. */
        default void onTargetClick() {
        }

        /** The target was touched: its highlighted [rect] in the overlay and the touch. */
        default void onTargetTouch(RectF rect, MotionEvent event) {
        }
    }

    View targetView;
    int alpha = 255;
    boolean overlayTarget;
    int corner;
    int padding;
    boolean autoDismiss = true;
    boolean outsideTouchable;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();
    private boolean built;

    public GuideBuilder setTargetView(View view) { targetView = view; return this; }
    public GuideBuilder setAlpha(int value) { alpha = value; return this; }
    public GuideBuilder setOverlayTarget(boolean value) { overlayTarget = value; return this; }
    public GuideBuilder setHighTargetCorner(int px) { corner = px; return this; }
    public GuideBuilder setHighTargetPadding(int px) { padding = px; return this; }
    public GuideBuilder setAutoDismiss(boolean value) { autoDismiss = value; return this; }
    public GuideBuilder setOutsideTouchable(boolean value) { outsideTouchable = value; return this; }
    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener value) { listener = value; return this; }

    public GuideBuilder addComponent(Component component) {
        if (built) throw new IllegalStateException("Already created");
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        built = true;
        return new Guide(this);
    }
}
