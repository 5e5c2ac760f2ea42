/*
 * Loads, shows and rewards a single mediated rewarded video through the ad SDK, then tells the
 * rest of the app about the reward over EventBus. showRewardVideo resets the per-request flags and
 * either calls showRewardAd or delivers the reward at once. showRewardAd shows a ready ad, or
 * opens a loading dialog, sets pendingShow and reloads, and onRewardVideoCached resumes the show
 * later. The SDK callbacks, three timers and the play-again lambda all share loadSuccess,
 * pendingShow, rewardVerified and callbackSent. setTaskInfo and setResultCallback are meant to run
 * before showRewardVideo so that position, taskId and the result callback are in place.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.CallBackType
import com.garrilix.common.event.ExitAppRewardEvent
import com.garrilix.common.event.CashTaskEvent
import com.garrilix.common.event.FlowRewardEvent
import com.garrilix.common.event.FreeWifiEvent
import com.garrilix.common.event.MoneyTaskEvent
import com.garrilix.common.event.PositionRewardEvent
import com.garrilix.common.event.RewardNotVerifiedEvent
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.event.WithdrawRewardEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfig
import unnamed.AdSdkManager
import unnamed.AdStateHelper
import unnamed.AdSwitchConfig
import unnamed.EcpmReporter
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.GoldRequest
import unnamed.ActivityUtils
import unnamed.Logger
import unnamed.MmkvStore
import unnamed.PlayAgainController
import unnamed.ResultCallback
import unnamed.RewardPlayAgainListener
import unnamed.UserManager

/**
 * 激励视频加载展示类
 */
class RewardSinglePresenter private constructor(activity: Activity) {
    /**
     * showRewardVideo replaces this on every call, so dialogs and the ad appear on the latest
     * caller's activity. It is nullable, which is why the dialog and show paths first check
     * ActivityUtils.isAlive.
     */
    private var activity: Activity? by KWeakReference(activity)
    private val tag = "RewardSinglePresenter"

    //是否等待广告加载完成再展示
    private var pendingShow: Boolean = false

    /**
     * This is the watchdog for ads whose showEcpm sdkName is "ks". If onAdShow has not cancelled
     * it within 30 seconds, it forces a reload and, when no reward was delivered yet, a report and
     * a delivery attempt.
     */
    private var timeOutTimer: CountDownTimer? = null
    /**
     * Only one dialog is referenced at a time. initDialog dismisses the previous one before
     * creating another, and shutDialog nulls the field so repeat calls do nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    // 上报工具类
    private var adReporter: EcpmReporter? = null

    // 回调结果
    private var resultCallback: ResultCallback<GoldBean>? = null

    // 是否加载成功
    private var loadSuccess = false
    /**
     * Limits onAdShow to one exposure report per showRewardVideo call. Play-again type 1 clears
     * it.
     */
    private var adShowed = false
    /**
     * Set by onRewardArrived or play-again type 7, or forced true when showRewardVideo skips the
     * ad. sendCallback delivers a reward only while it is true and consumes it.
     */
    private var rewardVerified = false

    // 广告对象
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * The routing code passed to showRewardVideo. setModuleType maps it, together with position,
     * to the report label, and sendCallback maps it to the event that is posted.
     */
    private var callBackType = 0
    /**
     * Created lazily on the first load and reused after that. While it stays null, each load
     * attempts creation again.
     */
    private var adNative: TTAdNative? = null
    /**
     * Read only by the loading timeout. When true the user gets a wait toast, otherwise
     * pendingShow is cleared. Both paths, and a successful show, reset it to false.
     */
    private var forceShow = false

    // 响应位置
    private var position = 0

    // 是否回调
    private var callbackSent: Boolean = false

    // 加载超时计时器
    private var loadingTimer: CountDownTimer? = null
    /**
     * Counts load-and-show fallbacks in showRewardAd and is reset to 0 by showRewardVideo. The
     * calls at 0, 1, 2 and 3 each reload, so one request gets at most four fallback loads, and the
     * fifth fallback finds 4 and gives up.
     */
    private var loadRetryCount = 0
    /**
     * Counts the requests in the current load chain. retryLoad bumps it before each request and
     * onError retries while it is 1 or 2, so a chain that starts from 0 makes at most three
     * requests. A cache callback or a give-up resets it to 0.
     */
    private var loadTryCount = 0
    /**
     * Refreshed from AdConfig.isOldUserMode() in showRewardVideo and showRewardAd. It only tags
     * tracked events "old" or "new".
     */
    private var isOldUser: Boolean = false

