/*
 * Declares the binding for the fragment_test_speed_detail layout, with public final fields that
 * give direct access to its views. A subclass fills these fields once through the constructor. The
 * constructor also receives center, downloadTv, ivDisk, leftBg, rightBg and uploadTv, which only
 * fill their parameter slots and are not stored. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.fragment_test_speed_detail, so the library can pick the matching
 * implementation. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.wifijsd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.wifijsd.R;
import com.garrilix.wifijsd.ui.widget.NetworkDetectBoardView;

public abstract class FragmentTestSpeedDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView calculateResultTv;

  @NonNull
  public final TextView delayNumTv;

  @NonNull
  public final TextView diubaoTv;

  @NonNull
  public final TextView doudongTv;

  @NonNull
  public final TextView downloadSpeedNumTv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView netUnitTv;

  @NonNull
  public final TextView resultDelayNumTv;

  @NonNull
  public final TextView resultDiubaoTv;

  @NonNull
  public final TextView resultDoudongTv;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final NetworkDetectBoardView rulerView;

  @NonNull
  public final TextView speedNumTv;

  @NonNull
  public final ShapeTextView testAgainTv;

  @NonNull
  public final TextView testTypeTv;

  @NonNull
  public final ConstraintLayout testingLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView tvNetworkName;

  @NonNull
  public final TextView typeNumTv;

  @NonNull
  public final TextView uploadSpeedNumTv;

  /**
   * Views arrive by position, so this parameter order must match the argument order in the
   * subclass's super call. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentTestSpeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView calculateResultTv, Space center, TextView delayNumTv,
      TextView diubaoTv, TextView doudongTv, TextView downloadSpeedNumTv, TextView downloadTv,
      FrameLayout flTranslucent, AppCompatImageView ivDisk, ShapeView leftBg, TextView netUnitTv,
      TextView resultDelayNumTv, TextView resultDiubaoTv, TextView resultDoudongTv,
      ConstraintLayout resultLayout, ShapeView rightBg, NetworkDetectBoardView rulerView,
      TextView speedNumTv, ShapeTextView testAgainTv, TextView testTypeTv,
      ConstraintLayout testingLayout, TextView titleTv, AppCompatTextView tvNetworkName,
      TextView typeNumTv, TextView uploadSpeedNumTv, TextView uploadTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.calculateResultTv = calculateResultTv;
    this.delayNumTv = delayNumTv;
    this.diubaoTv = diubaoTv;
    this.doudongTv = doudongTv;
    this.downloadSpeedNumTv = downloadSpeedNumTv;
    this.flTranslucent = flTranslucent;
    this.netUnitTv = netUnitTv;
    this.resultDelayNumTv = resultDelayNumTv;
    this.resultDiubaoTv = resultDiubaoTv;
    this.resultDoudongTv = resultDoudongTv;
    this.resultLayout = resultLayout;
    this.rulerView = rulerView;
    this.speedNumTv = speedNumTv;
    this.testAgainTv = testAgainTv;
    this.testTypeTv = testTypeTv;
    this.testingLayout = testingLayout;
    this.titleTv = titleTv;
    this.tvNetworkName = tvNetworkName;
    this.typeNumTv = typeNumTv;
    this.uploadSpeedNumTv = uploadSpeedNumTv;
  }

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload below.
   */
  @NonNull
  public static FragmentTestSpeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given it supplies layout parameters, and with attachToRoot true the inflated
   * views are also added to it.
   */
  @NonNull
  public static FragmentTestSpeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestSpeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then asks the registered mappers for its binding, so
    // the root's tag is checked there.
    return ViewDataBinding.<FragmentTestSpeedDetailBinding>inflateInternal(inflater, R.layout.fragment_test_speed_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTestSpeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestSpeedDetailBinding>inflateInternal(inflater, R.layout.fragment_test_speed_detail, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view must carry this layout's tag, or the mapper
   * throws.
   */
  @NonNull
  public static FragmentTestSpeedDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestSpeedDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding for
    // R.layout.fragment_test_speed_detail.
    return (FragmentTestSpeedDetailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_test_speed_detail);
  }
}
