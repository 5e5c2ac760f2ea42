/*
 * Holds the wallet fragment's views as public final fields, set once in the constructor, along
 * with the two bindable variables callback and resource. The setters are abstract so that the
 * implementation can mark its dirty bits and schedule a rebind; the getters only return the
 * fields. titleBar is a nested binding of the included title layout, not a view.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.Refreshable;
import com.garrilix.common.network.Resource;

/**
 * Binding for R.layout.fragment_user_wallet: the wallet's views, the screen to refresh
 * (callback) and the wallet's request state (resource).
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is the included title row, and its view is reached through getRoot.
   */
  @NonNull
  public final LayoutTitleWalletBinding titleBar;

  @NonNull
  public final TextView tvBtnWithdraw;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvWithdrawDetail;

  /**
   * Only the implementation's setter writes this field. Assigning it directly would skip the dirty
   * bit and the rebind.
   */
  @Bindable
  protected Refreshable mCallback;

  @Bindable
  protected Resource<AnswerWithdrawBean.Result> mResource;

  /**
   * The arguments come in this fixed order, which the implementation's super call must follow.
   * _localFieldCount is the number of observed fields.
   */
  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, ImageView ivBack, LinearLayout levelLayout,
      SwipeRefreshLayout refreshLayout, RecyclerView rv, LayoutTitleWalletBinding titleBar,
      TextView tvBtnWithdraw, TextView tvLevelDesc, TextView tvLevelTitle, TextView tvMoney,
      TextView tvNoData, TextView tvWithdrawDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.ivBack = ivBack;
    this.levelLayout = levelLayout;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMoney = tvMoney;
    this.tvNoData = tvNoData;
    this.tvWithdrawDetail = tvWithdrawDetail;
  }

  /**
   * Call the setter rather than writing the field, so that the bound views update.
   */
  public abstract void setCallback(@Nullable Refreshable callback);

  @Nullable
  public Refreshable getCallback() {
    return mCallback;
  }

  /**
   * resource decides whether the implementation shows its retry text.
   */
  public abstract void setResource(@Nullable Resource<AnswerWithdrawBean.Result> resource);

  @Nullable
  public Resource<AnswerWithdrawBean.Result> getResource() {
    return mResource;
  }
}
