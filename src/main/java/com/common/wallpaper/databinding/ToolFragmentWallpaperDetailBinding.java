/*
 * Gives typed access to the wallpaper detail layout's views that carry ids. It offers two ways to
 * obtain the concrete binding: inflating the layout or binding an existing view. Both go through
 * the data-binding runtime with its default component.
 */
package com.common.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.wallpaper.R;
import com.hjq.bar.TitleBar;

/**
 * Binding for R.layout.tool_fragment_wallpaper_detail: the pager's container, the status-bar
 * spacer and the title bar.
 */
public abstract class ToolFragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBar titleBar;

  protected ToolFragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout flTranslucent, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ToolFragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<ToolFragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_wallpaper_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFragmentWallpaperDetailBinding bind(@NonNull View view) {
    // The view must be this layout's root with its layout tag; the mapper throws on a missing or
    // different tag.
    return (ToolFragmentWallpaperDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_wallpaper_detail);
  }
}
