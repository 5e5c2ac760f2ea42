package unnamed

/**
 * What the user centre shows, as the server sends it: the user, two texts kept for the rows
 * that show them, and the three lists of rows.
 */
data class SettingInfo(
    val nickname: String = "",
    val avatarUrl: String = "",
    val sdkListText: String = "",
    val withdrawText: String = "",
    val topItems: List<SettingItem> = emptyList(),
    val items: List<SettingItem> = emptyList(),
    val bottomItems: List<SettingItem> = emptyList()
) {
    /** One row: a red dot shows for a non-blank [badge]; [isDark] rows take light text. */
    data class SettingItem(
        val title: String = "",
        val icon: String = "",
        val badge: String? = null,
        var isDark: Boolean = false
    )
}
