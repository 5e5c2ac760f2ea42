/*
 * Resolves one layout, dialog_user_center, to DialogUserCenterBindingImpl, and resolves that
 * layout's view tag back to its id. Any other layout id or tag, and any view array, gets null or
 * 0, so the lookup passes to another mapper.
 */
package com.common.setting;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.setting.databinding.DialogUserCenterBindingImpl;

/**
 * This module's mapper: its one binding layout, dialog_user_center.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.dialog_user_center) {
            return null;
        }
        // The root's tag must match exactly: a view with no tag fails equals and throws with
        // Received: null.
        if ("layout/dialog_user_center_0".equals(view.getTag())) {
            return new DialogUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_center is invalid. Received: " + view.getTag());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/dialog_user_center_0".equals(tag) ? R.layout.dialog_user_center : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
