/*
 * Holds a constant the app sends to the quick-login service.
 */
package com.garrilix.common

object AppConfig {
    /** The app's business id at the quick-login service. */
    const val QUICK_LOGIN_BUSINESS_ID = "wifijsd"
}
