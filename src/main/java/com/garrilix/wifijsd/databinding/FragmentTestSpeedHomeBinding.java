/*
 * Declares the binding for the fragment_test_speed_home layout. Five of its views are exposed as
 * public fields, and the click handler is held in the @Bindable field mClick. setVm and setClick
 * are abstract and left to the implementing subclass, and this class keeps no field for the view
 * model. The inflate and bind methods follow the same pattern as the detail binding, passing
 * R.layout.fragment_test_speed_home and the default component where none is given.
 */
package com.garrilix.wifijsd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrilix.wifijsd.R;
import com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment;
import com.garrilix.wifijsd.viewmodel.TestSpeedHomeViewModel;

public abstract class FragmentTestSpeedHomeBinding extends ViewDataBinding {
  /**
   * Protected so subclasses can read and write it; its name matches the "click" entry in the BR
   * table.
   */
  @Bindable
  protected TestSpeedHomeFragment.ClickHandler mClick;

  @NonNull
  public final AppCompatTextView speedTv;

  @NonNull
  public final AppCompatTextView rateTv;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive by position, so the subclass's super call must follow this order; group is
   * accepted here but not kept.
   */
  protected FragmentTestSpeedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView speedTv, AppCompatTextView rateTv, FrameLayout contentLayout, Group group,
      AppCompatImageView backIv, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedTv = speedTv;
    this.rateTv = rateTv;
    this.contentLayout = contentLayout;
    this.backIv = backIv;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable TestSpeedHomeViewModel vm);

  public abstract void setClick(@Nullable TestSpeedHomeFragment.ClickHandler click);

  @NonNull
  public static FragmentTestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestSpeedHomeBinding>inflateInternal(inflater, R.layout.fragment_test_speed_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTestSpeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestSpeedHomeBinding>inflateInternal(inflater, R.layout.fragment_test_speed_home, null, false, component);
  }

  @NonNull
  public static FragmentTestSpeedHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestSpeedHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding for a view tagged
    // "layout/fragment_test_speed_home_0".
    return (FragmentTestSpeedHomeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_test_speed_home);
  }
}
