package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * Stand-in for the app's backend, which can't be had here. A small HTTP server on this machine,
 * on a free port, that answers every path from a data file: `<dataDir>/<path>.json` holds the
 * payload and is sent as `{"code":200,"msg":"success","data":<file>}`; `<path>.error` holds a
 * message and is sent as `{"code":500,"msg":<message>}`; with neither file the answer is code
 * 404, and a file path (one with an extension) that isn't there gets HTTP 404. The files are
 * read on every request, so a test or a user edits them as it runs;
 * `{backend}` in a payload becomes the server's own address. Any other file under the folder
 * (an icon) is sent as it is. For the speed test, `speed/download?size=N` sends N bytes and
 * `speed/upload` takes a body and answers its length.
 * [start] points the app's base-URL setting (system property backend.url) at it.
 */
object BackendStandIn {

    /** Where the data files are: the system property backend.data, else stubs/backend-data. */
    @Volatile
    var dataDir: File = File(System.getProperty("backend.data")
        ?: listOf("stubs/backend-data", "../stubs/backend-data").first { File(it).isDirectory })

    private var server: HttpServer? = null
    private var url = ""

    /** The paths asked for, in order, for a test to check (safe to iterate while the server adds). */
    val requested: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** The bodies sent, as "path body", for a test to check; the speed test's upload is left out. */
    val posted: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Starts the server once per process and returns its base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            executor = Executors.newCachedThreadPool()
            start()
            server = this
        }
        url = "http://127.0.0.1:${running.address.port}/"
        System.setProperty("backend.url", url)
        return url
    }

    private fun answer(exchange: HttpExchange) {
        val sent = exchange.requestBody.readBytes()
        val received = sent.size
        val path = exchange.requestURI.path.trim('/')
        requested += path
        if (received > 0 && path != "speed/upload") posted += "$path ${sent.decodeToString()}"
        val data = File(dataDir, "$path.json")
        val error = File(dataDir, "$path.error")
        val file = File(dataDir, path)
        val body = when {
            path == "speed/download" -> return send(exchange, ByteArray(exchange.requestURI.query.substringAfter("size=").toInt()), "application/octet-stream")
            path == "speed/upload" -> """{"code":200,"msg":"success","data":$received}"""
            data.isFile -> """{"code":200,"msg":"success","data":${data.readText().replace("{backend}", url)}}"""
            error.isFile -> """{"code":500,"msg":${quote(error.readText().trim())}}"""
            file.isFile -> return send(exchange, file.readBytes(), "application/octet-stream")
            '.' in path.substringAfterLast('/') -> return send(exchange, ByteArray(0), "text/plain", 404)
            else -> """{"code":404,"msg":${quote("no data for $path")}}"""
        }
        send(exchange, body.toByteArray(), "application/json; charset=utf-8")
    }

    private fun send(exchange: HttpExchange, body: ByteArray, type: String, status: Int = 200) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun quote(text: String) = com.google.gson.Gson().toJson(text)
}
