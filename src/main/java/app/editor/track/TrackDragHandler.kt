/*
 * Runs drag-to-reorder for the items of a multi-track layout, and through parse it reads a
 * configuration record of length-prefixed units into an instance. bind pins the container width,
 * gives every item the same look and animates all items into a packed row around the dragged one.
 * move then shifts the dragged view by each delta, swaps neighbours by translation and tracks the
 * landing index in dragIndex. cleanup stops the animator, restores the items and reports the
 * outcome.
 */
package app.editor.track

import anim.AnimatorEndListener
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.ClipEdgeUtil
import codec.ByteReader
import codec.NalUnits
import codec.SpsInfo
import com.torvirio.app.R
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.widget.ItemFrameView
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout
import com.ss.ugc.android.editor.track.widget.TrackCheckBox
import com.volcengine.effectone.utils.SizeUtil
import app.dispatch2.TaggedDelegate
import java.util.Collections
import kotlin.jvm.internal.Ref
import lists.ListHelpers
import overlay.VideoOverlayView
import multitrack.ui.MainTrackController
import multitrack.ui.TrackPanelPresenter
import mediasource.ParserException
import theme.ThemeStyle
import timeline.DragAnimatorListener
import timeline.DragListener
import timeline.DragTarget
import timeline.InternalTrackItemsView
import timeline.TimelineUtils
import timeline.TrackItemView

class TrackDragHandler : DragListener {
    /**
     * Holds the MultiTrackLayout for a drag, or the codec string from parse, which may be null.
     */
    val slot: Any?
    val layout: Any?
    var dragIndex: Int = 0
    /**
     * Holds the summed drag delta, whose sign move uses to pick a direction, or the pixel ratio
     * from parse, which defaults to 1.0.
     */
    var dragOffset: Float = 0f

    /**
     * An instance built here holds a string and a list, so the drag methods must not be called on
     * it, since they cast those fields to layout types.
     */
    constructor(codecs: String?, pixelRatio: Float, initializationData: List<*>?, lengthFieldSize: Int) {
        this.layout = initializationData
        this.dragIndex = lengthFieldSize
        this.dragOffset = pixelRatio
        this.slot = codecs
    }

    constructor(slot: MultiTrackLayout, layout: TrackItemView?) {
        this.slot = slot
        this.layout = layout
    }

