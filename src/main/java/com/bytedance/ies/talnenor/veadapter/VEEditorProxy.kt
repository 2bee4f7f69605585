/*
 * Wraps a VEEditor so that single-frame grabs and teardown run as coroutines on a dedicated
 * single-thread executor. A frame request calls getImages with a listener. Each non-null byte
 * array becomes an ARGB_8888 Bitmap, and a null array ends the request, stops further frames and
 * resumes the suspended caller with the last bitmap. The callback getter and destroy share one
 * file-level mutex, so destroy waits for an in-flight callback request. Both getters give up after
 * 5000 ms and yield null.
 */
package com.bytedance.ies.talnenor.veadapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Top-level, so one lock is shared by every VEEditorProxy instance in the process.
 */
private val IMAGE_GETTER_MUTEX = Mutex()

class VEEditorProxy(private val editor: VEEditor) :
    CoroutineScope {
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    private val singleDispatcher: ExecutorCoroutineDispatcher

    override val coroutineContext: CoroutineContext

    init {
        // One thread means blocks launched on this scope never run in parallel with each other.
        val executorService = Executors.newSingleThreadScheduledExecutor() // 设置并行度为1
        singleDispatcher = executorService.asCoroutineDispatcher()
        coroutineContext = singleDispatcher
    }

    // 这个方法没有上锁
    private suspend fun getSpecificImageInternal(
        timeStamp: Int,
        width: Int,
        height: Int
    ): Bitmap? = suspendCancellableCoroutine { cont ->
        LogUtil.d(TAG, "getSpecificImage timeStamp: $timeStamp, [$width x $height]")
        val weakRef = WeakReference(editor)

        // Holds the latest decoded frame; stays null if the null end marker arrives before any
        // bytes, so the caller gets null.
        var bitmap: Bitmap? = null
        val uid: Int = editor.getImages(
            intArrayOf(timeStamp),
            width,
            height,
            VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL,
            object : VEListener.VEGetImageListener {
                override fun onGetImageData(byteArray: ByteArray?,
                                            frameTime: Int,
                                            width: Int,
                                            height: Int,
                                            fraction: Float
                ): Int {
                    LogUtil.d(TAG, "getSpecificImage callback, hasBytes: ${byteArray != null}")
                    if (byteArray != null) {
                        // Expects width*height*4 bytes; copyPixelsFromBuffer throws if the buffer
                        // is smaller than the bitmap.
                        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        createBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(byteArray))
                        bitmap = createBitmap
                    } else {
                        // a null frame marks the end of the request
                        weakRef.get()?.cancelGetVideoFrames()
                        LogUtil.d(TAG, "getSpecificImage cancelGetVideoFrames")
                        // The coroutine resumes only here, so without an end marker it stays
                        // suspended until the caller's 5000 ms timeout cancels it.
                        cont.resume(bitmap)
                    }
                    return 0
                }
            }
        )
        LogUtil.d(TAG, "getSpecificImage timeStamp: $timeStamp, [$width x $height], "
            + "$uid end")
    }

    fun destroy(callback: () -> Unit) {
        launch {
            IMAGE_GETTER_MUTEX.withLock {
                LogUtil.d(TAG, "destroy")
                editor.destroy()
                // Inside launch this refers to the destroy coroutine's own Job, which is cancelled
                // before the executor closes.
                coroutineContext[Job]?.cancel()
                singleDispatcher.close() // close the coroutine executor thread
                callback()
            }
        }
    }

    fun getSpecificImage(
        timeStamp: Int,
        width: Int,
        height: Int,
        block: (Bitmap?) -> Unit
    ) {
        launch {
            IMAGE_GETTER_MUTEX.withLock {
                // The block returns false on success and withTimeoutOrNull returns null on
                // timeout, so timeout == null means exactly 5000 ms elapsed.
                val timeout = withTimeoutOrNull(5000) {
                    val bitmap = getSpecificImageInternal(timeStamp, width, height)
                    block(bitmap)
                    return@withTimeoutOrNull false
                }
                LogUtil.d(TAG, "getSpecificImage: time end $timeout")
                if (timeout == null) {
                    // time out
                    block(null)
                }
            }
        }
    }

    // Unlike the callback variant, this takes no lock and runs in the caller's context, not on
    // singleDispatcher.
    suspend fun getSpecificImage(
        timeStamp: Int,
        width: Int,
        height: Int
    ): Bitmap? = withTimeoutOrNull(5000) {
        getSpecificImageInternal(timeStamp, width, height)
    }

    companion object {
        const val TAG = "VEEditorProxy"
    }
}
