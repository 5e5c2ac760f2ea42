/*
 * Wraps the title bar layout, whose root is itself the title bar, so getRoot and titleBar return
 * the same object.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

/**
 * View binding for R.layout.tool_layout_title_bar, whose root is the title bar.
 */
public final class ToolLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final TitleBar rootView;

  @NonNull
  public final TitleBar titleBar;

  private ToolLayoutTitleBarBinding(@NonNull TitleBar rootView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolLayoutTitleBarBinding bind(@NonNull View rootView) {
    // The cast needs the view to be a TitleBar; any other view type throws ClassCastException.
    TitleBar titleBar = (TitleBar) rootView;
    return new ToolLayoutTitleBarBinding(titleBar, titleBar);
  }
}
