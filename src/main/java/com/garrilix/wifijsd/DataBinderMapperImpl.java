/*
 * Maps this module's eight layouts to their binding classes for the data binding library. A layout
 * resource ID is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The
 * switch in getDataBinder uses that number to pick the binding class, and it checks the view's tag
 * against the expected "layout/<name>_0" string before building anything. getLayoutId runs the
 * other way, from tag string to resource ID, and convertBrIdToString turns a variable index into
 * its name. collectDependencies lists other modules' mappers so they can resolve layouts this one
 * does not know; for such layouts the lookups here give null or 0.
 */
package com.garrilix.wifijsd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.wifijsd.databinding.FragmentTestSpeedDetailBindingImpl;
import com.garrilix.wifijsd.databinding.FragmentTestSpeedHomeBindingImpl;
import com.garrilix.wifijsd.databinding.FragmentTestSpeedMoreBindingImpl;
import com.garrilix.wifijsd.databinding.FragmentTestSpeedRateBindingImpl;
import com.garrilix.wifijsd.databinding.FragmentToolTestSpeedBindingImpl;
import com.garrilix.wifijsd.databinding.ItemSpeedMoreBindingImpl;
import com.garrilix.wifijsd.databinding.ItemSpeedMoreItemBindingImpl;
import com.garrilix.wifijsd.databinding.ItemSpeedRateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTTESTSPEEDDETAIL = 1;

  private static final int LAYOUT_FRAGMENTTESTSPEEDHOME = 2;

  private static final int LAYOUT_FRAGMENTTESTSPEEDMORE = 3;

  private static final int LAYOUT_FRAGMENTTESTSPEEDRATE = 4;

  private static final int LAYOUT_FRAGMENTTOOLTESTSPEED = 5;

  private static final int LAYOUT_ITEMSPEEDMORE = 6;

  private static final int LAYOUT_ITEMSPEEDMOREITEM = 7;

  private static final int LAYOUT_ITEMSPEEDRATE = 8;

  /**
   * Keyed by R.layout resource ID and valued by the local constants above; the capacity of 8 gives
   * one entry per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_speed_detail, LAYOUT_FRAGMENTTESTSPEEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_speed_home, LAYOUT_FRAGMENTTESTSPEEDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_speed_more, LAYOUT_FRAGMENTTESTSPEEDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_speed_rate, LAYOUT_FRAGMENTTESTSPEEDRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_test_speed, LAYOUT_FRAGMENTTOOLTESTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speed_more, LAYOUT_ITEMSPEEDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speed_more_item, LAYOUT_ITEMSPEEDMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_speed_rate, LAYOUT_ITEMSPEEDRATE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.setting.DataBinderMapperImpl());
    result.add(new com.common.wallpaper.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: R.layout.item_speed_rate maps to 8, so a view tagged "layout/item_speed_rate_0"
   * yields an ItemSpeedRateBindingImpl. The same layout with any other tag throws
   * IllegalArgumentException. A resource ID missing from the table skips every check and returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a view with no tag is an error rather than a lookup miss, so it throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTESTSPEEDDETAIL: {
          if ("layout/fragment_test_speed_detail_0".equals(tag)) {
            return new FragmentTestSpeedDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_speed_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSPEEDHOME: {
          if ("layout/fragment_test_speed_home_0".equals(tag)) {
            return new FragmentTestSpeedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_speed_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSPEEDMORE: {
          if ("layout/fragment_test_speed_more_0".equals(tag)) {
            return new FragmentTestSpeedMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_speed_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSPEEDRATE: {
          if ("layout/fragment_test_speed_rate_0".equals(tag)) {
            return new FragmentTestSpeedRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_speed_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLTESTSPEED: {
          if ("layout/fragment_tool_test_speed_0".equals(tag)) {
            return new FragmentToolTestSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_test_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPEEDMORE: {
          if ("layout/item_speed_more_0".equals(tag)) {
            return new ItemSpeedMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speed_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPEEDMOREITEM: {
          if ("layout/item_speed_more_item_0".equals(tag)) {
            return new ItemSpeedMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speed_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPEEDRATE: {
          if ("layout/item_speed_rate_0".equals(tag)) {
            return new ItemSpeedRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speed_rate is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root form. A null or empty array returns null before any lookup. For a known layout it
   * only requires a tag on views[0] and then returns null, just as it does for an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string. For example, "layout/fragment_test_speed_home_0" gives
   * R.layout.fragment_test_speed_home. A null or unmatched tag gives 0, the same "not found" value
   * used above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because HashMap.get returns null for an
    // absent key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR index, so 7 gives "vm"; an index with no entry gives null
   * from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept in a nested class so this table is built on first use of convertBrIdToString, not when
   * the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDescription");
      sKeys.put(5, "resource");
      sKeys.put(6, "type");
      sKeys.put(7, "vm");
    }
  }

  /**
   * Uses the same lazy holder for the tag-to-layout table read by getLayoutId; its keys must match
   * the tag strings tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_test_speed_detail_0", com.garrilix.wifijsd.R.layout.fragment_test_speed_detail);
      sKeys.put("layout/fragment_test_speed_home_0", com.garrilix.wifijsd.R.layout.fragment_test_speed_home);
      sKeys.put("layout/fragment_test_speed_more_0", com.garrilix.wifijsd.R.layout.fragment_test_speed_more);
      sKeys.put("layout/fragment_test_speed_rate_0", com.garrilix.wifijsd.R.layout.fragment_test_speed_rate);
      sKeys.put("layout/fragment_tool_test_speed_0", com.garrilix.wifijsd.R.layout.fragment_tool_test_speed);
      sKeys.put("layout/item_speed_more_0", com.garrilix.wifijsd.R.layout.item_speed_more);
      sKeys.put("layout/item_speed_more_item_0", com.garrilix.wifijsd.R.layout.item_speed_more_item);
      sKeys.put("layout/item_speed_rate_0", com.garrilix.wifijsd.R.layout.item_speed_rate);
    }
  }
}
