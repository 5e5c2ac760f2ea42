package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogConnectingWifiBindingImpl;
import com.garrilix.walk.databinding.FragmentWifiConnectionBindingImpl;
import com.garrilix.walk.databinding.ToolFragmentWifiSecurityCheckBindingImpl;

import java.util.HashMap;

/**
 * Maps the walk module's data-binding layouts to their binding classes and view tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGCONNECTINGWIFI = 1;

  private static final int LAYOUT_FRAGMENTWIFICONNECTION = 2;

  private static final int LAYOUT_TOOLFRAGMENTWIFISECURITYCHECK = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connecting_wifi, LAYOUT_DIALOGCONNECTINGWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_connection, LAYOUT_FRAGMENTWIFICONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_wifi_security_check, LAYOUT_TOOLFRAGMENTWIFISECURITYCHECK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCONNECTINGWIFI: {
          if ("layout/dialog_connecting_wifi_0".equals(tag)) {
            return new DialogConnectingWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connecting_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFICONNECTION: {
          if ("layout/fragment_wifi_connection_0".equals(tag)) {
            return new FragmentWifiConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTWIFISECURITYCHECK: {
          if ("layout/tool_fragment_wifi_security_check_0".equals(tag)) {
            return new ToolFragmentWifiSecurityCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_wifi_security_check is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "clickProxy");
      sKeys.put(3, "dialog");
      sKeys.put(4, "item");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_connecting_wifi_0", com.garrilix.walk.R.layout.dialog_connecting_wifi);
      sKeys.put("layout/fragment_wifi_connection_0", com.garrilix.walk.R.layout.fragment_wifi_connection);
      sKeys.put("layout/tool_fragment_wifi_security_check_0", com.garrilix.walk.R.layout.tool_fragment_wifi_security_check);
    }
  }
}
