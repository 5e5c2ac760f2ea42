/*
 * Holds the wallet payload as data classes whose fields are all nullable with defaults, so any
 * field may still be null after parsing. Callers check each one before use. level_withdraw groups
 * a title, a description and the list of withdraw options.
 */
package com.garrilix.common.bean.qcjb

/** 钱包信息 (Withdraw/cgtxym); bmCgStatus 1 = activity running, 2 = signed up. */
class AnswerWithdrawBean {
    data class Result(
        var money: String? = "",
        var bind_wx: Boolean? = false,
        var bind_zfb: Boolean? = false,
        var bmCgStatus: Int? = 0,
        var ctivity_rules_link: String? = "",
        var lives: Int? = 0,
        var video_day_num: Int? = 0,
        var video_num: Int? = 0,
        var is_need_live_video: Int? = 0,
        var level_withdraw: Level_withdraw? = null
    ) {
        /**
         * The withdraw tiers block; rule_list starts empty but may still arrive as null.
         */
        data class Level_withdraw(
            var title: String? = "",
            var desc: String? = "",
            var rule_list: List<Rule_list>? = emptyList()
        )

        /**
         * One withdraw option: its id, amount and status, and whether phone or captcha checks
         * apply before it pays.
         */
        data class Rule_list(
            var withdraw_id: Int? = 0,
            var money: String? = "",
            var withdraw_status: Int? = 0,
            var is_verify_phone: Int? = 0,
            var is_verify_captcha: Boolean? = false,
            var captcha_id: String? = "",
            var verify_mode: String? = "",
            var jlsp_num: Int? = 0
        )
    }
}
