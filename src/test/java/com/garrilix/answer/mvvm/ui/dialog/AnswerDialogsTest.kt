/*
 * Tests the answer module's dialogs on a plain Robolectric activity: the back dialog's states and
 * its countdown, the cash packet, and the two-tab game-task list with its rewards. Dialogs are
 * shown through XPopup with the looper idled, and codes gathers every string the dialogs hand
 * back, in order. For the task list, buttons lays the RecyclerView out at a fixed size and reads
 * each row's button text. gameTask waits for both opening answers before a test changes what
 * Backend serves.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AdSdkStandIn
import standin.BackendStandIn
import testing.Backend
import testing.pass
import testing.settle
import testing.waitFor
import unnamed.EventTracker
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
class AnswerDialogsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val activity by lazy { Robolectric.setupActivity(Activity::class.java) }
    private val codes = mutableListOf<String>()

    @Before
    fun setUp() {
        MmkvStore.clear()
        AdSdkStandIn.reset()
        ClickUtils.reset()
    }

    private fun <T : BasePopupView> show(popup: T): T {
        // asCustom attaches the popup to a builder for this activity before show is called on it.
        XPopup.Builder(activity).asCustom(popup)
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    /**
     * The state p and the tip's title and optional subtitle build the dialog, and its callback
     * appends each code.
     */
    private fun back(p: Int, title: String, sub: String? = null) =
        show(AnswerBackDialog(activity, AnswerBackBean.Outres(p, AnswerBackBean.Outres.TipObj(title, sub))) { codes += it })

    private fun BasePopupView.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun BasePopupView.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun BasePopupView.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun backDialogShowsTheButtonOfEachStateAndSendsItsCode() {
        // States 0, 1 and 9 share one button image, while states 2, 3 and 4 each have their own.
        listOf(0 to R.mipmap.al_btn_jxcg, 1 to R.mipmap.al_btn_jxcg, 2 to R.mipmap.al_btn_qcj,
            3 to R.mipmap.al_btn_ksp, 4 to R.mipmap.al_btn_qqd, 9 to R.mipmap.al_btn_jxcg).forEach { (p, image) ->
            val dialog = back(p, "<b>再答3题</b>就能提现")
            // HTML tags in the title are dropped, leaving only the text.
            assertEquals("再答3题就能提现", dialog.text(R.id.titleTv))
            assertEquals(image, shadowOf(dialog.findViewById<ImageView>(R.id.submitBtnIv).drawable).createdFromResId)
            // Outside state 5 only the two image buttons show; the notify button, the text cancel
            // button and the description stay hidden.
            assertEquals(listOf(true, true, false, false, false), listOf(R.id.cancelBtnIv, R.id.submitBtnIv,
                R.id.openNotifyIv, R.id.cancelBtnTv, R.id.desTv).map { dialog.shown(it) })
            dialog.click(R.id.submitBtnIv)
            assertFalse(dialog.isShow)
        }
        // Only states 2, 3 and 4 send a code, but all six taps are still tracked as continue
        // clicks.
        assertEquals(listOf("qcj", "ksp", "qqd"), codes)
        assertEquals(6, EventTracker.events.count { it == "cganswer_continue_click" })
        // Of these two ways out, only one sends a code, so the list gains a single finish.
        back(3, "离开").click(R.id.cancelBtnIv)
        back(3, "离开").click(R.id.closeIv)
        assertEquals(listOf("qcj", "ksp", "qqd", "finish"), codes)
    }

    @Test
    fun backDialogInState5CountsDownTheTimeInItsTitle() {
        val dialog = back(5, "<font color='red'>05:30</font>后开启下一轮", "开启提醒，不错过红包")
        // The first tick comes as the timer starts; the seconds left are cut, not rounded.
        assertEquals("05:29后开启下一轮", dialog.text(R.id.titleTv))
        assertEquals("开启提醒，不错过红包", dialog.text(R.id.desTv))
        assertEquals(listOf(false, false, true, true), listOf(R.id.cancelBtnIv, R.id.submitBtnIv,
            R.id.openNotifyIv, R.id.cancelBtnTv).map { dialog.shown(it) })
        // 05:30 is 330 seconds; the starting tick shows 329, and one second later 328 remain.
        pass(1_000)
        assertEquals("05:28后开启下一轮", dialog.text(R.id.titleTv))
        // 330 more seconds exceed the 328 left, and the title stops at 00:00 instead of going
        // negative.
        pass(330_000)
        assertEquals("00:00后开启下一轮", dialog.text(R.id.titleTv))
        // The notify button sends txw, and the text cancel button sends finish.
        dialog.click(R.id.openNotifyIv)
        back(5, "05:30").click(R.id.cancelBtnTv)
        assertEquals(listOf("txw", "finish"), codes)

        // No "mm:ss" to count down: the title stays as it is.
        listOf("明日10点开启", "还剩5:30", "ab:cd后开启").forEach {
            // 5:30 has a one-digit minute and ab:cd has no digits, so neither counts down.
            val still = back(5, it)
            pass(2_000)
            assertEquals(it, still.text(R.id.titleTv))
        }
    }

    @Test
    fun cashPacketShowsTheWinAndBothButtonsCallBack() {
        var calls = 0
        // The balance and the winnings get their fixed prefix and suffix, and the amount 0.3 is
        // shown as written.
        val dialog = show(AnswerCashPacketDialog(activity, RedPackageBean(0.3, "12.50", "恭喜通过第3关")) { calls++ })
        assertEquals("账户余额：12.50元", dialog.text(R.id.userRedTv))
        assertEquals("恭喜通过第3关", dialog.text(R.id.levelTxTv))
        assertEquals("0.3元", dialog.text(R.id.moneyTv))
        // The ad container holds exactly one view once the dialog shows.
        assertEquals(1, dialog.findViewById<android.widget.FrameLayout>(R.id.adContainerFly).childCount)
        dialog.click(R.id.submitTv)
        assertFalse(dialog.isShow)
        // A default bean still shows, and its close icon calls back too, so each of the two
        // dialogs calls once.
        show(AnswerCashPacketDialog(activity, RedPackageBean()) { calls++ }).click(R.id.closeIv)
        assertEquals(2, calls)
    }

    private fun tasks(vararg items: String) =
        """{"taskList":[${items.joinToString(",")}]}"""

    /**
     * A task's type picks its button and its status picks the state, as the tests below check.
     */
    private fun task(id: Int, type: Int, status: Int) = """{"id":$id,"type":$type,"status":$status,"title":"任务$id"}"""

    private fun GameTaskDialog.list() = findViewById<RecyclerView>(R.id.recyclerView)

    private fun GameTaskDialog.buttons(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = list()
        // Measuring and laying out at 1080 by 1920 creates the rows' holders, so
        // findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // A hidden list, as after a failed load, reads as having no buttons.
        if (list.visibility != View.VISIBLE) return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.stv_btn).text.toString()
        }
    }

    private fun GameTaskDialog.tapButton(position: Int) {
        ClickUtils.reset()
        // Laying out first makes sure the holder at position exists before the tap.
        buttons()
        list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.stv_btn).performClick()
    }

    /**
     * Shows the game-task dialog and waits for the answers (not the loading states) to both of its
     * opening requests, onCreate's and onShow's for tab 1, so that a test may then change what the
     * stand-in serves.
     */
    private fun gameTask(): GameTaskDialog {
        val model = AnswerHomeViewModel()
        var answers = 0
        // Only non-loading states count, so a request is counted once it has succeeded or failed.
        model.taskListLiveData.observeForever { if (it.status != Status.LOADING) answers++ }
        return show(GameTaskDialog(activity, model, { codes += "answer" },
            { codes += "withdraw" }, { codes += "taken $it" }, { codes += "signIn" })).also { waitFor { answers == 2 } }
    }

    @Test
    fun gameTaskListsBothTabsAndAFinishedTaskTakesItsReward() {
        val backend = Backend(folder)
        backend.answer("Task/taskList", tasks(task(1, 2, 0), task(2, 1, 1), task(3, 4, 1)))
        backend.answer("Task/getTaskRed", """{"red":"0.50"}""")
        val dialog = gameTask()
        // On the first tab, an open type 2 task shows 去答题, and status 1 on types 1 and 4 shows 领取.
        waitFor { dialog.buttons() == listOf("去答题", "领取", "领取") }

        backend.answer("Task/taskList", tasks(task(4, 8, 0), task(5, 1, 0), task(6, 7, 2)))
        dialog.click(R.id.tvSecondTab)
        // On the second tab, an open type 8 task shows 去提现, an open type 1 task shows 去签到, and
        // status 2 shows 已领取.
        waitFor { dialog.buttons() == listOf("去提现", "去签到", "已领取") }
        val asked = BackendStandIn.requested.size
        dialog.click(R.id.tvFirstTab)
        assertEquals(listOf("去答题", "领取", "领取"), dialog.buttons())
        // Going back to the first tab shows its kept list without a new request.
        assertEquals(asked, BackendStandIn.requested.size)
        // The first tab's answer that comes after a switch to the second stays out of it.
        backend.answer("Task/taskList", tasks(task(7, 2, 0)))
        dialog.reloadData()
        dialog.click(R.id.tvSecondTab)
        waitFor { BackendStandIn.requested.size > asked }
        settle()
        // The reload's late first-tab answer arrives while the second tab is shown and must not
        // replace its list.
        assertEquals(listOf("去提现", "去签到", "已领取"), dialog.buttons())
        dialog.click(R.id.tvFirstTab)
        backend.answer("Task/taskList", tasks(task(4, 8, 0), task(5, 1, 0), task(6, 7, 2)))

        dialog.tapButton(1)
        waitFor { codes.isNotEmpty() }
        // Taking task 2's reward sends taken false, toasts the served amount and marks only that
        // row as taken; the dialog stays open.
        assertEquals(listOf("taken false"), codes)
        assertEquals("恭喜您领了0.50元", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("去答题", "已领取", "领取"), dialog.buttons())
        dialog.tapButton(2)
        waitFor { codes.size > 1 }
        // Task 3, of type 4, sends taken true and closes the dialog.
        assertEquals(listOf("taken false", "taken true"), codes)
        assertFalse(dialog.isShow)

        val next = gameTask() // the list served now is the second tab's
        waitFor { next.buttons() == listOf("去提现", "去签到", "已领取") }
        // The sign-in button sends signIn and closes the dialog.
        next.tapButton(1)
        assertFalse(next.isShow)
        backend.answer("Task/taskList", tasks(task(4, 8, 0), task(5, 1, 2)))
        // Showing the dialog again asks for the list anew, and the changed list appears.
        next.show() // back from signing in: the list is asked for again
        waitFor { next.buttons() == listOf("去提现", "已领取") }
        next.tapButton(0)
        assertEquals(listOf("taken false", "taken true", "signIn", "withdraw"), codes)
        assertFalse(next.isShow)
    }

    @Test
    fun gameTaskShowsAFailedListAndKeepsATaskWhoseRewardIsRefused() {
        val backend = Backend(folder)
        backend.fail("Task/taskList", "服务器繁忙")
        backend.fail("Task/getTaskRed", "今日已领取")
        val dialog = gameTask()
        // A failed list hides the loading view and shows the server's message.
        waitFor { dialog.shown(R.id.stateTv) }
        assertEquals("服务器繁忙", dialog.text(R.id.stateTv))
        assertFalse(dialog.shown(R.id.loadingView))

        // Deleting the stored error lets the answer set next be served on reload.
        folder.root.resolve("Task/taskList.error").delete()
        backend.answer("Task/taskList", tasks(task(1, 2, 1)))
        dialog.reloadData()
        waitFor { dialog.buttons() == listOf("领取") }
        assertFalse(dialog.shown(R.id.stateTv))
        dialog.tapButton(0)
        // A refused reward toasts the server's message, keeps the button, leaves the dialog open
        // and sends no code.
        waitFor { ShadowToast.getTextOfLatestToast() == "今日已领取" }
        assertEquals(listOf("领取"), dialog.buttons())
        assertTrue(dialog.isShow && codes.isEmpty())
    }
}
