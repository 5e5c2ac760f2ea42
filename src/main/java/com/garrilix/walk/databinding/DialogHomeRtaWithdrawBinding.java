/*
 * Exposes typed fields for the dialog_home_rta_withdraw layout and a bindable click-handler
 * variable, along with static inflate and bind entry points that all end at ViewDataBinding with
 * this layout's id. The subclass maps the views and passes them in; the constructor keeps three of
 * them, under names that differ from its parameter names. A handler set through setDialog receives
 * the clicks that the subclass wires up.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog;

public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {
  /**
   * Views kept as fields. buttonLayout comes from clBtn, leftIcon from ivCur and titleText from
   * tvBtn.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the current click handler. It stays null until setDialog is called, and clicks that
   * arrive while it is null do nothing.
   */
  @Bindable
  protected HomeRtaWithdrawDialog.ClickHandler mDialog;

  /**
   * The argument order must follow the subclass's casts; for example, ivCur arrives from slot 3
   * and tvBtn from slot 1.
   */
  protected DialogHomeRtaWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBtn, Guideline glOne, AppCompatImageView ivCur,
      AppCompatImageView ivOutBg, AppCompatTextView tvBtn, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = clBtn;
    this.leftIcon = ivCur;
    this.titleText = tvBtn;
  }

  /**
   * Implemented by the subclass, which stores the handler, marks it dirty and requests a rebind.
   */
  public abstract void setDialog(@Nullable HomeRtaWithdrawDialog.ClickHandler dialog);

  @NonNull
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; attachToRoot decides whether the inflated root is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_home_rta_withdraw and builds the binding for it.
    return ViewDataBinding.<DialogHomeRtaWithdrawBinding>inflateInternal(inflater, R.layout.dialog_home_rta_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root view carries no parent layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<DialogHomeRtaWithdrawBinding>inflateInternal(inflater, R.layout.dialog_home_rta_withdraw, null, false, component);
  }

  public static DialogHomeRtaWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeRtaWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_home_rta_withdraw.
    return (DialogHomeRtaWithdrawBinding)bind(component, view, R.layout.dialog_home_rta_withdraw);
  }
}
