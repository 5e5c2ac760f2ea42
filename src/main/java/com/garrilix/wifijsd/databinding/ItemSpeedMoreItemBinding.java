/*
 * The Impl subclass passes in ivIcon, found once when the binding is made, so callers use the
 * field instead of looking the view up.
 */
package com.garrilix.wifijsd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;

/**
 * Binding for item_speed_more_item: the views that have ids.
 */
public abstract class ItemSpeedMoreItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;

    /**
     * The count is handed to ViewDataBinding to size its observed fields; the subclass passes 0.
     */
    protected ItemSpeedMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }
}
