/*
 * Binds the game-task dialog's tabs, loading view and error text to four variables. Each setter
 * stores its value, ors one bit into mDirtyFlags and requests a rebind. executeBindings then
 * clears the flags and pushes every variable onto the views, whichever bit was set. The
 * constructor finds the layout's views through mapBindings and sViewsWithIds and hands them to the
 * superclass. It then invalidates everything, so the first bind happens without any setter being
 * called.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;

/**
 * Colours the tab of type (1 or 2) as selected, sends the tab clicks to handler, shows the
 * loading view while resource is loading and the error text on an error. viewModel is held only.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, and the
   * constructor casts slots 1 to 6 by these numbers, so a changed slot must be changed there too.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvFirstTab, 1);
    sViewsWithIds.put(R.id.tvSecondTab, 2);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.loadingView, 5);
    sViewsWithIds.put(R.id.stateTv, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots hold the root plus the six ids above, so the count must exceed the highest slot,
    // 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means there are no observed fields, which is why onFieldChange always returns false.
    // The views go in the order the superclass constructor takes them, not in slot order.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[6]
        , (SwipeRefreshLayout) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 lies above the four variable bits 0x1 to 0x8 and stands for everything. Any nonzero
      // value keeps hasPendingBindings true until executeBindings runs.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false and changes nothing. A value of the wrong type fails its cast
    // with a ClassCastException.
    if (BR.handler == variableId) {
      setHandler((GameTaskDialog.TabClickHandler) variable);
    }
    else if (BR.resource == variableId) {
      setResource((Resource<GameTaskBean.Result>) variable);
    }
    else if (BR.type == variableId) {
      setType((Integer) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((AnswerHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Every setter keeps the same order: store the value, set its bit, notify observers of the
   * property, then schedule the rebind. The bits are handler 0x1, resource 0x2, type 0x4 and
   * viewModel 0x8.
   */
  public void setHandler(@Nullable GameTaskDialog.TabClickHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  public void setResource(@Nullable Resource<GameTaskBean.Result> Resource) {
    this.mResource = Resource;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.resource);
    super.requestRebind();
  }

  public void setType(@Nullable Integer Type) {
    this.mType = Type;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }

  public void setViewModel(@Nullable AnswerHomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the fields are read, so a setter that runs during this bind
      // sets its bit again and gets its own pass.
      mDirtyFlags = 0;
    }
    GameTaskDialog.TabClickHandler handler = mHandler;
    Resource<GameTaskBean.Result> resource = mResource;
    Status status = resource != null ? resource.getStatus() : null;
    // A null type reads as 0, which matches neither tab. For example, type 2 gives tvFirstTab the
    // normal colour and tvSecondTab the selected one.
    int type = mType != null ? mType : 0;
    int selected = getColorFromResource(tvFirstTab, R.color.answer_tab_selected);
    int normal = getColorFromResource(tvFirstTab, R.color.answer_tab_normal);
    tvFirstTab.setTextColor(type == 1 ? selected : normal);
    tvSecondTab.setTextColor(type == 2 ? selected : normal);
    // A null handler clears both click listeners, so the tabs stop responding.
    tvFirstTab.setOnClickListener(handler != null ? v -> handler.onFirstTabClick() : null);
    tvSecondTab.setOnClickListener(handler != null ? v -> handler.onSecondTabClick() : null);
    // With no resource, status is null and both the loading view and the error text are hidden.
    loadingView.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
    stateTv.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
    // status is ERROR only when resource is non-null, so getMessage is reached only with a
    // resource. Any other status empties the text.
    stateTv.setText(status == Status.ERROR ? resource.getMessage() : null);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
