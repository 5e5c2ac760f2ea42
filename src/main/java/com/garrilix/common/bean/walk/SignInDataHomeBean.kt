/*
 * Holds the home sign-in data. The list of days also feeds a multi-type list adapter.
 */
package com.garrilix.common.bean.walk

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The home sign-in: whether Alipay is bound, and the days with what each pays. */
class SignInDataHomeBean(
    val bind_ali: Boolean = false,
    val daily_gold: List<DailyGold> = emptyList()
) {

    /** One day: its number, whether it is today, its money and the reward videos it asks. */
    class DailyGold(
        val day: Int = 0,
        val is_today: Boolean = false,
        val money: String? = null,
        val type: String? = null,
        val jlsp_num: Int = 0
    ) : MultiItemEntity {
        /**
         * Starts at 0 for every day; a multi-type adapter reads it to pick each row's layout.
         */
        override var itemType = 0

        /** Whether the day is before today, so already signed. */
        var signed = false

        /**
         * Example: with today 3, days 1 and 2 become signed while days 3 and later stay unsigned.
         * Signed stays false until this is called.
         */
        fun setToday(today: Int) {
            signed = day < today
        }
    }
}
