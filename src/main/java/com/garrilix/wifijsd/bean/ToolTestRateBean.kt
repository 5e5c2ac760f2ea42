/*
 * Nullable-field model that TestSpeedRateAdapter renders as one row per item.
 */
package com.garrilix.wifijsd.bean

/**
 * Speed-test comparison list.
 *
 * @property list List<TestRateItem>
 */
data class ToolTestRateBean(
    var list: List<TestRateItem>? = emptyList()
) {


    /**
     * sd is shown with an ms suffix, and sdname selects the colour of the status tag.
     */
    data class TestRateItem(
        var name: String? = "",
        var img: String? = "",
        var sdname: String? = "",
        var sd: Int? = 0
    ) {

    }

}
