/*
 * Declares the binding type for the Wi-Fi security check layout. The subclass constructor fills
 * the seven view fields, including the title bar's own view binding. click and vm are stored by
 * the subclass setters and returned by the getters here. inflate passes the caller's parent and
 * attach flag through to the layout inflation.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.wifixld.ui.fragment.ToolWIfiSecurityCheckFragment;
import com.garrilix.walk.wifixld.viewmodel.ToolWIfiSecurityCheckViewModel;

/**
 * Binding for R.layout.tool_fragment_wifi_security_check: the status-bar spacer, the included
 * title bar, the top panel with its picture and status, the check list and the button.
 */
public abstract class ToolFragmentWifiSecurityCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFix;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvWifi;

  /**
   * A nested view binding built by ToolLayoutTitleBarBinding.bind over the title bar's view, not a
   * view itself.
   */
  @NonNull
  public final ToolLayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stored by the subclass setClick, which also schedules a rebind that sets the button's
   * listener.
   */
  protected ToolWIfiSecurityCheckFragment.FixClickHandler mClick;

  /**
   * Stored by the subclass setVm; its three LiveData feed the button and status texts.
   */
  protected ToolWIfiSecurityCheckViewModel mVm;

  /**
   * The views arrive in the order of the field names; the subclass maps each slot to its place
   * here.
   */
  protected ToolFragmentWifiSecurityCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnFix, FrameLayout flTranslucent, ImageView ivCheck,
      LinearLayout llTop, RecyclerView rvWifi, ToolLayoutTitleBarBinding titleBar, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFix = btnFix;
    this.flTranslucent = flTranslucent;
    this.ivCheck = ivCheck;
    this.llTop = llTop;
    this.rvWifi = rvWifi;
    this.titleBar = titleBar;
    this.tvStatus = tvStatus;
  }

  public abstract void setClick(@Nullable ToolWIfiSecurityCheckFragment.FixClickHandler click);

  @Nullable
  public ToolWIfiSecurityCheckFragment.FixClickHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ToolWIfiSecurityCheckViewModel vm);

  @Nullable
  public ToolWIfiSecurityCheckViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ToolFragmentWifiSecurityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to the parent; with a null parent, root layout
    // params are not applied.
    return ViewDataBinding.<ToolFragmentWifiSecurityCheckBinding>inflateInternal(inflater, R.layout.tool_fragment_wifi_security_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
