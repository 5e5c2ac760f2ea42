/*
 * Gives the common ToastUtils a local name in this package.
 */
package unnamed

typealias ToastHelper = com.garrilix.common.utils.ToastUtils
