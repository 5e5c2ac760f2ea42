/*
 * Exposes typed fields for the dialog_flow_reward layout and a bindable click-handler variable,
 * along with static inflate and bind entry points. The overloads differ only in whether they take
 * the default binding component from DataBindingUtil or one supplied by the caller, and every one
 * of them ends at ViewDataBinding with this layout's id. The subclass supplies the views and
 * implements setDialog; the handler it stores receives the icon clicks that the subclass wires up.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;
import com.garrilix.walk.reward.dialog.FlowRewardDialog;

public abstract class DialogFlowRewardBinding extends ViewDataBinding {
  /**
   * The constructor assigns each kept view from the argument of the same name. These fields are
   * final and non-null once the binding exists.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatTextView adTipText;

  /**
   * Holds the current click handler. It stays null until setDialog is called, and clicks that
   * arrive while it is null do nothing.
   */
  @Bindable
  protected FlowRewardDialog.ClickHandler mDialog;

  /**
   * The argument order must follow the subclass's casts from its mapped array; for example,
   * firstIcon arrives from slot 2 and secondIcon from slot 1.
   */
  protected DialogFlowRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, FrameLayout adContainer, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, AppCompatImageView ivOpenCurve, AppCompatImageView ivTitle,
      AppCompatImageView ivTop, AppCompatTextView adTipText, ShapeTextView stvTip,
      ShapeTextView stvWithdrawTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.adTipText = adTipText;
  }

  /**
   * Implemented by the subclass, which stores the handler, marks it dirty and requests a rebind.
   */
  public abstract void setDialog(@Nullable FlowRewardDialog.ClickHandler dialog);

  /**
   * Returns the handler that was last set, or null before the first call to setDialog.
   */
  @Nullable
  public FlowRewardDialog.ClickHandler getDialog() {
    return mDialog;
  }

  /**
   * Default-component overload; attachToRoot decides whether the inflated root is added to root.
   */
  @NonNull
  public static DialogFlowRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFlowRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_flow_reward and builds the binding for it, passing
    // the component on.
    return ViewDataBinding.<DialogFlowRewardBinding>inflateInternal(inflater, R.layout.dialog_flow_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFlowRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFlowRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root view carries no parent layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<DialogFlowRewardBinding>inflateInternal(inflater, R.layout.dialog_flow_reward, null, false, component);
  }

  public static DialogFlowRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFlowRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_flow_reward.
    return (DialogFlowRewardBinding)bind(component, view, R.layout.dialog_flow_reward);
  }
}
