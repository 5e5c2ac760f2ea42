/*
 * Sends the wallet screen's requests through the private request helper. The helper turns its
 * pairs into the request map and enqueues the given QdApiService call with a ResultCallback. Each
 * public method maps success and error onto its LiveData, and a method with no error lambda posts
 * nothing on failure. bindWX(activity) only obtains the auth code and posts it on EventBus;
 * bindWX(code) is the call that sends a code to the server.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.CallBackType
import com.garrilix.common.network.Resource
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import standin.WeChatStandIn
import unnamed.QdApiService
import unnamed.RequestHelper
import unnamed.ResultCallback

/**
 * The wallet screen's requests: the wallet, the activity signup, lives, the WeChat binding, the
 * phone check (Yidun one-pass), the captcha check and the withdrawal. Each answer is set on its
 * LiveData on the main thread.
 */
class UserWalletViewModel : BaseViewModel() {
    /** The wallet: success, empty (no data) or error with the server's message. */
    val walletInfoLive = MutableLiveData<Resource<AnswerWithdrawBean.Result>>()
    /** A withdrawal's result; null when it failed. */
    val withdrawResultLive = MutableLiveData<WithdrawResultBean.Result?>()
    /** The activity signup's bm_is_success ("1" signed up). */
    val signupCodeLive = MutableLiveData<String>()
    /** Lives taken; null when the request failed. */
    val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result?>()
    /**
     * True once the binding request succeeded; false when it failed or no auth code came back.
     */
    val bindWxLiveData = MutableLiveData<Boolean>()
    /**
     * True when the server accepted the phone check; false on failure.
     */
    val verifyPhoneLiveData = MutableLiveData<Boolean>()
    /**
     * Never null, because a null answer is replaced by an empty Result.
     */
    val verifyCaptchaLiveData = MutableLiveData<YiDunVerifyBean.Result>()
    /**
     * Holds the failed-captcha record's answer. Nothing is posted if that request itself fails.
     */
    val verifyCaptchaErrorData = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /**
     * Sends an empty parameter map.
     */
    fun getWalletInfo() = request<AnswerWithdrawBean.Result>({ h, p -> getAnswerWithdrawInfo(h, p) },
        error = { walletInfoLive.value = Resource.error(it.errMsg) }) {
        // A null result becomes empty, so observers can tell no data from an error.
        walletInfoLive.value = if (it == null) Resource.empty() else Resource.success(it)
    }

    /** Signs the user up for the running activity. */
    fun checkLimit() = request<SignupActivityBean.Result>({ h, p -> signUpActivity(h, p) }) {
        // A missing answer or field posts "", which never equals "1".
        signupCodeLive.value = it?.bm_is_success ?: ""
    }

    /** [type] "1" on a withdrawal's first pass, "2" on its second; [withdrawType] 1 WeChat, 2 Alipay. */
    fun outCashApi(type: String, withdrawId: String, withdrawType: String) = request<WithdrawResultBean.Result>(
        { h, p -> submitWithdraw(h, p) }, "type" to type, "withdraw_id" to withdrawId, "withdraw_type" to withdrawType,
        error = { withdrawResultLive.value = null }) { withdrawResultLive.value = it }

    /** Takes the free lives of the day. */
    fun outCashVideoNativeApi() = request<TakeLivesBean.Result>({ h, p -> getTakeLives(h, p) },
        error = { takeLivesLiveData.value = null }) { takeLivesLiveData.value = it }

    /**
     * Asks WeChat to authorise the binding. Its answer comes back as the BindWXEvent of the wallet
     * position, as WeChat's entry page posts it; no answer is a failed binding.
     */
    fun bindWX(activity: Activity) {
        // The code comes straight back from the authorize call. When it is null or empty, there is
        // no event and no request.
        val code = WeChatStandIn.authorize(activity)
        // The event carries the code and the wallet's CallBackType turned into a string.
        if (code.isNullOrEmpty()) bindWxLiveData.value = false
        else EventBus.getDefault().post(BindWXEvent(code, "${CallBackType.USER_WALLET}"))
    }

    /** Binds the WeChat account WeChat's auth [code] names. */
    fun bindWX(code: String?) = request<Any>({ h, p -> bindWechat(h, p) }, "code" to (code ?: ""),
        error = { bindWxLiveData.value = false }) { bindWxLiveData.value = true }

    /** Has the server check the one-pass [token] and [accessCode] of the phone. */
    fun verifyPhoneApi(token: String, accessCode: String) = request<Any>({ h, p -> oneClickYiDunAuth(h, p) },
        "token" to token, "accessToken" to accessCode, error = { verifyPhoneLiveData.value = false }) {
        // Any success counts, and its body is not read. The token goes to the server under the key
        // accessToken, not accessCode.
        verifyPhoneLiveData.value = true
    }

    /** Has the server check the captcha's [validate] for [captchaId]. */
    fun verifyCaptcha(validate: String, captchaId: String) = request<YiDunVerifyBean.Result>(
        { h, p -> verifyYiDun(h, p) }, "validate" to validate, "captcha_id" to captchaId) {
        // There is no error lambda, so a failed check posts nothing here.
        verifyCaptchaLiveData.value = it ?: YiDunVerifyBean.Result()
    }

    /** Records a failed captcha; the answer says whether to close it and what to tell the user. */
    fun getCaptchaConfig() = request<YiDunVerifyErrorBean.Result>({ h, p -> getYiDunErrorRecord(h, p) }) {
        // The answer is posted as it comes, null included.
        verifyCaptchaErrorData.value = it
    }

    /**
     * params become the map through mapOf, so a repeated key keeps its last value. error defaults
     * to doing nothing, and call picks the QdApiService method to enqueue.
     */
    private fun <T> request(
        call: QdApiService.(String, Map<String, String>) -> Call<*>,
        vararg params: Pair<String, String>,
        error: (RequestFailModel) -> Unit = {},
        success: (T?) -> Unit
    ) = RequestHelper.enqueueWithUid(QdApiService::class.java, ResultCallback(success = success, error = error), mapOf(*params), call)
}
