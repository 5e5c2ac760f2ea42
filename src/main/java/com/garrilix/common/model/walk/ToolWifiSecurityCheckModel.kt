package com.garrilix.common.model.walk

/** WiFi安全检查; a MyList row with status false is unsafe. */
class ToolWifiSecurityCheckModel {
    class Result {
        data class MyList(
            var status: Boolean = false,
            var statusText: String? = "",
            var startCheck: Boolean = false,
            var showResult: Boolean = false
        )
    }
}
