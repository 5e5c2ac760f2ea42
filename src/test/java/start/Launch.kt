/*
 * Resolves the launcher activity through the package manager instead of naming it, and builds it
 * from the same MAIN/LAUNCHER intent. It then polls until a ping value appears on screen. texts()
 * walks the view tree depth first and takes non-blank text only from views that are shown and have
 * visible area, so the printed lines match what the screenshot holds.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn
import testing.onWifi
import testing.waitFor
import java.io.File

/**
 * The app's start on this machine (README): the backend stand-in, a Wi-Fi whose gateway is this
 * machine, location allowed, then the launcher activity as Android finds it from the manifest.
 * Once the network tab has its ping it prints the texts on screen and saves
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        println("backend stand-in: " + BackendStandIn.start())
        onWifi()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // resolveActivity returns null when the manifest declares no launcher activity, and the !!
        // fails there.
        val launcher = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, intent.setClassName(app, launcher))
            .setup().get()
        val screen = activity.window.decorView
        waitFor(30_000) { texts(screen).any { it.matches(Regex("延迟:\\d+MS")) } }
        texts(screen).forEach(::println)
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The target folder lies two levels above BackendStandIn.dataDir. canonicalFile removes
        // the ".." parts from the printed path.
        val file = File(File(BackendStandIn.dataDir, "../../target").canonicalFile, "screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun texts(view: View): List<String> = when {
        // getGlobalVisibleRect is false when a view has no area on screen, and then its whole
        // subtree is skipped.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
