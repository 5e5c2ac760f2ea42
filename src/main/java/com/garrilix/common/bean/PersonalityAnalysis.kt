/*
 * Gson model that maps JSON keys of the same names into three strings and two string lists, all
 * defaulting to empty.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class PersonalityAnalysis(
    @SerializedName("alphabet")
    var alphabet: String = "",
    @SerializedName("characteristic")
    var characteristic: String = "",
    @SerializedName("desc")
    var desc: List<String> = listOf(),
    @SerializedName("occupation")
    var occupation: String = "",
    @SerializedName("summarize")
    var summarize: List<String> = listOf()
)
