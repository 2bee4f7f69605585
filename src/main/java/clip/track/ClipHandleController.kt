/*
 * Positions, clamps and drags the two trim handles around the selected timeline slot, and keeps
 * track selection and the edge state in step. layoutClip places clipRect just left of the slot's
 * start and clipInRegion just right of its end. It derives the drawable bounds and touch regions
 * from those rectangles, and records how far each edge may extend (maxLeftLength, maxRightLength,
 * shootDuration) and where neighbouring slots stop it (minX, maxX). updateLeftHandle and
 * updateRightHandle take a finger position, clamp it with those limits, try snapping through the
 * controller, move the handle rectangles and pass the old and new edge X to applyDrag. applyDrag
 * reports the delta when the gesture ends and switches the state to LEFT or RIGHT near a screen
 * edge, which starts the repeating animator. layoutClip must run for a slot before its handles are
 * dragged, because the clamps read what it sets.
 */
package clip.track

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewConfiguration
import app.core.ClipEdgeUtil
import app.core.SegmentDurationUtil
import app.media2.DelegatingHolder
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.talnenor.ui.cut.preview.customview.AnimatorUpdateDispatcher
import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup
import com.volcengine.effectone.utils.SizeUtil
import multitrack.ui.TrackPanelPresenter
import cache.SlotCache
import timeline.ClipState
import timeline.DragTarget
import timeline.TimelineUtils
import cover.CoverUpdateHelper
import slot.SlotView

/**
 * 负责处理片段左右把手的绘制、拖拽逻辑以及选中态切换。
 */
