/*
 * Finds the wallpaper detail layout's views in an inflated root, hands them to the parent binding,
 * then marks itself dirty and requests a rebind. With no variables, executeBindings only clears
 * mDirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package com.common.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.wallpaper.R;
import com.hjq.bar.TitleBar;

/**
 * The layout declares no variables: binding only clears the pending state.
 */
public class ToolFragmentWallpaperDetailBindingImpl extends ToolFragmentWallpaperDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The root is slot 0 and these views are slots 1 to 3, so mapBindings is asked for 4 slots.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.flTranslucent, 2);
    sViewsWithIds.put(R.id.titleBar, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ToolFragmentWallpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ToolFragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (TitleBar) bindings[3]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the layout tag the mapper matched, then calling setRootTag, leaves the root tagged
    // with this binding instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
