/*
 * Reads every value live from AdSwitchConfig.mAppConfigBean, so results change as soon as refresh
 * replaces the bean. The extra names return the same reward id or the same old-user flag.
 */
package unnamed

/**
 * The ad unit ids and whether the user counts as old (reported with each ad event), from the app
 * config in [AdSwitchConfig].
 */
object AdConfig {
    fun getRewardCodeId(): String = AdSwitchConfig.mAppConfigBean.rewardCodeId

    fun getCodeId(): String = getRewardCodeId()

    /**
     * Returns the reward unit id, not a value of its own.
     */
    fun getGromoreExtra(): String = getRewardCodeId()

    fun getFullScreenCodeId(): String = AdSwitchConfig.mAppConfigBean.fullScreenCodeId

    fun getFeedCodeId(): String = AdSwitchConfig.mAppConfigBean.feedCodeId

    fun isOldUser(): Boolean = AdSwitchConfig.mAppConfigBean.isOldUser

    fun isOldUserMode(): Boolean = isOldUser()

    fun isOldMode(): Boolean = isOldUser()
}
