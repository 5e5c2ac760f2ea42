package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogFlowRewardBindingImpl;
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBindingImpl;
import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.FragmentRedRewardResultBindingImpl;
import com.garrilix.walk.databinding.RedRewardResultItemBindingImpl;

import java.util.HashMap;

/**
 * Maps the walk module's layout resource ids to binding classes and view tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGFLOWREWARD = 1;

  private static final int LAYOUT_DIALOGHOMERTAWITHDRAW = 2;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 3;

  private static final int LAYOUT_FRAGMENTREDREWARDRESULT = 4;

  private static final int LAYOUT_REDREWARDRESULTITEM = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_flow_reward, LAYOUT_DIALOGFLOWREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_rta_withdraw, LAYOUT_DIALOGHOMERTAWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_reward_result, LAYOUT_FRAGMENTREDREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_reward_result_item, LAYOUT_REDREWARDRESULTITEM);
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
        case  LAYOUT_REDREWARDRESULTITEM: {
          if ("layout/red_reward_result_item_0".equals(tag)) {
            return new RedRewardResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_reward_result_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "dialog");
      sKeys.put(3, "item");
      sKeys.put(4, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_flow_reward_0", R.layout.dialog_flow_reward);
      sKeys.put("layout/dialog_home_rta_withdraw_0", R.layout.dialog_home_rta_withdraw);
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
      sKeys.put("layout/fragment_red_reward_result_0", R.layout.fragment_red_reward_result);
      sKeys.put("layout/red_reward_result_item_0", R.layout.red_reward_result_item);
    }
  }
}
