/*
 * Turns the tool_fragment_wallpaper_detail layout id and its tagged root into
 * ToolFragmentWallpaperDetailBindingImpl, and turns the tag back into the layout id. Any other id,
 * tag or view array yields null or 0.
 */
package com.common.wallpaper;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.wallpaper.databinding.ToolFragmentWallpaperDetailBindingImpl;

/**
 * Maps the wallpaper module's one data-binding layout to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_TOOLFRAGMENTWALLPAPERDETAIL = "layout/tool_fragment_wallpaper_detail_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.tool_fragment_wallpaper_detail) {
      final Object tag = view.getTag();
      // A root without a tag and one with the wrong tag fail differently: RuntimeException for
      // none, IllegalArgumentException naming the received tag.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (TAG_TOOLFRAGMENTWALLPAPERDETAIL.equals(tag)) {
        return new ToolFragmentWallpaperDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for tool_fragment_wallpaper_detail is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_TOOLFRAGMENTWALLPAPERDETAIL.equals(tag) ? R.layout.tool_fragment_wallpaper_detail : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the only variable id named here; every other id gets null.
    return localId == 0 ? "_all" : null;
  }
}
