/*
 * The Impl subclass passes in the four views, found once when the binding is made, so callers read
 * them from these fields instead of looking them up.
 */
package com.garrilix.wifijsd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for item_speed_rate: the views that have ids.
 */
public abstract class ItemSpeedRateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAppSpeed;

    @NonNull
    public final TextView tvStatus;

    /**
     * The count is handed to ViewDataBinding to size its observed fields, and the four views must
     * come in this order.
     */
    protected ItemSpeedRateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvAppName, TextView tvAppSpeed, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
        this.tvAppSpeed = tvAppSpeed;
        this.tvStatus = tvStatus;
    }
}