    /**
     * Returns false when m is false or d has no slot at the dragged index; in that case only the
     * selection is updated. Otherwise it sets the drag up and returns true.
     */
    public override fun bind(f1: Float, f2: Float): Boolean {
        val trackLayout: MultiTrackLayout = this.slot as MultiTrackLayout
        val selectIndex: Int = trackLayout.getSelectIndex()
        val container = trackLayout.c
        val animator: ValueAnimator = trackLayout.s
        val y: Int = trackLayout.y
        val x1: Int = trackLayout.x
        val items = trackLayout.b
        val dragged: TrackItemView = this.layout as TrackItemView
        if (selectIndex != dragged.getIndex() || trackLayout.l != DragTarget.LINE) {
            trackLayout.e(dragged.getIndex(), DragTarget.LINE)
        }
        if (!trackLayout.m || trackLayout.d.getOrNull(dragged.getIndex()) as NLETrackSlot? == null) {
            return false
        }
        // When e is set, the presenter behind it is put into drag state and told that the drag
        // began; when e is null this is skipped.
        val dragListener: InternalTrackItemsView? = trackLayout.e
        if (dragListener != null) {
            val presenter: TrackPanelPresenter = (dragListener as TaggedDelegate).target as TrackPanelPresenter
            presenter.trackPanel.setDragState(true)
            val actionListener = presenter.actionListener
            if (actionListener != null) {
                actionListener.onMainTrackDragBegin()
            }
        }
        container.removeView(trackLayout.h)
        this.dragIndex = dragged.getIndex()
        dragged.bringToFront()
        val checkBox: TrackCheckBox = dragged.checkBox
        val f3: Float = SizeUtil.dp2px(3.0f).toFloat()
        val f4: Float = SizeUtil.dp2px(5.0f).toFloat()
        checkBox.n = f3
        checkBox.m = f4
        checkBox.invalidate()
        ClipEdgeUtil.apply(dragged)
        // These per-item arrays go to DragAnimatorListener. widths is each item's width less twice
        // (x + y) and one itemWidth. startOffsets is the current left edge inside the padding,
        // plus x + y. targetOffsets is the shift from that start to the item's packed slot.
        val widths = IntArray(items.size)
        val targetOffsets = IntArray(items.size)
        val startOffsets = IntArray(items.size)
        val height = Ref.IntRef()
        height.element = dragged.height
        val divideWidth: Int = trackLayout.resources.getDimensionPixelSize(R.dimen.ck_video_drag_divide_width)
        var offset: Float = f1
        var anchor: Float = 0.0f
        for (i in 0 until items.size) {
            val item: TrackItemView = items[i] as TrackItemView
            val style: ThemeStyle = item.themeStyle
            val params: ViewGroup.MarginLayoutParams = item.marginParams
            val overlay: VideoOverlayView = item.overlay
            val cover: View? = item.coverView
            // Every item loses its cover, handle and start and end labels, and gets baseMargin
            // plus extraMargin at both ends, so all items look alike while dragging.
            if (cover != null) {
                cover.visibility = View.INVISIBLE
            }
            item.checkBox.setHandlerGone(true)
            val margin: Int = style.baseMargin
            val extraMargin: Int = style.extraMargin
            params.marginStart = margin + extraMargin
            params.marginEnd = style.baseMargin + extraMargin
            val startLabel: TextView? = overlay.startLabel
            val labelContainer: ViewGroup = overlay.labelContainer
            val labelParams: RelativeLayout.LayoutParams = overlay.labelParams
            if (startLabel != null) {
                labelParams.width = overlay.defaultWidth
                labelContainer.removeView(startLabel)
                overlay.updateLayout()
            }
            overlay.reset()
            val endLabel: TextView? = overlay.endLabel
            if (endLabel != null) {
                labelParams.width = overlay.defaultWidth
                labelContainer.removeView(endLabel)
                overlay.updateLayout()
            }
            if (i != dragged.getIndex()) {
                item.setEnableDragMode(false)
            }
            if (i < dragged.getIndex()) {
                // Each earlier item adds its trimmed width to offset. Example: with f1 = 30, one
                // earlier item 300 wide, x + y = 10 and a transition width of 20, offset = 300 -
                // 20 - 20 + 30 = 290.
                offset = item.width - (x1 + y) * 2 - item.getTransitionWidth() + offset
            } else if (i == dragged.getIndex()) {
                startOffsets[i] = (items[i] as TrackItemView).left - trackLayout.paddingLeft + x1 + y
                // The dragged slot is centred on offset. With offset 290 and itemWidth 100, the
                // left edge goes to 240, and targetOffsets holds 240 minus the current start.
                targetOffsets[i] = offset.toInt() - startOffsets[i] - TimelineUtils.itemWidth / 2
                anchor = offset
            } else if (i > dragged.getIndex()) {
                val itemWidth: Int = TimelineUtils.itemWidth
                // Each later item steps right by itemWidth plus divideWidth. With 100 and 10, the
                // centres follow at 400, 510 and so on.
                offset += (itemWidth + divideWidth).toFloat()
                startOffsets[i] = (items[i] as TrackItemView).left - trackLayout.paddingLeft + x1 + y
                targetOffsets[i] = offset.toInt() - startOffsets[i] - itemWidth / 2
            }
            widths[i] = item.width - (x1 + y) * 2 - TimelineUtils.itemWidth
        }
        // items before the dragged one are laid out leftwards from its position
        for (j in dragged.getIndex() - 1 downTo 0) {
            val itemWidth: Int = TimelineUtils.itemWidth
            // Earlier items mirror that step leftwards from anchor. For a dragged centre of 290,
            // their centres land at 180, then 70.
            anchor -= (itemWidth + divideWidth).toFloat()
            startOffsets[j] = (items[j] as TrackItemView).left - trackLayout.paddingLeft + x1 + y
            targetOffsets[j] = anchor.toInt() - startOffsets[j] - itemWidth / 2
        }
        // Clearing the animator first leaves only this drag's update and end listeners on the
        // shared animator.
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        trackLayout.s.addUpdateListener(DragAnimatorListener(trackLayout, widths, height, startOffsets, targetOffsets))
        // Pins the container to its current pixel width; cleanup sets it back to WRAP_CONTENT.
        container.layoutParams.width = container.width
        animator.start()
        animator.addListener(AnimatorEndListener(3, trackLayout, this))
        val placeholder: TrackItemView? = items.firstOrNull { (it as TrackItemView).isPlaceholder } as TrackItemView?
        if (placeholder == null) {
            return true
        }
        placeholder.visibility = View.GONE
        return true
    }

    /**
     * Long click is enabled only when d holds more than one slot and A is true; a null or empty d
     * disables it. The method returns m.
     */
    public override fun onReady(): Boolean {
        val trackLayout: MultiTrackLayout = this.slot as MultiTrackLayout
        val slots = trackLayout.d
        val enabled: Boolean
        if (slots != null && !slots.isEmpty()) {
            val size: Int = trackLayout.d.size
            enabled = size > 1 && trackLayout.A
        } else {
            enabled = false
        }
        trackLayout.setLongClickEnable(enabled)
        return trackLayout.m
    }

