/*
 * Binds dialog_target_withdraw. mapBindings finds the views, and two OnClickDispatcher listeners
 * with ids 1 and 2 go on the withdraw button and the close view. onClick routes each id to the
 * handler. The listeners are attached on a full rebind and read mClick only when a click arrives,
 * so a later change of handler takes effect without rebinding the views. The dirty flags mark what
 * changed: 0x1 for the click variable and 0x2 for a full rebind.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

import unnamed.OnClickDispatcher;

/**
 * The withdraw button calls onWithdrawClick and the close view onCloseClick of the handler set at
 * click time.
 */
public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding implements OnClickDispatcher.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tv_money is found by id at index 3. Indexes 0 to 2 come from the views' binding tags, which
    // is why mapBindings is asked for 4.
    sViewsWithIds.put(R.id.tv_money, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final View mboundView2;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps the layout's views into an array of 4 by index, and the private constructor then picks
    // them out.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable fields: the click handler is a plain variable, so there is nothing to watch.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    // The tags used to find the views are no longer needed once the views are held in fields.
    this.btnWithdraw.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    // Tags the root with this binding, so DataBindingUtil.getBinding can find it from the view.
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickDispatcher(this, 1);
    mCallback2 = new OnClickDispatcher(this, 2);
    // Queues the first bind, which attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x2, the full-rebind bit. It is also the only bit executeBindings checks, so the
      // listeners are set whenever invalidateAll runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a bind is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.click belongs to this layout. Any other id returns false, so the caller knows the
    // variable was not taken.
    if (BR.click == variableId) {
      setClick((TargetWithdrawDialog.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable TargetWithdrawDialog.ClickHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // 0x1 records the change, but executeBindings never acts on it, because the listeners read
      // mClick when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a change that arrives during the bind sets
    // fresh flags for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnWithdraw.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
    }
  }

  // dispatches the click callbacks by their source id
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Read once into a local, so a handler swapped mid-click can't split the call. A null handler
    // ignores the click.
    TargetWithdrawDialog.ClickHandler click = mClick;
    if (click == null) {
      return;
    }
    // The ids match those given to OnClickDispatcher in the constructor: 1 is the withdraw button,
    // 2 is the close view.
    if (sourceId == 1) {
      click.onWithdrawClick();
    } else if (sourceId == 2) {
      click.onCloseClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
