/*
 * Wraps the included user row: bind takes the row's root and finds the avatar and name views under
 * it, and getRoot hands that root back. It holds only view references, with no variables or
 * rebinding.
 */
package com.common.setting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.setting.R;

/**
 * View binding for layout_user_center_head, the user row included in dialog_user_center.
 */
public final class LayoutUserCenterHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvUserName;

    private LayoutUserCenterHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserCenterHeadBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws; each child is looked up by id under
        // this root only.
        return new LayoutUserCenterHeadBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_avatar), rootView.findViewById(R.id.tv_user_name));
    }
}
