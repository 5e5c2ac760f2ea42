/*
 * Drives the user-center drawer on a Robolectric MainActivity against canned server replies.
 * openDrawer serves the setting JSON, builds the activity, opens the drawer from its single home
 * fragment and waits until all six rows are bound; row and text then read the bound rows by
 * adapter position. The tests check how the rows render and what tapping each row opens. They also
 * check that a recycled row holder loses the cancel row's styling.
 */
package com.common.setting

import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.setting.ui.adapter.ToolUserAdapter
import com.common.setting.ui.dialog.UserCenterDialog
import com.common.setting.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.wifijsd.MainActivity
import com.garrilix.wifijsd.ui.fragment.TestSpeedHomeFragment
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.onWifi
import testing.pass
import testing.topPopup
import testing.waitFor
import unnamed.MmkvStore
import unnamed.SettingInfo.SettingItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserCenterTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var main: MainActivity

    /** The drawer as the home's user button opens it, with rows from the server. */
    private fun openDrawer(): UserCenterDialog {
        // Two top items, two middle items and two bottom items make six rows in that order, which
        // is why the wait below expects six.
        Backend(folder).answer("Users/setting", """{"nickname":"小明","sdkListText":"不接入SDK","withdrawText":"清除数据",
            "topItems":[{"title":"第三方SDK列表"},{"title":"当前版本"}],
            "items":[{"title":"撤回隐私协议","badge":"1"},{"title":"系统设置权限"}],
            "bottomItems":[{"title":"清除缓存"},{"title":"注销账号"}]}""")
        onWifi()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home screen must be the activity's only fragment, or single throws.
        val drawer = UserCenterDialog.show(main.supportFragmentManager.fragments.single() as TestSpeedHomeFragment, main)
        waitFor { drawer.findViewById<RecyclerView>(R.id.rcl_data).adapter?.itemCount == 6 }
        pass(0)
        return drawer as UserCenterDialog
    }

    private fun UserCenterDialog.row(position: Int) =
        findViewById<RecyclerView>(R.id.rcl_data).findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun topPopup(): BasePopupView = topPopup(main)!!

    @Test
    fun drawerShowsTheUserAndTheServersRowsAndTheRowsAct() {
        val drawer = openDrawer()
        assertEquals("用户：小明", drawer.findViewById<TextView>(R.id.tv_user_name).text)
        assertEquals(listOf("第三方SDK列表", "当前版本", "撤回隐私协议", "系统设置权限", "清除缓存", "注销账号"),
            (0 until 6).map { drawer.row(it).text(R.id.tvUserTitle) })
        // Only the version row gets v1.0 as side text, although the reply carries no text for it.
        assertEquals("v1.0", drawer.row(1).text(R.id.tv_more))
        // A badge of 1 makes this row's title white and its red dot visible; the next row has no
        // badge and keeps its dot hidden.
        assertEquals(Color.WHITE, drawer.row(2).findViewById<TextView>(R.id.tvUserTitle).currentTextColor)
        assertTrue(drawer.row(2).findViewById<View>(R.id.stv_red_dot).isShown)
        assertFalse(drawer.row(3).findViewById<View>(R.id.stv_red_dot).isShown)
        // The account-cancel row's warning text and its red colour come from the app, because the
        // server reply has neither.
        assertEquals("注销后无法恢复", drawer.row(5).text(R.id.tv_more))
        assertEquals(Color.RED, drawer.row(5).findViewById<TextView>(R.id.tv_more).currentTextColor)

        // A 1 MiB file in the cache gives the clear-cache row something to remove; afterwards its
        // side text reports 0.00MB.
        File(main.cacheDir, "x").writeBytes(ByteArray(1024 * 1024))
        drawer.row(4).performClick()
        pass(0)
        assertEquals("0.00MB", drawer.row(4).text(R.id.tv_more))

        // The SDK-list row opens a popup that shows the reply's sdkListText.
        drawer.row(0).performClick()
        assertEquals("不接入SDK", topPopup().findViewById<TextView>(R.id.tv_content).text)
    }

    @Test
    fun aRecycledUserRowDropsTheCancelRowsSideText() {
        // One holder is bound first to the cancel row and then to the withdraw row, to see whether
        // the cancel row's text and colour leak into the next row.
        val adapter = ToolUserAdapter().apply { setList(listOf(SettingItem("注销账号"), SettingItem("撤回隐私协议"))) }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // Each bind must reset both the side text and its colour, here to empty and #C8D2E6.
        assertEquals("", holder.getView<TextView>(R.id.tv_more).text.toString())
        assertEquals(Color.parseColor("#C8D2E6"), holder.getView<TextView>(R.id.tv_more).currentTextColor)
    }

    @Test
    fun withdrawPrivacyDialogConfirmsOrGoesBack() {
        val drawer = openDrawer()
        // Row 2 opens the withdraw-privacy dialog; cancelling closes it and leaves the activity
        // running.
        drawer.row(2).performClick()
        val dialog = topPopup() as WithdrawPrivacyDialog
        assertTrue(dialog.findViewById<TextView>(R.id.tv_sub_title).text.contains("WiFi测速"))
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(dialog.isShow || main.isFinishing)

        // A stored value shows that confirming wipes saved data: the value reads back empty, and
        // the activity finishes.
        MmkvStore.putString("kept", "x")
        drawer.row(2).performClick()
        topPopup().findViewById<View>(R.id.tvConfirm).performClick()
        assertFalse(dialog.isShow)
        assertEquals("", MmkvStore.getString("kept"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingPermissionDialogOpensTheSystemSettingsPage() {
        val drawer = openDrawer()
        drawer.row(3).performClick()
        val tip = topPopup()
        assertEquals("是否同意修改系统设置？需要开启相关权限", tip.findViewById<TextView>(R.id.tv_content).text)
        // Confirming the tip closes it and starts the system page for granting the write-settings
        // permission.
        tip.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(tip.isShow)
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
