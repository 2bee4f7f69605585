package app.dispatch

import app.dispatch.MediaDownloader.Companion.buildNoCacheRequest
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.io.File
import java.util.UUID

/**
 * The album import's download step. Kind 5 runs on the downloader's executor: it lists the device's media, downloads
 * each file into the work directory, prepares it for the album (MediaImporter) and hands each file's receipt to
 * kind 6 on the handler; at the end the album session finishes (StateTask 0). Kind 7 ends the album session with a
 * failure (its code and message).
 */
class ServerResponseCallback(
    private val a: Any?,
    private val kind: Int,
    private val b: Any?,
    private val c: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> download(a as OkHttpClient, b as MediaDownloader, c as HttpUrl)
            6 -> {
                val downloader = a as MediaDownloader
                val receipt = b as Receipt
                val prepared = c as Prepared
                val channel = downloader.session.b as GlassesChannel
                val session = downloader.session.c as PreflightSession
                if (downloader.cancelled.get() || !channel.isAlbumSessionActive(session)) return
                session.receipts[receipt.id] = receipt
                // The files handed to the album: a retained import waits for its commit only when there are some.
                session.mtu = session.receipts.size
                channel.sendAlbumEvent(
                    session,
                    mapOf(
                        "type" to "albumFile",
                        "receipt" to receipt.id,
                        "name" to prepared.file.name,
                        "originName" to receipt.originName,
                        "sizeKb" to (prepared.file.length() / 1024).toInt(),
                        "path" to prepared.file.absolutePath,
                    ),
                )
            }
            else -> {
                val downloader = a as MediaDownloader
                val channel = downloader.session.b as GlassesChannel
                val session = downloader.session.c as PreflightSession
                if (channel.isAlbumSessionActive(session)) channel.endAlbumSession(session, b as String?, c as String?)
            }
        }
    }

    private fun download(client: OkHttpClient, downloader: MediaDownloader, base: HttpUrl) {
        try {
            downloader.connection = client
            downloader.requestConfig = base
            if (!downloader.workDir.isDirectory && !downloader.workDir.mkdirs()) throw StorageFullException("Cannot create media directory")
            val names = (downloader.retryWithBackoff("listing", true) {
                downloader.fetchMediaConfig(client, base, false, downloader.retryOnEmpty)
            } as List<*>?).orEmpty().map { it as String }
            downloader.prepared = true
            names.forEachIndexed { index, name ->
                downloader.checkCancelled()
                DeviceMediaGuard.validateResourceName(name)
                val url = base.newBuilder().addPathSegment(name).build()
                DeviceMediaGuard.verifySameOrigin(base, url)
                val raw = File(downloader.workDir, name)
                val temp = File(downloader.workDir, "$name.part")
                downloader.retryWithBackoff("download") {
                    downloader.executeCall(client, url.buildNoCacheRequest(), MediaDownloader3(downloader, temp, raw, name, index, names.size))
                }
                val rawSha256 = downloader.computeSha256(raw, null)
                val prepared = MediaImporter.importMedia(raw, downloader::checkCancelled, downloader.verifyRecording)
                // The prepared files (a remuxed video, a recording and its PCM) are proven by size and hash, so a
                // later cleanup can check that they are still the ones imported.
                val proofs = ArrayList<PreparedProof>()
                val pcm = File(prepared.file.parentFile, "${prepared.file.nameWithoutExtension}.pcm")
                for (file in listOf(prepared.file, pcm)) {
                    if (file != raw && file.isFile) proofs += PreparedProof(file, file.length(), downloader.computeSha256(file, null))
                }
                val receipt = Receipt(UUID.randomUUID().toString(), name, raw.length(), rawSha256, prepared.cleanupSafe, raw, proofs)
                downloader.handler.post(ServerResponseCallback(downloader, 6, receipt, prepared))
            }
            downloader.checkCancelled()
            // A retained import keeps its client and executor for the cleanup requests that follow.
            downloader.ready = true
            downloader.handler.post(StateTask(downloader, 0))
            if (!downloader.retained) downloader.executor.shutdown()
        } catch (error: Throwable) {
            if (!downloader.cancelled.get()) {
                if (error is StorageFullException) {
                    downloader.reportFailure("no_space", error.message ?: "Insufficient local storage")
                } else {
                    downloader.reportFailure("download_error", error.message ?: error.javaClass.simpleName)
                }
            }
        } finally {
            MediaDownloader.activeOwner.compareAndSet(downloader, null)
        }
    }
}
