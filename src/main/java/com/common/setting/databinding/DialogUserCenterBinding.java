/*
 * Holds the dialog_user_center views that carry ids: the included user row, wrapped in its own
 * view binding, and the list.
 */
package com.common.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for dialog_user_center: the included user row and the list.
 */
public abstract class DialogUserCenterBinding extends ViewDataBinding {
    @NonNull
    public final LayoutUserCenterHeadBinding clUser;

    @NonNull
    public final RecyclerView rclData;

    /**
     * Takes views already found in the inflated tree; the subclass finds them and passes them in.
     */
    protected DialogUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutUserCenterHeadBinding clUser, RecyclerView rclData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clUser = clUser;
        this.rclData = rclData;
    }
}
