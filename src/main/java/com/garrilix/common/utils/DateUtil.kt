/*
 * Gives DateUtils a second name in this package, so both spellings reach one class.
 */
package com.garrilix.common.utils

typealias DateUtil = unnamed.DateUtils
