/*
 * Binds only one view of the wallet layout, the retry text in slot 1. Its click listener is set
 * once on a full invalidation, and its visibility is set whenever resource changes. Clicks reach
 * onClick through an OnClickDispatcher with source id 1. onClick reads mCallback at click time, so
 * setCallback marks a bit but never touches a view. Every other view is only found and handed to
 * the superclass.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.Refreshable;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;

import unnamed.OnClickDispatcher;

/**
 * The retry text shows while resource is an error, and its click calls callback.onRefreshData().
 */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding implements OnClickDispatcher.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 2 to 13 come from these ids. Slot 0, the root, and slot 1, the retry text, are not
    // mapped here; the constructor reads them straight from the array.
    sViewsWithIds.put(R.id.fl_status_bar, 2);
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.tv_withdraw_detail, 5);
    sViewsWithIds.put(R.id.refresh_layout, 6);
    sViewsWithIds.put(R.id.tv_money, 7);
    sViewsWithIds.put(R.id.tv_btn_withdraw, 8);
    sViewsWithIds.put(R.id.level_layout, 9);
    sViewsWithIds.put(R.id.tv_level_title, 10);
    sViewsWithIds.put(R.id.tv_level_desc, 11);
    sViewsWithIds.put(R.id.tv_no_data, 12);
    sViewsWithIds.put(R.id.rv, 13);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots cover indices 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentUserWalletBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[9]
        , (SwipeRefreshLayout) bindings[6]
        , (RecyclerView) bindings[13]
        , (bindings[3] != null) ? LayoutTitleWalletBinding.bind((View) bindings[3]) : null
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies above the callback bit 0x1 and the resource bit 0x2, and it is the only bit that
      // sets the listener, so the first bind attaches it. It also falls inside mask 0x6, so
      // visibility is bound on the same pass.
      mDirtyFlags = 0x4L;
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
    if (BR.callback == variableId) {
      setCallback((Refreshable) variable);
    }
    else if (BR.resource == variableId) {
      setResource((Resource<AnswerWithdrawBean.Result>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCallback(@Nullable Refreshable Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }

  @Override
  public void setResource(@Nullable Resource<AnswerWithdrawBean.Result> Resource) {
    this.mResource = Resource;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.resource);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter racing this bind leaves its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Resource<AnswerWithdrawBean.Result> resource = mResource;
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
    }
    // Mask 0x6 is the resource bit plus the full-bind bit. For example, setCallback alone leaves
    // flags at 0x1, and 0x1 & 0x6 is 0, so nothing is rebound.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null resource, or any status other than ERROR, hides the text.
      boolean error = resource != null && resource.getStatus() == Status.ERROR;
      this.mboundView1.setVisibility(error ? View.VISIBLE : View.GONE);
    }
  }

  // dispatches the click callbacks by their source id
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // sourceId is not checked because only one dispatcher, with id 1, exists. The callback is read
    // once, and a null callback makes the click do nothing.
    Refreshable callback = mCallback;
    if (callback != null) {
      callback.onRefreshData();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
