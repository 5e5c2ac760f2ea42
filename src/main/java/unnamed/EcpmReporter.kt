/*
 * Builds a six-field form from the ad SDK's eCPM info and sends it without waiting for the result,
 * through RequestHelper.enqueueWithUid, which adds the uid and signs the form.
 */
package unnamed

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * Reports an ad's eCPM to the server: the ad kind, the report type ("1" shown, "3" watched to
 * the end) and the module it showed in. The answer is not used.
 */
class EcpmReporter {
    fun report(info: MediationAdEcpmInfo, adType: String, reportType: String?, moduleType: String) {
        // Null SDK fields become empty strings and a null eCPM becomes "0", so every field is
        // always sent.
        val params = mapOf(
            "sdk_name" to (info.sdkName ?: ""), "slot_id" to (info.slotId ?: ""), "ecpm" to (info.ecpm ?: "0"),
            "ad_type" to adType, "report_type" to (reportType ?: ""), "module_type" to moduleType
        )
        RequestHelper.enqueueWithUid(AdApi::class.java, ResultCallback<Any>(onSuccess = {}), params) { h, p -> reportEcpm(h, p) }
    }
}
