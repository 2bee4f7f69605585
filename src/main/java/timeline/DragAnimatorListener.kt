package timeline

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import clip.track.SlotDragHelper
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout
import kotlin.jvm.internal.Ref

/**
 * Kind 0: the edge auto-scroll of a dragged sub-track slot ([target] is its SlotDragHelper): each
 * time it starts, its step starts again from nothing, and the scroll it made is counted anew.
 * Kind 1: the main track's items shrinking around a dragged one ([target] is the MultiTrackLayout):
 * item i loses widths[i] pixels and moves by its target offset (targets are taken from the start
 * offsets, relative to where each item stands), all at the given height.
 */
class DragAnimatorListener(val target: Any, val kind: Int) : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {
    private var widths = IntArray(0)
    private var startWidths = IntArray(0)
    private var height: Ref.IntRef? = null
    private var targetOffsets = IntArray(0)

    constructor(layout: MultiTrackLayout, widths: IntArray, height: Ref.IntRef, startOffsets: IntArray, targetOffsets: IntArray) : this(layout, 1) {
        this.widths = widths
        this.height = height
        this.targetOffsets = targetOffsets
        startWidths = IntArray(layout.b.size) { layout.b[it].width }
    }

    override fun onAnimationStart(animation: Animator) {
        if (kind != 0) return
        val helper = target as SlotDragHelper
        helper.width = 0
        helper.scrollX = 0f
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layout = target as MultiTrackLayout
        val fraction = animation.animatedFraction
        layout.b.forEachIndexed { i, item ->
            if (i >= widths.size) return@forEachIndexed
            item.layoutParams.width = startWidths[i] - Math.round(widths[i] * fraction)
            item.layoutParams.height = height!!.element
            item.translationX = targetOffsets[i] * fraction
            item.requestLayout()
        }
    }
}
