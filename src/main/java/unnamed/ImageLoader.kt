/*
 * Downloads images on a two-thread pool and applies them through a main-thread Handler. A weak map
 * from each view to the last model it was asked for lets a reused view ignore a stale download.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * Shows an image in a view: a drawable id at once, an http(s) URL once it is downloaded (the
 * view keeps the last URL asked for, so a late answer for an older one is dropped).
 */
object ImageLoader {
    private val executor = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())
    /**
     * Weak keys let views be collected; each load overwrites the view's entry, so only the latest
     * model counts.
     */
    private val requested = WeakHashMap<ImageView, Any?>()

    fun load(context: Context?, model: Any?, view: ImageView) {
        requested[view] = model
        when (model) {
            is Int -> view.setImageResource(model)
            is String -> if (model.startsWith("http")) executor.execute {
                // Any download or decode failure gives null, and a null bitmap is never shown.
                val bitmap = runCatching { URL(model).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
                // Example: a view asked for A and then B; when A's bitmap arrives, requested[view]
                // is B, so the bitmap is dropped.
                main.post { if (bitmap != null && requested[view] == model) view.setImageBitmap(bitmap) }
            }
        }
    }

    fun loadIcon(context: Context?, model: Any?, view: ImageView) = load(context, model, view)

    fun loadAvatar(context: Context?, model: Any?, view: ImageView) = load(context, model, view)
}
