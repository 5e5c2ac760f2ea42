/*
 * Wraps the QuickLogin one-tap phone login SDK behind a process-wide singleton. initQuickLogin
 * must run first: it creates the SDK instance, applies the UI config and starts number
 * prefetching. A successful prefetch sets the prefetched flag. loginWithOnePass then asks the SDK
 * for a token, or, if no prefetch has succeeded yet, closes the SDK screen and reports two empty
 * strings. Failures also report two empty strings, while a cancel produces no callback at all.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.garrilix.common.AppConfig
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

//QuickLoginTokenListener  用来回调授权的信息 QuickLoginPreMobileListener 用来提前获取号码
class QuickLoginHelper private constructor() {
    private val tag = QuickLoginHelper::class.java.simpleName
    /**
     * Null until initQuickLogin runs; every use goes through a safe call, so SDK calls are skipped
     * before then.
     */
    private var quickLogin: QuickLogin? = null
    /**
     * Set only by a successful prefetch and never reset afterwards.
     */
    private var prefetched = false
    fun loginWithOnePass(callback: (token: String, accessCode: String) -> Unit) {
        if (prefetched) {
            quickLogin?.onePass(object : QuickLoginTokenListener {
                // Cancellation invokes no callback, so callers must not wait for one.
                override fun onCancelGetToken() {
                    Log.d("一键登录取消", "")
                }

                override fun onGetTokenError(YDToken: String, msg: String) {
                    e(tag, "onGetTokenError YDToken==$YDToken,msg==$msg")
                    Log.d("一键登录失败", "$YDToken  $msg")
                    quickLogin?.quitActivity()
                    callback( "", "")
                }

                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    e(tag, "onGetTokenSuccess")
                    quickLogin?.quitActivity()
                    Log.d("一键登录成功", "")
                    // An empty token or access code is reported the same way as a failure, with
                    // two empty strings.
                    if (!TextUtils.isEmpty(YDToken)&&!TextUtils.isEmpty(accessCode)){
                        callback(YDToken ,accessCode)
                    }else{
                        callback( "", "")
                    }
                }
            })
        } else {
            quickLogin?.quitActivity()
            callback( "", "")
        }
    }
    fun initQuickLogin(activity: Activity, callback:()->Unit){
        quickLogin = QuickLogin.getInstance()
        quickLogin?.init(activity, AppConfig.QUICK_LOGIN_BUSINESS_ID)
        // The lambda given to the UI config ignores both its arguments, closes the login screen
        // and then runs callback.
        quickLogin?.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(activity)   {_,_->
            quickLogin?.quitActivity()
            callback()
        })
        quickLogin?.prefetchMobileNumber(object:QuickLoginPreMobileListener{
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                e(tag,"预取号失败")
                Log.d("一键登录预取号失败", "$YDToken  $msg")
            }

            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                e( tag,"预取号成功")
                Log.d("一键登录预取号成功", "$YDToken  $mobileNumber")
                prefetched = true
            }
        })
    }

    companion object {
        private var instance: QuickLoginHelper? = null

        @Synchronized
        fun getInstance(): QuickLoginHelper {
            // Lazily creates the single instance; @Synchronized keeps concurrent first calls from
            // creating two.
            return instance ?: QuickLoginHelper().also { instance = it }
        }
    }
}
