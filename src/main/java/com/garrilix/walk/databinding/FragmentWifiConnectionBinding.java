/*
 * Declares the binding type for the Wi-Fi connection layout. It holds the ten views as public
 * final fields, which the subclass constructor assigns once from its mapped slots. It also holds
 * the two layout variables, which the subclass setters store and the getters here return. inflate
 * builds the binding with the default component, so a DataBindingComponent set through
 * DataBindingUtil applies.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.wifixld.ui.fragment.WifiConnectionFragment;
import com.garrilix.walk.wifixld.viewmodel.WifiConnectionViewModel;

/**
 * Binding for R.layout.fragment_wifi_connection: the network status, the four detail texts, the
 * check and Wi-Fi lists, the one-time hint and the view that sees the first touch.
 */
public abstract class FragmentWifiConnectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView checkList;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView securityText;

  @NonNull
  public final TextView signalText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View touchView;

  @NonNull
  public final View wifiHintView;

  @NonNull
  public final RecyclerView wifiList;

  /**
   * Stored by the subclass setter and returned by getClickProxy.
   */
  protected WifiConnectionFragment.ClickProxy mClickProxy;

  /**
   * Stored by the subclass setter and returned by getViewModel.
   */
  protected WifiConnectionViewModel mViewModel;

  /**
   * The views arrive in the order of the field names, not of the slots. The subclass maps each
   * slot to its place in this list.
   */
  protected FragmentWifiConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView checkList, TextView delayText, TextView levelText, TextView securityText,
      TextView signalText, ImageView statusIcon, TextView statusText, View touchView,
      View wifiHintView, RecyclerView wifiList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkList = checkList;
    this.delayText = delayText;
    this.levelText = levelText;
    this.securityText = securityText;
    this.signalText = signalText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.touchView = touchView;
    this.wifiHintView = wifiHintView;
    this.wifiList = wifiList;
  }

  /**
   * Left to the subclass, which decides whether storing it schedules a rebind.
   */
  public abstract void setClickProxy(@Nullable WifiConnectionFragment.ClickProxy clickProxy);

  @Nullable
  public WifiConnectionFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setViewModel(@Nullable WifiConnectionViewModel viewModel);

  @Nullable
  public WifiConnectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWifiConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container; the caller adds
    // it to a view group.
    return ViewDataBinding.<FragmentWifiConnectionBinding>inflateInternal(inflater, R.layout.fragment_wifi_connection, null, false, DataBindingUtil.getDefaultComponent());
  }
}
