/*
 * Exposes the dialog_game_task views that carry ids, plus four layout variables: a tab handler,
 * the loaded task resource, a tab type and AnswerHomeViewModel. Setters are abstract and the
 * getters read protected fields, so the concrete binding the mapper creates stores each value.
 * inflate goes through the data-binding runtime.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.Resource;

/**
 * Binding for R.layout.dialog_game_task: the two tabs, the pull-to-refresh task list, the loading
 * view and the error text.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFirstTab;

  @NonNull
  public final TextView tvSecondTab;

  /**
   * Variable fields read by the getters below; each reads null until it is assigned.
   */
  protected GameTaskDialog.TabClickHandler mHandler;

  protected Resource<GameTaskBean.Result> mResource;

  /**
   * Boxed Integer, so an unset type reads as null rather than 0.
   */
  protected Integer mType;

  protected AnswerHomeViewModel mViewModel;

  /**
   * Takes the views already found in the inflated tree and keeps them in the public final fields.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingView, RecyclerView recyclerView, TextView stateTv,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvFirstTab, TextView tvSecondTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.stateTv = stateTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFirstTab = tvFirstTab;
    this.tvSecondTab = tvSecondTab;
  }

  /**
   * Abstract, so what each setter does lives in the concrete binding.
   */
  public abstract void setHandler(@Nullable GameTaskDialog.TabClickHandler handler);

  @Nullable
  public GameTaskDialog.TabClickHandler getHandler() {
    return mHandler;
  }

  public abstract void setResource(@Nullable Resource<GameTaskBean.Result> resource);

  @Nullable
  public Resource<GameTaskBean.Result> getResource() {
    return mResource;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and R.layout.dialog_game_task. The answer module's mapper then
    // builds DialogGameTaskBindingImpl, and it throws unless the root carries the dialog_game_task
    // tag.
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
