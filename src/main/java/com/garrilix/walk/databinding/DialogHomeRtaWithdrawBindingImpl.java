/*
 * Connects three views of the withdraw dialog to the handler held in mDialog. Construction maps 8
 * slots, clears the tags of slots 0 to 3, creates callbacks with source ids 1, 2 and 3, and calls
 * invalidateAll. The first rebind runs executeBindings, which sets those callbacks on titleText,
 * the text view in slot 2 and leftIcon. Each click reaches onClick, which reads mDialog at that
 * moment: ids 1 and 2 both call onConfirm, and id 3 calls onClose. setDialog, invalidateAll and
 * executeBindings share mDirtyFlags under this object's lock.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog;

import unnamed.OnClickDispatcher;

/**
 * Three click sources share one onClick, told apart by the id given to each OnClickDispatcher.
 */
public class DialogHomeRtaWithdrawBindingImpl extends DialogHomeRtaWithdrawBinding implements OnClickDispatcher.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 7 are found by id. Slots 0 to 3 are not listed here and are located by tag, which
   * is why the constructor clears the tags on those four views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_out_bg, 4);
    sViewsWithIds.put(R.id.gl_one, 5);
    sViewsWithIds.put(R.id.cl_btn, 6);
    sViewsWithIds.put(R.id.v_line_one, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * The text view in slot 2 is kept only here and not in the parent; it receives callback 2.
   */
  @NonNull
  private final AppCompatTextView mboundView2;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback3;
  /**
   * Callback 1 goes to titleText, callback 2 to the slot 2 text view and callback 3 to leftIcon.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  public DialogHomeRtaWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root at 0 plus seven child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogHomeRtaWithdrawBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (Guideline) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[7]
        );
    // Clears the tags that located the slot 0 to 3 views during mapping.
    this.leftIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new OnClickDispatcher(this, 3);
    mCallback1 = new OnClickDispatcher(this, 1);
    mCallback2 = new OnClickDispatcher(this, 2);
    // Sets bit 0x2, so the first rebind attaches all three listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full refresh; bit 0x1 is set by setDialog.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.dialog is accepted. Any other id returns false and changes nothing, and a value of
    // the wrong type fails the cast here.
    if (BR.dialog == variableId) {
      setDialog((HomeRtaWithdrawDialog.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable HomeRtaWithdrawDialog.ClickHandler Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // Sets the handler bit. The listeners are not reattached for this bit, and they need not be,
      // because onClick reads mDialog on every click.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change callbacks registered on this binding, then requests the rebind.
    notifyPropertyChanged(BR.dialog);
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
      // The flags are copied and cleared under the lock, so a setter that runs meanwhile sets bits
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This block runs only after invalidateAll. Flags of 0x1 from setDialog alone skip it, while
    // 0x2 or 0x3 attaches all three listeners.
    if ((dirtyFlags & 0x2L) != 0) {
      this.leftIcon.setOnClickListener(mCallback3);
      this.mboundView2.setOnClickListener(mCallback2);
      this.titleText.setOnClickListener(mCallback1);
    }
  }

  // dispatches the click callbacks by their source id
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Source ids 1 (titleText) and 2 (the slot 2 text view) both confirm, 3 (leftIcon) closes, and
    // any other id does nothing.
    if (sourceId == 1) {
      // Reads the handler into a local once, so the null check and the call see the same handler
      // even if setDialog runs in between.
      HomeRtaWithdrawDialog.ClickHandler dialog = mDialog;
      if (dialog != null) {
        dialog.onConfirm();
      }
    } else if (sourceId == 2) {
      HomeRtaWithdrawDialog.ClickHandler dialog = mDialog;
      if (dialog != null) {
        dialog.onConfirm();
      }
    } else if (sourceId == 3) {
      HomeRtaWithdrawDialog.ClickHandler dialog = mDialog;
      if (dialog != null) {
        dialog.onClose();
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
