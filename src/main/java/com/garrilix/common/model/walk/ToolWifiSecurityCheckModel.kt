/*
 * Holds the security check rows. Each row starts unsafe (status false), not started and not shown.
 * Every field is a var, so rows can be updated in place as a check runs.
 */
package com.garrilix.common.model.walk

/** WiFi安全检查: the items to check, [Result.MyList.title] each; a row with status false is unsafe. */
class ToolWifiSecurityCheckModel {
    class Result(var list: List<MyList> = emptyList()) {
        data class MyList(
            var title: String? = "",
            var status: Boolean = false,
            var statusText: String? = "",
            var startCheck: Boolean = false,
            var showResult: Boolean = false
        )
    }
}
