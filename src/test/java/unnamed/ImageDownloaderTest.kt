/*
 * Exercises ImageDownloader.downloadImage, whose first callback reports failure and whose trailing
 * one receives the saved File. A Backend is started over the temporary folder, and a GIF written
 * into that folder is then fetched through the address in the backend.url system property. The
 * success case checks the saved file's folder, name and bytes, and the media-scanner broadcast
 * that Robolectric records. The failure cases wait on the error callback, and a file missing on
 * the server must leave no jpg behind.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.waitFor
import java.awt.image.BufferedImage
import java.io.File
import java.net.ServerSocket
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageDownloaderTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun savesAGifInDownloadsNamedByTimeAndReportsAFailedUrl() {
        Backend(folder)
        val gif = folder.newFile("b.gif").also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "gif", it) }
        val app = RuntimeEnvironment.getApplication()
        var saved: File? = null
        ImageDownloader.downloadImage(app, System.getProperty("backend.url") + "b.gif", { fail() }) { saved = it }
        // The callback is awaited because the test does not rely on it having run by the time
        // downloadImage returns.
        waitFor { saved != null }
        assertEquals(File(ImageDownloader.getDownloadDir()), saved!!.parentFile)
        // The name must be fourteen digits then .gif, and it is the assertion message, so a
        // mismatch prints it.
        assertTrue(saved!!.name, saved!!.name.matches(Regex("\\d{14}\\.gif")))
        assertArrayEquals(gif.readBytes(), saved!!.readBytes())
        // single() also fails if no scan broadcast was sent, or if more than one was.
        val scan = shadowOf(app).broadcastIntents.single { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        assertEquals(Uri.fromFile(saved), scan.data)

        var failed = false
        // Port 0 takes a free port, and use closes the socket at once, so nothing should be
        // listening there and the connection fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        ImageDownloader.downloadImage(app, "http://127.0.0.1:$closedPort/a.jpg", { failed = true }) { fail() }
        waitFor { failed }
    }

    @Test
    fun aMissingImageOnTheServerFailsAndKeepsNoFile() {
        Backend(folder)
        var failed = false
        ImageDownloader.downloadImage(RuntimeEnvironment.getApplication(), System.getProperty("backend.url") + "gone.jpg",
            { failed = true }) { fail() }
        waitFor { failed }
        // listFiles gives null when the folder does not exist, and isNullOrEmpty accepts that as
        // no file kept.
        assertTrue(File(ImageDownloader.getDownloadDir()).listFiles { f -> f.extension == "jpg" }.isNullOrEmpty())
    }
}
