/*
 * Holds typed references to the views of the dialog_connecting_wifi layout and provides the static
 * entry points that create a binding for it or attach one to it. Each inflate overload either
 * takes the default binding component from DataBindingUtil or forwards a given one, together with
 * this layout's resource id, to ViewDataBinding.inflateInternal. bind does the same for a view
 * that is already inflated. The concrete subclass looks up each view in a mapped array and passes
 * them to the constructor, which keeps the four step groups, the four step icons, the progress bar
 * and the name text as public final fields.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;

public abstract class DialogConnectingWifiBinding extends ViewDataBinding {
  /**
   * The four step groups are set once in the constructor and are never null, so callers can show
   * or hide the views of each step together through its group.
   */
  @NonNull
  public final Group stepFourGroup;

  @NonNull
  public final Group stepOneGroup;

  @NonNull
  public final Group stepThreeGroup;

  @NonNull
  public final Group stepTwoGroup;

  @NonNull
  public final AppCompatImageView stepFourIcon;

  @NonNull
  public final AppCompatImageView stepOneIcon;

  @NonNull
  public final AppCompatImageView stepThreeIcon;

  @NonNull
  public final AppCompatImageView stepTwoIcon;

  @NonNull
  public final ProgressBar connectingProgress;

  @NonNull
  public final AppCompatTextView wifiNameText;

  /**
   * The parameter order is a contract with the subclass, which casts each argument from a fixed
   * slot of its mapped view array. Swapping two parameters of the same type would wire a field to
   * the wrong view without raising any cast error.
   */
  protected DialogConnectingWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group stepFourGroup, Group stepOneGroup, Group stepThreeGroup, Group stepTwoGroup,
      AppCompatImageView stepFourIcon, AppCompatImageView stepOneIcon,
      AppCompatImageView stepThreeIcon, AppCompatImageView stepTwoIcon,
      LottieAnimationView connectingAnimation, ProgressBar connectingProgress,
      AppCompatTextView stepFourText, AppCompatTextView stepOneText,
      AppCompatTextView stepThreeText, AppCompatTextView stepTwoText, AppCompatTextView tryConnectingText,
      AppCompatTextView wifiNameText) {
    // _localFieldCount tells the base class how many observable fields it must track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.stepFourGroup = stepFourGroup;
    this.stepOneGroup = stepOneGroup;
    this.stepThreeGroup = stepThreeGroup;
    this.stepTwoGroup = stepTwoGroup;
    this.stepFourIcon = stepFourIcon;
    this.stepOneIcon = stepOneIcon;
    this.stepThreeIcon = stepThreeIcon;
    this.stepTwoIcon = stepTwoIcon;
    this.connectingProgress = connectingProgress;
    this.wifiNameText = wifiNameText;
  }

  /**
   * Uses the app's default binding component, so callers need not pick one. With attachToRoot
   * false, root only supplies layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static DialogConnectingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates the layout and builds the binding; a non-null
   * component is passed on to the binding.
   */
  @NonNull
  @Deprecated
  public static DialogConnectingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConnectingWifiBinding>inflateInternal(inflater, R.layout.dialog_connecting_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConnectingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no parent layout parameters
   * until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static DialogConnectingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConnectingWifiBinding>inflateInternal(inflater, R.layout.dialog_connecting_wifi, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static DialogConnectingWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConnectingWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_connecting_wifi.
    return (DialogConnectingWifiBinding)bind(component, view, R.layout.dialog_connecting_wifi);
  }
}