    // 展示超时计时器
    private var showTimer: CountDownTimer? = null
    /**
     * The label appended to every eCPM report. setModuleType rebuilds it on each showRewardAd, and
     * it is empty when the code and position pair has no label.
     */
    private var moduleType = ""

    // 再看一个状态回调
    private val playAgainListener: (Int, Map<String, *>?) -> Unit

    /**
     * 类初始化时同步预加载一次广告，并映射激励视频状态回调
     */
    init {
        // 类初始化时调用广告预加载
        retryLoad()

        // Maps play-again states. Type 1 starts an extra showing: verification is reset, the
        // shared show counter goes up, and exposure is reported with the "再看一个" suffix. Type 7
        // marks the reward verified when the network reports it valid. Other types do nothing.
        playAgainListener = { type, extData ->
            if (type == 1) {
                //首次展示
                rewardVerified = false
                // Mirrors onAdShow for the extra showing: it tracks a show and bumps the same
                // persisted KEY_SHOW_VIDEO_TIMES counter.
                EventTracker.getInstance().track(App.context, "count_reward_video_load_show", if (isOldUser) "old" else "new")
                var showTimes: Int = MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                showTimes += 1
                MmkvStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                Logger.d(tag, "onRewardedAdShow---play again showTimes = $showTimes  ${rewardVideoAd?.mediationManager?.showEcpm == null}")
                // Cleared so that a later regular onAdShow can report again. This play-again
                // exposure is reported directly below.
                adShowed = false
                AdStateHelper.reset()
                rewardVideoAd?.mediationManager?.showEcpm?.let {
                    // Passing isPlayAgain as true makes sendEcpmReport append the play-again
                    // suffix to moduleType.
                    sendEcpmReport(it, "1", true)
                }
            } else if (type == 7) {
                //再看一个
                rewardVerified = extData?.get("isRewardValid") == true
                rewardVideoAd?.mediationManager?.showEcpm?.let {
                    // For the "ks" network the play-again reward is delivered here, mirroring
                    // onRewardArrived. callbackSent prevents a second successful delivery in the
                    // same request.
                    if (it.sdkName == "ks" && !callbackSent) {
                        sendCallback()
                        reportWatchFinish()
                    }
                }
            } else {
                Unit
            }
        }
    }

    /**
     * Call this before showRewardVideo, because position and taskId steer both the report label
     * and the posted event. Null ids are stored as empty strings.
     */
    fun setTaskInfo(position: Int, taskId: String?, userId: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.userId = userId ?: ""
        Logger.d(tag, "Position = $position taskId = ${this.taskId}")
    }

    /**
     * These are declared after init, so their initializers run after the constructor's first
     * preload. The preload path does not read them.
     */
    private var taskId = ""
    private var userId = ""

    private var requestId = ""

