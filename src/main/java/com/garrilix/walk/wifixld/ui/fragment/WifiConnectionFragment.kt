/*
 * Drives a Wi-Fi page: a status header with connection type and four detail lines, a list of Wi-Fi
 * entries and a two-column grid of check tools, all fed by LiveData in WifiConnectionViewModel.
 * onViewCreated sets up the binding, observers, first load and EventBus subscription. onVisible
 * registers a default-network callback once, asks for location permission on Android 10 and up,
 * tries to show an ad and reloads data while either list is still null. Network callbacks post to
 * the view so status and list refreshes run on the main thread. onDestroy removes the callback and
 * the EventBus registration.
 */
package com.garrilix.walk.wifixld.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.App
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.CheckListBean
import com.garrilix.common.bean.WifiListBean
import com.garrilix.common.event.UpdateDelayEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWifiConnectionBinding
import com.garrilix.walk.utils.NetworkUtils
import com.garrilix.walk.utils.WifiSsidUtils
import com.garrilix.walk.wifixld.adapter.NetworkCheckListAdapter
import com.garrilix.walk.wifixld.adapter.WifiListAdapter
import com.garrilix.walk.wifixld.ui.dialog.ConnectWifiFailDialog
import com.garrilix.walk.wifixld.ui.dialog.ConnectingWifiDialog
import com.garrilix.walk.wifixld.ui.dialog.InputWifiPasswordDialog
import com.garrilix.walk.wifixld.ui.dialog.UnlockWifiDialog
import com.garrilix.walk.wifixld.viewmodel.WifiConnectionViewModel

import kotlin.random.Random

import me.hgj.jetpackmvvm.ext.util.getConnectivityManager
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdListener
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.MmkvStore

class WifiConnectionFragment : BaseFragment() {

    companion object {
        /**
         * MmkvStore key used by ad mode 2: onAdShow stores the show time here, a click writes 0,
         * and loadAd shows an ad only while the stored value equals 0.
         */
        private const val  AD_KEY = "WIFI_PAGE_AD_KEY"
    }
    override fun onDestroyView() {

        super.onDestroyView()
    }
    /**
     * Both location permissions are requested together, and the launcher reloads data only when
     * every one of them is granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    private lateinit var multiplePermissionsContract: ActivityResultContracts.RequestMultiplePermissions
    /**
     * Assigned in initViews, so it must be set before requestLocationPermission launches it.
     */
    private lateinit var multiplePermissionLauncher: ActivityResultLauncher<Array<String>>

    private lateinit var mDatabind: FragmentWifiConnectionBinding
    /**
     * Preference key that stays true until the user first touches touchView, which hides the hint
     * on later launches as well.
     */
    private val hintKey = "Wifi_Free_Connection_Hint_Key"
    /**
     * Set true on registration in onVisible and back to false on unregistration in onDestroy, so
     * one fragment instance registers at most once however often it becomes visible.
     */
    private var isNetworkCallbackRegistered = false
    /**
     * Callbacks arrive off the main thread; posting to view moves the work onto it, and a null
     * view silently drops the update.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            view?.post { updateNetworkStatus() }
        }

        override fun onLost(network: Network) {
            view?.post { updateNetworkStatus() }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // A capability change, such as gaining or losing Wi-Fi transport, rebuilds the list so
            // the connected entry appears or disappears.
            view?.post { refreshWifiList() }
        }
    }

    private val clickProxy by lazy { ClickProxy() }


    private val wifiListAdapter by lazy { WifiListAdapter() }
    private val networkCheckListAdapter by lazy { NetworkCheckListAdapter() }
    private val viewModel by lazy { ViewModelProvider(this).get(WifiConnectionViewModel::class.java) }
    /**
     * Last delay received through UpdateDelayEvent; -1 means none yet, so updateDetailTexts falls
     * back to a random value.
     */
    private var delayMs: Int = -1

