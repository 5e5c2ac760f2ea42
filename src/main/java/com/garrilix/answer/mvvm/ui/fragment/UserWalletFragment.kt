/*
 * Shows the wallet balance and a list of withdrawal tiers, and runs a multi-step withdrawal flow
 * from a tier's button. A tap on a status-2 tier stores it in selectedRule and selectedPosition.
 * checkWithdraw then picks a payout type and binds an account if needed, and the flow passes
 * through optional phone verification and captcha before outCashApi. Replies arrive on LiveData
 * observers set up in createObserver, on EventBus events (registered in initView, removed in
 * onDestroyView) and on the Alipay bind callbacks; each reply re-enters submitWithdraw or
 * requestPhonePermissionIfNeeded. needRefresh makes onResume reload the wallet after the user
 * returns from another screen.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.b_withdraw.helper.WithdrawHelper
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.CallBackType
import com.garrilix.common.event.AdRewardEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Refreshable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.RouterUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.AlipayBindHelper
import unnamed.BindAlipayListener
import unnamed.DensityUtils
import unnamed.Logger
import unnamed.QuickLoginHelper
import unnamed.RewardAdCallbackAdapter
import unnamed.RewardCompat
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtil
import unnamed.clickDelay
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

/**
 * 钱包
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    Refreshable, BindAlipayListener {


    //活动弹窗
    private var limitedDialog: BasePopupView? = null

    //次数用尽弹窗
    private var energyOverDialog: BasePopupView? = null

    // 是否需要刷新页面
    private var needRefresh = false

    //是否为备选提现模式
    private var isAlternateWithdraw = false

    //当前选择的提现信息
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null

    //记录点击的position
    private var selectedPosition = -1

    //提现类型
    private var withdrawType = -1

    /**
     * 是否活动期间
     */
    private fun checkLimitedActivity(): Boolean {
        // Only the value 1 blocks the withdrawal. A null wallet counts as 0 and passes. The
        // signupCodeLive observer sets 2 after a successful limit check, so the next tryWithdraw
        // gets past this check.
        val bmCgStatus = walletInfo?.bmCgStatus ?: 0
        if (bmCgStatus == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    // 展示活动限制弹窗
    private fun showLimitedActivityDialog() {
        // The dialog is built once and reused. Closing it asks the view model to check the limit,
        // and the answer arrives on signupCodeLive.
        if (limitedDialog == null && activity != null) {
            // The width is capped at the full screen width, unlike the energy dialog, which is
            // 40dp narrower.
            val builder = createPopupBuilder()
            builder.maxWidth(ScreenUtils.getWidth(context))
            val dialog = LimitedActivityDialog(requireActivity(), object : LimitedActivityDialog.Callback {
                override fun onClose() {
                    // If checkLimit answers "1", the signupCodeLive observer dismisses this dialog
                    // and runs tryWithdraw again.
                    mViewModel.checkLimit()
                }

                override fun onRules() {
                    // The rules page opens in WebActivity with a transparent title bar. An empty
                    // or null link shows a toast instead.
                    val linkUrl = walletInfo?.ctivity_rules_link
                    if (!TextUtils.isEmpty(linkUrl)) {
                        val intent = Intent(context, WebActivity::class.java).apply {
                            putExtras(
                                bundleOf(
                                    "web_url" to linkUrl,
                                    "web_titlebar_bg_is_alpha" to true
                                )
                            )
                        }
                        getActivity()?.startActivity(intent)
                    } else {
                        ToastHelper.show("暂无链接")
                    }
                }

                override fun onCancel() {

                }
            })
            builder.asCustom(dialog)
            limitedDialog = dialog
        }
        // Runs on every call, so the cached dialog is shown again rather than rebuilt.
        limitedDialog?.show()
    }

    /**
     * Created on first access, which is initRecycler during initView.
     */
    private val withdrawTaskAdapter: WithdrawTaskAdapter by lazy {
        WithdrawTaskAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_wallet
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroyView, so every new
     * view registers once. alipayBindHelper must be set before any tier tap can reach bindAlipay.
     */
    override fun initView(savedInstanceState: Bundle?) {

        //订阅EventBus
        EventBus.getDefault().register(this)

        //标题栏背景设为白色
        mDatabind.titleBar.root.setBackgroundColor(Color.WHITE)
        alipayBindHelper = AlipayBindHelper(activity, this)
        mDatabind.initStatusBar()
        // Sets up one-tap login early, so that later phone checks can call loginWithOnePass.
        initCaptchaAuth()
        mDatabind.initRecycler()
        mDatabind.initEvent()
    }


    override fun initData() {
        // Binds this fragment as the layout's Refreshable callback, then starts the first wallet
        // load.
        mDatabind.callback = this
        refreshData()
    }

    /**
     * 状态栏占位高度
     */
    private fun FragmentUserWalletBinding.initStatusBar() {
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setDarkFont(activity)
        // Sizes the placeholder view to the status bar height, because the bar is made transparent
        // and the content would otherwise slide under it.
        ViewHeightUtil.setHeight(flStatusBar, StatusBarUtils.getStatusBarHeight(activity))
    }

    /**
     * 页面点击与下拉刷新
     */
    private fun FragmentUserWalletBinding.initEvent() {
        ivBack.clickDelay {
            activity?.finish()
        }
        tvWithdrawDetail.clickDelay {
            RouterUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        tvBtnWithdraw.clickDelay {
            // This button leaves for the shared withdrawal screen. It does not use the tier flow
            // in this fragment.
            WithdrawHelper.getInstance().navigate(activity, isStartB = true)
        }
        refreshLayout.setOnRefreshListener {
            // The spinner stops when walletInfoLive delivers or after 4000 ms, whichever comes
            // first. The delayed stop is skipped once the page is destroyed.
            refreshData()
            //4秒后收起刷新状态
            root.postDelayed({
                if (isPageDestroyed()) return@postDelayed
                refreshLayout.setRefreshing(false)
            }, 4000L)
        }
    }

    /**
     * 判断提现是否需要绑定手机号
     */
    private fun requestPhonePermissionIfNeeded() {
        if (isPageDestroyed()) return
        // Continues only when ClickUtils.isFastClick() returns true; otherwise the tap is dropped.
        if (!ClickUtils.isFastClick()) {
            return
        }
        requestPhonePermission()
    }

    /**
     * 获取手机权限
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermission() {
        val permissionList = mutableListOf<String>()
        context ?: return
        // From API 30 the phone-number permission is checked; below that, the phone-state
        // permission is checked.
        val permissionType =
            if (Build.VERSION.SDK_INT >= 30) "android.permission.READ_PHONE_NUMBERS" else "android.permission.READ_PHONE_STATE"

        try {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permissionType
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // If checkSelfPermission throws, the list stays empty and the code goes on as if
                // the permission were granted.
                permissionList.add(permissionType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (permissionList.isEmpty()) {
            // Both token and accessCode must be non-empty to send them to verifyPhoneApi; the
            // reply comes on verifyPhoneLiveData. Otherwise the SMS auth screen opens.
            QuickLoginHelper.getInstance().loginWithOnePass { token, accessCode ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    if (isPageDestroyed()) return@loginWithOnePass
                    mViewModel.verifyPhoneApi(token, accessCode)
                } else {
                    if (isPageDestroyed()) return@loginWithOnePass
                    openAuthActivity()
                }
            }
        } else {
            try {
                // Request code 1000 is the one handled in onRequestPermissionsResult. If the
                // request throws, the auth screen opens instead.
                requestPermissions(permissionList.toTypedArray(), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                openAuthActivity()
            }
        }
    }

    /**
     * 提现
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkWithdraw() {
        // Example: a rule of 0.5 against a balance of 0.3 shows the insufficient-balance toast and
        // stops. A missing rule or wallet counts as 0.
        val ruleMoney = selectedRule?.money?.toFloat() ?: 0f
        val userMoney = walletInfo?.money?.toFloat() ?: 0f
        if (ruleMoney > userMoney) {
            ToastHelper.show("账户余额不足\n无法提现")
            return
        }

        val isBindWX = walletInfo?.bind_wx
        val isBindAlipay = walletInfo?.bind_zfb
        // Same value as ruleMoney. It decides the payout channel: withdrawType 2 goes with the
        // Alipay binding, 1 with the WX binding.
        val ruleMaxMoney = selectedRule?.money?.toFloat() ?: 0f
        if (activity == null) {
            return
        }
        // Only explicit false counts as unbound; a null flag skips binding. Example: with nothing
        // bound, 0.2 leads to Alipay with type 2. For 0.3, the Float 0.3f widens to slightly above
        // the Double 0.3, so the test fails and WX is used with type 1.
        if (isBindAlipay == false && isBindWX == false) {
            // 两个都没有绑定
            App.setCaptchaShowing(true)
            if (ruleMaxMoney < 0.3) {
                withdrawType = 2
                // The flow resumes in onBindAlipaySuccess; for WX it resumes in the bindWxLiveData
                // observer.
                alipayBindHelper?.bindAlipay()
            } else {
                withdrawType = 1
                mViewModel.bindWX(activity!!)
            }
            return
        }

        if (isBindAlipay == false) {
            // 支付宝未绑定
            if (ruleMaxMoney < 0.3) {
                withdrawType = 2
                App.setCaptchaShowing(true)
                alipayBindHelper?.bindAlipay()
                return
            }
            // Alipay is unbound and the amount is 0.3 or more, so the payout goes to WX. If WX is
            // already bound (or null), the code falls through to verification with type 1.
            withdrawType = 1
            if (isBindWX == false) {
                App.setCaptchaShowing(true)
                mViewModel.bindWX(activity!!)
                return
            }
        } else {
            // A bound Alipay (or a null flag) always gives type 2, whatever the amount.
            withdrawType = 2
        }
        if (selectedRule?.is_verify_phone == 1) {
            requestPhonePermissionIfNeeded()
        } else {
            // Called without checkCaptcha, so this first call never shows the captcha. The captcha
            // comes only after the first withdrawResultLive reply.
            submitWithdraw()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initCaptchaAuth() {
        if (activity == null) return
        //初始化一键登录
        QuickLoginHelper.getInstance().initQuickLogin(requireActivity()) {
            // The callback opens the SMS auth screen, but only while the page is alive.
            if (isPageDestroyed()) return@initQuickLogin
            openAuthActivity()
        }
    }

    private fun openAuthActivity() {
        try {
            // The class is looked up by name at runtime. If it can't be found, the exception is
            // caught and nothing opens. The position extra tags the flow with USER_WALLET.
            val cls = Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            val intent = Intent(activity, cls)
            intent.putExtra("position", CallBackType.USER_WALLET.toString())
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示验证码
     */
    private fun showCaptcha() {
        App.setCaptchaShowing(true)
        // The listener is built once and reused for every later captcha on this page.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType?) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            Logger.i(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            Logger.i(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            Logger.i(TAG, "YiDunVerify onClose loading关闭")
                        }
                        null -> {}
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.i(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger.i(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(
                    result: String?,
                    validate: String?,
                    msg: String?
                ) {
                    Logger.i(
                        TAG,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // A non-empty validate token is sent to verifyCaptcha with the rule's
                    // captcha_id, and the answer comes on verifyCaptchaLiveData or
                    // verifyCaptchaErrorData. An empty token asks for the captcha config again.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.i(TAG, "YiDunVerify 验证成功 ")
                        if (selectedRule != null) {
                            mViewModel.verifyCaptcha(
                                validate!!,
                                selectedRule?.captcha_id ?: ""
                            )
                        }
                    } else {
                        Logger.i(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.getCaptchaConfig()
                    }
                }
            }
        }
        // Without a rule or a captcha_id, nothing is shown and the withdrawal stops here.
        if (selectedRule == null) {
            return
        }
        if (!TextUtils.isEmpty(selectedRule!!.captcha_id)) {
            val captchaId = selectedRule?.captcha_id
            // The mode is MODE_CAPTCHA only when verify_mode equals that enum's name; any other
            // value, null included, gives the no-sense mode. The timeout is 10000 ms.
            val isModeCaptcha =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedRule?.verify_mode
            Logger.i(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val captchaConfig = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000)
                .debug(App.isDebug())
                .build(activity)
            Captcha.getInstance().init(captchaConfig).validate()
        }
    }

    /**
     * 提现
     */
    private fun submitWithdraw(checkCaptcha: Boolean = false) {
        // Only callers that pass true can trigger the captcha: the first-stage withdrawResultLive
        // reply and the ad reward event.
        if (checkCaptcha && selectedRule?.is_verify_captcha == true) {
            //需要验证码提交
            showCaptcha()
            return
        }

        // The first argument is "1" before the first reply on withdrawResultLive and "2" after it.
        // This is how the server call is split into two stages.
        mViewModel.outCashApi(
            if (!isAlternateWithdraw) "1" else "2",
            selectedRule?.withdraw_id.toString(),
            withdrawType.toString()
        )
    }

    //钱包信息
    private var walletInfo: AnswerWithdrawBean.Result? = null

    //激励视频广告presenter
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    //支付宝绑定辅助类
    private var alipayBindHelper: AlipayBindHelper? = null

    /**
     * 处理提现任务列表按钮点击事件
     */
    private fun FragmentUserWalletBinding.initRecycler() {
        rv.layoutManager = LinearLayoutManager(rv.context)
        // Puts 13dp of space between items.
        rv.addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp(13), 0, false))
        rv.adapter = withdrawTaskAdapter
        // Only the status button is registered, so taps elsewhere on an item do nothing.
        withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
        withdrawTaskAdapter.setOnItemChildClickListener { _, view, position ->
            val rule = withdrawTaskAdapter.getItem(position)
            when (view.id) {
                R.id.stv_status_btn -> {
                    when (rule.withdraw_status) {
                        1 -> {
                            // Status 1 opens the answer game. needRefresh makes onResume reload
                            // the wallet when the user returns.
                            needRefresh = true
                            //调用提现逻辑
                            tryWithdraw()
                        }
                        2 -> {
                            // Status 2 starts a withdrawal. Resetting isAlternateWithdraw makes
                            // the next withdrawResultLive reply count as stage one. Any other
                            // status is ignored.
                            isAlternateWithdraw = false
                            selectedRule = rule
                            selectedPosition = position
                            checkWithdraw()
                        }
                    }
                }
            }
        }
    }

    /**
     * 尝试提现
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun tryWithdraw() {
        //检测是否有活动
        if (checkLimitedActivity()) return

        //检测提现次数
        val joinedActivity = walletInfo?.bmCgStatus == 2
        // Players who have joined the activity (status 2) skip the lives check. Example: lives 0
        // with video_day_num 3 opens the energy dialog; with video_day_num 0, only a toast is
        // shown.
        if (!joinedActivity) {
            val withdrawCount = walletInfo?.lives ?: 0
            if (withdrawCount <= 0) {
                val videoDayNum = walletInfo?.video_day_num ?: 0
                if (videoDayNum <= 0) {
                    ToastHelper.show("可领取的体力值已领取完毕！")
                } else {
                    showEnergyOverDialog()
                }
                return
            }
        }

        // Joined players get AnswerQYActivity; everyone else gets the idiom fragment in a
        // container activity.
        if (walletInfo?.bmCgStatus == 2) {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        } else {
            BaseReplaceFragmentActivity.startFragment(AnswerIdiomNewFragment(), activity)
        }
    }

    /**
     * 体力使用过多弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) {
            return
        }
        // A dialog that is still showing is closed and rebuilt, so it always reflects the current
        // video fields.
        if (energyOverDialog?.isShow == true) {
            energyOverDialog?.dismiss()
        }
        val builder = createPopupBuilder()
        builder.maxWidth(ScreenUtils.getWidth(context) - DensityUtils.dp(40))
        val dialog = EnergyOverDialog(
            requireActivity(),
            walletInfo?.is_need_live_video,
            walletInfo?.video_num
        ) {
            // Asks for free lives; the result comes on takeLivesLiveData.
            mViewModel.outCashVideoNativeApi()
        }
        builder.asCustom(dialog)
        energyOverDialog = dialog
        dialog.show()
    }

    override fun createObserver() {

        /**
         * 获取钱包信息
         */
        mViewModel.walletInfoLive.observe(this) { resource: Resource<AnswerWithdrawBean.Result>? ->
            mDatabind.resource = resource
            // The spinner is stopped before the destroyed check, so it stops even for late
            // replies.
            mDatabind.refreshLayout.setRefreshing(false)
            if (isPageDestroyed()) return@observe
            if (resource != null) {
                // walletInfo is replaced on every status, so a non-success reply with null data
                // clears the cached wallet.
                walletInfo = resource.data
                mDatabind.tvMoney.text = walletInfo?.money
                when (resource.status) {
                    Status.SUCCESS -> {
                        //刷新列表
                        val levelWithdraw = walletInfo?.level_withdraw
                        mDatabind.tvLevelTitle.text = levelWithdraw?.title
                        mDatabind.tvLevelDesc.text = levelWithdraw?.desc
                        // An empty or null rule list hides the level section and shows the no-data
                        // view.
                        mDatabind.levelLayout.visibility =
                            if (levelWithdraw?.rule_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                        withdrawTaskAdapter.setList(walletInfo?.level_withdraw?.rule_list)
                        mDatabind.tvNoData.visibility = if (levelWithdraw?.rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                    else -> {
                        // The no-data view is hidden on loading or error, so it doesn't flash
                        // before the data arrives.
                        mDatabind.tvNoData.gone()
                    }
                }
            }
        }

        /**
         * 提现结果
         */
        mViewModel.withdrawResultLive.observe(this) { result: WithdrawResultBean.Result? ->
            if (isPageDestroyed()) return@observe
            if (!isAlternateWithdraw) {
                // Only a non-null reply moves the flow to stage two. A null reply leaves it at
                // stage one and does nothing else.
                isAlternateWithdraw = result != null
                if (result != null) {
                    //显示广告弹窗
                    if (selectedRule?.jlsp_num == 1) {
                        showRewardAd()
                    } else {
                        submitWithdraw(true)
                    }
                }
            } else {
                if (result != null) {
                    // isAlternateWithdraw stays true until the next status-2 tap, so any further
                    // reply in this session lands here.
                    needRefresh = true
                    showWithdrawAccountDialog(
                        result.money ?: "",
                        result.withdraw_tips_title ?: "",
                        result.withdraw_tips ?: ""
                    )
                    refreshData()
                } else {
                    if (!TextUtils.isEmpty(null)) {
                        ToastHelper.show("")
                    }
                }
            }
        }

        //活动状态检查结果
        mViewModel.signupCodeLive.observe(this) { code: String ->
            if (isPageDestroyed()) return@observe
            if (TextUtils.equals(code, "1")) {
                limitedDialog?.dismiss()
                // The status is set only on the local copy. The retried tryWithdraw then skips the
                // lives check and opens AnswerQYActivity.
                walletInfo?.bmCgStatus = 2
                tryWithdraw()
            }
        }

        //领体力
        mViewModel.takeLivesLiveData.observe(this) {
            // The dialog closes for any reply, null included.
            energyOverDialog?.dismiss()
            if (it != null) {
                val info = walletInfo
                if (info != null) {
                    // Example: video_day_num 3 becomes 2 locally and stays so until refreshData's
                    // reply replaces walletInfo.
                    info.video_day_num = (info.video_day_num ?: 0) - 1
                }
                refreshData()
                ToastHelper.show("免费领能量成功")
            }
        }

        //绑定微信
        mViewModel.bindWxLiveData.observe(this) { bindSuccess ->
            if (bindSuccess == true) {
                ToastHelper.show("绑定微信成功")
                walletInfo?.bind_wx = true
                if (selectedRule?.is_verify_phone == 1) {
                    requestPhonePermissionIfNeeded()
                } else {
                    submitWithdraw()
                }
            } else {
                //绑定微信失败
                ToastHelper.show("绑定微信失败")
            }
        }

        //验证手机号结果
        mViewModel.verifyPhoneLiveData.observe(this) { verify ->
            if (isPageDestroyed()) return@observe
            if (verify) {
                // The flag is cleared on both the adapter item and selectedRule, so a repeated tap
                // on the same tier skips phone verification.
                withdrawTaskAdapter.getItem(selectedPosition).is_verify_phone = 0
                selectedRule?.is_verify_phone = 0
                ToastHelper.show("手机号认证成功")
                submitWithdraw()
            } else {
                //打开认证
                QuickLoginHelper.getInstance().initQuickLogin(requireActivity()) {
                    if (isPageDestroyed()) return@initQuickLogin
                    openAuthActivity()
                }
            }
        }

        //获取点触图验证结果
        mViewModel.verifyCaptchaLiveData.observe(this) {
            if (isPageDestroyed()) return@observe
            if (it.result == true) {
                // A passed captcha clears is_verify_captcha. The next submitWithdraw runs with
                // isAlternateWithdraw already true, so outCashApi sends stage "2".
                withdrawTaskAdapter.getItem(selectedPosition).is_verify_captcha = false
                selectedRule?.is_verify_captcha = false
                //校验成功，提交提现申请
                if (selectedRule?.is_verify_phone == 1) {
                    requestPhonePermissionIfNeeded()
                } else {
                    submitWithdraw()
                }
            }
        }
        //点触图验证错误
        mViewModel.verifyCaptchaErrorData.observe(this) {
            if (isPageDestroyed()) return@observe
            if (it != null) {
                // When captcha_verify_out is true the captcha is closed. The text is shown
                // whenever it is non-empty.
                if (it.captcha_verify_out == true) {
                    //关闭点触图
                    try {
                        Captcha.getInstance().destroy();
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(it.captcha_verify_out_text))
                    ToastHelper.show(it.captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * 显示提现弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(
        money: String,
        tipsTitle: String,
        tips: String
    ) {
        if (activity == null) {
            return
        }
        val builder = createPopupBuilder()
        builder.maxWidth(ScreenUtils.getWidth(context))
        // withdrawType tells the dialog which account received the payout. Its confirm action
        // starts another game run and marks the wallet for reload on return.
        val dialog = WithdrawAccountDialog(
            requireActivity(),
            money,
            tipsTitle,
            tips,
            withdrawType
        ) {
            needRefresh = true
            tryWithdraw()
        }
        builder.asCustom(dialog)
        dialog.show()
    }


    /**
     * 微信授权后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isPageDestroyed()) return
        // Only events tagged with USER_WALLET and carrying a non-empty code are passed on.
        // bindWX(code) sends the result to the bindWxLiveData observer.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                event.position,
                "${CallBackType.USER_WALLET}"
            )
        ) {
            mViewModel.bindWX(event.code)
        }
    }

    override fun onDestroyView() {
        //反注册EventBus
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The one-tap login runs whatever the grant result was. A failed login falls back to
            // the SMS auth screen.
            1000 -> {
                QuickLoginHelper.getInstance().loginWithOnePass { token, accessCode ->
                    if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                        if (isPageDestroyed()) return@loginWithOnePass
                        mViewModel.verifyPhoneApi(token, accessCode)
                    } else {
                        if (isPageDestroyed()) return@loginWithOnePass
                        openAuthActivity()
                    }
                }
            }
        }
    }

    /**
     * 提现后返回重新查询提现信息
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            refreshData()
            // The flag is cleared after the reload, so each return from another screen reloads
            // only once.
            needRefresh = false
        }
    }

    /**
     * 绑定支付宝回调
     */
    override fun onBindAlipaySuccess() {
        if (isPageDestroyed()) return
        ToastHelper.show("绑定支付宝成功")
        // A callback with no tier selected shows only the toast. Otherwise the local flag is set
        // and the flow goes on with withdrawType 2, set in checkWithdraw.
        if (selectedRule == null) {
            return
        }
        walletInfo?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            requestPhonePermissionIfNeeded()
        } else {
            submitWithdraw()
        }
    }

    /**
     * 绑定支付宝回调
     */
    override fun onBindAlipayFailed(message: String?) {
        if (isPageDestroyed()) return
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }


    /**
     * Built lazily in showCaptcha and kept for the life of the fragment.
     */
    private var captchaListener: CaptchaListener? = null

    /**
     * 用户是否完成认证
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isPageDestroyed()) return
        // After a successful auth, the wallet reloads and the withdrawal is sent without the
        // captcha check.
        if (event != null && event.isSuccess == true) {
            //重新刷新数据, 并开始查询提现动作
            refreshData()
            submitWithdraw()
        }
    }

    private fun refreshData() {
        mViewModel.getWalletInfo()
    }

    /**
     * 刷新
     */
    override fun onRefreshData() {
        refreshData()
    }

    /**
     * 激励视频广告结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: AdRewardEvent?) {
        // Only rewards of type USER_WALLET_REWARD count. jlsp_num is cleared on both the rule and
        // the adapter item, so a later retry skips the ad; submitWithdraw(true) may then show the
        // captcha.
        if (event != null && event.type == CallBackType.USER_WALLET_REWARD) {
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(selectedPosition).jlsp_num = 0
            submitWithdraw(true)
        }
    }

    /**
     * 激励视频广告
     */
    private fun showRewardAd() {
        if (adPresenter == null) {
            // The presenter is fetched once and kept for later ads.
            adPresenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }

        //展示激励视频
        val builder = RewardCompat(requireActivity(), 1014)
        // The type set here is the one onUserWalletWithdrawEvent accepts.
        builder.setParams(CallBackType.USER_WALLET_REWARD, "", "")
        builder.setCallback(null)

        adPresenter?.show(
            requireActivity(), builder.build(),
            RewardAdCallbackAdapter(builder)
        )
    }

    companion object {
        /**
         * Tag for the Logger calls in the captcha listener.
         */
        val TAG: String = UserWalletFragment::class.java.simpleName
    }
}