    /**
     * Does nothing when m is false. Otherwise it stops the animator, settles dragIndex, re-enables
     * every item, reports the outcome and resets the container width.
     */
    public override fun cleanup() {
        val sequence: TrackItemView = this.layout as TrackItemView
        val config: MultiTrackLayout = this.slot as MultiTrackLayout
        val items = config.b
        val animator: ValueAnimator = config.s
        if (!config.m) return
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        // If d(dragIndex) is false, dragIndex falls back to the dragged item's own index. If a
        // placeholder sits at that index, dragIndex moves one step left.
        if (!config.d(this.dragIndex)) this.dragIndex = sequence.getIndex()
        if ((items[this.dragIndex] as TrackItemView).isPlaceholder) this.dragIndex -= 1
        for (element in items) {
            val item: TrackItemView = element as TrackItemView
            item.setEnableDragMode(true)
            val frameView: ItemFrameView = item.frameView
            frameView.j = false
            frameView.invalidate()
        }
        if (config.d(sequence.getIndex())) {
            val summary: InternalTrackItemsView? = config.e
            if (summary != null) {
                val slot: NLETrackSlot = config.d[sequence.getIndex()] as NLETrackSlot
                val currentIndex: Int = sequence.getIndex()
                val finalIndex: Int = this.dragIndex
                val panel: TrackPanelPresenter = (summary as TaggedDelegate).target as TrackPanelPresenter
                panel.trackPanel.setDragState(false)
                // Equal indices mean nothing moved: the controller is refilled from the main
                // track's sorted slots, or from an empty list when the track or its slots are
                // null. Otherwise the slot move is reported. The drag-end callback follows in both
                // cases.
                if (currentIndex == finalIndex) {
                    val main: MainTrackController = panel.mainTrackController
                    val interval: NLETrack? = panel.editorViewModel.mainTrack.value
                    val style = interval?.sortedSlots
                    main.updateSlots(style ?: emptyList())
                } else {
                    panel.actionListener?.onMainTrackMoveSlot(slot, currentIndex, finalIndex)
                }
                panel.actionListener?.onMainTrackDragEnd(currentIndex, finalIndex)
            }
        }
        config.c.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Applies one horizontal delta, f; top and bottom request edge shifting. The call is ignored
     * while m is false or the animator is running.
     */
    public override fun move(f: Float, maskTop: Float, top: Boolean, bottom: Boolean) {
        val dragged: TrackItemView = this.layout as TrackItemView
        val menu: MultiTrackLayout = this.slot as MultiTrackLayout
        val threshold: Int = menu.g
        val items = menu.b
        if (!menu.m) return
        if (menu.s.isRunning) return
        this.dragOffset += f
        dragged.translationX = dragged.translationX + f
        val event: IntArray = IntArray(2)
        dragged.getLocationOnScreen(event)
        val pick: Int = event[0]
        val trigger: Boolean
        // For a net leftward drag, the reference is items[0], or items[1] when the dragged item is
        // first and other items exist. trigger holds when the reference's screen x is within g / 2
        // of the dragged x, or lies left of it. Example: g = 40, dragged x 100, reference 85 gives
        // 15 < 20, so trigger is true.
        if (this.dragOffset < 0.0f) {
            val location: IntArray = IntArray(2)
            if (dragged.getIndex() == 0) {
                if (items.size == 1) {
                    (items[0] as TrackItemView).getLocationOnScreen(location)
                } else {
                    (items[1] as TrackItemView).getLocationOnScreen(location)
                }
            } else {
                (items[0] as TrackItemView).getLocationOnScreen(location)
            }
            trigger = Math.abs(location[0] - pick) < threshold / 2 || location[0] < pick
        } else {
            // For a zero or rightward drag, the reference is the last item, or the second to last
            // when the dragged item is last; a lone item compares with itself. trigger holds when
            // the reference is within g / 2 of the dragged x, or lies right of it.
            val location: IntArray = IntArray(2)
            if (dragged.getIndex() == items.size - 1) {
                if (items.size - 2 < 0) {
                    val last: TrackItemView? = items.getOrNull(items.size - 1) as TrackItemView?
                    if (last != null) {
                        last.getLocationOnScreen(location)
                    }
                } else {
                    (ListHelpers.fromEnd(items, 2) as TrackItemView).getLocationOnScreen(location)
                }
            } else if (items.size - 1 >= 0) {
                (ListHelpers.fromEnd(items, 1) as TrackItemView).getLocationOnScreen(location)
            }
            trigger = Math.abs(pick - location[0]) < threshold / 2 || location[0] > pick
        }
        var actionMask: Float = f
        // When trigger holds, each other item shifts 15 right (top) or 15 left (bottom), and
        // actionMask moves 15 the other way once per item. Example: f = 4 with three items and top
        // set gives actionMask = 4 - 30 = -26, so the swap pass runs leftward.
        if (top || bottom) {
            for (idx in 0 until items.size) {
                val view: TrackItemView = items[idx] as TrackItemView
                if (dragged.getIndex() != idx) {
                    if (top) {
                        if (trigger) {
                            val step: Float = 15f
                            view.translationX = view.translationX + step
                            actionMask -= step
                        }
                    } else if (bottom && trigger) {
                        val step: Float = 15f
                        view.translationX = view.translationX - step
                        actionMask += step
                    }
                }
            }
        }
        // Any other item whose screen x is within half an itemWidth of the dragged x jumps one
        // itemWidth against the drag, and dragIndex moves one step with the drag. A zero
        // actionMask counts as leftward. Example: itemWidth 100, dragged x 300 and item x 260 give
        // 40 < 50, so the item jumps.
        for (idx in 0 until items.size) {
            val view: TrackItemView = items[idx] as TrackItemView
            if (idx != dragged.getIndex()) {
                val nextLocation: IntArray = IntArray(2)
                view.getLocationOnScreen(nextLocation)
                if (actionMask > 0.0f) {
                    val distance: Int = Math.abs(pick - nextLocation[0])
                    val itemWidth: Int = TimelineUtils.itemWidth
                    if (distance < itemWidth / 2) {
                        view.translationX = view.translationX - itemWidth
                        this.dragIndex += 1
                    }
                } else {
                    val distance: Int = Math.abs(pick - nextLocation[0])
                    val itemWidth: Int = TimelineUtils.itemWidth
                    if (distance < itemWidth / 2) {
                        view.translationX = view.translationX + itemWidth
                        this.dragIndex -= 1
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads the record after skipping 21 bytes. Each array is a type byte, a two-byte unit
         * count and then units, each prefixed by a two-byte length.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun parse(reader: ByteReader): TrackDragHandler {
            try {
                reader.skip(21)
                // Example: a byte of 0xFF masks to 3, so the length field size passed on is 4.
                val lengthSizeMinusOne: Int = reader.readUnsignedByte() and 3
                val arrayCount: Int = reader.readUnsignedByte()
                // The first pass only sizes the buffer: each unit costs its length plus four
                // start-code bytes, so units of 20 and 30 bytes need 58. The position then rewinds
                // for the copying pass.
                val startPosition: Int = reader.position
                var totalLength: Int = 0
                for (i in 0 until arrayCount) {
                    reader.skip(1)
                    val unitCount: Int = reader.readUnsignedShort()
                    for (j in 0 until unitCount) {
                        val unitLength: Int = reader.readUnsignedShort()
                        totalLength += unitLength + 4
                        reader.skip(unitLength)
                    }
                }
                reader.setPosition(startPosition)
                val buffer = ByteArray(totalLength)
                var pixelRatio: Float = 1.0f
                var codecs: String? = null
                var offset: Int = 0
                for (i in 0 until arrayCount) {
                    val unitType: Int = reader.readUnsignedByte() and 0x7f
                    val unitCount: Int = reader.readUnsignedShort()
                    for (j in 0 until unitCount) {
                        val unitLength: Int = reader.readUnsignedShort()
                        System.arraycopy(NalUnits.START_CODE, 0, buffer, offset, 4)
                        offset += 4
                        System.arraycopy(reader.data, reader.position, buffer, offset, unitLength)
                        // first unit of type 33 carries the sequence parameter set
                        if (unitType == 33 && j == 0) {
                            // Without such a unit, pixelRatio stays 1.0 and codecs stays null.
                            val sps: SpsInfo = NalUnits.parseSps(offset, offset + unitLength, buffer)
                            pixelRatio = sps.pixelRatio
                            codecs = NalUnits.buildCodecString(sps.profileSpace, sps.tierFlag, sps.profileIdc, sps.compatibilityFlags, sps.constraintBytes, sps.levelIdc)
                        }
                        offset += unitLength
                        reader.skip(unitLength)
                    }
                }
                // With no units the list is empty; otherwise its only element is the one buffer of
                // start-code-prefixed units.
                val initializationData: List<*> = if (totalLength == 0) Collections.EMPTY_LIST else Collections.singletonList(buffer)
                return TrackDragHandler(codecs, pixelRatio, initializationData, lengthSizeMinusOne + 1)
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw ParserException.of(e, "Error parsing HEVC config")
            }
        }
    }
}
