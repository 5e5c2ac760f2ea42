/*
 * Runs a chain of one-time guide overlays on the walk home screen, built with GuideBuilder over
 * views found in a caller's container. Each showGuide method gates on a live activity and the
 * shared isShowingGuide flag, and some also gate on guideAllowed. It then checks an MMKV seen
 * flag, builds and shows a Guide, and keeps it in currentGuide. Its listeners mark the guide as
 * seen, clear isShowingGuide and post HomeGuideEvent START or END with the guide's slot in
 * guideTypes. Other code can then call showGuideAfter to advance to the next slot.
 * registerForEvents turns guideAllowed off until a GuideShownEvent arrives on the main thread.
 */
package com.garrilix.walk.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideClickEvent
import com.garrilix.common.event.GuideShownEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import kotlin.reflect.KFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtils
import unnamed.MmkvStore
import unnamed.dipToPx

object GuideMainUtils {

    var mainGuideEnabled = false
    var stepGuideEnabled = false

    /**
     * Last guide created by any showGuide method; listeners dismiss through getCurrentGuide, so a
     * later guide replaces the one they reach.
     */
    private var currentGuide: Guide? = null

    /**
     * Only types listed in guideTypes get a non-negative slot index; the rest are reachable only
     * by calling their shower directly.
     */
    enum class GuideType {
        LMK_RED_PACKET_GUIDE,
        SINGLE_TASK_IDIOM_GUIDE,
        SINGLE_TASK_VIDEO_GUIDE,
        MONEY_WITHDRAW_GUIDE,
        MONEY_FORCE_WITHDRAW_GUIDE
    }

    //引导下标，第0位为占位
    val guideTypes = arrayListOf<GuideType?>(
        null,
        GuideType.LMK_RED_PACKET_GUIDE,
        GuideType.SINGLE_TASK_IDIOM_GUIDE,
        GuideType.SINGLE_TASK_VIDEO_GUIDE,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE
    )

    //引导展示方法
    private val guideShowers = mapOf<GuideType, KFunction<Unit>>(
        GuideType.LMK_RED_PACKET_GUIDE to GuideMainUtils::showGuide3,
        GuideType.SINGLE_TASK_IDIOM_GUIDE to GuideMainUtils::showGuide7,
        GuideType.SINGLE_TASK_VIDEO_GUIDE to GuideMainUtils::showGuide7,
        GuideType.MONEY_WITHDRAW_GUIDE to GuideMainUtils::showGuide4,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE to GuideMainUtils::showGuide6,
    )

    /**
     * Set true only by showGuide7 for the video task (taskPosition 1), which ends the whole home
     * guide flow for isWalkMainGuideNeeded.
     */
    private const val KEY_WALK_MAIN_SHOW_GUIDE = "KEY_WALK_MAIN_SHOW_GUIDE"
    /**
     * Per-guide seen flags; each guide writes its own key on dismiss or click, so it shows at most
     * once per stored state.
     */
    private const val KEY_WALK_MAIN_GUIDE_6 = "KEY_WALK_MAIN_GUIDE_6"

    private const val KEY_WALK_MAIN_GUIDE_3 = "KEY_WALK_MAIN_GUIDE_3"
    private const val KEY_WALK_MAIN_GUIDE_4 = "KEY_WALK_MAIN_GUIDE_4"
    private const val KEY_WALK_MAIN_GUIDE_IDIOM_7 = "KEY_WALK_MAIN_GUIDE_IDIOM_7"
    private const val KEY_WALK_MAIN_GUIDE_VIDEO_7 = "KEY_WALK_MAIN_GUIDE_VIDEO_7"

    /**
     * True until KEY_WALK_MAIN_SHOW_GUIDE has been written, which defaults to false when absent.
     */
    @JvmStatic
    val isWalkMainGuideNeeded: Boolean
        get() = MmkvStore.getBoolean(KEY_WALK_MAIN_SHOW_GUIDE, false).not()

