/*
 * Decodes one Opus file into a sibling .pcm file as mono 16 kHz audio through OpusManager. Output
 * is written to a ".pcm.decoding" temp file and renamed only on success, so a partial .pcm is
 * never left behind. Two CountDownLatch helpers wait while swallowing interrupts and report them,
 * and the interrupt flag is restored at the end.
 */
package app.meeting

import android.util.Log
import app.dispatch.DeferredCameraQuirks
import com.jieli.jl_audio_decode.opus.OpusManager
import com.jieli.jl_audio_decode.opus.model.OpusOption
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

// 单个 Opus 文件解码为 PCM（按文件原名复用 .pcm 产物）
private const val OPUS_DECODE_TIMEOUT_MS = 60_000L

/**
 * Retries await after each interrupt and returns true if any interrupt occurred, so the caller can
 * restore the thread's interrupt flag.
 */
fun CountDownLatch.awaitUninterruptibly(): Boolean {
    var interrupted = false
    while (true) {
        try {
            await()
            return interrupted
        } catch (_: InterruptedException) {
            interrupted = true
        }
    }
}

/**
 * Returns the pair (reached zero, interrupted); the remaining time is recomputed on each retry, so
 * interrupts never extend the deadline, and once the deadline has passed the result is true only
 * if the count is already zero.
 */
fun CountDownLatch.awaitWithDeadline(deadlineNanos: Long): Pair<Boolean, Boolean> {
    var interrupted = false
    while (true) {
        val remaining = deadlineNanos - System.nanoTime()
        if (remaining <= 0L) return if (count == 0L) true to interrupted else false to interrupted
        try {
            return await(remaining, TimeUnit.NANOSECONDS) to interrupted
        } catch (_: InterruptedException) {
            interrupted = true
        }
    }
}

fun decodeToPcm(
    path: String,
    cancellable: Boolean = false,
    onTimeout: DeferredCameraQuirks? = null,
): Boolean {
    val src = File(path)
    if (!src.exists()) return false
    val out = File(src.parentFile, "${src.nameWithoutExtension}.pcm")
    // A non-empty existing output is reused without decoding; an empty one is decoded again.
    if (out.exists() && out.length() > 0) return true
    val tmp = File(src.parentFile, "${out.name}.decoding")
    // Removes a temp file left by an earlier interrupted run before the decoder writes to it.
    tmp.delete()
    val done = CountDownLatch(1); val ok = Ref.BooleanRef()
    // In cancellable mode an OpusFileDecoder is used so its started and finished latches can be
    // awaited before release.
    val manager: OpusManager = if (cancellable) OpusFileDecoder() else OpusManager()
    val deadlineNanos = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(OPUS_DECODE_TIMEOUT_MS.coerceAtLeast(0L))
    var interruptedWhileWaiting = false
    var decodeStarted = false
    // For the cancellable decoder, cleanup blocks until the callback and the decoder have finished
    // before calling release; it deletes the temp file on failure or on a cancellable timeout and
    // re-asserts any swallowed interrupt.
    fun cleanup(success: Boolean, timedOut: Boolean = false): Boolean {
        if (manager is OpusFileDecoder) {
            if (decodeStarted) interruptedWhileWaiting = done.awaitUninterruptibly() || interruptedWhileWaiting
            // Wait for the decoder's own completion latch before releasing it.
            if (manager.started.get()) interruptedWhileWaiting = manager.finished.awaitUninterruptibly() || interruptedWhileWaiting
        }
        runCatching { manager.release() }
        if (!ok.element || (cancellable && timedOut)) tmp.delete()
        if (interruptedWhileWaiting) Thread.currentThread().interrupt()
        return success
    }
    val completed = try {
        manager.decodeFile(src.absolutePath, tmp.absolutePath,
            OpusOption().setHasHead(false).setChannel(1).setSampleRate(16_000).setPacketSize(1200),
            OpusDecodeCallback(ok, done, cancellable, path))
        decodeStarted = true
        // The non-cancellable path uses a plain timed await, which can throw InterruptedException
        // into the catch below.
        if (!cancellable) done.await(OPUS_DECODE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        else run {
            val (value, interrupted) = done.awaitWithDeadline(deadlineNanos)
            interruptedWhileWaiting = interrupted
            value
        }
    } catch (error: Throwable) {
        if (cancellable) Log.w("OpusDecoder", "decode failed class=${error.javaClass.simpleName}")
        else Log.w("OpusDecoder", "decode failed: $path", error)
        return cleanup(false)
    }
    // Success needs the callback latch and, for a started OpusFileDecoder, also its finished
    // latch, both within the same deadline.
    val terminal = completed && if (manager is OpusFileDecoder && manager.started.get()) {
        val (value, interrupted) = manager.finished.awaitWithDeadline(deadlineNanos)
        interruptedWhileWaiting = interrupted || interruptedWhileWaiting
        value
    } else completed
    if (!terminal) {
        if (cancellable) Log.w("OpusDecoder", "decode timeout")
        else Log.w("OpusDecoder", "decode timeout: $path")
        // onTimeout runs only in cancellable mode, and any exception it throws is ignored.
        if (cancellable) onTimeout?.let { runCatching { it.invoke() } }
        return cleanup(false, timedOut = true)
    }
    // The existing output is deleted first because File.renameTo does not promise to replace a
    // target that already exists.
    if (ok.element && tmp.exists() && tmp.length() > 0) {
        if (out.exists()) out.delete()
        return cleanup(tmp.renameTo(out))
    }
    return cleanup(false)
}
