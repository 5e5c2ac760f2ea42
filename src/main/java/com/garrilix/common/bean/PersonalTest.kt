/*
 * Gson model that reads a JSON "list" array into Result entries.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class PersonalTest(
    @SerializedName("list")
    var list: List<Result> = listOf()
) {
    /**
     * Fields other than selectPosition take their SerializedName keys; selectPosition has no
     * annotation, so Gson uses its field name.
     */
    data class Result(
        @SerializedName("a")
        var a: String = "",
        @SerializedName("b")
        var b: String = "",
        @SerializedName("ia")
        var ia: String = "",
        @SerializedName("ib")
        var ib: String = "",
        @SerializedName("q")
        var q: String = "",
        var selectPosition: Int = 0
    )
}
