/*
 * Wraps utilcode's PermissionUtils to check and request permissions, reducing its four-argument
 * callback to one all-granted flag.
 */
package unnamed

import com.blankj.utilcode.util.PermissionUtils

/**
 * Runtime permissions through utilcode's PermissionUtils.
 */
object PermissionHelper {
    fun hasPermissions(vararg permissions: String): Boolean = PermissionUtils.isGranted(*permissions)

    /** Asks for [permissions]; [callback] learns whether all were granted. */
    fun requestPermissions(vararg permissions: String, callback: (Boolean) -> Unit) {
        PermissionUtils.permission(*permissions)
            .callback { isAllGranted, _, _, _ -> callback(isAllGranted) }
            .request()
    }
}
