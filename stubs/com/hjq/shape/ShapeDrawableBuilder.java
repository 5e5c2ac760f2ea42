package com.hjq.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for hjq ShapeView (not served): gives a view a rounded solid background with an
 * optional stroke, from the shape_* attributes.
 */
public final class ShapeDrawableBuilder {
    private ShapeDrawableBuilder() {
    }

    public static void apply(View view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        // Only a solid color, one corner radius and a stroke are read here, while ShapeView also
        // supports gradients, per-corner radii, shadows and pressed or disabled colors.
        if (a.hasValue(R.styleable.ShapeView_shape_solidColor) || a.hasValue(R.styleable.ShapeView_shape_strokeColor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(a.getColor(R.styleable.ShapeView_shape_solidColor, 0));
            drawable.setCornerRadius(a.getDimension(R.styleable.ShapeView_shape_radius, 0));
            int stroke = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
            if (stroke > 0) {
                drawable.setStroke(stroke, a.getColor(R.styleable.ShapeView_shape_strokeColor, 0));
            }
            view.setBackground(drawable);
        }
        a.recycle();
    }
}
