/*
 * Carries a video reward's outcome as an event, with a mutable userId added after construction.
 * Its companion holds the Int constants that callers use as callback types and positions. Several
 * names are aliases: SIGN_IN_WITHDRAW and NEWER_SIGN_IN equal SIGN_WITHDRAW (24000), and
 * NEW_USER_GIFT and NEW_USER_RED_PACKET equal NEW_PEOPLE (11000).
 */
package com.garrilix.common.event

/**
 * The reward of a video posted as an event, and the callback types and positions the reward
 * presenters dispatch by.
 */
class CallBackType(val success: Boolean, val source: String, val position: Int, val message: String) {
    /**
     * Empty until a caller assigns it; it is not part of the constructor, equality or copy.
     */
    var userId = ""

    companion object {
        const val SIGN_WITHDRAW = 24000
        /**
         * Same value as SIGN_WITHDRAW, so a dispatch on the value cannot tell the two names apart.
         */
        const val SIGN_IN_WITHDRAW = SIGN_WITHDRAW
        const val NEW_PEOPLE = 11000
        /**
         * Same value as NEW_PEOPLE, as is NEW_USER_RED_PACKET below.
         */
        const val NEW_USER_GIFT = NEW_PEOPLE
        const val NEW_USER_RED_PACKET = NEW_PEOPLE
        const val NEWER_SIGN_IN = SIGN_WITHDRAW

        /**
         * 9001 lies outside the 5001-5023 run of page positions.
         */
        const val POSITION_REWARD_AD = 9001
        const val POSITION_CONCAVE = 1001
        const val POSITION_NEW_PEOPLE_DOUBLE = 2001
        /**
         * Positions 5001 to 5023 run in order; a new position needs an unused value so that
         * dispatch stays unambiguous.
         */
        const val POSITION_WITHDRAW = 5001
        const val POSITION_WITHDRAW_PAGE = 5002
        const val POSITION_CRAZY_ANSWER = 5003
        const val POSITION_GUESS_IDIOM = 5004
        const val POSITION_ADVANCED_SIGN = 5005
        const val POSITION_HOME_FLOAT_RED_PACKET = 5006
        const val POSITION_DAILY_CASH = 5007
        const val POSITION_RANDOM_WITHDRAW_POPUP = 5008
        const val POSITION_WITHDRAW_VIDEO_TASK_POPUP = 5009
        const val POSITION_WITHDRAW_RANDOM_BANNER = 5010
        const val POSITION_WITHDRAW_RANDOM_SIGN = 5011
        const val POSITION_CHALLENGE_SKIP_LEVELS = 5012
        const val FOUR_STAGE_POSITION_DOUBLE_RED_ENVELOPE_RAIN = 5013
        const val POSITION_PROP_ENERGY_DOUBLE = 5014
        const val POSITION_PROP_LOTTERY = 5015
        const val POSITION_CHALLENGE_SIGN = 5016
        const val POSITION_CHALLENGE_PASS_RED_PACKET = 5017
        const val POSITION_CLASSIC_PASS_RED_PACKET = 5018
        const val POSITION_FAST_WITHDRAW_POPUP = 5019
        const val POSITION_CLASSIC_ADD_LIFE = 5020
        const val POSITION_TAKE_NET_REWARD = 5021

        /** The wallet screen: the position its WeChat binding and phone check come back to. */
        const val USER_WALLET = 5022
        /** The wallet's withdraw reward video. */
        const val USER_WALLET_REWARD = 5023
    }
}
