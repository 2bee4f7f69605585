/*
 * Serves files from the app's assets over HTTP on a local port, so asset content can be fetched by
 * URL. ensure() creates and starts one shared server; start() opens a ServerSocket on a free port
 * and runs a() on a daemon thread, which accepts connections and hands each one to its own thread
 * through b(). handle() parses the request line and an optional Range header, reads the whole
 * asset into memory and passes it to writeResponse(), which sends a 200, 206, 403 or 404 reply and
 * then the connection is closed. The volatile running flag, set by start() and cleared by stop(),
 * ends the accept loop.
 */
package com.volcengine.bridge.initHelper

import android.util.Log
import com.volcengine.effectone.singleton.AppSingleton
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread

/**
 * 本地 Asset HTTP 服务（ServerSocket 实现）。
 * 把 apk/assets 暴露为形如 http://127.0.0.1:port/path 的本地 URL，
 * 支持单区间 Range 请求。
 *
 * baseUrl 形如 "http://127.0.0.1:port"（末尾不带斜杠）。
 */
class LocalAssetHttpServer private constructor() {

    companion object {
        private const val TAG = "LocalAssetHttpServer"

        @Volatile
        var instance: LocalAssetHttpServer? = null

        /**
         * Double-checked creation: the fast path reads the volatile field without locking, and the
         * field is checked again inside the lock so two racing callers build only one server. The
         * instance is stored only after start() returns, so this method never hands out an
         * unstarted server.
         */
        fun ensure(): LocalAssetHttpServer {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: LocalAssetHttpServer().also {
                    it.start()
                    instance = it
                }
            }
        }

        /** The accept loop: each client is handled on its own thread. */
        @JvmStatic
        fun a(server: LocalAssetHttpServer, socket: ServerSocket) {
            // stop() closes the socket, which makes accept() throw; running is already false by
            // then, so the error is not logged and the loop exits.
            while (server.running) {
                try {
                    val client = socket.accept()
                    // One thread per connection, so a slow client does not hold up accepting the
                    // next one.
                    thread(name = "eo-asset-http-io", isDaemon = true) {
                        b(server, client)
                    }
                } catch (e: Exception) {
                    if (server.running) {
                        Log.w(TAG, "accept error: ${e.message}")
                    }
                }
            }
        }

