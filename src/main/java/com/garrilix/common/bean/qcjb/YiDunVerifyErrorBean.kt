/*
 * Both fields are nullable, so test the flag with == true before closing.
 */
package com.garrilix.common.bean.qcjb

/** 易盾点触验证错误; captcha_verify_out true closes the captcha. */
class YiDunVerifyErrorBean {
    data class Result(
        var captcha_verify_out: Boolean? = false,
        var captcha_verify_out_text: String? = ""
    )
}