    /**
     * Position in guideTypes, e.g. LMK_RED_PACKET_GUIDE gives 1 and MONEY_FORCE_WITHDRAW_GUIDE
     * gives 4; MONEY_WITHDRAW_GUIDE is not listed, so indexOf yields -1 for it.
     */
    fun getGuideIndex(type: GuideType): Int {
        return guideTypes.indexOf(type)
    }

    /**
     * Shows the guide of the slot after [index] in guideTypes over [container], through
     * guideShowers; past the last slot nothing shows. The task guide gets its task position.
     */
    @Suppress("UNCHECKED_CAST")
    fun showGuideAfter(index: Int, container: ViewGroup, activity: FragmentActivity?) {
        // Example: index 1 picks slot 2, SINGLE_TASK_IDIOM_GUIDE; index 4 reads slot 5, which
        // getOrNull turns into null, so nothing runs.
        val type = guideTypes.getOrNull(index + 1) ?: return
        // Dispatch goes by arity: the two-argument showers take (container, activity), and
        // showGuide7 takes four, getting taskPosition 1 only for the video type and 0 for
        // guideDetailMap.
        when (val shower = guideShowers[type]) {
            is Function2<*, *, *> -> (shower as (ViewGroup, FragmentActivity?) -> Unit)(container, activity)
            is Function4<*, *, *, *, *> -> (shower as (ViewGroup, FragmentActivity?, Int, Int) -> Unit)(
                container, activity, if (type == GuideType.SINGLE_TASK_VIDEO_GUIDE) 1 else 0, 0
            )
        }
    }

    /**
     * Highlights the step task cell chosen by NewMainStepItemViewBinder.stepState.position; its
     * custom GuideMainWalk3 component can close the guide itself.
     */
    fun showGuide3(
        container: ViewGroup,
        activity: FragmentActivity?
    ) {
        if (activity == null) {
            return
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        if (isShowingGuide) {
            //正在显示引导，返回
            return
        }

        if (!guideAllowed) {
            return
        }

        // Even when already seen, END is still posted so listeners waiting on this slot can move
        // on.
        if (MmkvStore.getBoolean(KEY_WALK_MAIN_GUIDE_3, false)) {
            //引导已经显示过一次了，返回
            var index = getGuideIndex(GuideType.LMK_RED_PACKET_GUIDE)
            EventBus.getDefault().post(HomeGuideEvent(index, HomeGuideEvent.Status.END))
            return
        }

        // Position 0, 1 or 2 maps to left top, right top or left bottom cell; any other position
        // gives no target.
        var target = when (NewMainStepItemViewBinder.stepState.position) {
            0 -> container.findViewById<View>(R.id.task_lay_left_top)
            1 -> container.findViewById<View>(R.id.task_lay_right_top)
            2 -> container.findViewById<View>(R.id.task_lay_left_bottom)
            else -> null
        }
        // Without a target, END goes out only if the step is finished; otherwise nothing is posted
        // and the flow waits for another call.
        if (target == null) {
            // 如果当前是已完成，就发引导结束
            if (NewMainStepItemViewBinder.stepState.isFinished) {
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getGuideIndex(GuideType.LMK_RED_PACKET_GUIDE),
                        HomeGuideEvent.Status.END
                    )
                )
            }
            return
        }

