/*
 * Wraps android.util.Log so a null message is logged as empty text; the other names and the
 * top-level functions all route to d, i or e.
 */
package unnamed

import android.util.Log

object Logger {
    fun d(tag: String, msg: String?) { Log.d(tag, msg ?: "") }
    fun i(tag: String, msg: String?) { Log.i(tag, msg ?: "") }
    fun e(tag: String, msg: String?) { Log.e(tag, msg ?: "") }
    fun debug(tag: String, msg: String?) = d(tag, msg)
    fun info(tag: String, msg: String?) = i(tag, msg)
    @JvmStatic
    fun log(tag: String, msg: String?) = d(tag, msg)
}

fun logD(tag: String, msg: String?) = Logger.d(tag, msg)

fun e(tag: String, msg: String?) = Logger.e(tag, msg)
