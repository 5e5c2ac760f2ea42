/*
 * Every field has a default, so missing values parse to empty ones.
 */
package com.garrilix.common.bean

/**
 * The Wi-Fi networks the connection screen lists; [ItemBean.isConnected] marks the current one.
 */
data class WifiListBean(var data: List<ItemBean> = emptyList()) {
    data class ItemBean(var name: String? = "", var isConnected: Boolean = false)
}
