package com.ss.ugc.android.editor.track

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.Paint
import android.view.ScaleGestureDetector
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.torvirio.app.R
import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup
import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout
import com.ss.ugc.android.editor.track.widget.TinySnapView
import com.volcengine.effectone.utils.SizeUtil
import timeline.TimelineUtils
import transitions.TransitionClickForwarder
import trackstate.SelectType
import trackstate.TrackSelectionEvent
import trackstate.TrackUiState
import trackui.ColorTimeLinePainter

/**
 * The editor's timeline. The main track scrolls in [scrollContainer], the sub tracks in
 * [subTrackGroup] follow it, and the playhead stands at the middle: the time under it is the
 * play position. Scrolling by the user reports that position to the [actionListener]; the
 * player's position comes back through [updatePlayState]. Times are microseconds, except
 * [curTimeStamp], in milliseconds.
 */
class TrackPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val scrollContainer = HorizontalScrollContainer(context)
    val multiTrack = MultiTrackLayout(context)
    val subTrackGroup = TrackGroup(context)
    val ivMute = ImageView(context)

    /** Strips under the main track showing where the music, sticker and text slots stand. */
    val musicTinySnapView = TinySnapView(context, Color.parseColor("#2FB67C"))
    val stickerTinySnapView = TinySnapView(context, Color.parseColor("#E0A030"))
    val textTinySnapView = TinySnapView(context, Color.parseColor("#D0508A"))
    var uiState: TrackUiState? = null
        private set

    /** The tracks media dragged over the timeline may drop on, and the timeline's length then (microseconds). */
    var dropTracks: List<NLETrack> = emptyList()
        private set
    var dropMaxTime = 0L
        private set
    private var innerListener: PlayPositionListener? = null
    private var limitTimeMs = -1L
    private val limitPaint = Paint().apply { color = Color.argb(96, 0, 0, 0) }
    var actionListener: TrackPanelActionListener? = null
        private set

    /** The play position under the playhead, in milliseconds. */
    var curTimeStamp = 0L
        private set

    /** The timeline's length and the time the playhead may reach, in microseconds. */
    var duration = 0L
        private set
    var currentDuration = 0L
        private set
    var dragging = false
        private set
    private val content = FrameLayout(context)
    private val nullAudioTrack = TextView(context)
    private var onClickNullAudioTrack: (() -> Unit)? = null
    private var timeLinePainter: ColorTimeLinePainter? = null
    private var playHeadLength = 0

    init {
        setWillNotDraw(false)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        content.addView(multiTrack, LayoutParams(LayoutParams.WRAP_CONTENT, SizeUtil.dp2px(56f)))
        listOf(musicTinySnapView, stickerTinySnapView, textTinySnapView).forEachIndexed { index, strip ->
            content.addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, SizeUtil.dp2px(3f)).apply {
                topMargin = SizeUtil.dp2px(58f + 4f * index)
            })
        }
        scrollContainer.addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        column.addView(scrollContainer, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(subTrackGroup, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        nullAudioTrack.setText(R.string.track_add_audio)
        nullAudioTrack.setTextColor(Color.WHITE)
        nullAudioTrack.setBackgroundColor(Color.DKGRAY)
        nullAudioTrack.gravity = Gravity.CENTER_VERTICAL
        nullAudioTrack.visibility = View.GONE
        nullAudioTrack.setOnClickListener { onTrackPanelClick(this, it) }
        column.addView(nullAudioTrack, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SizeUtil.dp2px(40f)))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        ivMute.setBackgroundColor(Color.GRAY)
        addView(ivMute, LayoutParams(SizeUtil.dp2px(40f), SizeUtil.dp2px(56f)))
        scrollContainer.scrollListener = { scrollX, fromUser -> onTimelineScrolled(scrollX, fromUser) }
        multiTrack.transitionClickListener = TransitionClickForwarder(this)
    }

    fun setTrackPanelActionListener(listener: TrackPanelActionListener?) {
        actionListener = listener
    }

    fun setInnerListener(listener: PlayPositionListener?) {
        innerListener = listener
    }

    fun switchUIState(state: TrackUiState) {
        uiState = state
        subTrackGroup.visibility = if (state.state == TrackState.NORMAL) View.VISIBLE else View.GONE
    }

    /** Shows [event]'s slot selected on the sub tracks and tells the listener. */
    fun setSelectState(event: TrackSelectionEvent) {
        subTrackGroup.selectSlot(if (event.mainTrackSelection) null else event.slot)
        actionListener?.updateSelectSlot(event.track, event.slot, event.target, event.selectType == SelectType.USER_CLICK)
    }

    /** Dims the timeline past [limitMs] (milliseconds); a negative value dims nothing. */
    fun tryRefreshLimitBg(limitMs: Long) {
        if (limitTimeMs == limitMs) return
        limitTimeMs = limitMs
        invalidate()
    }

    /** Shows the [tracks] media may be dropped on; pinches over the timeline go to [scaleListener]. */
    fun setDropTrack(tracks: List<NLETrack>, scaleListener: ScaleGestureDetector.OnScaleGestureListener, maxTime: Long) {
        dropTracks = tracks
        dropMaxTime = maxTime
        scrollContainer.setScaleGestureDetector(scaleListener)
        setSubTrackState(tracks)
    }

    fun setTimeLinePainter(painter: ColorTimeLinePainter) {
        timeLinePainter = painter
        invalidate()
    }

    fun setOnClickNullAudioTrack(listener: () -> Unit) {
        onClickNullAudioTrack = listener
    }

    fun showOrHideNullAudioTrack(show: Boolean) {
        nullAudioTrack.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setMuteState(muted: Boolean) {
        ivMute.isSelected = muted
    }

    fun setMuteEnable(enable: Boolean) {
        ivMute.isEnabled = enable
        ivMute.alpha = if (enable) 1f else 0.4f
    }

    /** The playhead's length in pixels from the top; 0 draws it over the whole panel. */
    fun setPlayHeadLength(length: Int) {
        playHeadLength = length
        invalidate()
    }

    /** While a slot is dragged the timeline doesn't scroll under the finger. */
    fun setDragState(isDragging: Boolean) {
        dragging = isDragging
        scrollContainer.scrollEnabled = !isDragging
    }

    fun setSubTrackState(tracks: List<NLETrack>) {
        subTrackGroup.setTracks(tracks)
        syncSubTracks()
    }

    /**
     * [duration] is the timeline's length; the playhead may not stand past [currentDuration], so
     * after a trim that shortened the video it moves back to the new end.
     */
    fun setTimeState(duration: Long, currentDuration: Long) {
        this.duration = duration
        this.currentDuration = currentDuration
        subTrackGroup.videosDuration = duration / 1000
        subTrackGroup.mainVideoDuration = currentDuration / 1000
        multiTrack.minimumWidth = toPx(duration)
        if (curTimeStamp * 1000 > currentDuration) {
            updatePlayState(PlayPositionState(currentDuration))
        }
        refreshUI()
    }

    /** Moves the timeline so that [state]'s time stands under the playhead; ignored while a slot is dragged. */
    fun updatePlayState(state: PlayPositionState) {
        if (dragging) return
        curTimeStamp = state.playTime / 1000
        scrollContainer.scrollToPosition(toPx(state.playTime))
        syncSubTracks()
        innerListener?.seekToTime(curTimeStamp)
    }

    fun unSelectTransition() {
        multiTrack.unSelectTransition()
    }

    fun refreshUI() {
        multiTrack.requestLayout()
        subTrackGroup.requestLayout()
        scrollContainer.scrollToPosition(toPx(curTimeStamp * 1000))
        syncSubTracks()
        invalidate()
    }

    fun release() {
        actionListener = null
        innerListener = null
        onClickNullAudioTrack = null
        scrollContainer.scrollListener = null
        multiTrack.transitionClickListener = null
    }

    private fun onTimelineScrolled(scrollX: Int, fromUser: Boolean) {
        syncSubTracks()
        if (!fromUser) return
        curTimeStamp = Math.round(scrollX / TimelineUtils.pxPerMs()).toLong()
        actionListener?.onVideoPositionChanged(SeekInfo(curTimeStamp * 1000, true))
    }

    private fun syncSubTracks() {
        subTrackGroup.scrollTo(scrollContainer.scrollX, subTrackGroup.scrollY)
    }

    private fun toPx(timeUs: Long) = Math.round(timeUs / 1000f * TimelineUtils.pxPerMs())

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the width before time 0 and after the end, so both can reach the playhead.
        content.setPadding(w / 2, 0, w / 2, 0)
        TrackGroup.i1 = w / 2
        post { refreshUI() }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (limitTimeMs >= 0) {
            val limitX = width / 2f + limitTimeMs * TimelineUtils.pxPerMs() - scrollContainer.scrollX
            if (limitX < width) canvas.drawRect(maxOf(limitX, 0f), 0f, width.toFloat(), height.toFloat(), limitPaint)
        }
        val bottom = if (playHeadLength > 0) playHeadLength.toFloat() else height.toFloat()
        timeLinePainter?.draw(canvas, width / 2f, 0f, bottom)
    }

    companion object {
        /** A tap on the empty audio track. */
        @JvmStatic
        fun onTrackPanelClick(panel: TrackPanel, view: View) {
            panel.onClickNullAudioTrack?.invoke()
        }
    }
}
