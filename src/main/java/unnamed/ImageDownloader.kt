/*
 * Downloads an image with OkGo into a jxcd folder under the public Downloads directory and names
 * the file from the current time. On success, the saved file goes to the caller's lambda and a
 * media-scan broadcast makes it visible to media apps. On failure, the library's default handling
 * runs and then the caller's error lambda.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object ImageDownloader {
    fun downloadImage(
        context: Context, url: String,
        onError: () -> Unit, onSuccess: (File) -> Unit
    ) {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        // The name is a yyyyMMddHHmmss stamp; URLs ending in gif get .gif, and any other URL gets
        // .jpg.
        val fileName = if (url.endsWith("gif")) simpleDateFormat.format(date) + ".gif" else simpleDateFormat.format(date) + ".jpg"
        OkGo.get<File>(url).execute(object : FileCallback(getDownloadDir(), fileName) {
            override fun onSuccess(response: Response<File>) {
                // The caller's callback runs before the scan broadcast is sent for the same file.
                onSuccess(response.body())
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(response.body()))
                )
            }

            override fun onError(response: Response<File>) {
                super.onError(response)
                onError()
            }
        })
    }

    fun getDownloadDir() =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/jxcd/"
}
