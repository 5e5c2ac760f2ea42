package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Replacement for hjq TitleBar (not served): a bar with a back button on the left, the title
 * in the middle and a right text (empty until set); taps reach the {@link OnTitleBarListener}.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(height / 4, 0, height / 4, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        // The right view gets no click listener here, whereas TitleBar passes its taps to
        // onRightClick.
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(height / 4, 0, height / 4, 0);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        // Only the title and titleColor attributes are read here, while TitleBar also takes its
        // left and right titles and icons from XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getString(R.styleable.TitleBar_title));
        int color = a.getColor(R.styleable.TitleBar_titleColor, Color.BLACK);
        titleView.setTextColor(color);
        leftView.setTextColor(color);
        rightView.setTextColor(color);
        a.recycle();
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public TextView getRightView() {
        return rightView;
    }
}
