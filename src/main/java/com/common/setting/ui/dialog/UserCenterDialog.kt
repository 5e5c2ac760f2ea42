/*
 * Right-side drawer showing the user's avatar, name and setting lists. The companion show() keeps
 * one popup in currentPopup and reuses it unless the requested activity differs from the stored
 * popup's. onCreate binds the layout, then initData loads user info through a shared
 * SettingViewModel, stores two texts in MmkvStore and hands three item lists to SettingListBinder.
 */
package com.common.setting.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.common.setting.R
import com.common.setting.databinding.DialogUserCenterBinding
import com.common.setting.ui.viewmodel.SettingViewModel
import com.common.setting.uitls.SettingListBinder
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.XPopupUtils
import unnamed.ImageLoader
import unnamed.MmkvStore
import unnamed.UserManager

@SuppressLint("ViewConstructor")
class UserCenterDialog(
    private val  fragment: Fragment,
    private val mActivity: AppCompatActivity
) : DrawerPopupView(mActivity) {
    private lateinit var mDatabind: DialogUserCenterBinding

    companion object {
        /**
         * One view model is shared by every dialog instance and created on first use.
         */
        private val vm by lazy { SettingViewModel() }

        private var currentPopup: BasePopupView? = null


        fun show(
             fragment: Fragment,
            mActivity: AppCompatActivity
        ): BasePopupView {
            // This is read before any change so the reuse check below compares against the
            // activity of the previous popup.
            val existingActivity: Activity? = currentPopup?.let { XPopupUtils.getActivity(it) }
            // 处理已存在的弹窗
            currentPopup?.takeIf { it.isShow() }?.dismiss()
            // 创建新弹窗
            if (currentPopup == null || mActivity != existingActivity) {
                XPopup.Builder(mActivity).apply {
                    popupWidth(ScreenUtils.getDrawerWidth(mActivity))
                    popupPosition(PopupPosition.Right)
                    dismissOnTouchOutside(true)
                    hasShadowBg(true)
                    dismissOnBackPressed(true)
                    val dialog = UserCenterDialog(fragment, mActivity)
                    asCustom(dialog)
                    currentPopup = dialog
                }
            }
            return currentPopup!!.apply { show() }
        }


    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_center
    }

 @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The binding must exist before initData touches mDatabind; a null result from bind throws
        // here.
        mDatabind = DataBindingUtil.bind(popupImplView)!!
        initData()
    }

    private fun initData() {
        // Reloads on every onCreate() call. A null result falls back to empty strings and empty lists.
        vm.loadUserInfo {
            MmkvStore.putString(
                "第三方SDK列表",
                it?.sdkListText ?: ""
            )
            MmkvStore.putString(
                "注销",
                it?.withdrawText ?: ""
            )
            ImageLoader.loadAvatar(
                mActivity, it?.avatarUrl ?: "",
                mDatabind.clUser.ivAvatar
            )
            // The name comes from UserManager, not from the loaded result.
            mDatabind.clUser.tvUserName.text = "用户：${UserManager.getUser().nickname}"
            // Only the middle list is marked isDark; topItems and bottomItems keep their own flag.
            it?.items?.forEach { settingItem ->
                settingItem.isDark = true
            }
            SettingListBinder.bind(
                fragment,
                mActivity,
                mDatabind.rclData,
                it?.topItems ?: emptyList(),
                it?.items ?: emptyList(),
                it?.bottomItems ?: emptyList()
            )
        }
    }


}