    private fun setModuleType() {
        // Reset first, so a code or position with no matching branch gives an empty label instead
        // of the previous show's label.
        moduleType = ""
        when (callBackType) {
            // Code 1000 gets a label only for POSITION_CONCAVE. Any other position leaves the
            // label empty.
            1000 -> if (position == CallBackType.POSITION_CONCAVE) {
                moduleType = "翻牌"
            }

            1005 -> moduleType = "答题首页签到"
            1006 -> moduleType = "答题首页免费能量"
            1007 -> moduleType = "答题申请提现"
            1014 -> moduleType = "我的钱包申请提现"
            2000 -> {
                // Starts with the generic doubling label, and the new-people doubling position
                // overrides it.
                moduleType = "翻倍"
                if (position == CallBackType.POSITION_NEW_PEOPLE_DOUBLE) {
                    moduleType = "新人好礼翻倍"
                }
            }

            4000 -> moduleType = "猜成语"
            // Code 5000 is labelled entirely by position. The two withdraw positions share one
            // label, and the literal positions 1081 and 1080 sit beside the named constants. An
            // unmatched position leaves the label empty.
            5000 -> when (position) {
                CallBackType.POSITION_WITHDRAW -> moduleType = "提现界面"
                CallBackType.POSITION_WITHDRAW_PAGE -> moduleType = "提现界面"
                CallBackType.POSITION_CRAZY_ANSWER -> moduleType = "疯狂答题王"
                CallBackType.POSITION_GUESS_IDIOM -> moduleType = "猜成语赚钱快"
                CallBackType.POSITION_ADVANCED_SIGN -> moduleType = "高级签到"
                CallBackType.POSITION_HOME_FLOAT_RED_PACKET -> moduleType = "首页漂浮红包"
                CallBackType.POSITION_DAILY_CASH -> moduleType = "百元现金天天领"
                CallBackType.POSITION_RANDOM_WITHDRAW_POPUP -> moduleType = "随机提现弹窗"
                CallBackType.POSITION_WITHDRAW_VIDEO_TASK_POPUP -> moduleType = "提现激励视频任务弹窗"
                CallBackType.POSITION_WITHDRAW_RANDOM_BANNER -> moduleType = "提现界面随机提现banner"
                CallBackType.POSITION_WITHDRAW_RANDOM_SIGN -> moduleType = "提现界面随机提现签到"
                CallBackType.POSITION_CHALLENGE_SKIP_LEVELS -> moduleType = "千元闯关看广告免3关"
                CallBackType.FOUR_STAGE_POSITION_DOUBLE_RED_ENVELOPE_RAIN -> moduleType = "零门槛红包翻倍"
                CallBackType.POSITION_PROP_ENERGY_DOUBLE -> moduleType = "抽道具能量翻倍"
                CallBackType.POSITION_PROP_LOTTERY -> moduleType = "抽道具抽奖按钮"
                CallBackType.POSITION_CHALLENGE_SIGN -> moduleType = "千元闯关签到"
                CallBackType.POSITION_CHALLENGE_PASS_RED_PACKET -> moduleType = "千元闯关答题过关红包"
                CallBackType.POSITION_CLASSIC_PASS_RED_PACKET -> moduleType = "经典答题过关红包"
                CallBackType.POSITION_FAST_WITHDRAW_POPUP -> moduleType = "极速提现弹窗"
                1081 -> moduleType = "网络测速"
                1080 -> moduleType = "WIFI安全检查"
                CallBackType.POSITION_CLASSIC_ADD_LIFE -> moduleType = "经典答题增加生命值"
                CallBackType.POSITION_TAKE_NET_REWARD -> moduleType = "领取上网奖励"
            }

            7000 -> moduleType = "流量兑换"
            CallBackType.NEW_PEOPLE -> moduleType = "新人好礼"
            14000 -> moduleType = "红包雨界面"
            // 15000 and 19000 share a label. sendCallback routes only 19000, which posts
            // RedPackRewardEvent.
            15000, 19000 -> moduleType = "随机红包任务"
            16000 -> moduleType = "刷视频翻倍领取"
            17000 -> moduleType = "退出App红包"
            // Code 21000 is labelled by YunDongEvent position, and any other position leaves the
            // label empty.
            21000 -> when (position) {
                YunDongEvent.POSITION_RED -> moduleType = "手气红包"
                YunDongEvent.POSITION_STEP -> moduleType = "步数兑换红包"
                YunDongEvent.POSITION_MONEY_RED -> moduleType = "零门槛红包"
            }

            22000 -> moduleType = "红包群界面"
            23000 -> moduleType = "零门槛红包"
            23001 -> moduleType = "零门槛红包翻倍"
            25000 -> moduleType = "免费连Wi-Fi"
            // Code 26000 gets a label only for position 1082.
            26000 -> if (position == 1082) {
                moduleType = "流量奖励"
            }

            else -> {
            }
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    private fun startLoadingTimeOut() {
        // Started only from showRewardAd's fallback. The null guard keeps a single 20-second
        // countdown per wait, so repeated fallbacks do not restart it.
        if (loadingTimer != null) {
            return
        }
        Logger.d(tag, "Video startLoadingTimeOut")
        // Runs 20 seconds in total with 1-second ticks. onTick is empty, and only onFinish acts.
        loadingTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The wait for the cache has timed out. With forceShow set, the user is asked to
                // wait and pendingShow stays true, so a late onRewardVideoCached still shows the
                // ad. Otherwise pendingShow is cleared and a late cache stays silent.
                if (forceShow) {
                    ToastUtils.showToast("正在加载视频，请稍等")
                } else {
                    pendingShow = false
                }
                Logger.d(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                // Nulls the field, so the next fallback can start a fresh timeout.
                cancelLoadingTimer()
                shutDialog()
            }
        }
        loadingTimer?.start()
    }

    /**
     * 初始化加载弹窗并显示
     */
    private fun initDialog() {
        Logger.d(tag, "initDialog show 0")
        // No dialog is created when ActivityUtils.isAlive rejects the activity. The elvis return
        // below also covers a reference that is null.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        // Dismisses any earlier dialog first, so at most one is referenced.
        shutDialog()
        loadingDialog = LoadingDialog(activity ?: return, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        Logger.d(tag, "initDialog show 1")
    }

    /**
     * 加载激励视频广告，通过mediationManager的isReady方法可获取广告是否加载成功
     */
    private fun loadRewardVideo() {
        //step1:创建TTAdNative对象，用于调用广告请求接口
        if (adNative == null) {
            // A throw from createAdNative ends this attempt with no listener callback, so no retry
            // or dialog dismissal follows from it. adNative stays null, and the next retryLoad
            // tries creation again.
            try {
                adNative = AdSdkManager.getInstance().createAdNative(activity)
            } catch (e: Exception) {
                return
            }
        }
        val mediationSlotBuilder = MediationAdSlot.Builder()
        // Sets the mediation options: unmuted with volume 0, bid notification on, and SurfaceView
        // rendering off.
        mediationSlotBuilder.setMuted(false)
        mediationSlotBuilder.setVolume(0f)
        mediationSlotBuilder.setBidNotify(true)
        mediationSlotBuilder.setUseSurfaceView(false)

        mediationSlotBuilder.setExtraObject("pangle", "pangle media_extra")
        mediationSlotBuilder.setExtraObject("gdt", "gdt custom data")
        mediationSlotBuilder.setExtraObject("ks", "ks custom data")
        // The gromore extra carries the same reward code id that the slot uses.
        mediationSlotBuilder.setExtraObject("gromoreExtra", AdConfig.getRewardCodeId())
        // The reward name and amount (3) are fixed per request. sendCallback never reads them
        // back, because the app's reward comes from the events it posts.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(AdConfig.getRewardCodeId()) //广告位ID
            .setAdLoadType(TTAdLoadType.LOAD)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID(App.getUserId()) //用户ID
            .setOrientation(1) //期望视频的播放方向
            .setMediationAdSlot(mediationSlotBuilder.build()).build()
        // 上报事件 广告请求
        EventTracker.getInstance().track(App.context, "count_reward_video_load", if (isOldUser) "old" else "new")
        // Results arrive asynchronously on this listener. onRewardVideoAdLoad stores the ad, but
        // only the cache callback without an argument resumes a pending show.
        adNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            /**
             * 激励视频广告加载失败回调
             */
            override fun onError(code: Int, message: String?) {
                // Clears readiness, then either retries or gives up. From 0, the requests run at
                // counts 1, 2 and 3. The failure seen at 3 resets the count to 0, closes a waiting
                // dialog and tracks the failure.
                loadSuccess = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (pendingShow) {
                        shutDialog()
                    }
                    // 上报事件 广告请求失败
                    EventTracker.getInstance().track(App.context, "count_reward_video_load_fail", "$code $message")
                } else {
                    retryLoad()
                }
                Log.e(tag, "load RewardVideo ad error : $code, $message loadTryCount = $loadTryCount")
            }

            /**
             * 激励视频广告加载成功回调
             */
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                // Stores the ad and marks it loaded, but showing waits for the cache callback.
                // showRewardAd also requires mediationManager.isReady().
                rewardVideoAd = ad
                loadSuccess = true
                loadTryCount = 0
                Log.e(tag, "load RewardVideo ad success !")

                val mediationManager = rewardVideoAd?.mediationManager
                if (mediationManager != null) {
                    // 打印多阶+Client相关信息
                    if (mediationManager.multiBiddingEcpm?.isNotEmpty() == true) {
                        // A debug dump of each multi-bidding entry, in which null entries are
                        // skipped.
                        for (infoItem in mediationManager.multiBiddingEcpm!!) {
                            if (infoItem != null) {
                                Logger.d(tag, "多阶+client相关信息 AdNetworkPlatformId${infoItem.slotId}  ReqBiddingType:${infoItem.reqBiddingType}  ecpm:${infoItem.ecpm}  LevelTag:${infoItem.levelTag}  ErrorMsg:${infoItem.errorMsg}")
                            }
                        }
                    }

                    //获取广告链路上下文信息
                    Logger.i(tag, "reward ad loadinfos: ${mediationManager.adLoadInfo}")
                }
            }

            /**
             * 视频广告的素材缓存成功，可在此回调后进行广告展示
             */
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
            // All cache handling lives in this overload without an argument. The overload that
            // takes an ad is empty.
            override fun onRewardVideoCached() {
                // Stops the 20-second loading timeout before any show, so it cannot fire mid-show
                // and touch pendingShow or the dialog.
                cancelLoadingTimer()
                loadTryCount = 0
                // 上报事件 广告加载成功
                EventTracker.getInstance().track(App.context, "count_reward_video_load_success", if (isOldUser) "old" else "new")
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickUtils.reset()
                loadSuccess = true
                //预加载完成后，判断是否需要显示视频
                if (pendingShow) {
                    // Cleared before showing, so a repeated cache callback cannot start a second
                    // show. showRewardAd re-checks readiness and may fall back to loading again.
                    pendingShow = false
                    // 展示代码
                    showRewardAd()
                }
            }
        })
    }

    private fun retryLoad() {
        // Every request passes through here, so the try counter is bumped before the request goes
        // out. onError relies on this to stop after three tries.
        loadTryCount++
        // 加载代码
        loadRewardVideo()
    }

    /**
     * 展示激励视频广告
     */
    private fun showRewardAd() {
        if (!ActivityUtils.isAlive(activity)) {
            Logger.i(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            // Without a live activity the stored ad is marked unusable, which forces a fresh load
            // on the next show.
            loadSuccess = false
            return
        }
        AdStateHelper.reset()
        // Per-show setup: the app-wide flags mark a video as playing and loading, the user mode is
        // refreshed, and the label is rebuilt from the current callBackType and position before
        // any report reads it.
        App.context.setVideoPlaying(true)
        App.context.setLoadingVideo(true)
        isOldUser = AdConfig.isOldUserMode()
        moduleType = ""
        App.context.setAdType(0)
        setModuleType()
        Logger.i(tag, "showRewardAd loadSuccess = $loadSuccess")
        // All three must hold: the load callback fired, an ad is stored, and the mediation manager
        // reports ready. Otherwise the fallback branch reloads and waits.
        if (loadSuccess && rewardVideoAd != null && rewardVideoAd!!.mediationManager?.isReady() == true) {
            Logger.d(tag, "showRewardAd 展示")
            val ad = rewardVideoAd ?: return
            // The listeners are set before showRewardVideoAd is called, so callbacks from this
            // show reach them.
            ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                /**
                 * 激励视频广告曝光回调
                 */
                override fun onAdShow() {
                    // Exposure confirms the show. The reward flag starts false for this viewing,
                    // both show watchdogs stop, the dialog closes, and loadSuccess is cleared so
                    // the next show needs a new load.
                    rewardVerified = false
                    // 取消超时计时器
                    cancelShowTimer()
                    cancelTimeOutTimer()
                    // 关闭加载中动画
                    shutDialog()
                    // 上报事件
                    EventTracker.getInstance().track(App.context, "count_reward_video_load_show", if (isOldUser) "old" else "new")
                    // 重置加载状态
                    loadSuccess = false
                    // 记录已展示广告的次数
                    var showTimes: Int = MmkvStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    // The persisted counter grows by one per exposure, so a stored 9 becomes 10.
                    showTimes += 1
                    MmkvStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                    Logger.d(tag, "onRewardedAdShow showTimes = $showTimes")
                    val ecpmInfo = ad.mediationManager.showEcpm
                    if (ecpmInfo != null) {
                        Logger.d(tag, "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${ecpmInfo.reqBiddingType}")
                        // adShowed keeps the exposure report to one per showRewardVideo call, even
                        // if onAdShow repeats.
                        if (!adShowed) {
                            adShowed = true
                            sendEcpmReport(ecpmInfo, "1")
                        }
                    }
                    AdStateHelper.reset()
                    // Clears any waiting flag, so a later cache callback does not show the ad a
                    // second time.
                    pendingShow = false

                }

                /**
                 * 激励视频广告播放完毕
                 */
                override fun onVideoComplete() {}

                /**
                 * 激励视频广告播放出错
                 */
                override fun onVideoError() {
                    // Playback failed. pendingShow is set before retryLoad so that the next cache
                    // callback shows the new ad, and the dialog is recreated to cover the reload.
                    // loadTryCount keeps counting from its current value.
                    pendingShow = true
                    // 重新加载
                    retryLoad()
                    // 关闭loading
                    shutDialog()
                    // 重新加载弹窗
                    initDialog()

                    Logger.d(tag, "onRewardedAdShowFail message = ")
                }

                /**
                 * 激励视频广告将要关闭
                 */
                override fun onAdClose() {
                    Logger.d(tag, "onRewardedAdClosed")
                    // 回调奖励并上报
                    val ecpmInfo = ad.mediationManager?.showEcpm
                    // Networks other than "ks" deliver on close, once, using whatever
                    // rewardVerified holds, so an unverified close posts RewardNotVerifiedEvent
                    // instead. Without eCPM info, no delivery happens here.
                    if (ecpmInfo != null && ecpmInfo.sdkName != "ks" && !callbackSent) {
                        sendCallback()
                        reportWatchFinish()
                    }
                }

                /**
                 * 视频广告点击
                 */
                override fun onAdVideoBarClick() {
                }

                /**
                 * 视频广告校验奖励回调
                 */
                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    code: Int,
                    msg: String?
                ) {
                }

                /**
                 * 视频广告奖励发放回调
                 */
                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {
                    // Records the network's verdict. For "ks" the reward is delivered immediately,
                    // while the other networks wait for onAdClose.
                    rewardVerified = isRewardValid
                    Logger.d(tag, "onRewardVerify")
                    if (ad.mediationManager?.showEcpm?.sdkName == "ks" && !callbackSent) {
                        sendCallback()
                        reportWatchFinish()
                    }
                }

                override fun onSkippedVideo() {}
            })

            // The play-again listener wraps the lambda built in init, and the same instance is
            // handed to the controller, so play-again types 1 and 7 reach that lambda.
            val playAgainInteraction = RewardPlayAgainListener(playAgainListener)
            ad.setRewardPlayAgainInteractionListener(playAgainInteraction)

            val playAgainController = PlayAgainController()
            playAgainController.setListener(playAgainInteraction)
            ad.setRewardPlayAgainController(playAgainController)

            //广告展示调用
            ad.showRewardVideoAd(activity)


            // Read after showRewardVideoAd, and a watchdog starts only when eCPM info exists. "ks"
            // gets the 30-second timeOutTimer, which can deliver a reward itself. Other networks
            // get the 20-second showTimer, which only reloads.
            val ecpmInfo = ad.mediationManager?.showEcpm
            if (ecpmInfo != null) {
                // 开始展示定时器
                if (ecpmInfo.sdkName == "ks") {
                    startTimeOutTimer()
                } else {
                    // 开始展示定时器
                    startShowTimer()
                }

                // Reset once the show is issued, so a later loading timeout clears pendingShow
                // instead of toasting.
                forceShow = false
                Logger.d(tag, "showRewardAd adNetworkPlatformId: ${ecpmInfo.sdkName}   adNetworkRitId：${ecpmInfo.slotId}   ecpm: ${ecpmInfo.ecpm}")

            }
        } else {
            // 初始化加载dialog
            initDialog()
            Logger.d(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // The unready or stale ad is dropped, so no later check can use it before a fresh load
            // stores a new one.
            rewardVideoAd = null
            // At the fifth fallback of one request (the counter is already 4), the dialog closes
            // and no reload happens.
            if (loadRetryCount > 3) {
                Logger.i(tag, "---广告加载失败重试次数大于3次---")
                shutDialog()
                return
            }
            loadRetryCount++
            startLoadingTimeOut()
            pendingShow = true
            retryLoad()
        }
    }


    /**
     * 关闭弹窗
     */
    private fun shutDialog() {
        // Tolerates having no dialog. Nulling the field lets initDialog, the timers and the load
        // callbacks call this freely.
        loadingDialog?.dismissDialog()
        loadingDialog = null
        Logger.d(tag, "shutDialog onDismiss")
    }

    /**
     * 启动展示加载计时器
     */
    private fun startTimeOutTimer() {
        // Keeps one 30-second watchdog at a time. onAdShow cancels it, so it only fires when a
        // show never reaches exposure.
        if (timeOutTimer != null) {
            return
        }
        Logger.d(tag, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // 展示超时,重新加载
                loadSuccess = false
                pendingShow = false
                retryLoad()
                if (!callbackSent) {
                    reportShowEcpm()
                    sendCallback()
                }
                shutDialog()
                // Nulls the field, so the next "ks" show can arm a new watchdog.
                cancelTimeOutTimer()
            }
        }
        timeOutTimer?.start()
    }

    /**
     * 取消展示加载计时器
     */
    private fun cancelTimeOutTimer() {
        Logger.d(tag, "Video cancelTimerOut")
        // Cancelling and nulling lets startTimeOutTimer's null guard accept a new timer. With no
        // timer, the call only logs.
        if (timeOutTimer != null) {
            timeOutTimer?.cancel()
            timeOutTimer = null
        }
    }

    /**
     * 取消加载超时计时器
     */
    private fun cancelLoadingTimer() {
        Logger.d(tag, "Video cancelLoadingTimer")
        // Called on cache success and from the timer's own onFinish. Nulling the field re-arms
        // startLoadingTimeOut.
        if (loadingTimer != null) {
            loadingTimer?.cancel()
            loadingTimer = null
        }
    }

    /**
     * 上报曝光的ecpm信息
     */
    private fun reportShowEcpm() {
        // Sends the exposure report (type "1") from the stored ad. Nothing is sent when the ad or
        // its eCPM info is missing.
        rewardVideoAd?.mediationManager?.showEcpm?.let { sendEcpmReport(it, "1") }
    }

    /**
     * 看完视频后按回调类型发送奖励事件
     */
    private fun sendCallback() {
        // For an unverified reward, only a RewardNotVerifiedEvent carrying the position is posted.
        // callbackSent stays false, so a later verified path can still deliver.
        if (!rewardVerified) {
            Logger.i(tag, "setCallback isRewardVerify = false")
            // 通知奖励未到账
            val event = RewardNotVerifiedEvent()
            event.position = position
            EventBus.getDefault().post(event)
            return
        }
        // The verified flag is consumed and callbackSent is set before posting, so later
        // onAdClose, onRewardArrived or watchdog paths treat the reward as delivered.
        rewardVerified = false
        App.context.setVideoPlaying(false)
        callbackSent = true
        Logger.i(tag, "setCallback type = $callBackType mPosition = $position")
        // Routes by callBackType. Most codes post one event built from taskId and position, 2000
        // asks the server for doubled gold, and 22000 posts two events. Codes without a branch
        // post nothing but are still tracked below.
        when (callBackType) {
            1005 -> EventBus.getDefault().post(WithdrawRewardEvent(taskId, position))
            1006 -> EventBus.getDefault().post(CashTaskEvent(taskId, position))
            1007 -> EventBus.getDefault().post(MoneyTaskEvent(taskId, position))
            1014 -> EventBus.getDefault().post(WalletWithdrawEvent(taskId, position))
            2000 -> requestDoubleGold()
            4000 -> EventBus.getDefault().post(PositionRewardEvent(PositionRewardEvent.POSITION_CONCAVE, position))
            5000 -> EventBus.getDefault().post(PositionRewardEvent(5000, position))
            7000 -> EventBus.getDefault().post(PositionRewardEvent(7000, position))
            8000 -> EventBus.getDefault().post(RefreshWalkEvent(position))
            // Code 9000 posts a CallBackType instance as the event itself.
            9000 -> EventBus.getDefault().post(CallBackType(true, "ad", CallBackType.POSITION_REWARD_AD, ""))
            CallBackType.NEW_PEOPLE -> EventBus.getDefault().post(RewardVideoEvent(false))
            11001 -> EventBus.getDefault().post(RewardVideoEvent(true))
            12000, 13000, 14000, 18000 -> {
                EventBus.getDefault().post(TaskEvent(taskId, position))
            }
            16000 -> EventBus.getDefault().post(RewardEvent(position, 1, true))
            17000 -> EventBus.getDefault().post(ExitAppRewardEvent())
            19000 -> EventBus.getDefault().post(RedPackRewardEvent(position, "adReward"))
            20000 -> EventBus.getDefault().post(
                HomeRewardVideoTaskEvent(
                    taskId,
                    HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,
                    1
                )
            )
            // The shown ad's eCPM travels with the event, or "0" when it is unavailable.
            21000, 23000 -> EventBus.getDefault()
                .post(YunDongEvent(taskId, true, position, rewardVideoAd?.mediationManager?.showEcpm?.ecpm ?: "0"))
            22000 -> {
                EventBus.getDefault().post(TaskEvent(taskId, position))
                EventBus.getDefault()
                    .post(HomeRewardVideoTaskEvent(taskId, HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1))
            }
            23001 -> {
                // Only this branch copies userId into the posted event.
                val event = CallBackType(false, "", CallBackType.FOUR_STAGE_POSITION_DOUBLE_RED_ENVELOPE_RAIN, "")
                event.userId = userId
                EventBus.getDefault().post(event)
            }
            25000 -> EventBus.getDefault().post(FreeWifiEvent(taskId, position))
            26000 -> EventBus.getDefault().post(FlowRewardEvent(26000, position))
            else -> {
            }
        }

        // 上报事件
        EventTracker.getInstance().track(App.context, "count_reward_video_play_complete", if (isOldUser) "old" else "new")
        Logger.i(tag, "rewardVideoAd Callback")
    }

    /**
     * 上报看完激励视频事件
     */
    private fun reportWatchFinish() {
        // Sends the completion report (type "3") from the same stored ad as the exposure report.
        // It is skipped without eCPM info.
        val ecpmInfo = rewardVideoAd?.mediationManager?.showEcpm
        if (ecpmInfo != null) {
            Logger.i(tag, "adReportVideoWatchFinish adReport click id = ${ecpmInfo.slotId}")
            sendEcpmReport(ecpmInfo, "3")
        }
    }

    /**
     * The reporter is created on first use. The label is the current moduleType, plus the
     * play-again suffix only when isPlayAgain is exactly true, so null and false give the plain
     * label.
     */
    private fun sendEcpmReport(info: MediationAdEcpmInfo, reportType: String, isPlayAgain: Boolean? = false) {
        if (adReporter == null) {
            adReporter = EcpmReporter()
        }
        adReporter?.report(info, "激励视频", reportType, moduleType + if (isPlayAgain == true) "再看一个" else "")
    }

    /**
     * 启动展示计时器
     */
    private fun startShowTimer() {
        // The watchdog for networks other than "ks": 20 seconds, cancelled by onAdShow. On expiry
        // it tracks a timeout and reloads without auto-showing or delivering any reward.
        if (showTimer != null) {
            return
        }
        Logger.d(tag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // 取消计时器
                cancelShowTimer()
                // 上报广告超时
                EventTracker.getInstance().track(App.context, "count_reward_video_time_out", if (isOldUser) "old" else "new")
                // 重新加载
                loadSuccess = false
                pendingShow = false
                shutDialog()
                retryLoad()
            }
        }
        showTimer?.start()
    }

    /**
     * 取消展示计时器
     */
    private fun cancelShowTimer() {
        Logger.d(tag, "Video cancelShowTimer")
        // Nulling lets startShowTimer arm again on the next show.
        if (showTimer != null) {
            showTimer?.cancel()
            showTimer = null
        }
    }

    //请求双倍金币
    fun requestDoubleGold() {
        // Reached from sendCallback for code 2000. Outcomes go only to resultCallback, so without
        // setResultCallback they are dropped. Nothing is requested without a live activity.
        Logger.i(tag, "----------666 did =$userId mTaskId = $taskId")
        Logger.i(tag, "----------checkAlive =${ActivityUtils.isAlive(activity)}")
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        GoldRequest(object : GoldCallback<GoldBean> {
            override fun onSuccess(bean: GoldBean?, code: Int) {
                // A null body is ignored. Code 200 counts as doubled, and any other code shows the
                // body's msg and forwards it as an error.
                if (bean == null) {
                    return
                }
                if (code == 200) {
                    //双倍成功
                    resultCallback?.onSuccess(bean, "double")
                } else {
                    ToastUtils.showMessage(bean.msg)
                    resultCallback?.onError(bean.msg)
                }
            }

            override fun onFailure(errMsg: String, code: Int) {
                // On failure, the caller gets a fixed network-error message and the errMsg
                // received here is not forwarded.
                resultCallback?.onError("网络错误、请稍后重试")
            }
        }).request(UserManager.getInstance().getToken(), userId, taskId)
    }

    fun setResultCallback(resultCallback: ResultCallback<GoldBean>?) {
        // A single slot: a new callback replaces the previous one.
        this.resultCallback = resultCallback
    }


    // callback回调类型
    fun showRewardVideo(callBackType: Int, activity: Activity) {
        Logger.d(tag, "showRewardVideo callBackType = $callBackType")
        // The request returns early only when ClickUtils.isFastClick() is false and the user is
        // not logged in.
        if (!ClickUtils.isFastClick() && !App.context.isLoggedIn) {
            Logger.d(tag, "2 点击太快 showType = ")
            return
        }
        // Per-request state is reset before branching, so verification, the exposure guard, the
        // fallback count and the delivery flag from the previous request cannot carry into this
        // one.
        rewardVerified = false
        isOldUser = AdConfig.isOldUserMode()
        this@RewardSinglePresenter.activity = activity
        adShowed = false
        loadRetryCount = 0
        this.callBackType = callBackType
        callbackSent = false
        // The ad is shown only when the user is not logged in and the reward-gold switch is not 1.
        // Otherwise the reward is delivered straight away with verification forced true, and no ad
        // is shown.
        if (!App.context.isLoggedIn && AdSwitchConfig.apkConfig.rewardGoldAdSwitch != 1) {
            // 展示代码
            showRewardAd()
        } else {
            rewardVerified = true
            sendCallback()
        }
    }

    /**
     * The constructor is private, and the companion passes the constructor reference to
     * SingletonHolder with an Activity argument type.
     */
    companion object : SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)
}
