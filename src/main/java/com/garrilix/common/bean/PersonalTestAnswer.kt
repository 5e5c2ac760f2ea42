/*
 * Pairs a position index with an answer string, both with defaults.
 */
package com.garrilix.common.bean

data class PersonalTestAnswer(var position:Int=0,var answer:String="")
