/*
 * Retrofit declarations for the app's form-encoded POST endpoints. Every method takes a value for
 * the HEADER request header and a field map that is sent as the url-encoded body. Each one returns
 * an unexecuted Call whose body is parsed into a QdResponse wrapping an endpoint-specific model.
 * Callers build the header and parameter map, which are signed, as UidRequestHelper does for
 * another API, and then enqueue or execute the Call. The endpoints cover YiDun verification,
 * Alipay and WeChat binding, sign-in, withdrawals, ranking, tasks, the level quiz and a WiFi
 * check.
 */
package unnamed

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.ApplyWithdrawBean
import com.garrilix.common.bean.qcjb.BindMobileBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.model.walk.ToolWifiSecurityCheckModel
import com.zzxy.httplibrary.QdResponse

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit creates the implementation from these annotations, and each relative path resolves
 * against the base URL of the Retrofit instance that creates it.
 */
interface QdApiService {
    /**
     * The payload type is nullable, so callers must handle a QdResponse that carries no result.
     */
    @FormUrlEncoded
    @POST("Yidun/verify")
    fun verifyYiDun(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<YiDunVerifyBean.Result?>>

    /**
     * Requests a verification code; unlike the other YiDun calls, its payload type is declared
     * non-null.
     */
    @FormUrlEncoded
    @POST("Yidun/sendCode")
    fun sendYiDunCode(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<SendCodeBean.Result>>

    @FormUrlEncoded
    @POST("Yidun/oneclick")
    fun oneClickYiDunAuth(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<YIDunAuthBean.Result?>>

    /**
     * Despite the get prefix, this is a POST like every other method and sends the field map as
     * the form body.
     */
    @FormUrlEncoded
    @POST("Yidun/errRecord")
    fun getYiDunErrorRecord(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<YiDunVerifyErrorBean.Result?>>

    /**
     * Posts to the same path as getZfbAuthInfo; the two differ only in the response model,
     * AlipayAuthBean.Result here and a nullable ZfbAuthBean there.
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getAlipayAuthStr(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AlipayAuthBean.Result>>

    /**
     * Returns the shared BaseRequestModel instead of an endpoint-specific bean, as
     * requestPhoneCode does.
     */
    @FormUrlEncoded
    @POST("AliPay/userAuth")
    fun authAlipayUser(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    @FormUrlEncoded
    @POST("Users/bindPhone")
    fun bindPhone(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<BindMobileBean.Result>>

    /**
     * Only the path string reaches the server, so renaming this method changes nothing on the
     * wire.
     */
    @FormUrlEncoded
    @POST("Users/hqsjjetxjh")
    fun requestPhoneCode(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /**
     * Uses the same AnswerSignInBean.Result model as getSignInPage but a different path, so one
     * model parses both pages.
     */
    @FormUrlEncoded
    @POST("Sign/cycgqdym")
    fun getCycleSignInPage(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AnswerSignInBean.Result?>>

    /**
     * Parses the same SignInResultBean.Result as submitSignIn on the quiz path.
     */
    @FormUrlEncoded
    @POST("Sign/cycgqd")
    fun submitCycleSignIn(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<SignInResultBean.Result?>>

    /**
     * Cycle-flow withdrawal; applyWithdraw posts to a separate path and parses ApplyWithdrawBean
     * instead.
     */
    @FormUrlEncoded
    @POST("Withdraw/cycgtx")
    fun submitWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WithdrawResultBean.Result?>>

    /**
     * Fetches daily withdrawal info but parses it into DailyTaskResultBean.Result rather than a
     * withdraw model.
     */
    @FormUrlEncoded
    @POST("Withdraw/mrrwtxInfo")
    fun getDailyWithdrawInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<DailyTaskResultBean.Result?>>

    @FormUrlEncoded
    @POST("Ranking/getRank")
    fun getRanking(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<RankBean.Result?>>

    /**
     * Both QdResponse and its payload are declared nullable, so the parsed body and its data both
     * need null checks.
     */
    @FormUrlEncoded
    @POST("getuserlive")
    fun getTakeLives(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<TakeLivesBean.Result?>?>


    //创关答题==============================================================start
    @FormUrlEncoded
    @POST("chuangguan/userindex")
    fun getHomeInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AnswerHomeBean.Result?>?>

    /**
     * 创关答题-答题结果
     */
    @FormUrlEncoded
    @POST("chuangguan/getcgresult")
    fun getAnswerResult(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AnswerQYResultBean.Result?>?>

    /**
     * Quiz broadcast feed; like the quiz calls around it, both wrapper and payload are nullable.
     */
    @FormUrlEncoded
    @POST("chuangguan/broadcast")
    fun getRollingBroadcast(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AnswerRollingBean.Result?>?>

    /**
     * 创关答题-报名
     */
    @FormUrlEncoded
    @POST("chuangguan/baoming")
    fun signUpActivity(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<SignupActivityBean.Result?>?>

    /**
     * Quiz sign-in page, parsed by the same model as getCycleSignInPage.
     */
    @FormUrlEncoded
    @POST("chuangguan/signinpage")
    fun getSignInPage(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AnswerSignInBean.Result?>?>

    /**
     * Quiz sign-in submission, sharing its result model with submitCycleSignIn.
     */
    @FormUrlEncoded
    @POST("chuangguan/signed")
    fun submitSignIn(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<SignInResultBean.Result?>?>

    /**
     * Quiz withdrawal page, posted under the Withdraw path group rather than chuangguan.
     */
    @FormUrlEncoded
    @POST("Withdraw/cgtxym")
    fun getAnswerWithdrawInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<AnswerWithdrawBean.Result?>?>

    /**
     * Unlike the nearby quiz calls, this and getTaskList declare non-null wrapper and payload
     * types.
     */
    @FormUrlEncoded
    @POST("Task/getTaskRed")
    fun getTaskReward(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<GameTaskResultBean.Result>>

    @FormUrlEncoded
    @POST("Task/taskList")
    fun getTaskList(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<GameTaskBean.Result>>

    /**
     * 用户绑定微信
     */
    @FormUrlEncoded
    @POST("Users/bindwx")
    fun bindWechat(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<WechatAuthBean>>

    /**
     * The payload is typed Any?, so the response data is not mapped to any model class.
     */
    @FormUrlEncoded
    @POST("SsllzsTool/wallpaperCollect")
    fun collectWallpaper(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<Any?>>

    /**
     * Quiz withdrawal application, separate from submitWithdraw in both path and result model.
     */
    @FormUrlEncoded
    @POST("chuangguan/txapply")
    fun applyWithdraw(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<ApplyWithdrawBean.Result?>?>
    //创关答题==============================================================end

    // 网络检测
    @FormUrlEncoded
    @POST("WiFi/aqjc")
    fun checkWifiSecurity(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<ToolWifiSecurityCheckModel.Result?>?>

    /**
     * Same AliPay/authStr path as getAlipayAuthStr, typed as a nullable ZfbAuthBean, with a
     * nullable wrapper as well.
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getZfbAuthInfo(@Header("HEADER") header: String, @FieldMap params: Map<String, String>): Call<QdResponse<ZfbAuthBean?>?>
}
