/*
 * Connection kinds: Wi-Fi, mobile data, or none.
 */
package com.garrilix.common.net.netevent

enum class NetType { WIFI, MOBILE, NONE }
