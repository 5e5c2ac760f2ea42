package com.hjq.bar;

/**
 * Replacement for hjq TitleBar's listener (not served).
 */
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    /**
     * TitleBar's listener also has onRightClick, which this stub lacks.
     */
    default void onTitleClick(TitleBar titleBar) {
    }
}
