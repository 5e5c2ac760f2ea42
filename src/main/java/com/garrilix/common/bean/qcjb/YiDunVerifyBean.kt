/*
 * result is nullable, so test it with == true, not as a plain Boolean.
 */
package com.garrilix.common.bean.qcjb

/** 易盾点触验证结果. */
class YiDunVerifyBean {
    data class Result(var result: Boolean? = false)
}