        val section = GuideMainWalk3(target)
        val builder = GuideBuilder()
        builder.setTargetView(target)
        builder.setAlpha(180)
        builder.setOverlayTarget(true)
        builder.setHighTargetCorner(0)
        builder.setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(object : GuideVisibilityListener() {
            override fun onShown() {
                EventBus.getDefault().post(HomeGuideEvent(getGuideIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.START))
            }

            override fun onDismiss() {
                isShowingGuide = false
                EventBus.getDefault().post(HomeGuideEvent(getGuideIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END))
                MmkvStore.putBoolean(KEY_WALK_MAIN_GUIDE_3, true)
            }

            // A target click only records the seen flag; START and END come from onShown and
            // onDismiss.
            override fun onTargetClick() {
                MmkvStore.putBoolean(KEY_WALK_MAIN_GUIDE_3, true)
            }
        })
        builder.addComponent(section)
        val guide = builder.createGuide()
        // Registered after createGuide because it must capture guide; it posts END with false,
        // then GuideTouchEvent(3), then dismisses without the normal path.
        section.setOnDismiss {
            isShowingGuide = false
            EventBus.getDefault().post(HomeGuideEvent(getGuideIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END, false))
            MmkvStore.putBoolean(KEY_WALK_MAIN_GUIDE_3, true)
            EventBus.getDefault().post(GuideTouchEvent(3))
            guide.dismiss(false)
        }
        // isShowingGuide is set only after show, so a showGuide call made from within show's
        // callbacks still passes the busy check.
        currentGuide = guide
        currentGuide?.show(activity)
        isShowingGuide = true
    }

    /**
     * Highlights money_withdraw_lay with the default component; only user actions on the guide
     * record KEY_WALK_MAIN_GUIDE_4.
     */
    fun showGuide4(
        container: ViewGroup,
        activity: FragmentActivity?
    ) {
        if (activity == null) {
            return
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (isShowingGuide) {
            //正在显示引导，返回
            return
        }

        if (!guideAllowed) {
            return
        }
        if (MmkvStore.getBoolean(KEY_WALK_MAIN_GUIDE_4, false)) {
            //引导已经显示过一次了，返回
            var index = getGuideIndex(GuideType.MONEY_WITHDRAW_GUIDE)
            EventBus.getDefault().post(HomeGuideEvent(index, HomeGuideEvent.Status.END))
            return
        }
        val target = container.findViewById<View>(R.id.money_withdraw_lay)
        if (target == null) {
            return
        }
        // Because this type is absent from guideTypes, index here is -1, and every event below
        // carries that value.
        var index = getGuideIndex(GuideType.MONEY_WITHDRAW_GUIDE)

        val builder = GuideBuilder()
        builder.setTargetView(target)
        builder.setAlpha(180)
        builder.setAutoDismiss(true)
        // Corner radius 8 dp and padding 35 dp, converted to pixels by dipToPx.
        builder.setHighTargetCorner(8f.dipToPx())
        builder.setHighTargetPadding(35f.dipToPx())
        builder.setOnVisibilityChangedListener(object : GuideVisibilityListener() {
            override fun onShown() {
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        index,
                        HomeGuideEvent.Status.START
                    )
                )
            }

            // This path marks the guide as seen, posts END with false and GuideTouchEvent(4), then
            // calls dismiss(false) on the current guide.
            override fun onTargetClick() {
                super.onTargetClick()
                isShowingGuide = false
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        index,
                        HomeGuideEvent.Status.END,
                        false
                    )
                )
                MmkvStore.putBoolean(KEY_WALK_MAIN_GUIDE_4, true)
                EventBus.getDefault().post(GuideTouchEvent(4))
                getCurrentGuide()?.dismiss(false)
            }

            // Plain dismissal posts END without the third argument, while the target-click path
            // above passes false.
            override fun onDismiss() {
                isShowingGuide = false
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        index,
                        HomeGuideEvent.Status.END
                    )
                )
                MmkvStore.putBoolean(KEY_WALK_MAIN_GUIDE_4, true)
            }


        })
        builder.addComponent(GuideDefaultComponent())
        val guide = builder.createGuide()
        currentGuide = guide
        currentGuide?.show(activity)
        isShowingGuide = true
    }

    /**
     * taskPosition selects both the seen key and the slot, and guideDetailMap only reaches
     * GuideShapeComponent.
     */
    fun showGuide7(container: ViewGroup, activity: FragmentActivity?, taskPosition: Int, guideDetailMap: Int) {
        Log.d(
            "Guide 1010",
            "$isShowingGuide   $guideAllowed  ${activity?.let {
                ActivityUtils.isActivityAlive(
                    it
                )
            }}"
        )

        if (activity == null) {
            return
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (isShowingGuide) {
            //正在显示引导，返回
            return
        }

        // Example: taskPosition 1 gives the video key and slot 3; 0 or any other value falls back
        // to the idiom key and slot 2.
        val mKey = when (taskPosition) {
            0 -> KEY_WALK_MAIN_GUIDE_IDIOM_7
            1 -> KEY_WALK_MAIN_GUIDE_VIDEO_7
            else -> KEY_WALK_MAIN_GUIDE_IDIOM_7
        }
        val type = when (taskPosition) {
            0 -> GuideType.SINGLE_TASK_IDIOM_GUIDE
            1 -> GuideType.SINGLE_TASK_VIDEO_GUIDE
            else -> GuideType.SINGLE_TASK_IDIOM_GUIDE
        }
        val index = getGuideIndex(type)

        if (MmkvStore.getBoolean(mKey, false)) {
            //引导已经显示过一次了，返回
            EventBus.getDefault().post(
                HomeGuideEvent(
                    index,
                    HomeGuideEvent.Status.END
                )
            )
            return
        }

        // Highlights shape_rl; the log below records whether the view was found.
        val target = container.findViewById<View>(R.id.shape_rl)

        Log.d("Guide 11111111", (target == null).toString())

        val builder = GuideBuilder()
        builder.setTargetView(target)
        builder.setAlpha(180)
        // Padding passed as a raw value, not converted through dipToPx as in showGuide4 and
        // showGuide6.
        builder.setHighTargetPadding(20)
        builder.setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(object : GuideVisibilityListener() {

            override fun onShown() {
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        index,
                        HomeGuideEvent.Status.START
                    )
                )
            }

            // For the idiom task the END event carries true and a label; for the video task it
            // carries false and an empty label, and the overall flag is also written.
            override fun onDismiss() {
                isShowingGuide = false
                MmkvStore.putBoolean(mKey, true)
                if (taskPosition == 1) {
                    MmkvStore.putBoolean(KEY_WALK_MAIN_SHOW_GUIDE, true)
                }

                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            index,
                            HomeGuideEvent.Status.END,
                            taskPosition == 0,
                            if (taskPosition == 0) "每日任务视频引导" else ""
                        )
                    )
            }

            // Acts only when both rect and event are non-null: it records the seen state, posts
            // END with false and a GuideClickEvent carrying the target, then dismisses the current
            // guide.
            override fun onTargetTouch(rect: RectF?, event: MotionEvent?) {
                super.onTargetTouch(rect, event)
                if (event != null && rect != null) {
                    isShowingGuide = false
                    MmkvStore.putBoolean(mKey, true)
                    if (taskPosition == 1) {
                        MmkvStore.putBoolean(KEY_WALK_MAIN_SHOW_GUIDE, true)
                    }
                    EventBus.getDefault()
                        .post(HomeGuideEvent(index, HomeGuideEvent.Status.END, false))
                    EventBus.getDefault().post(GuideClickEvent(taskPosition, target))
                    getCurrentGuide()?.dismiss(false)
                }
            }
        })
        builder.addComponent(GuideShapeComponent(target, taskPosition, guideDetailMap))
        val guide = builder.createGuide()
        currentGuide = guide
        currentGuide?.show(activity)
        isShowingGuide = true
    }

    /**
     * Forced withdraw guide over money_withdraw_lay; unlike showGuide3, showGuide4 and showGuide7,
     * an already-seen flag returns here without posting END.
     */
    fun showGuide6(
        container: ViewGroup,
        activity: FragmentActivity?
    ) {

        Log.d(
            "Guide GoldCloseEvent333",
            "${activity?.let {
                ActivityUtils.isActivityAlive(
                    it
                )
            }}   $isShowingGuide  $guideAllowed"
        )

        if (activity == null) {
            return
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (isShowingGuide) {
            //正在显示引导，返回
            return
        }

        if (MmkvStore.getBoolean(KEY_WALK_MAIN_GUIDE_6, false)) {
            //引导已经显示过一次了，返回
            return
        }
        val target = container.findViewById<View>(R.id.money_withdraw_lay)
        if (target == null) {
            return
        }

        Log.d("Guide GoldCloseEvent333", "${target == null}")

        var index = getGuideIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE)

        // Kept in a local so onShown can reach the view this provider supplies to the guide.
        val selfProvider = GuideViewProvider()

        val builder = GuideBuilder()
        builder.setTargetView(target)
        builder.setAlpha(180)
        // Outside touches do not close this guide, so it ends through a target click or another
        // dismissal path.
        builder.setOutsideTouchable(false)
        builder.setAutoDismiss(true)
        builder.setHighTargetPadding(16f.dipToPx())
        builder.setOnVisibilityChangedListener(object : GuideVisibilityListener() {

            override fun onShown() {
                super.onShown()
                // The hand animation fades in over 1000 ms. playAnimation() is called on the view whether the
                // fade ends or is cancelled.
                selfProvider.getView()?.apply {
                    val handAnimation = this.findViewById<LottieAnimationView>(R.id.guide_shouzhi)
                    handAnimation.animate().alpha(1f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                handAnimation?.playAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                                handAnimation?.playAnimation()
                            }
                        })
                        .setDuration(1000)
                    handAnimation.animate().start()
                }
            }

            // Besides ending the guide, a target click posts MoneyWithDrawEvent and then dismisses
            // the current guide.
            override fun onTargetClick() {
                super.onTargetClick()

                isShowingGuide = false

                MmkvStore.putBoolean(KEY_WALK_MAIN_GUIDE_6, true)

                EventBus.getDefault().post(
                    HomeGuideEvent(
                        index,
                        HomeGuideEvent.Status.END,
                        false
                    )
                )

                EventBus.getDefault().post(MoneyWithDrawEvent())

                getCurrentGuide()?.dismiss(false)
            }

            override fun onDismiss() {
                isShowingGuide = false

                MmkvStore.putBoolean(KEY_WALK_MAIN_GUIDE_6, true)

                EventBus.getDefault().post(
                    HomeGuideEvent(
                        index,
                        HomeGuideEvent.Status.END
                    )
                )
            }
        })
        builder.addComponent(selfProvider)
        val guide = builder.createGuide()
        currentGuide = guide
        currentGuide?.show(activity)
        isShowingGuide = true
        // This guide posts START here, right after show, because its onShown only runs the hand
        // animation.
        EventBus.getDefault().post(HomeGuideEvent(index, HomeGuideEvent.Status.START))
    }

    //是否正在显示引导
    @JvmStatic
    var isShowingGuide = false

    /**
     * True while KEY_WALK_MAIN_GUIDE_6 is unset or false.
     */
    val isGuide6Unseen: Boolean
        get() = MmkvStore.getBoolean(KEY_WALK_MAIN_GUIDE_6, false).not()

    /**
     * Checked only by showGuide3 and showGuide4; starts true and is cleared by registerForEvents.
     */
    var guideAllowed = true

    /**
     * Blocks showGuide3 and showGuide4 until onGuideEnableEvent runs; the isRegistered guard lets
     * this be called repeatedly, since EventBus rejects registering the same subscriber twice.
     */
    fun registerForEvents() {
        guideAllowed = false
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEnableEvent(event: GuideShownEvent?) {
        guideAllowed = true
        if (event?.shouldShowGuide() == true) {
            EventBus.getDefault().post(MainGuideEvent(0, "引导开始"))
        }
    }

    fun getCurrentGuide(): Guide? = currentGuide
}
