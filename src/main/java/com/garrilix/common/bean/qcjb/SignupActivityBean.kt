/*
 * The flag is a string, so compare it with "0", not with 0.
 */
package com.garrilix.common.bean.qcjb

/** 创关答题报名结果; bm_is_success "0" means failure. */
class SignupActivityBean {
    data class Result(var bm_is_success: String? = "")
}