        /** One client's request; a bad request or a dropped connection ends only that client. */
        @JvmStatic
        fun b(server: LocalAssetHttpServer, client: Socket) {
            try {
                server.handle(client)
            } catch (e: Exception) {
                Log.w(TAG, "client error: ${e.message}")
            }
        }
    }

    private var serverSocket: ServerSocket? = null
    @Volatile
    private var running = false
    var port: Int = 0
        private set

    /**
     * Before start() or after stop() there is no listening port, so no URL is produced.
     */
    fun getBaseUrl(): String = if (running) "http://127.0.0.1:$port" else ""

    fun start() {
        // running is set before the socket exists, so a second start() call returns here instead
        // of opening another socket.
        if (running) return
        running = true
        // backlog=16；只绑回环接口
        val socket = ServerSocket(0, 16, InetAddress.getByName(""))
        serverSocket = socket
        // Port 0 asks the system for any free port; the port it actually chose is read back here
        // and used in every URL.
        port = socket.localPort
        thread(name = "eo-asset-http", isDaemon = true) { a(this, socket) }
        Log.i(TAG, "asset http server started on 127.0.0.1:$port")
    }

    fun stop() {
        // Cleared before closing so the accept loop treats the resulting exception as a normal
        // shutdown.
        running = false
        try {
            serverSocket?.close()
        } catch (_: Exception) {
        }
        serverSocket = null
    }

    private fun handle(client: Socket) {
        // use() closes the socket on every return path, including the early returns for a
        // malformed request.
        client.use {
            val reader = BufferedReader(InputStreamReader(client.getInputStream()))
            // A request line such as "GET /a/b.png HTTP/1.1" gives "/a/b.png" as its second token;
            // if either the line or the token is missing, the socket is closed without any reply.
            val requestLine = reader.readLine() ?: return
            val parts = requestLine.split(' ')
            val rawPath = parts.getOrNull(1) ?: return

            // 解析 Range 头（仅支持单区间）
            var rangeStart = -1L
            var rangeEnd = -1L
            var header = reader.readLine()
            // Headers end at the first empty line. Only Range is kept, a later Range header
            // overwrites an earlier one, and -1 means no range was given.
            while (header != null && header.isNotEmpty()) {
                if (header.startsWith("Range:", ignoreCase = true)) {
                    val r = header.substringAfter('=').substringBefore('\r').removePrefix("bytes=")
                    val segs = r.split(*charArrayOf())
                    rangeStart = segs.getOrNull(0)?.toLongOrNull() ?: -1
                    rangeEnd = segs.getOrNull(1)?.toLongOrNull() ?: -1
                }
                header = reader.readLine()
            }

            // uri 解码、掐掉前导 /
            val decoded = URLDecoder.decode(rawPath, "UTF-8")
            val assetPath = decoded.removePrefix("/")
            // Checked after decoding, so a percent-encoded ".." is rejected as well.
            if (assetPath.contains("..") || assetPath.startsWith("/")) {
                writeResponse(client, 403, "Forbidden", ByteArray(0), null, -1, -1, 0)
                return
            }

            // Opening fails when no such asset exists, which is reported as 404.
            val input = try {
                AppSingleton.instance.assets.open(assetPath)
            } catch (e: Exception) {
                writeResponse(client, 404, "Not Found", ByteArray(0), null, -1, -1, 0)
                return
            }
            val data = try {
                // The whole asset is loaded into memory, so memory use grows with file size; the
                // known length is then used for Content-Length and for range bounds.
                input.use { it.readBytes() }
            } catch (e: Exception) {
                writeResponse(client, 404, "Not Found", ByteArray(0), null, -1, -1, 0)
                return
            }

            // The parsed range is passed through unchanged; writeResponse decides between 200 and
            // 206. With an empty statusText the status line is "HTTP/1.1 200 ".
            writeResponse(client, 200, "", data, contentTypeOf(assetPath), rangeStart, rangeEnd, data.size)
        }
    }

    private fun writeResponse(
        client: Socket,
        status: Int,
        statusText: String,
        data: ByteArray,
        contentType: String?,
        rangeStart: Long,
        rangeEnd: Long,
        total: Int
    ) {
        var header = StringBuilder()
        val body: ByteArray
        val statusLine: String
        // A range applies only when a start was parsed and there is data; the 403 and 404 replies
        // pass total 0, so they always keep their own status.
        if (rangeStart >= 0 && total > 0) {
            val s = rangeStart.coerceIn(0, total - 1L).toInt()
            // Example with total 1000: start 100 and end 199 give bytes 100..199, 100 bytes; with
            // end -1, or an end equal to the start, e becomes 999 and 900 bytes are sent.
            val e = if (rangeEnd in (s + 1L)..(total - 1L)) rangeEnd.toInt() else total - 1
            body = data.copyOfRange(s, e + 1)
            statusLine = "HTTP/1.1 206 Partial Content"
        } else {
            statusLine = "HTTP/1.1 $status $statusText"
            body = data
        }
        header.append(statusLine).append("\r\n")
        header.append("Content-Type: ").append(contentType ?: "application/octet-stream").append("\r\n")
        if (rangeStart >= 0 && total > 0) {
            header.append("Content-Range: bytes ").append(rangeStart.coerceAtLeast(0).toInt()).append('-')
                .append((rangeStart.coerceAtLeast(0).toInt() + body.size - 1)).append('/').append(total).append("\r\n")
            header.append("Content-Length: ").append(body.size).append("\r\n")
            header.append("Accept-Ranges: bytes\r\n")
        } else {
            header.append("Content-Length: ").append(body.size).append("\r\n")
        }
        // Only one request is served per connection, matching the socket being closed once
        // handle() returns.
        header.append("Connection: close\r\n\r\n")

        // If the stream cannot be obtained nothing is sent; handle() still closes the socket.
        val out = try {
            client.getOutputStream()
        } catch (e: Exception) {
            return
        }
        try {
            out.use {
                it.write(header.toString().toByteArray(Charsets.UTF_8))
                it.write(body)
                it.flush()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The first matching branch wins, so branch order matters; any path that no branch matches is
     * sent as octet-stream.
     */
    private fun contentTypeOf(path: String): String = when {
        path.endsWith("") -> "video/mp4"
        path.endsWith("") -> "video/x-m4v"
        path.endsWith(".jpg") || path.endsWith(".jpeg") -> "image/jpeg"
        path.endsWith(".png") -> "image/png"
        path.endsWith(".gif") -> "image/gif"
        path.endsWith(".json") -> "application/json"
        path.endsWith(".zip") -> "application/zip"
        path.endsWith("") -> "audio/mpeg"
        path.endsWith(".wav") -> "audio/wav"
        else -> "application/octet-stream"
    }
}