    inner class ClickProxy {
        /**
         * Already connected entries ignore taps. Otherwise UnlockWifiDialog offers two paths: the
         * first connects at once, the second asks for a password first. Both end in connectWifi
         * with the entry name, or an empty string if the item is null.
         */
        fun onWifiConnectClick(wifiListBean: WifiListBean.ItemBean?) {
            if (activity == null) return
            if (wifiListBean?.isConnected == true) return
            UnlockWifiDialog.show(activity,
                {
                    connectWifi(wifiListBean?.name ?: "")
                },
                {
                    //输入密码
                    InputWifiPasswordDialog.show(activity, wifiListBean?.name ?: "") {
                        //尝试连接wifi
                        connectWifi(wifiListBean?.name ?: "")
                    }
                }
            )


        }

        fun onWifiMoreClick(wifiListBean: WifiListBean.ItemBean?) {


        }

        fun openSecurityCheck(itemBean: CheckListBean.ItemBean?) {
            BaseReplaceFragmentActivity.start(ToolWIfiSecurityCheckFragment(), activity)
        }

        fun openSpeedTest(itemBean: CheckListBean.ItemBean?) {
            BaseReplaceFragmentActivity.start(TestSpeedFragment(), activity)

        }


    }

    /**
     * Uses viewLifecycleOwner, so it must run after onCreateView; the observations stop when the
     * view is destroyed.
     */
    fun createObserver() {
        viewModel.wifiList.observe(viewLifecycleOwner, Observer {
            onWifiListChanged(it)
        })
        viewModel.checkList.observe(viewLifecycleOwner, Observer {
            onCheckListChanged(it)
        })
    }

    fun initData() {
        viewModel.loadData()
        updateDetailTexts()
        updateNetworkStatus()
    }

    private fun updateDetailTexts() {
        // Seeded with the current time, so each call yields a new set of values.
        val random = Random(System.currentTimeMillis())

        // nextInt(50, 201) returns 50 to 200 inclusive; a draw of 137 formats as "137MS", while a
        // stored delay of 42 gives "42MS".
        val delayText = context?.getString(
            R.string.wifi_detail_1,
            "${delayMs.takeIf { it != -1 } ?: random.nextInt(50, 201)}MS"
        )

        // nextInt(85, 99) gives 85 to 98, so a draw of 90 shows "90%".
        val signalText = context?.getString(R.string.wifi_detail_2, "${random.nextInt(85, 99)}%")

        val securityText = context?.getString(R.string.wifi_detail_3, "安全")

        val levelText = context?.getString(
            R.string.wifi_detail_4, when (random.nextInt(0, 3)) {
                0 -> "低"
                1 -> "中"
                2 -> "高"
                else -> "中"
            }
        )
        // Each string resource is formatted first and then parsed as HTML, so markup inside the
        // resource styles the inserted value.
        mDatabind.delayText.text = Html.fromHtml(delayText)
        mDatabind.signalText.text = Html.fromHtml(signalText)
        mDatabind.securityText.text = Html.fromHtml(securityText)
        mDatabind.levelText.text = Html.fromHtml(levelText)
    }

