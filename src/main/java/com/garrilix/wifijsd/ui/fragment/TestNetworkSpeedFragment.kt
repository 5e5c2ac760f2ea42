/*
 * Shows the current network's name together with its latency, jitter and packet-loss figures, and
 * opens the detailed speed test. The figures arrive two ways: from three LiveData values in
 * TestNetworkSpeedViewModel, and from NetSpeedEvent posted on EventBus. Whichever arrives last
 * sets the same three TextViews. initData starts a RefreshTimer task that reads the device IP and
 * passes it to the view model. onResume handles the location permission needed to read the Wi-Fi
 * SSID. onDestroy cancels the timer and unregisters from EventBus.
 */
package com.garrilix.wifijsd.ui.fragment

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.garrilix.common.event.NetSpeedEvent
import com.garrilix.common.net.netevent.NetChangeObserver
import com.garrilix.common.net.netevent.NetType
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.wifijsd.databinding.FragmentToolTestSpeedBinding
import com.garrilix.wifijsd.viewmodel.TestNetworkSpeedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CancelableTask
import unnamed.MmkvStore
import unnamed.PermissionHelper
import unnamed.RefreshTimer
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtil
import unnamed.WifiUtils

class TestNetworkSpeedFragment : BaseDbFragment<TestNetworkSpeedViewModel, FragmentToolTestSpeedBinding>() {
    /**
     * Set before the dialog is shown, so a denial does not cause a new prompt on every onResume.
     * It resets only when a new fragment instance is created.
     */
    private var permissionRequested = false
    /**
     * Handle from RefreshTimer.schedule in initData. It is cancelled in onDestroy so that
     * refreshRunnable stops reaching the view model.
     */
    private var timerTask: CancelableTask? = null
    /**
     * Last address read by loadIpAddress, passed on to getNetInfo.
     */
    private var ipAddress: String? = null


    override fun createObserver() {
        super.createObserver()
        mDatabind.stvOneKeyTest.setOnClickListener {
            openSpeedDetail(it)
        }
        // The three observers share their TextViews with onUpdateDelay, so a later event
        // overwrites a LiveData value and the other way round.
        mViewModel.getMinDelay().observe(this) {
            showDelay(it)
        }
        mViewModel.getJitter().observe(this) {
            showJitter(it)
        }
        mViewModel.getPacketLoss().observe(this) {
            showPacketLoss(it)
        }
    }

    /**
     * Packet loss gets only a label prefix, while delay and jitter also get an "MS" suffix.
     */
    private fun showPacketLoss(diubaoStr: String) {
        mDatabind.diubaoTv.text = "丢包率:" + diubaoStr
    }

    private fun showJitter(doudongStr: String) {
        mDatabind.doudongTv.text = "抖动:" + doudongStr + "MS"
    }

    private fun showDelay(delayNumStr: String) {
        mDatabind.delayNumTv.text = "延迟:" + delayNumStr + "MS"
    }

    private fun openSpeedDetail(view: View) {
        // When ClickUtils.canClick refuses the tap, no detail screen is started.
        if (!ClickUtils.canClick()) {
            return
        }
        BaseReplaceFragmentActivity.start(TestSpeedDetailFragment(), activity)
    }

    override fun initData() {
        super.initData()
        updateWifiName()
        // refreshRunnable is declared lower in the class, but property initializers run during
        // construction, so it is already non-null here.
        timerTask = RefreshTimer.get().schedule(refreshRunnable)

    }

    private val refreshRunnable = Runnable { runLoadIpAddress() }

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * On Wi-Fi with both location permissions, the SSID is shown at once. On Wi-Fi without them, a
     * tip dialog is shown once, then the permissions are requested. Off Wi-Fi, nothing happens and
     * updateWifiName's generic label stays.
     */
    private fun requestLocationPermission() {
        val isWifi = NetworkUtils.isWifiConnected()
        if (isWifi && PermissionHelper.hasPermissions(*locationPermissions)) {
            mDatabind.netNameTv.text = WifiUtils.getWifiSSID()
            return
        }
        // Only ask once per fragment instance
        if (isWifi && !permissionRequested) {
            permissionRequested = true
            DialogUtils.showTipDialog(
                mActivity,
                "为了获取附近wifi信息以便更好使用功能，请授予定位权限"
            ) {
                PermissionHelper.requestPermissions(*locationPermissions) { isGranted ->
                    if (isGranted) {
                        mDatabind.netNameTv.text = WifiUtils.getWifiSSID()
                    } else {
                        // A denial sends the user to the app's system settings page. The next
                        // onResume re-checks, and shows the SSID if the permission was granted
                        // there.
                        PermissionUtils.launchAppDetailsSettings()
                    }
                }
            }
        }
    }

    private fun updateWifiName() {
        // Guards against writing to the binding after the view is gone.
        if (isPageDestroyed()) {
            return
        }
        val isWifi = NetworkUtils.isWifiConnected()
        // Network info is refreshed before the SSID is read, so the name reflects the current
        // connection.
        NetworkUtils.updateNetworkInfo()
        NetworkUtils.getNetworkType()
        val wifiSSID = WifiUtils.getWifiSSID()
        if (isWifi) {
            // On Wi-Fi with an empty SSID, for example without location permission, a fallback
            // label is shown instead of blank text.
            if (TextUtils.isEmpty(wifiSSID)) {
                mDatabind.netNameTv.text = "未知WiFi网络"
            } else {
                mDatabind.netNameTv.text = wifiSSID
            }
        } else {
            mDatabind.netNameTv.text = "当前网络"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so repeated initView calls check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        NetChangeObserver.get().bind(this)

        activity?.let { act ->
            StatusBarUtils.transparentStatusBar(act)
            StatusBarUtils.setLightStatusBar(act)
            ViewHeightUtil.setHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(act))
        }

        val unit = MmkvStore.getInt("select_unit")
        // A stored unit of 0 shows Mbps, and any other value shows Kbps.
        mDatabind.selectResultTv.text = if(unit == 0) "Mbps" else "Kbps"
    }

    private fun loadIpAddress() {
        // Wi-Fi uses the Wi-Fi interface address, and every other network type uses the general IP
        // lookup.
        ipAddress = if (NetworkUtils.getNetType() == NetType.WIFI) {
            NetworkUtils.getWifiIpAddress()
        } else {
            NetworkUtils.getIpAddress()
        }
        mViewModel.getNetInfo(3, ipAddress!!)
    }

    private fun runLoadIpAddress() {
        loadIpAddress()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        super.onDestroy()
        timerTask?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        requestLocationPermission()
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so the TextViews can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDelay(netSpeedEvent: NetSpeedEvent) {
        mDatabind.delayNumTv.text = "延迟:" + netSpeedEvent.delay() + "MS"
        mDatabind.doudongTv.text = "抖动:" + netSpeedEvent.jitter() + "MS"
        mDatabind.diubaoTv.text = "丢包率:" + netSpeedEvent.packetLoss()
    }
}
