/*
 * Lets this package use the common NetworkUtils under its own package name.
 */
package com.garrilix.walk.utils

typealias NetworkUtils = com.garrilix.common.utils.NetworkUtils