class ClipHandleController(
    context: Context,
    val trackGroup: TrackGroup,
    val controllerProvider: TrackGroupValueProvider,
) : SlotClickHandler {

    val styleConfig = CoverUpdateHelper.getInstance().style
    /**
     * Horizontal amount removed from the outer side of each handle's touch region, as leftRegion
     * and rightRegion show.
     */
    val contentInset = styleConfig.contentInset
    val leftHandleDrawable = context.resources.getDrawable(CoverUpdateHelper.getInstance().leftHandleRes)
    val rightHandleDrawable = context.resources.getDrawable(CoverUpdateHelper.getInstance().rightHandleRes)
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var initialized = true
    val screenWidth = SizeUtil.getScreenWidth(context)
    val PAINT = Paint()
    val BORDER_COLOR = context.resources.getColor(styleConfig.handleColorRes)
    val handlePath = Path()
    /**
     * Property initializers run before the init block below, so this width is the companion value
     * as it stood before this instance's init overwrites it, while PAINT gets the updated one.
     */
    val strokePaint = Paint().apply {
        strokeWidth = ClipHandleController.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = BORDER_COLOR
    }
    /**
     * Only setState changes this here; LEFT and RIGHT keep the animator running, NULL stops it.
     */
    @JvmField
    var state = ClipState.NULL
    /**
     * Runs from 0 to 1 and repeats forever once started, so only setState's cancel on NULL ends
     * it.
     */
    val animator = ValueAnimator.ofFloat(0f, 1f)
    var dragTarget = DragTarget.NONE

    /**
     * Updated by applyDrag only when a controller exists: moved latches true after any whole-pixel
     * change and is not cleared in this class, while changed reflects just the latest call.
     */
    var moved = false
    var changed = false
    /**
     * Left handle rectangle, handleWidth wide, with its right edge handleGap left of the slot's
     * start X; clipRect.right + handleGap is therefore the start X used by clamping and snapping.
     */
    val clipRect = RectF()
    /**
     * Integer bounds of the left handle drawable, centred inside clipRect.
     */
    val left = Rect()
    val leftRegion = RectF()
    /**
     * Right handle rectangle starting handleGap right of the slot's end X, so clipInRegion.left -
     * handleGap is the end X.
     */
    val clipInRegion = RectF()
    val right = Rect()
    val rightRegion = RectF()
    /**
     * Pixel limits set by layoutClip from neighbouring slots; clampLeft never returns less than
     * minX and clampRight never more than maxX.
     */
    var minX = TrackGroup.i1.toFloat()
    var maxX = Int.MAX_VALUE.toFloat()
    var downX = 0f
    var downY = 0f
    var currentX = 0f
    /**
     * applyDrag compares currentX with both screen edges and with preDragX to choose the edge
     * state.
     */
    var currentY = 0f
    var locked = false
    /**
     * Largest width allowed when dragging the start left, measured from the end X; maxRightLength
     * is measured rightward from the start X. Float.MAX_VALUE means no limit.
     */
    var maxLeftLength = 0f
    var maxRightLength = 0f
    /**
     * Pixel cap applied on top of both lengths when the selected slot's main segment is audio; 0
     * switches the cap off.
     */
    var shootDuration = 0f
    /**
     * Evaluated by invoking the provider on every read. When it yields null, applyDrag reports
     * nothing and setState neither reselects nor clears SlotCache.items.
     */
    val controller: TrackSlotCallback?
        get() = controllerProvider.invoke() as TrackSlotCallback?

    var preDragX = 0f
    var lastRatio = 1f
    /**
     * Replaced by updateSelection; the clamps read its main segment type to decide whether
     * shootDuration applies.
     */
    var selectedPair: Pair<NLETrackSlot, SlotLayerInfo>? = null

    var initialState: ClipState = ClipState.NULL

    /**
     * These sizes are shared by every instance, and each constructor's init overwrites them from
     * the current style, so the latest controller built decides the sizes all instances use.
     */
    companion object {
        var strokeWidth = SizeUtil.dp2px(2f).toFloat()
        var handleGap = SizeUtil.dp2px(1f).toFloat()
        var handleWidth = SizeUtil.dp2px(16F)

        @JvmStatic
        fun updateDividers(oldHost: TrackPanelHost?, newHost: TrackPanelHost?) {
            if (oldHost != newHost) {
                newHost?.let {
                    val slotView = (it as TrackPanelView).slotView as SlotView
                    slotView.drawDivider = true
                }
                oldHost?.let {
                    val slotView = (it as TrackPanelView).slotView as SlotView
                    slotView.drawDivider = false
                }
            } else {
                oldHost?.let {
                    val slotView = (oldHost as TrackPanelView).slotView as SlotView
                    slotView.drawDivider = false
                    return
                }
            }
        }
    }

    /**
     * Runs after every property initializer above, so the stroke width, gap and handle width set
     * here govern all later layout and clamping.
     */
    init {
        // 尺寸以样式配置为准，覆盖默认值
        ClipHandleController.strokeWidth = styleConfig.strokeWidth.toFloat()
        ClipHandleController.handleGap = styleConfig.handleGap.toFloat()
        ClipHandleController.handleWidth = CoverUpdateHelper.getInstance().handleWidth
        PAINT.isAntiAlias = true
        PAINT.style = Paint.Style.FILL
        PAINT.strokeWidth = strokeWidth
        animator.repeatCount = ValueAnimator.INFINITE
        // Per-frame work while LEFT or RIGHT is active is handed to AnimatorUpdateDispatcher
        // together with this controller.
        animator.addUpdateListener(
            AnimatorUpdateDispatcher(
                this,
                6
            )
        )
    }

    /**
     * before is the new edge X and after the edge X from the previous update (see the handle
     * updaters). A finished gesture with no movement only resets the state. Otherwise, with a
     * controller, any whole-pixel difference sets moved and changed, and on the final call
     * dragSlot receives the int difference. Example: the edge moves from 500 to 530 with isDone,
     * giving dragSlot(trackGroup, 30, 0, false).
     */
    fun applyDrag(before: Float, after: Float, isDone: Boolean) {
        if (isDone && before == after) {
            setState(ClipState.NULL)
            return
        }
        val afterOffset = after.toInt() - TrackGroup.i1
        val beforeOffset = before.toInt() - TrackGroup.i1
        val controller = this.controller
        if (controller != null) {
            if (beforeOffset != afterOffset) {
                moved = true
                changed = true
                if (isDone) {
                    controller.dragSlot(trackGroup, beforeOffset - afterOffset, 0, false)
                }
            } else {
                changed = false
            }
        }

        val scrollThreshold: Float = TimelineUtils.EDGE_THRESHOLD.toFloat()

        // 仍处于屏幕边缘时保持锁定
        if (locked) {
            // locked is only ever cleared here, and stays set while currentX remains within the
            // threshold of either screen edge.
            locked = screenWidth - currentX <= scrollThreshold || currentX <= scrollThreshold
        }

        lastRatio = TimelineUtils.calcEdgeRatio(currentX, screenWidth)

        var state = ClipState.NULL

        // Example with screenWidth 1080 and a threshold of 100: currentX 1000 leaves 80 px to the
        // right edge, so the state becomes RIGHT unless locked with the finger not right of
        // preDragX; currentX 500 lies in neither zone and gives NULL.
        if (screenWidth - currentX <= scrollThreshold &&
            (!locked || (currentX - preDragX) > 0)
        ) {
            state = ClipState.RIGHT
        } else if (currentX <= scrollThreshold &&
            (!locked || (currentX - preDragX) < 0)
        ) {
            state = ClipState.LEFT
        }

        setState(state)
    }

    /**
     * Applies three limits in turn to a proposed start X: stay clipMinDuration (scaled) left of
     * the end X, stay within maxLeftLength, or the smaller shootDuration for audio, of the end X,
     * and not go below minX. minX is checked last and wins. Example: end X 500, 20 px minimum,
     * maxLeftLength 300, minX 250: input 490 becomes 480; input 100 becomes 200, then 250.
     */
    fun clampLeft(left: Float): Float {
        var _left = left
        // 约束左边界：至少保留 CLIP_MIN_DURATION 的可视宽度
        val maxLeftBound = clipInRegion.left - ClipHandleController.handleGap - trackGroup.clipMinDuration * TimelineUtils.scaleFactor()
        if (_left > maxLeftBound) _left = maxLeftBound

        val selectedSlot = selectedPair?.first
        // Read from the selected slot, not the one last passed to layoutClip; with no selection it
        // is NONE, which disables the shootDuration cap.
        val mainContentType = selectedSlot?.run {
            mainSegment?.type
        } ?: NLEResType.NONE

        val maxLeft = if (shootDuration == 0f || (mainContentType != NLEResType.AUDIO && mainContentType != NLEResType.ALGORITHM_AUDIO)) {
            maxLeftLength
        } else {
            Math.min(maxLeftLength, shootDuration)
        }
        val leftEdge = clipInRegion.left - ClipHandleController.handleGap
        if (leftEdge - _left > maxLeft) {
            _left = leftEdge - maxLeft
        }
        if (_left < minX) {
            return minX
        }
        return _left
    }

    /**
     * Mirror of clampLeft for a proposed end X: at least clipMinDuration (scaled) right of the
     * start X, at most maxRightLength (or the smaller shootDuration for audio) beyond it, and
     * never above maxX, applied last. Example: start X 200, 10 px minimum, maxRightLength 400,
     * maxX 550: input 650 is cut to 600 by the length, then to 550.
     */
    fun clampRight(right: Float): Float {
        var _right = right

        // 约束右边界：至少需要大于左边界 + CLIP_MIN_DURATION
        val minRight = clipRect.right + ClipHandleController.handleGap + trackGroup.clipMinDuration * TimelineUtils.scaleFactor()
        if (_right < minRight) _right = minRight

        val selectedSlot = selectedPair?.first
        val mainContentType = selectedSlot?.run {
            mainSegment?.type
        } ?: NLEResType.NONE
        val maxRight = if (shootDuration == 0f || (mainContentType != NLEResType.AUDIO && mainContentType != NLEResType.ALGORITHM_AUDIO)) {
            maxRightLength
        } else {
            Math.min(maxRightLength, shootDuration)
        }

        // 约束最大右扩展长度
        if (_right - clipRect.right - ClipHandleController.handleGap > maxRight) {
            _right = maxRight + clipRect.right + ClipHandleController.handleGap
        }
        if (_right > maxX) {
            return maxX
        }
        return _right
    }

    /**
     * Moves the left handle after a proposed start X. Snapping is skipped when the clamped value
     * sits exactly at the full leftward extension.
     */
    fun updateLeftHandle(left: Float, isDone: Boolean) {
        var _left = clampLeft(left)

        // ---- 磁吸 ----
        var snappedLeft: Float? = null
        if (_left != clipInRegion.left - ClipHandleController.handleGap - maxLeftLength) {
            // Both arguments are converted as (x - TrackGroup.i1) / timelineScale; a non-null
            // result is scaled back to pixels and added to the current start X, then clamped
            // again.
            val snapped = controller?.snapTime(
                ((_left - TrackGroup.i1) / trackGroup.timelineScale).toLong(),
                ((clipRect.right - TrackGroup.i1) / trackGroup.timelineScale).toLong()
            )
            if (snapped != null) {
                snappedLeft = trackGroup.timelineScale * snapped.toLong()
            }
        }
        snappedLeft?.let {
            val newLeft = it + (clipRect.right + ClipHandleController.handleGap)
            _left = clampLeft(newLeft)
            // 磁吸后的边界未被约束修正时触发
            if (it != 0f && newLeft == _left)
                // Called only when the snap offset is non-zero and the second clamp left the
                // snapped position unchanged.
                ClipEdgeUtil.lockEdge(trackGroup)
        }

        // clipRect was moved on the previous call, so this is the start X from the last update,
        // and applyDrag sees movement since that call rather than since the gesture began.
        val oldRight = clipRect.right + ClipHandleController.handleGap
        val newRight = _left - ClipHandleController.handleGap
        // Rebuilds clipRect with its right edge handleGap left of the new start X, the same
        // geometry layoutClip uses.
        clipRect.left = newRight - ClipHandleController.handleWidth
        clipRect.right = newRight
        // Centres the drawable; e.g. handleWidth 16 and an intrinsic width of 8 leave 4 px on each
        // side.
        val left2 = (clipRect.left + (ClipHandleController.handleWidth - leftHandleDrawable.intrinsicWidth) / 2).toInt()
        val top = clipRect.top + (clipRect.bottom - clipRect.top - leftHandleDrawable.intrinsicHeight) / 2
        val right = clipRect.left + (ClipHandleController.handleWidth + leftHandleDrawable.intrinsicWidth) / 2
        val bottom = clipRect.top + (clipRect.bottom - clipRect.top + leftHandleDrawable.intrinsicHeight) / 2

        this.left.set(left2, top.toInt(), right.toInt(), bottom.toInt())

        leftRegion.set(
            clipRect.left + contentInset,
            clipRect.top,
            clipRect.right,
            clipRect.bottom
        )

        applyDrag(_left, oldRight, isDone)
    }

    /**
     * Same steps for the end X: clamp, optional snap relative to the current end X (skipped at the
     * full rightward extension), rebuild clipInRegion handleGap right of the result, recompute
     * drawable bounds and touch region, then report old and new end X to applyDrag.
     */
    fun updateRightHandle(right: Float, isDone: Boolean) {
        var _right = clampRight(right)

        // ---- 磁吸 ----
        var snappedRight: Float? = null
        if (_right != maxRightLength + ClipHandleController.handleGap + clipRect.right) {
            val snapped = controller?.snapTime(
                ((_right - TrackGroup.i1) / trackGroup.timelineScale).toLong(),
                ((clipInRegion.left - TrackGroup.i1) / trackGroup.timelineScale).toLong()
            )
            if (snapped != null) {
                snappedRight = trackGroup.timelineScale * snapped.toLong()
            }
        }
        snappedRight?.let {
            val newRight = it + (clipInRegion.left - ClipHandleController.handleGap)
            _right = clampRight(newRight)
            // 磁吸后的边界未被约束修正时触发
            if (it != 0f && newRight == _right)
                ClipEdgeUtil.lockEdge(trackGroup)
        }

        // End X from the previous update, read before clipInRegion moves.
        val oldLeft = clipInRegion.left - ClipHandleController.handleGap
        clipInRegion.left = ClipHandleController.handleGap + _right
        clipInRegion.right = clipInRegion.left + ClipHandleController.handleWidth
        val left2 = (clipInRegion.right - (ClipHandleController.handleWidth + rightHandleDrawable.intrinsicWidth) / 2)
        val top = clipInRegion.top + (clipInRegion.bottom - clipInRegion.top - rightHandleDrawable.intrinsicHeight) / 2
        val right2 = clipInRegion.right - (ClipHandleController.handleWidth - rightHandleDrawable.intrinsicWidth) / 2
        val bottom = clipInRegion.top + (clipInRegion.bottom - clipInRegion.top + rightHandleDrawable.intrinsicHeight) / 2

        this.right.set(left2.toInt(), top.toInt(), right2.toInt(), bottom.toInt())

        rightRegion.set(
            clipInRegion.left,
            clipInRegion.top,
            clipInRegion.right - contentInset,
            clipInRegion.bottom
        )

        applyDrag(_right, oldLeft, isDone)
    }


    /**
     * Picks the first slot, in map order, whose layer info refers to this exact host instance
     * (===). It selects that slot's layer via updateSelection within trackGroup's scope and
     * notifies the listener, whose delegate must be a TrackPanelPresenter. Only one slot is
     * handled; with no match nothing happens.
     */
    override fun dispatchSlotClick(
        hostHeader: TrackPanelHost,
        slots: LinkedHashMap<NLETrackSlot, SlotLayerInfo>
    ) {
        slots.forEach {
            val layerInfo: SlotLayerInfo = it.value
            if (layerInfo.host !== hostHeader) {
                return@forEach
            } else {
                val slot = it.key
                trackGroup.run {
                    updateSelection(layerOf(slot))
                    trackGroupActionListener?.let { listener ->
                        ((listener as DelegatingHolder).delegate as TrackPanelPresenter).onSlotClicked(
                            false,
                            slot,
                            null
                        )
                    }
                }
                return
            }
        }
    }

    /**
     * Acts only on a change, so start runs once per entry into an edge state. NULL cancels the
     * animator and, when a slot is selected and a controller exists, asks the controller to select
     * it again; LEFT or RIGHT clear SlotCache.items when a controller exists and start the
     * animator.
     */
    fun setState(state: ClipState) {
        if (this.state != state) {
            this.state = state
            when (state) {
                ClipState.NULL -> {
                    animator.cancel()
                    val pair = selectedPair ?: return
                    val slot = pair.first ?: return
                    controller?.selectSlot(slot)
                }
                else -> {
                    if (controller != null) {
                        SlotCache.items.clear()
                    }
                    animator.start()
                }
            }
        }
    }

    /**
     * An equal pair, including null to null, only re-marks its host as selected. Otherwise
     * trackGroup is told the new slot, the old host is deselected if it differs from the new one,
     * the new host is selected and the pair stored. Passing null leaves nothing selected. Hosts
     * must be TrackPanelView.
     */
    fun updateSelection(slot: Pair<NLETrackSlot, SlotLayerInfo>?) {
        if (selectedPair == slot) {
            selectedPair?.run {
                second?.run {
                    host?.run {
                        (this as TrackPanelView).setSelected(true)
                    }
                }
            }
            return
        }
        val repeat = selectedPair?.first == slot?.first
        trackGroup.selectSlot(slot?.first)

        val oldHeader = selectedPair?.second?.host
        val newHeader = slot?.second?.host
        if (oldHeader != newHeader) {
            selectedPair?.second?.host?.run {
                (this as TrackPanelView).setSelected(false)
            }
            slot?.second?.host?.run {
                (this as TrackPanelView).setSelected(true)
            }
        } else {
            slot?.second?.host?.run {
                (this as TrackPanelView).setSelected(true)
            }
        }
        selectedPair = slot

    }


    /**
     * Places both handles around slot and recomputes every limit; slots is the full map searched
     * for neighbours. Times are divided by 1000, multiplied by timelineScale, then TrackGroup.i1
     * is added, the inverse of the conversion used for snapping.
     */
    fun layoutClip(
        slots: LinkedHashMap<NLETrackSlot, SlotLayerInfo>,
        slot: Pair<NLETrackSlot, SlotLayerInfo>
    ) {
        val clip = slot.first
        val layerInfo = slot.second
        val durationMs = clip.duration / 1000
        val startPx = clip.startTime / 1000

        // Handles reach strokeWidth + handleGap beyond the row on both sides. Example: paddingTop
        // 10, itemHeight 50, itemMargin 4, layer 2, stroke 2, gap 1: top 115, bottom 171.
        val top =
            trackGroup.paddingTop + (trackGroup.itemHeight + trackGroup.itemMargin) * layerInfo.layer - ClipHandleController.strokeWidth - ClipHandleController.handleGap
        val bottom =
            top + trackGroup.itemHeight + 2 * (ClipHandleController.strokeWidth + ClipHandleController.handleGap)

        // Example: startTime 2 000 000, duration 3 000 000, timelineScale 0.1 give startX 200 + i1
        // and endX 500 + i1.
        val startX = startPx * trackGroup.timelineScale + TrackGroup.i1
        val endX = durationMs * trackGroup.timelineScale + startX

        clipRect.set(
            startX - ClipHandleController.handleWidth - ClipHandleController.handleGap,
            top,
            startX - ClipHandleController.handleGap,
            bottom
        )
        left.set(
            (clipRect.left + (ClipHandleController.handleWidth - leftHandleDrawable.intrinsicWidth) / 2).toInt(),
            (clipRect.top + (clipRect.bottom - clipRect.top - leftHandleDrawable.intrinsicHeight) / 2).toInt(),
            (clipRect.left + (ClipHandleController.handleWidth + leftHandleDrawable.intrinsicWidth) / 2).toInt(),
            (clipRect.top + (clipRect.bottom - clipRect.top + leftHandleDrawable.intrinsicHeight) / 2).toInt()
        )
        leftRegion.set(
            clipRect.left + contentInset,
            clipRect.top,
            clipRect.right,
            clipRect.bottom
        )

        clipInRegion.set(
            endX + ClipHandleController.handleGap,
            top,
            endX + ClipHandleController.handleWidth + ClipHandleController.handleGap,
            bottom
        )
        right.set(
            (clipInRegion.right - (ClipHandleController.handleWidth + rightHandleDrawable.intrinsicWidth) / 2).toInt(),
            (clipInRegion.top + (clipInRegion.bottom - clipInRegion.top - rightHandleDrawable.intrinsicHeight) / 2).toInt(),
            (clipInRegion.right - (ClipHandleController.handleWidth - rightHandleDrawable.intrinsicWidth) / 2).toInt(),
            (clipInRegion.top + (clipInRegion.bottom - clipInRegion.top + rightHandleDrawable.intrinsicHeight) / 2).toInt()
        )
        rightRegion.set(
            clipInRegion.left,
            clipInRegion.top,
            clipInRegion.right - contentInset,
            clipInRegion.bottom
        )

        // A main segment of none of these eight types returns early, keeping the previous limits,
        // minX and maxX.
        val video = NLESegmentVideo.dynamicCast(clip.mainSegment)
        val audio = NLESegmentAudio.dynamicCast(clip.mainSegment)
        val image = NLESegmentImageSticker.dynamicCast(clip.mainSegment)
        val infoSticker = NLESegmentInfoSticker.dynamicCast(clip.mainSegment)
        val stickerSegment = NLESegmentTextSticker.dynamicCast(clip.mainSegment)
        val textTemplate = NLESegmentTextTemplate.dynamicCast(clip.mainSegment)
        val effect = NLESegmentEffect.dynamicCast(clip.mainSegment)
        val filter = NLESegmentFilter.dynamicCast(clip.mainSegment)

        if (video != null ||
            audio != null ||
            image != null ||
            infoSticker != null ||
            stickerSegment != null ||
            effect != null ||
            textTemplate != null ||
            filter != null
        ) {
        } else {
            return
        }
        // A zero-length main segment removes both length limits.
        if (clip.mainSegment.duration == 0L) {
            maxLeftLength = Float.MAX_VALUE
            maxRightLength = Float.MAX_VALUE
        } else if (video != null) {
            val timeClipStart = video.timeClipStart / 1000
            val duration = video.duration / 1000

            val resourceType = video.resource.resourceType
            val cond1 = resourceType == NLEResType.IMAGE
            val cond2 = TimelineUtils.imageUnbounded
            // Example: resource 10 000, timeClipStart 2 000, duration 3 000, speed 2, scale 0.1
            // give maxRightLength 400 and maxLeftLength (1 000 + 3 000) * 0.1 = 400.
            maxRightLength =
                if (cond1 && cond2) Float.MAX_VALUE
                else (video.resource.duration / 1000 - timeClipStart) * trackGroup.timelineScale / SegmentDurationUtil.getSpeed(
                    video
                )
            if (video.resource.resourceType == NLEResType.IMAGE && TimelineUtils.imageUnbounded) {
                maxLeftLength = Float.MAX_VALUE
            } else {
                maxLeftLength =
                    (timeClipStart / SegmentDurationUtil.getSpeed(video) + duration) * trackGroup.timelineScale
            }
        } else if (audio != null) {
            val timeClipStart = audio.timeClipStart / 1000
            val duration = audio.duration / 1000
            // Uses absSpeed rather than SegmentDurationUtil.getSpeed, and here duration is divided
            // by speed as well as timeClipStart.
            maxRightLength =
                (audio.resource.duration / 1000 - timeClipStart) * trackGroup.timelineScale / audio.absSpeed
            maxLeftLength =
                (timeClipStart + duration) * trackGroup.timelineScale / audio.absSpeed
            // 0, meaning no cap, when the extra is missing; clampLeft and clampRight use it for
            // audio slots.
            if (clip.hasExtra("shoot_duration")) {
                // The extra is not divided by 1000 before scaling, unlike the segment times above.
                shootDuration =
                    clip.getExtra("shoot_duration").toLong() * trackGroup.timelineScale / audio.absSpeed
            } else {
                shootDuration = 0f
            }
        } else if (image != null) {
            // For these segment types the left limit equals the current width, so the start cannot
            // move left of where it is, while the end may grow freely.
            maxRightLength = Float.MAX_VALUE
            maxLeftLength = (image.duration / 1000) * trackGroup.timelineScale
        } else if (infoSticker != null) {
            maxRightLength = Float.MAX_VALUE
            maxLeftLength = (infoSticker.duration / 1000) * trackGroup.timelineScale
        } else if (stickerSegment != null) {
            maxRightLength = Float.MAX_VALUE
            maxLeftLength = (stickerSegment.duration / 1000) * trackGroup.timelineScale
        } else if (effect != null) {
            maxRightLength = Float.MAX_VALUE
            maxLeftLength = (effect.duration / 1000) * trackGroup.timelineScale
        } else if (textTemplate != null) {
            maxRightLength = Float.MAX_VALUE
            maxLeftLength = (textTemplate.duration / 1000) * trackGroup.timelineScale
        } else if (filter != null) {
            maxRightLength = Float.MAX_VALUE
            maxLeftLength = (filter.duration / 1000) * trackGroup.timelineScale
        }
        // Reset before the neighbour search; each layout starts with no right limit.
        minX = TrackGroup.i1.toFloat()
        maxX = Float.MAX_VALUE
        val slotTag = slot.second
        // Neighbours are the slots on the same layer number, ordered by startTime below.
        val currentHostSlots = LinkedHashMap<NLETrackSlot, SlotLayerInfo>()
        for ((k, v) in slots) {
            if (v.layer != slotTag.layer) continue
            currentHostSlots[k] = v
        }
        val sortedSlots: MutableList<NLETrackSlot> =
            ArrayList(
                currentHostSlots.size
            )
        for ((key) in currentHostSlots) {
            sortedSlots.add(key)
        }

        val sorted = sortedSlots.sortedWith(Comparator { o1, o2 ->
            o1.startTime.compareTo(o2.startTime)
        })

        // If clip is absent from slots, minX and maxX keep their reset values.
        val currentHeaderIndex = sorted.indexOfFirst {
            it == clip
        }
        if (currentHeaderIndex >= 0) {
            if (currentHeaderIndex > 0) {
                val prev = sorted[currentHeaderIndex - 1]
                // Example: a previous slot ending at 1 500 000 with scale 0.1 gives minX 150 + i1,
                // unless that is below i1.
                val prevEndX =
                    prev.measuredEndTime / 1000 * trackGroup.timelineScale + TrackGroup.i1
                minX =
                    Math.max(prevEndX, minX)
            }
            if (currentHeaderIndex < sorted.size - 1) {
                val nextSlot = sorted[currentHeaderIndex + 1]
                val nextStartX =
                    nextSlot.startTime / 1000 * trackGroup.timelineScale + TrackGroup.i1
                maxX = Math.min(nextStartX, maxX)
            }
        }

        // Without a following slot the end can be capped by the main video's or all videos'
        // length, used as pixels since only TrackGroup.i1 is added; if both moves are allowed,
        // maxX stays unbounded.
        if (maxX == Float.MAX_VALUE) {
            if (!trackGroup.canMoveOutOfMainVideo) {
                maxX = trackGroup.mainVideoLength + TrackGroup.i1.toFloat()
            } else if (!trackGroup.canMoveOutOfVideos) {
                maxX = trackGroup.videosLength + TrackGroup.i1.toFloat()
            }
        }
    }
}
