/*
 * Checks the payout-success and sign-in dialogs, including the calendar reminder each one can
 * write. setUp registers CalendarStandIn under the calendar authority, so every calendar insert,
 * query and delete the dialogs make lands in its in-memory tables. reminders reads those tables
 * back as event titles plus the number of alert rows. show attaches a popup through XPopup and
 * idles the main looper, so its views are bound before the test reads them.
 */
package com.garrilix.walk.dialogk

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.os.Looper
import android.provider.CalendarContract.Events
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.widget.SmallTrackSwitch
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test stand-in for the system calendar: rows kept per table, matched by one "column=?". */
class CalendarStandIn : ContentProvider() {
    /**
     * Rows are keyed by the first URI path segment, such as "events" and "reminders"; the tests
     * read this map directly.
     */
    val tables = mutableMapOf<String, MutableList<ContentValues>>()

    /**
     * An empty table is created on first use, so queries and deletes on an unknown table find
     * nothing instead of failing.
     */
    private fun rows(uri: Uri) = tables.getOrPut(uri.pathSegments[0]) { mutableListOf() }

    /**
     * Only one condition is understood: the column is the text before "=", compared as a string
     * with the first argument. For selection "_id=?" and args ["2"], the row whose _id is 2
     * matches, because getAsString turns the stored Int into "2". A null selection matches every
     * row.
     */
    private fun match(uri: Uri, selection: String?, args: Array<out String>?) =
        rows(uri).filter { selection == null || it.getAsString(selection.substringBefore("=")) == args!![0] }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Updates are never applied and always report zero rows changed.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Each row gets an _id equal to the table's size plus one, so ids run 1, 2, 3 in insert
        // order. The returned URI carries the same id, read after the add, with any query
        // parameters dropped.
        rows(uri) += ContentValues(values).apply { put("_id", rows(uri).size + 1) }
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows(uri).size.toLong())
    }

    /**
     * Only the _id column is returned; projection and sort order are ignored.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf("_id")).apply { match(uri, selection, args).forEach { addRow(arrayOf(it.get("_id"))) } }

    /**
     * Returns how many rows matched and were removed.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        match(uri, selection, args).also { rows(uri).removeAll(it) }.size
}

@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {

    private val activity by lazy { Robolectric.setupActivity(Activity::class.java) }
    private lateinit var calendar: CalendarStandIn

    @Before
    fun setUp() {
        // The dialogs' calendar calls go to the authority this provider is registered under, so
        // they reach its tables.
        calendar = Robolectric.setupContentProvider(CalendarStandIn::class.java, CalendarContract.AUTHORITY)
    }

    /** Shows [popup] as GuideHomeHelper does. */
    private fun <T : BasePopupView> show(popup: T): T {
        // asCustom hands the builder's options, here no dismissal on an outside touch, to the
        // popup before show is called.
        XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(popup)
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    private fun BasePopupView.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * The resource id the shown drawable was created from, so icons can be compared with R.mipmap
     * ids.
     */
    private fun BasePopupView.image(id: Int) = shadowOf(findViewById<ImageView>(id)!!.drawable).createdFromResId

    private fun grantCalendar() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)

    /** The reminders in the calendar: their event titles, and their alerts. */
    private fun reminders() = calendar.tables["events"].orEmpty().map { it.getAsString(Events.TITLE) } to
        calendar.tables["reminders"].orEmpty().size

    @Test
    fun txSuccessShowsThePayoutAndItsButtonSetsTheReminderThenCloses() {
        grantCalendar()
        // payType 2 selects the Alipay icon. showCalendarRemind, with the permission granted,
        // makes the button offer the sign-in reminder.
        val result = WithdrawResult("0.30").apply { payType = 2; showCalendarRemind = true }
        val calls = mutableListOf<Int>()
        val popup = show(KNewTxSuccessDialog(activity, result) { calls += it })
        assertEquals(R.mipmap.tx_icon_zfb_blue, popup.image(R.id.topIv))
        assertEquals("提现已到账", popup.text(R.id.titleTv))
        assertEquals("+0.30", popup.text(R.id.moneyTv))
        assertEquals("详情可在提现明细中查看", popup.text(R.id.desTv))
        assertEquals("提醒我明日签到", popup.text(R.id.submitBtnTv))

        // The first tap writes one event and one alert and turns the button into the continue
        // action without closing the dialog.
        popup.findViewById<TextView>(R.id.submitBtnTv)!!.performClick()
        assertEquals(listOf("签到提醒") to 1, reminders())
        assertEquals("继续赚钱", popup.text(R.id.submitBtnTv))
        assertTrue(popup.isShow)
        // The second tap reports 0 to the callback and closes the dialog.
        popup.findViewById<TextView>(R.id.submitBtnTv)!!.performClick()
        assertEquals(listOf(0), calls)
        assertFalse(popup.isShow)

        // With the default payType the WeChat icon shows. This dialog is opened after the reminder
        // was written and starts on the continue action.
        val wechat = show(KNewTxSuccessDialog(activity, WithdrawResult("1.00").apply { showCalendarRemind = true }) {})
        assertEquals(R.mipmap.dialog_icon_wechat_top, wechat.image(R.id.topIv))
        assertEquals("继续赚钱", wechat.text(R.id.submitBtnTv))
    }

    @Test
    fun signInShowsTheDaysSignsTodayAndItsSwitchWritesOrRemovesTheReminder() {
        // Day 2 is today, so day 1 before it reads as signed, and the other days show their money
        // with 元 appended.
        val bean = Gson().fromJson("""{"bind_ali":true,"daily_gold":[{"day":1,"money":"0.1"},
            {"day":2,"money":"0.2","is_today":true,"jlsp_num":1},{"day":3,"money":"0.3"}]}""", SignInDataHomeBean::class.java)
        var signed: SignInDataHomeBean.DailyGold? = null
        var cancelled = false
        val popup = show(KNewSignInTaskDialog(activity, bean, { signed = it }, { cancelled = true }))
        val days = popup.findViewById<RecyclerView>(R.id.signInRv)!!
        val texts = (0 until days.childCount).map { days.getChildAt(it).findViewById<TextView>(R.id.moneyTv)!!.text.toString() }
        assertEquals(listOf("已签", "0.2元", "0.3元"), texts)
        assertEquals(R.mipmap.sign_in_dialog_pic_btn_ad, popup.image(R.id.signInBtn))

        val switch = popup.findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)!!
        // Without calendar permission, the switch asks for it, writes nothing and stays off.
        switch.performClick()
        assertEquals(39321, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals(emptyList<String>() to 0, reminders())
        assertFalse(switch.isChecked)

        grantCalendar()
        switch.performClick()
        assertEquals(listOf("签到提醒") to 1, reminders())
        assertTrue(switch.isChecked)
        // A new dialog over the same calendar shows the switch on, and turning it off removes the
        // event.
        val again = show(KNewSignInTaskDialog(activity, bean, {}, { cancelled = true }))
        val on = again.findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)!!
        assertTrue(on.isChecked)
        on.performClick()
        assertEquals(emptyList<String>(), reminders().first)
        assertFalse(on.isChecked)

        // The sign-in button reports today's entry, day 2, and closes the dialog; the close icon
        // reports a cancel instead.
        popup.findViewById<ImageView>(R.id.signInBtn)!!.performClick()
        assertEquals(2, signed!!.day)
        assertFalse(popup.isShow)
        again.findViewById<ImageView>(R.id.closeIv)!!.performClick()
        assertTrue(cancelled)
        assertFalse(again.isShow)
    }
}
