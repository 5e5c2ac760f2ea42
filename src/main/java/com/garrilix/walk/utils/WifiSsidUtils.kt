/*
 * Gives WifiUtils the name WifiSsidUtils within this package.
 */
package com.garrilix.walk.utils

typealias WifiSsidUtils = unnamed.WifiUtils
