/*
 * Stacks three lists in one RecyclerView, each in its own adapter, and routes a tapped row by
 * keywords in its title. A tap clears the cache, shows a text from MmkvStore, or opens a dialog.
 * Two of those paths can end in clearAndExit, and the permission dialog leads to the system page
 * for changing system settings.
 */
package com.common.setting.uitls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.setting.router.SettingCallBack
import com.common.setting.ui.adapter.ToolSettingAdapter
import com.common.setting.ui.adapter.ToolUserAdapter
import com.common.setting.ui.dialog.SettingPermissionDialog
import com.common.setting.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.common.utils.CacheUtils
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.XPopup
import unnamed.MmkvStore
import unnamed.SettingInfo.SettingItem

/**
 * Fills the user centre's list: the top and middle rows, then the settings rows. A tapped row
 * does what its title names.
 */
object SettingListBinder {

    /** Settings changes: the system page where the app may change system settings. */
    private val settingCallBack = object : SettingCallBack {
        // The package URI makes the system page open on this app's entry.
        override fun onSettingChanged(activity: Activity) = activity.startActivity(
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
        )

        override fun init(context: Context?) {}
    }

    fun bind(
        fragment: Fragment,
        activity: AppCompatActivity,
        recyclerView: RecyclerView,
        topItems: List<SettingItem>,
        items: List<SettingItem>,
        bottomItems: List<SettingItem>
    ) {
        val adapters = listOf(ToolUserAdapter(), ToolUserAdapter(), ToolSettingAdapter())
        // Index i pairs each list with the adapter at the same place, so the list order must match
        // the adapter order.
        listOf(topItems, items, bottomItems).forEachIndexed { i, rows -> adapters[i].setList(rows) }
        // Each listener passes its own adapter, so the row's item is read from the adapter that
        // owns it.
        adapters.forEach { adapter ->
            adapter.setOnItemClickListener { _, _, position -> onRowClick(activity, adapter, position) }
        }
        // requireContext throws if the fragment is not attached, so call this only after
        // attachment.
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        recyclerView.adapter = ConcatAdapter(adapters)
    }

    private fun onRowClick(activity: AppCompatActivity, adapter: BaseQuickAdapter<SettingItem, *>, position: Int) {
        val title = adapter.getItem(position).title
        // Branches are checked top to bottom and the first match wins: a title containing both SDK
        // and 隐私 shows the SDK tip, and a title with none of the keywords does nothing.
        when {
            "缓存" in title -> {
                CacheUtils.clearCache(activity)
                // Redraws the tapped row after the cache is cleared.
                adapter.notifyItemChanged(position)
            }
            "SDK" in title -> DialogUtils.showTipDialog(activity, MmkvStore.getString("第三方SDK列表")) {}
            "注销" in title -> DialogUtils.showTipDialog(activity, MmkvStore.getString("注销")) { clearAndExit(activity) }
            "隐私" in title -> XPopup.Builder(activity)
                .asCustom(WithdrawPrivacyDialog(activity) { clearAndExit(activity) }).show()
            "权限" in title -> SettingPermissionDialog(activity) { settingCallBack.onSettingChanged(activity) }.show()
        }
    }

    /** Forgets the user's data and closes the app. */
    private fun clearAndExit(activity: Activity) {
        // Clears stored data before finishing every activity in the task.
        MmkvStore.clear()
        activity.finishAffinity()
    }
}
