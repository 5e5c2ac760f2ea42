/*
 * Serves as the base binding for the red reward result screen. It exposes the ad container, the
 * status bar holder and the list as fields. It also declares two bindable variables, a finish
 * click handler and a view model, whose setters the generated implementation provides. The getters
 * return whatever was set last, or null before any set.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.reward.fragment.RedRewardResultFragment;
import com.garrilix.walk.reward.viewmodel.RedRewardResultViewModel;

/**
 * Binding for R.layout.fragment_red_reward_result: the status bar space, the list, the ad
 * container, and the finish handler and view model variables.
 */
public abstract class FragmentRedRewardResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected RedRewardResultFragment.FinishClickHandler mClick;

  /**
   * Set through setVm and announced as BR.vm.
   */
  @Bindable
  protected RedRewardResultViewModel mVm;

  /**
   * The three views are passed in from the implementation's mapped view array and stored final, so
   * they never change after construction.
   */
  protected FragmentRedRewardResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAd, FrameLayout flStatusBar, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.flStatusBar = flStatusBar;
    this.rvList = rvList;
  }

  public abstract void setClick(@Nullable RedRewardResultFragment.FinishClickHandler click);

  @Nullable
  public RedRewardResultFragment.FinishClickHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable RedRewardResultViewModel vm);

  @Nullable
  public RedRewardResultViewModel getVm() {
    return mVm;
  }
}
