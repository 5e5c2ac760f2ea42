/*
 * An alias, so ToastHelper calls reach ToastUtils directly.
 */
package com.garrilix.common.helper

typealias ToastHelper = com.garrilix.common.utils.ToastUtils
