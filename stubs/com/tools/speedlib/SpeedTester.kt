package com.tools.speedlib

import android.os.Handler
import android.os.Looper
import com.zzxy.httplibrary.RetrofitClient
import unnamed.PhaseListener
import unnamed.SpeedResultListener
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/**
 * Replacement for com.tools.speedlib (not served): measures the download and then the upload
 * speed against the backend (the app's base-URL setting): its `speed/download` sends data and
 * its `speed/upload` takes it. Each stage runs [Config]'s thread count at once, each thread
 * moving [SIZE] bytes or stopping at the timeout. The stage listener hears of the move to the
 * transfer (stage 1); the result listener gets both speeds in bytes per second. Both are called
 * on the main thread through [handler].
 */
class SpeedTester private constructor(private val config: Config) {
    val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var stopped = false

    fun stop() {
        stopped = true
    }

    private fun start() = thread {
        handler.post { config.stage?.onPhaseChanged(1) }
        val download = measure(::download)
        val upload = measure(::upload)
        if (!stopped) handler.post { config.result?.onFinished(download, upload) }
    }

    /** Bytes per second of [transfer] run on every thread at once until all end. */
    private fun measure(transfer: (AtomicLong, Long) -> Unit): Long {
        val start = System.nanoTime()
        val deadline = start + config.timeoutMs * 1_000_000L
        val bytes = AtomicLong()
        List(config.threads) { thread { runCatching { transfer(bytes, deadline) } } }.forEach { it.join() }
        return bytes.get() * 1_000_000_000L / (System.nanoTime() - start)
    }

    private fun download(bytes: AtomicLong, deadline: Long) {
        open("speed/download?size=$SIZE").inputStream.use { input ->
            val buffer = ByteArray(BUFFER)
            while (!stopped && System.nanoTime() < deadline) {
                val read = input.read(buffer)
                if (read < 0) break
                bytes.addAndGet(read.toLong())
            }
        }
    }

    private fun upload(bytes: AtomicLong, deadline: Long) {
        val connection = open("speed/upload").apply {
            doOutput = true
            setChunkedStreamingMode(BUFFER)
        }
        val buffer = ByteArray(BUFFER)
        connection.outputStream.use { output ->
            var sent = 0
            while (sent < SIZE && !stopped && System.nanoTime() < deadline) {
                output.write(buffer)
                sent += BUFFER
                bytes.addAndGet(BUFFER.toLong())
            }
        }
        connection.responseCode
    }

    private fun open(path: String) =
        (URL(URL(RetrofitClient.getInstance().baseUrl), path).openConnection() as HttpURLConnection).apply {
            connectTimeout = config.timeoutMs
            readTimeout = config.timeoutMs
        }

    /** What a test uses; [build] makes the tester and starts the test. */
    class Config {
        internal var stage: PhaseListener? = null
        internal var result: SpeedResultListener? = null
        internal var threads = 1
        internal var timeoutMs = 10_000

        fun setStageListener(listener: PhaseListener?) {
            stage = listener
        }

        fun setResultListener(listener: SpeedResultListener?) {
            result = listener
        }

        fun setThreadNum(num: Int) {
            threads = num
        }

        fun setTimeout(timeout: Int) {
            timeoutMs = timeout
        }

        fun build() = SpeedTester(this).also { it.start() }
    }

    private companion object {
        const val SIZE = 4 * 1024 * 1024
        const val BUFFER = 64 * 1024
    }
}
