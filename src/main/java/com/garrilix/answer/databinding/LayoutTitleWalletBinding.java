/*
 * Wraps the title row's root view. The constructor is private, so bind is the only way in, and
 * bind casts the view to FrameLayout, which throws ClassCastException for any other view type.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.layout_title_wallet, the wallet's title row.
 */
public final class LayoutTitleWalletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutTitleWalletBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleWalletBinding bind(@NonNull View rootView) {
    return new LayoutTitleWalletBinding((FrameLayout) rootView);
  }
}
