package com.lzy.okgo.callback

import android.util.Log
import com.lzy.okgo.model.Response
import java.io.File

/**
 * Replacement for OkGo's callbacks (not served): [convertResponse] turns the HTTP answer into
 * the result, off the main thread.
 */
abstract class AbsCallback<T> {
    abstract fun convertResponse(response: okhttp3.Response): T

    abstract fun onSuccess(response: Response<T>)

    open fun onError(response: Response<T>) {
        Log.e("OkGo", "request failed", response.exception)
    }
}

/**
 * Writes the body into [destFileName] in the folder [destFileDir], made when missing.
 */
abstract class FileCallback(private val destFileDir: String, private val destFileName: String) : AbsCallback<File>() {
    /**
     * No downloadProgress is reported while writing, unlike OkGo's FileCallback.
     */
    override fun convertResponse(response: okhttp3.Response): File {
        val file = File(destFileDir, destFileName)
        file.parentFile?.mkdirs()
        file.outputStream().use { response.body()!!.byteStream().copyTo(it) }
        return file
    }
}