    private fun connectWifi(wifiName: String) {
        // The failure callback opens the fail dialog, whose retry calls connectWifi again with the
        // same name, so each retry opens a new connecting dialog.
        ConnectingWifiDialog.show(activity, wifiName) {
            //提示wifi连接失败
            ConnectWifiFailDialog.show(activity) {
                //重新连接
                connectWifi(wifiName)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDatabind = FragmentWifiConnectionBinding.inflate(inflater)
        return mDatabind.root
    }

    /**
     * Unregistration happens here rather than in onDestroyView, so callbacks can still fire after
     * the view is gone; view?.post drops them then. The flag is cleared first, and runCatching
     * absorbs an exception if the manager rejects the callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        kotlin.runCatching {
            if (isNetworkCallbackRegistered) {
                isNetworkCallbackRegistered = false
                (activity?.getConnectivityManager())?.unregisterNetworkCallback(networkCallback)
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so updateDelayText can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDelayEvent(event: UpdateDelayEvent) {
        updateDelayText(event.delay)
    }

    /**
     * Order matters: initViews attaches adapters and the permission launcher, then createObserver
     * can deliver current LiveData values into those adapters, and initData starts a load and
     * fills the header.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        createObserver()
        initData()
        AdSwitchConfig.wifi_ad_aqjc
        // EventBus throws if a subscriber registers twice, and the view can be recreated while
        // this fragment instance survives, so registration is checked first.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onVisible() {
        super.onVisible()
        kotlin.runCatching {
            if (isNetworkCallbackRegistered.not()) {
                isNetworkCallbackRegistered = true
                (activity?.getConnectivityManager())?.registerDefaultNetworkCallback(networkCallback)
                // The permission request runs only on the first registration and only on Android
                // 10 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requestLocationPermission()
                }
            }
        }
        //广告
        loadAd()

        // A null value means no load has delivered that list yet.
        if (viewModel.wifiList.value == null || viewModel.checkList.value == null) {
            viewModel.loadData()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }

    /**
     * The delay is stored even when the view cannot be updated, so the next updateDetailTexts call
     * shows it instead of a random value.
     */
    fun updateDelayText(delay: Int) {
        delayMs = delay
        if (this::mDatabind.isInitialized && isActive() && isDestroyedState().not()) {
            val delayText = context?.getString(R.string.wifi_detail_1, "${delayMs}MS")
            mDatabind.delayText.text = Html.fromHtml(delayText)
        }
    }

    private fun updateNetworkStatus() {
        // Returns early unless the BaseFragment checks pass, because this method is also posted
        // from network callbacks.
        if (isActive().not()) return
        if (isDestroyedState()) return
        if (NetworkUtils.isWifiActive()) {
            mDatabind.statusIcon.setImageResource(R.mipmap.icon_home_wifi_wifi)
            mDatabind.statusText.text = "已连接WiFi"
        } else {
            mDatabind.statusIcon.setImageResource(R.mipmap.icon_home_wifi_liuliang)
            mDatabind.statusText.text = "移动网络"
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViews() {
        mDatabind.clickProxy = clickProxy
        mDatabind.viewModel = viewModel
        mDatabind.wifiList.layoutManager = LinearLayoutManager(mDatabind.wifiList.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mDatabind.wifiList.adapter = wifiListAdapter
        // A span count of 2 lays out the check items in two columns.
        mDatabind.checkList.layoutManager =
            GridLayoutManager(mDatabind.checkList.context, 2)
                .apply { orientation = LinearLayoutManager.VERTICAL }
        mDatabind.checkList.adapter = networkCheckListAdapter

        multiplePermissionsContract = ActivityResultContracts.RequestMultiplePermissions()
        // The result maps each permission to its grant state; a single denial skips the reload,
        // and the reload is posted to the view.
        multiplePermissionLauncher = registerForActivityResult(
            multiplePermissionsContract
        ) { isGranted ->
            if (isGranted.values.all { it }) {
                view?.post {
                    viewModel.loadData()
                }
            }
        }
        if (MmkvStore.getBoolean(hintKey, true)) {
            mDatabind.wifiHintView.visible()
            // Returning false lets the touch still reach the views beneath. The listener removes
            // itself after the first touch, and the stored false keeps the hint hidden afterwards.
            mDatabind.touchView.setOnTouchListener { _, _ ->
                mDatabind.wifiHintView.gone()
                MmkvStore.putBoolean(hintKey, false)
                mDatabind.touchView.setOnTouchListener(null)
                return@setOnTouchListener false
            }
        } else {
            mDatabind.wifiHintView.gone()
        }
    }

    private fun onWifiListChanged(wifiListBean: WifiListBean?) {
        // The value only gates the refresh; refreshWifiList reads the current list from viewModel
        // itself.
        val wifiListBean = wifiListBean ?: return
        refreshWifiList()
    }

    private fun refreshWifiList() {
        if (WifiSsidUtils.isWifiConnected(
                context = App.context
            )
        ) {
            // A failure to read the SSID becomes an empty name; "unknown" is used only when
            // getSsid returns null. With SSID "Home" and three scanned items, the adapter gets
            // four rows, with Home first.
            val wifiName = kotlin.runCatching { WifiSsidUtils.getSsid() }.getOrDefault("")
            val connectedItemBean = WifiListBean.ItemBean(
                name = wifiName ?: "unknown",
                isConnected = true,
            )
            var refreshList = mutableListOf<WifiListBean.ItemBean>()
            refreshList.add(connectedItemBean)
            refreshList.addAll(viewModel.wifiList.value?.data ?: listOf())
            refreshList = refreshList.toList().toMutableList()
            wifiListAdapter.setList(refreshList)
            // The listener captures this exact list, so positions match the rows just set; every
            // refresh replaces it.
            wifiListAdapter.setOnItemChildClickListener { adapter, view, position ->
                val wifiItemBean = refreshList.get(position)
                when (view.id) {
                    R.id.wifiItemBtn -> clickProxy.onWifiConnectClick(wifiItemBean)
                    R.id.wifiItemMoreIv -> clickProxy.onWifiMoreClick(wifiItemBean)
                }
            }
        } else {
            // This path rebuilds only when the counts differ: three scanned items against four
            // adapter rows (still holding a connected entry) trigger a rebuild, while a list of
            // the same size is left as it is.
            if (viewModel.wifiList.value?.data?.size != wifiListAdapter.itemCount) {
                val wifiItems = viewModel.wifiList.value?.data?.toMutableList() ?: emptyList()
                wifiListAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val wifiItemBean = wifiItems.get(position)
                    when (view.id) {
                        R.id.wifiItemBtn -> clickProxy.onWifiConnectClick(wifiItemBean)
                        R.id.wifiItemMoreIv -> clickProxy.onWifiMoreClick(wifiItemBean)
                    }
                }
                wifiListAdapter.setList(wifiItems)
            }
        }
    }

    private fun onCheckListChanged(checkListBean: CheckListBean?) {
        val checkListBean = checkListBean ?: return
        val checkItems = checkListBean.data.toMutableList()
        // Items are routed by their type string; any other type does nothing on click.
        networkCheckListAdapter.setOnItemClickListener { adapter, view, position ->
            val itemBean = checkItems.get(position)
            when (itemBean.type) {
                "aqjc" -> clickProxy.openSecurityCheck(itemBean)
                "wlcs" -> clickProxy.openSpeedTest(itemBean)
            }
        }
        networkCheckListAdapter.setList(
            checkItems
        )
    }


    private fun requestLocationPermission() {
        if (hasPermissions(permissions).not()) {
            multiplePermissionLauncher.launch(permissions)
        }
    }

    /**
     * Returns true only when every permission is granted; requireActivity throws if the fragment
     * is detached.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(
                requireActivity(), it
            ) == PackageManager.PERMISSION_GRANTED
        }

    private fun requireFragmentActivity(): FragmentActivity = requireActivity()

    private var adEnabled = true

    private fun loadAd() {
        // After destruction no ad is attempted, since requireActivity below would need an attached
        // activity.
        if (isDestroyedState()) {
            return
        }
        // Mode 1 uses an in-memory flag that resets with each fragment instance. Mode 2 reads the
        // time a show stored under AD_KEY (a click clears it). Any other value shows no ad.
        val show = when (AdSwitchConfig.wifi_ad_lwfcppl) {
            1 -> {
                adEnabled
            }

            2 -> {
                MmkvStore.getLong(AD_KEY) == 0L
            }

            else -> {
                false
            }
        }
        if(show){
            // A new AdPresenter is created for every show. The listener keeps the gate in step: a
            // show disables the mode 1 flag or stores the time in mode 2, and a click re-enables
            // the flag or writes 0, so a clicked ad allows another show on the next visible pass.
            val adPresenter = AdPresenter.from(requireActivity())
            adPresenter.setListener(object : AdListener {
                    override fun onAdClick() {
                        when (AdSwitchConfig.wifi_ad_lwfcppl) {
                            1 -> {
                                adEnabled = true
                            }

                            2 -> {
                                MmkvStore.putLong(AD_KEY, 0)
                            }

                            else -> {
                            }
                        }
                    }

                    override fun onAdShow() {
                        when (AdSwitchConfig.wifi_ad_lwfcppl) {
                            1 -> {
                                adEnabled = false
                            }

                            2 -> {
                                MmkvStore.putLong(AD_KEY, System.currentTimeMillis())
                            }

                            else -> {
                            }
                        }
                    }

                    override fun onAdClose() {
                        // Closing an ad only records the "count_show_cp" event and leaves the gate
                        // unchanged.
                        EventTracker.getInstance().onEvent(
                            App.context, "count_show_cp"
                        )
                    }
                })
            adPresenter.show(requireFragmentActivity(), 10016)
        }

    }

}
