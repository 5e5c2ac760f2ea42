/*
 * Declares the row binding type. The subclass implements setItem and binds the views, and getItem
 * returns the bean last set.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.reward.UserRedBean;

/**
 * Binding for R.layout.red_reward_result_item: one user's take of the red packet.
 */
public abstract class RedRewardResultItemBinding extends ViewDataBinding {
  @Bindable
  protected UserRedBean mItem;

  protected RedRewardResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable UserRedBean item);

  @Nullable
  public UserRedBean getItem() {
    return mItem;
  }
}
