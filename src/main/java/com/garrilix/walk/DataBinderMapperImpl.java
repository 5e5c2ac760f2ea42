/*
 * Turns a layout resource id into its binding object. getDataBinder first maps the resource id to
 * a small local index. It then checks the root view's tag against the one tag listed for that
 * layout and builds the matching BindingImpl. getLayoutId goes the other way, from tag to resource
 * id, and convertBrIdToString from a BR id to its variable name. INTERNAL_LAYOUT_ID_LOOKUP, the
 * switch and InnerLayoutIdLookup must all list the same eight layouts and tags. A layout left out
 * of the first makes getDataBinder return null, and one left out of the last makes getLayoutId
 * return 0.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogConnectingWifiBindingImpl;
import com.garrilix.walk.databinding.DialogFlowRewardBindingImpl;
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBindingImpl;
import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.FragmentRedRewardResultBindingImpl;
import com.garrilix.walk.databinding.FragmentWifiConnectionBindingImpl;
import com.garrilix.walk.databinding.RedRewardResultItemBindingImpl;
import com.garrilix.walk.databinding.ToolFragmentWifiSecurityCheckBindingImpl;

import java.util.HashMap;

/**
 * Maps the walk module's data-binding layouts to their binding classes and view tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * not found.
   */
  private static final int LAYOUT_DIALOGCONNECTINGWIFI = 1;

  private static final int LAYOUT_DIALOGFLOWREWARD = 2;

  private static final int LAYOUT_DIALOGHOMERTAWITHDRAW = 3;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 4;

  private static final int LAYOUT_FRAGMENTREDREWARDRESULT = 5;

  private static final int LAYOUT_FRAGMENTWIFICONNECTION = 6;

  private static final int LAYOUT_REDREWARDRESULTITEM = 7;

  private static final int LAYOUT_TOOLFRAGMENTWIFISECURITYCHECK = 8;

  /**
   * Keys are resource ids, which are large and scattered, so a sparse array maps them to the small
   * local indexes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connecting_wifi, LAYOUT_DIALOGCONNECTINGWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_flow_reward, LAYOUT_DIALOGFLOWREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_rta_withdraw, LAYOUT_DIALOGHOMERTAWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_reward_result, LAYOUT_FRAGMENTREDREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_connection, LAYOUT_FRAGMENTWIFICONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_reward_result_item, LAYOUT_REDREWARDRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_wifi_security_check, LAYOUT_TOOLFRAGMENTWIFISECURITYCHECK);
  }

  /**
   * Binds a single root view, or returns null when the layout id is not one of this module's.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 for a layout this module doesn't own, which skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding layouts carry a tag on their root, so a view without one cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCONNECTINGWIFI: {
          // Only the _0 tag is accepted for this layout. It is the only tag InnerLayoutIdLookup
          // lists for it.
          if ("layout/dialog_connecting_wifi_0".equals(tag)) {
            return new DialogConnectingWifiBindingImpl(component, view);
          }
          // An unexpected tag throws, so a view never gets a binding of the wrong class.
          throw new IllegalArgumentException("The tag for dialog_connecting_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFLOWREWARD: {
          if ("layout/dialog_flow_reward_0".equals(tag)) {
            return new DialogFlowRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_flow_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMERTAWITHDRAW: {
          if ("layout/dialog_home_rta_withdraw_0".equals(tag)) {
            return new DialogHomeRtaWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_rta_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDREWARDRESULT: {
          if ("layout/fragment_red_reward_result_0".equals(tag)) {
            return new FragmentRedRewardResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_reward_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFICONNECTION: {
          if ("layout/fragment_wifi_connection_0".equals(tag)) {
            return new FragmentWifiConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_REDREWARDRESULTITEM: {
          if ("layout/red_reward_result_item_0".equals(tag)) {
            return new RedRewardResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_reward_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTWIFISECURITYCHECK: {
          if ("layout/tool_fragment_wifi_security_check_0".equals(tag)) {
            return new ToolFragmentWifiSecurityCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_wifi_security_check is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id outside this module.
    return null;
  }

  /**
   * The variant for layouts bound from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a known layout, this only checks the tag and then returns null, because no case
    // builds a binding from several roots.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to the layout's resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_flow_reward_0" gives R.layout.dialog_flow_reward.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for an id missing from the table; 0 maps to _all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder classes fill their tables only when first used, on the first name or tag lookup.
   */
  private static class InnerBrLookup {
    /**
     * Entries must mirror BR's constants; a BR id missing here makes convertBrIdToString return
     * null for it.
     */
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
    /**
     * Keys are the same strings getDataBinder checks, so a tag accepted there maps back to the
     * same layout here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/dialog_connecting_wifi_0", com.garrilix.walk.R.layout.dialog_connecting_wifi);
      sKeys.put("layout/dialog_flow_reward_0", com.garrilix.walk.R.layout.dialog_flow_reward);
      sKeys.put("layout/dialog_home_rta_withdraw_0", com.garrilix.walk.R.layout.dialog_home_rta_withdraw);
      sKeys.put("layout/dialog_target_withdraw_0", com.garrilix.walk.R.layout.dialog_target_withdraw);
      sKeys.put("layout/fragment_red_reward_result_0", com.garrilix.walk.R.layout.fragment_red_reward_result);
      sKeys.put("layout/fragment_wifi_connection_0", com.garrilix.walk.R.layout.fragment_wifi_connection);
      sKeys.put("layout/red_reward_result_item_0", com.garrilix.walk.R.layout.red_reward_result_item);
      sKeys.put("layout/tool_fragment_wifi_security_check_0", com.garrilix.walk.R.layout.tool_fragment_wifi_security_check);
    }
  }
}
