/*
 * Runs media transfers from a server over OkHttp on one background thread and reports results back
 * through an Android Handler. A download starts only after this instance claims the process-wide
 * owner slot, and its work then runs on the single-thread executor. HTTP calls go through
 * executeCall, which records the live call in activeCall. The atomic flags cancelled, failed and
 * downloading, changed under lock where they must agree, decide whether new work is accepted.
 * retryWithBackoff wraps a request in timed retries, and runRetained queues later work only while
 * ready, connection and requestConfig are all set.
 */
package app.dispatch

import android.os.Handler
import android.os.SystemClock
import com.dravelio.download.CancelToken
import com.dravelio.glasses.conn.type.CRPWifiTransport
import unnamed.PlayerDispatcher
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class MediaDownloader(
    @JvmField val handler: Handler,
    workDir: File,
    @JvmField val session: android.support.v4.media.session.q,
    @JvmField val retryOnEmpty: Boolean,
    transport: CRPWifiTransport,
    val retained: Boolean,
    val verifyRecording: (File) -> Boolean,
    @JvmField val statusCode: Int?
) {
    companion object {
        /**
         * Shared across instances, so only one MediaDownloader in the process can hold a download at a
         * time.
         */
        @JvmField
        val activeOwner = AtomicReference<Any?>()

        @JvmField
        val supportedExtensions = setOf(
            "jpg", "jpeg", "png", "webp", "bmp",
            "mp4", "mov", "avi", "mkv", "webm",
            "m4a", "mp3", "aac", "wav", "ogg", "opus"
        )

        /**
         * Asking for identity encoding stops OkHttp from decompressing the body on its own, and
         * the cache headers ask the server and any proxy not to answer from a cache.
         */
        fun HttpUrl.buildNoCacheRequest(): Request {
            val builder = Request.Builder()
            builder.url(this)
            builder.header("Accept-Encoding", "identity")
            builder.header("Cache-Control", "no-cache, no-store")
            builder.header("Pragma", "no-cache")
            builder.method("GET", null)
            return builder.build()
        }
    }

    /**
     * Shadows the constructor argument with a fresh random-UUID subdirectory of it, so two
     * instances sharing one base directory never write into the same place.
     */
    @JvmField val workDir = File(workDir, UUID.randomUUID().toString())
    val lock = Object()
    val failed = AtomicBoolean(false)
    @JvmField val cancelled = AtomicBoolean(false)
    /**
     * A single thread, so queued tasks such as the download task and runRetained actions run one
     * at a time in the order they were submitted.
     */
    val executor = Executors.newSingleThreadExecutor()
    val cancelToken = CancelToken()
    val downloading = AtomicBoolean(false)
    val activeRequests = ConcurrentHashMap<Any, Any>()

    @Volatile var activeCall: okhttp3.Call? = null
    @Volatile var prepared = false
    @Volatile var ready = false
    @Volatile var requestConfig: HttpUrl? = null
    @Volatile var connection: OkHttpClient? = null
    @JvmField var listingCache: ByteArray? = null

    /**
     * A detail is passed on only if it is 1 to 80 letters, digits, underscores or dollar signs.
     * For example, "SocketTimeoutException" is kept, while "read: timeout" becomes
     * "TransportError". A null detail stays null.
     */
    fun reportError(code: String?, errorCode: Int, statusCode: Int?, detail: String?) {
        val safeTag = detail?.takeIf { value ->
            Regex("[A-Za-z0-9_$]{1,80}").matches(value)
        } ?: detail?.let { "TransportError" }
        handler.post(ConnectionTask(this, code, errorCode, statusCode, safeTag))
    }

    /**
     * Reads the file in 64 KiB chunks and checks for cancellation before each read, so a long hash
     * can be stopped. Progress is reported at most once every 2000 ms.
     */
    fun computeSha256(file: File, progressCallback: (() -> Unit)?): String {
        val digest = MessageDigest.getInstance("SHA-256")
        var lastProgressTime = SystemClock.elapsedRealtime()

        file.inputStream().use { stream ->
            val buffer = ByteArray(65536)
            var bytesRead: Int

            while (true) {
                checkCancelled()
                bytesRead = stream.read(buffer)
                if (bytesRead < 0) break

                digest.update(buffer, 0, bytesRead)

                val now = SystemClock.elapsedRealtime()
                if (progressCallback != null && now - lastProgressTime >= 2000) {
                    progressCallback()
                    lastProgressTime = now
                }
            }
        }

        // Each byte becomes two lowercase hex digits, so the result is always 64 characters long.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Holding lock makes the flag checks and the downloading claim a single step with respect to
     * reportFailure. A second call, or a call after cancel or failure, does nothing.
     */
    fun startDownload(entry: HttpUrl, session: OkHttpClient) {
        synchronized(lock) {
            if (cancelled.get() || failed.get() || !downloading.compareAndSet(false, true)) {
                return
            }
            while (true) {
                if (activeOwner.compareAndSet(null, this)) {
                    executor.execute(ServerResponseCallback(session, 5, this, entry))
                    return@synchronized
                }
                if (activeOwner.get() == null) continue  // The previous owner was released in between; try again
                reportFailure("download_error", "Previous media request is still closing")
                executor.shutdown()
                return
            }
        }
    }

    fun checkCancelled() {
        if (cancelled.get()) {
            PlayerDispatcher.throwIo("Import cancelled")
        }
    }

    /**
     * The response is closed as soon as block returns, so block must read everything it needs from
     * the body before returning. Any status other than 200, including 204, becomes an
     * HttpStatusException.
     */
    fun executeCall(
        httpClient: OkHttpClient,
        request: Request,
        block: (Response) -> Any?
    ): Any? {
        checkCancelled()
        val call = httpClient.newCall(request)
        // Publishing the call lets another thread cancel it. The flag is checked again right
        // after, so a cancellation that lands between checkCancelled and this line still stops the
        // call.
        activeCall = call
        if (cancelled.get()) {
            call.cancel()
        }
        call.execute().use { response ->
            checkCancelled()
            if (response.code != 200) {
                throw HttpStatusException(response.code)
            }
            return block(response)
        }
    }

    /**
     * Only the first failure posts a report, and later ones are ignored. The executor is shut down
     * right away only if no download was started.
     */
    fun reportFailure(key: String, value: String) {
        synchronized(lock) {
            if (failed.compareAndSet(false, true)) {
                handler.post(ServerResponseCallback(this, 7, key, value))
                if (!downloading.get()) {
                    executor.shutdown()
                }
            }
        }
    }

    /**
     * Appends a "media.config" path segment to the given base URL and fetches it without caching.
     * MediaManifestReader turns the body into the returned list.
     */
    fun fetchMediaConfig(
        httpClient: OkHttpClient,
        request: HttpUrl,
        requireRoot: Boolean,
        binary: Boolean
    ): List<*>? {
        val builder = request.newBuilder()
        builder.addPathSegment("media.config")
        val noCacheRequest = builder.build().buildNoCacheRequest()
        return executeCall(httpClient, noCacheRequest, MediaManifestReader(this, requireRoot, binary)) as List<*>?
    }

    fun runRetained(
        tag: String,
        onError: (Any?) -> Any?,
        action: (Any?, Any?) -> Any?
    ) {
        val request = requestConfig
        val client = connection
        // The two volatile fields are copied into locals first, so the null checks and the task
        // use the same values even if another thread changes the fields meanwhile.
        if (!retained || !ready || cancelled.get() || request == null || client == null || executor.isShutdown) {
            reportError(tag, 0, null, "RetainedUnavailable")
            handler.post(LambdaRunnable(0, onError))
        } else {
            try {
                executor.execute(MultiTaskRunnable(this, action, client, request, tag, onError, 0))
            } catch (error: RejectedExecutionException) {
                reportError(tag, 0, null, "ExecutorClosed")
                handler.post(LambdaRunnable(1, onError))
            }
        }
    }

    /**
     * Each attempt receives the milliseconds left before the deadline. Without useJitter there is
     * no deadline and there are 3 attempts. With it, maxDelayMs, clamped to 0 to 25000, sets the
     * deadline and there are up to 12 attempts.
     */
    fun retryWithBackoff(
        reportTag: String?,
        useJitter: Boolean = false,
        maxDelayMs: Long = 25000L,
        deviceHost: String? = reportTag,
        action: (Long) -> Any?
    ): Any? {
        val deadline = if (useJitter) {
            SystemClock.elapsedRealtime() + maxDelayMs.coerceIn(0L, 25000L)
        } else {
            Long.MAX_VALUE
        }
        val maxRetries = if (useJitter) 12 else 3

        for (attempt in 1..maxRetries) {
            checkCancelled()
            handler.post(SwitchRunnable2(2, this, reportTag))
            reportError(deviceHost, attempt, null, null)

            val remainingMs = deadline - SystemClock.elapsedRealtime()
            if (remainingMs <= 0) break

            try {
                return action(remainingMs)
            } catch (error: Throwable) {
                // A failed listing request drops the cached listing so the next attempt refetches
                // it. A CacheMissException leaves the cache alone.
                if (reportTag == "listing" && error !is CacheMissException) {
                    listingCache = null
                }

                val http = error as? HttpStatusException
                reportError(deviceHost, attempt, http?.code, error::class.java.simpleName)

                // Retries only on 404, 408, 409, 425, 429, any 5xx status, a 204 when both
                // useJitter and retryOnEmpty are set, or plain I/O errors. Route and storage-full
                // errors are never retried.
                val shouldRetry = when {
                    http != null ->
                        useJitter && retryOnEmpty && http.code == 204 ||
                                http.code in setOf(404, 408, 409, 425, 429) ||
                                http.code in 500..599

                    error is RouteException || error is StorageFullException -> false
                    error is java.io.IOException -> true
                    else -> false
                }

                if (!shouldRetry) throw error
                if (attempt == maxRetries || SystemClock.elapsedRealtime() >= deadline) throw error

                // With useJitter the waits are 250, 500, 1000 and 2000 ms, then 4000 ms capped to
                // 3000 ms from attempt 5 onward. Without it they are 250 and 500 ms.
                val delayMs = if (useJitter) {
                    minOf(3000L, 250L shl (attempt - 1).coerceAtMost(4))
                } else {
                    attempt * 250L
                }

                val waitUntil = minOf(deadline, SystemClock.elapsedRealtime() + delayMs)
                // Waits on lock instead of sleeping, so a notify on lock can wake the thread
                // early. Every wake-up re-checks the cancel flag and the time left.
                synchronized(lock) {
                    while (!cancelled.get()) {
                        val waitTime = waitUntil - SystemClock.elapsedRealtime()
                        if (waitTime <= 0) break
                        lock.wait(waitTime)
                    }
                }
                if (attempt == maxRetries) {
                    PlayerDispatcher.throwIo("Media request exhausted")
                }
            }
        }

        // Reached only when the deadline has already passed at the start of an attempt.
        throw java.io.IOException("Media server preparation timed out")
    }
}
