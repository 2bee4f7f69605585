/*
 * Draws count video frames side by side, each centre-cropped into a cell of equal width. Frames
 * are pulled on a background thread and handed to the UI thread one by one, so the strip fills in
 * as they arrive.
 */
package com.talnenor.ui.cut.videoedit.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.View
import kotlin.concurrent.thread

/** The clip screen's strip of the source video's frames, evenly spaced over its duration. */
class ItemFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    companion object {
        @JvmStatic
        fun a(view: ItemFrameView): Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    }

    private val paint by lazy { a(this) }
    private val frames = ArrayList<Bitmap?>()
    private val src = Rect()
    private val dst = RectF()
    /**
     * The source of the latest setVideo call; frames from an earlier call are dropped once it no
     * longer matches.
     */
    private var path: String? = null

    /** Shows [count] frames of the video at [path], taken across its [durationMs]. */
    fun setVideo(path: String, durationMs: Long, count: Int = 8) {
        this.path = path
        frames.clear()
        // Null placeholders fix the cell count before any frame exists.
        repeat(count) { frames.add(null) }
        invalidate()
        thread(name = "item-frame-view", isDaemon = true) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                for (index in 0 until count) {
                    // The time is in microseconds at the start of each cell: 8000 ms over 8 frames
                    // gives 0, 1000000 and so on up to 7000000. The nearest sync frame is taken.
                    val frame = retriever.getFrameAtTime(durationMs * 1000 * index / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        ?: continue
                    // Posting moves the write onto the UI thread, where onDraw reads the list.
                    post {
                        if (this.path == path && index < frames.size) {
                            frames[index] = frame
                            invalidate()
                        }
                    }
                }
            } catch (_: Exception) {
                // A source that can't be read leaves the strip empty.
            } finally {
                retriever.release()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (frames.isEmpty()) return
        val cell = width.toFloat() / frames.size
        frames.forEachIndexed { index, frame ->
            frame ?: return@forEachIndexed
            // Centre-crops each frame to its cell.
            val scale = maxOf(cell / frame.width, height.toFloat() / frame.height)
            val w = (cell / scale).toInt()
            val h = (height / scale).toInt()
            src.set((frame.width - w) / 2, (frame.height - h) / 2, (frame.width + w) / 2, (frame.height + h) / 2)
            dst.set(index * cell, 0f, (index + 1) * cell, height.toFloat())
            canvas.drawBitmap(frame, src, dst, paint)
        }
    }
}
