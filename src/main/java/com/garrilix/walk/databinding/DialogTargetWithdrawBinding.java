/*
 * Exposes the withdraw dialog layout's button and amount text as fields and holds the click
 * handler variable. The generated subclass stores that handler and wires it to the clicks.
 * getClick returns the last handler set, or null before any.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.dialog.TargetWithdrawDialog;

/**
 * Binding for R.layout.dialog_target_withdraw: the amount, the withdraw button and the click
 * handler variable.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final TextView tvMoney;

  @Bindable
  protected TargetWithdrawDialog.ClickHandler mClick;

  /**
   * The subclass passes the views it found in the inflated layout, and they are stored final, so
   * they never change after construction.
   */
  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnWithdraw, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.tvMoney = tvMoney;
  }

  public abstract void setClick(@Nullable TargetWithdrawDialog.ClickHandler click);

  @Nullable
  public TargetWithdrawDialog.ClickHandler getClick() {
    return mClick;
  }
}
