/*
 * waitFor and settle pump the main looper with real sleeps between rounds, so work posted from
 * background threads gets to run. Backend points BackendStandIn at one test's temporary folder and
 * writes one file per request path.
 */
package testing

import android.os.Looper
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import java.io.File

/**
 * Runs the main looper until [done] holds, for answers that arrive from other threads.
 */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // done() is tried before each deadline check, so a condition that already holds passes
        // even with no time left.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Runs the main looper [rounds] times, 10 ms apart, so answers from other threads that were
 * going to come have come; for checking that something did not happen.
 */
fun settle(rounds: Int = 20) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(10)
}

/**
 * The backend stand-in serving the files a test writes into [folder].
 */
class Backend(private val folder: TemporaryFolder) {
    init {
        BackendStandIn.start()
        // This is set after start. A later Backend in the same test points the same BackendStandIn
        // at its own folder.
        BackendStandIn.dataDir = folder.root
    }

    /**
     * answer writes "<path>.json" and fail writes "<path>.error". A path such as "Users/info"
     * becomes a subfolder, which is why write calls mkdirs.
     */
    fun answer(path: String, json: String) = write("$path.json", json)

    fun fail(path: String, message: String) = write("$path.error", message)

    private fun write(name: String, text: String) {
        File(folder.root, name).apply { parentFile.mkdirs() }.writeText(text)
    }
}
