/*
 * Two tables drive the lookups. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local case
 * number for getDataBinder, and InnerLayoutIdLookup turns a root's tag back into the R.layout id.
 * A binder is built only when both the layout id and the root's tag match; unknown ids get null,
 * so a merged mapper can ask elsewhere.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;

import java.util.HashMap;

/**
 * Maps the answer module's data-binding layouts to their binding classes and view tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGGAMETASK = 1;

  private static final int LAYOUT_FRAGMENTUSERWALLET = 2;

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which the > 0
   * checks read as not belonging to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: R.layout.fragment_user_wallet maps to 2, and a root tagged
    // layout/fragment_user_wallet_0 yields FragmentUserWalletBindingImpl; any other tag throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGGAMETASK: {
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERWALLET: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The view-array form only checks that a known layout's first view has a tag, then returns
    // null for every input.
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
    // A tag missing from the map gives null, which is returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 have names; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder: its table is built the first time it is accessed, since Java initializes a
   * nested class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "handler");
      sKeys.put(3, "resource");
      sKeys.put(4, "type");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_game_task_0", com.garrilix.answer.R.layout.dialog_game_task);
      sKeys.put("layout/fragment_user_wallet_0", com.garrilix.answer.R.layout.fragment_user_wallet);
    }
  }
}
