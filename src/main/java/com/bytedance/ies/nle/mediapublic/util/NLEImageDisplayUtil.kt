/*
 * Draws bitmaps onto Surfaces from a single dedicated GL thread. drawBitmap queues a Job and
 * signals the thread. prepare starts the thread, which owns the GL context and one texture; for
 * each job it switches the EGL surface if needed, uploads and draws the bitmap, and then invokes
 * the job's callback. release clears the run flag, wakes the thread and joins it, and the thread
 * then frees the texture, the drawer and the context. The queue and the run flag are shared with
 * callers under one lock.
 */
package com.bytedance.ies.nle.mediapublic.util

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.GLUtils
import android.view.Surface
import com.ss.android.ttve.common.TESharedContext
import com.ss.android.ttve.common.TETextureDrawer
import com.ss.android.vesdk.VELogUtil
import java.util.LinkedList
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class NLEImageDisplayUtil {

    /**
     * A job with a null bitmap or surface draws nothing but still goes through surface switching,
     * autoRelease and the callback, which all run on the draw thread.
     */
    data class Job(val surface: Surface?,
                   val bitmap: Bitmap?,
                   val xOffset: Int,
                   val yOffset: Int,
                   val width: Int,
                   val height: Int,
                   val rotation: Float,
                   val autoRelease: Boolean,
                   var drawBitmapCallBack: DrawBitmapCallBack?)

    companion object {
        const val TAG = "TEImageDisplayUtils"
    }

    private val drawThread: NLEImageDrawThread by lazy {
        NLEImageDrawThread()
    }
    /**
     * Cleared only by release, while it holds the lock, so a thread waiting on the condition sees
     * false once it is signalled.
     */
    private var run = true
    private val lock: ReentrantLock by lazy {
        ReentrantLock()
    }
    private val condition: Condition by lazy {
        lock.newCondition()
    }
    private val queue = LinkedList<Job>()

    interface UpdateSurfaceCallBack {
        fun onUpdateSurfaceDone()
    }

    interface DrawBitmapCallBack {
        fun onDrawBitmap()
    }

    /**
     * Safe to call before prepare; queued jobs wait until the thread starts.
     */
    fun drawBitmap(job: Job) {
        lock.withLock {
            queue.add(job)
            condition.signal()
        }
    }

    fun prepare() {
        run = true
        drawThread.start()
    }

    /**
     * Blocks until the thread finishes its current job and its GL cleanup; jobs still queued are
     * dropped, because the loop exits once run is false.
     */
    fun release() {
        lock.withLock {
            run = false
            condition.signal()
        }

        try {
            drawThread.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    inner class NLEImageDrawThread : Thread() {
        var textureID: IntArray = IntArray(1)
        var workingSurface: Surface? = null

        var textureDrawer: TETextureDrawer? = null
        var glContext: TESharedContext? = null

        /**
         * Every call that touches the GL context, texture or drawer happens on this thread.
         */
        override fun run() {
            super.run()
            glContext = TESharedContext.create()
            textureDrawer = TETextureDrawer.create()
            // The Y scale of -1 flips every drawn image vertically.
            textureDrawer?.setFlipScale(1.0f, -1.0f)
            GLES20.glGenTextures(1, textureID, 0);

            // Without a context the thread ends at once, queued jobs are never drawn, and release
            // returns because join sees a finished thread.
            if (glContext == null) {
                VELogUtil.e(TAG, "glcontext create failed!")
                return
            }

            while (run) {
                lock.withLock {
                    // Takes one job per pass while holding the lock, so drawBitmap callers block
                    // until the current draw completes.
                    queue.pollFirst()?.let { job ->
                        if (job.surface != workingSurface) {
                            setSurface(job.surface)
                        }
                        executeTask(job)
                        job.let {
                            // Detaches the Surface after drawing; the next job for it reattaches
                            // it through setSurface.
                            if (it.autoRelease) setSurface(null)
                            it.drawBitmapCallBack?.onDrawBitmap()
                        }
                    }
                    // Waits only when the queue is empty and no shutdown is pending; a job added
                    // during drawing is taken on the next pass.
                    if (queue.isEmpty() && run) {
                        try {
                            condition.await()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // The texture and drawer are freed before the context, because they depend on it.
            GLES20.glDeleteTextures(1, textureID, 0)
            textureDrawer?.release()
            textureDrawer = null

            glContext?.run {
                releaseSurface()
                release()
            }
            glContext = null
        }

        private fun executeTask(job: Job) {
            if (job.bitmap == null) return
            if (job.surface == null) return

            // glClear ignores the viewport, so everything outside the job's rectangle ends up
            // opaque black.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID[0])

            // Nearest filtering with edge clamping samples exact texels and needs no mipmaps.
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_NEAREST.toFloat()
            )
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_NEAREST.toFloat()
            )
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            // The whole bitmap is re-uploaded as RGBA on every job into the same texture id.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, job.bitmap, GLES20.GL_UNSIGNED_BYTE, 0)

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

            GLES20.glViewport(job.xOffset, job.yOffset, job.width, job.height)

            textureDrawer?.setRotation(job.rotation)
            textureDrawer?.drawTexture(textureID[0])
            // Waits for drawing to finish before the buffers are swapped.
            GLES20.glFinish()

            glContext?.swapBuffers()
        }

        /**
         * Releases the old EGL surface first. A null surface passes 64x64 with the pbuffer bit so
         * the context keeps a drawable; otherwise the window Surface is passed with the recordable
         * flag and size 0.
         */
        fun setSurface(newSurface: Surface?) {
            if (workingSurface != null) {
                glContext?.releaseSurface()
            }

            if (newSurface == null) {
                glContext?.updateSurface(64, 64, EGL14.EGL_PBUFFER_BIT, null)
            } else {
                glContext?.updateSurface(0, 0, EGLExt.EGL_RECORDABLE_ANDROID, newSurface)
            }
            workingSurface = newSurface
        }
    }
}
