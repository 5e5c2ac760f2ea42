/*
 * Holds the amount as a nullable string that defaults to empty.
 */
package com.garrilix.common.bean.qcjb

/** 领取任务红包结果; red is the amount in yuan. */
class GameTaskResultBean {
    data class Result(var red: String? = "")
}
