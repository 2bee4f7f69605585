package com.ss.ugc.android.editor.track.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import clip.track.TrackInfo
import timeline.TimelineUtils

/**
 * A thin strip under the main track that shows where the slots of one kind of lane (music,
 * stickers, text) stand, one bar per slot, in [color].
 */
class TinySnapView(context: Context, color: Int) : View(context) {
    private val tracks = ArrayList<TrackInfo>()
    private val paint = Paint().apply { this.color = color }

    /** The x of time 0. */
    var startX = 0

    fun setTrackList(list: List<TrackInfo>) {
        tracks.clear()
        tracks.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val scale = TimelineUtils.pxPerMs()
        tracks.forEach { track ->
            track.slotList.forEach { slot ->
                val left = startX + slot.startTime / 1000f * scale
                val right = startX + slot.endTime / 1000f * scale
                canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            }
        }
    }
}
