/*
 * Forwards each frame of a ValueAnimator to per-target update logic, where the integer type
 * decides both how the untyped target is cast and which branch runs. Types 0–5 hand the target and
 * animator to handler functions of each widget class. Types 6, 7 and 10 drive timeline
 * auto-scrolling from state kept on the target, and 8, 9 and the fallback repaint or rescale. A
 * type that does not match its target's class fails at the cast.
 */
package com.talnenor.ui.cut.preview.customview

import android.animation.ValueAnimator

import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup
import com.ss.ugc.android.editor.track.widget.drop.PipDropTrack
import com.volcengine.effectone.editorui.crop.adjust.view.EOCropAdjustRect
import com.volcengine.effectone.editorui.editorpro.widget.EOChangeSpeedView
import com.volcengine.effectone.widget.AutoDismissTextView
import com.volcengine.effectone.widget.EOAnimRadioGroup
import com.volcengine.effectone.widget.EOCircleSeekBar

import app.dispatch3.PostedTask

import drawableanim.AnimationDefaults
import drawableanim.AnimationDrawable
import com.airbnb.lottie.AsyncUpdates

import clip.track.ClipHandleController
import clip.track.LayoutConstants
import clip.track.SlotDragHelper

import trackedit.BondingTask
import timeline.ClipState
import timeline.TimelineUtils

import trackscroll.TrackScrollHelper

// Routes animator updates to the handler selected by type.
internal class AnimatorUpdateDispatcher(val target: Any, private val type: Int): ValueAnimator.AnimatorUpdateListener {
    /**
     * Runs once per animation frame, so any growth in the branches below (such as the step width
     * in type 7) accumulates across frames.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> PlaySliderView.onSliderAnimatorUpdate(target as PlaySliderView, animator)
            1 -> EOCropAdjustRect.onCropAnimatorUpdate(target as EOCropAdjustRect, animator)
            2 -> EOChangeSpeedView.onSpeedAnimatorUpdate(target as EOChangeSpeedView, animator)
            3 -> AutoDismissTextView.onTextAnimatorUpdate(target as AutoDismissTextView, animator)
            4 -> EOAnimRadioGroup.onGroupAnimatorUpdate(target as EOAnimRadioGroup, animator)
            5 -> EOCircleSeekBar.onSeekBarAnimatorUpdate(target as EOCircleSeekBar, animator)
            6 -> {
                val target = target as ClipHandleController
                // Nothing moves unless both the starting handle state and the current scroll state
                // are set.
                if (target.initialState != ClipState.NULL && target.state != ClipState.NULL) {
                    // The direction comes from the current state, so with scrollSpeed 10 and
                    // lastRatio 0.5 the step is −5 when scrolling LEFT and +5 otherwise; which
                    // handle moves is decided separately by initialState.
                    val length = if (target.state == ClipState.LEFT) -TimelineUtils.scrollSpeed * target.lastRatio else TimelineUtils.scrollSpeed * target.lastRatio
                    if (target.initialState == ClipState.LEFT) {
                        target.updateLeftHandle(target.clipRect.right + length, true)
                    } else {
                        target.updateRightHandle(target.clipInRegion.left + length, true)
                    }
                    target.trackGroup.invalidate()
                }
                return
            }
            // Slot drag auto-scroll: the step grows by stepWidth every frame and is capped at
            // maxScrollStep, then clipped to the range the track group allows.
            7 -> {
                val target = target as SlotDragHelper
                val trackGroup = target.trackGroup
                val scrollX = trackGroup.scrollX
                target.width = target.width + target.stepWidth
                val i = target.width
                if (i > LayoutConstants.maxScrollStep) {
                    target.width = LayoutConstants.maxScrollStep
                }
                // limit the auto-scroll step to the available track range
                val width = when (target.currentState) {
                    ClipState.NULL -> return
                    // Clipping keeps the scroll from going below zero, e.g. scrollX 8 with a step
                    // of 15 gives −8 instead of −15.
                    ClipState.LEFT -> if (scrollX - target.width < 0) -scrollX else -target.width
                    // Scrolling right is limited by the main video length, by nothing, or by the
                    // total video length, depending on the group's two move-out flags; e.g. length
                    // 1000, scrollX 990 and step 15 gives 10.
                    ClipState.RIGHT -> if (!trackGroup.canMoveOutOfMainVideo) {
                        if (trackGroup.mainVideoLength.toInt() - scrollX < target.width) trackGroup.mainVideoLength.toInt() - scrollX else target.width
                    } else if (trackGroup.canMoveOutOfVideos) {
                        target.width
                    } else {
                        if (trackGroup.videosLength.toInt() - scrollX < target.width) trackGroup.videosLength.toInt() - scrollX else target.width
                    }
                }
                val f = width.toFloat()
                target.scrollX = target.scrollX + f
                target.totalScroll = target.totalScroll + f
                target.trackGroupHost()?.onAutoScroll(trackGroup, width, 0, true)
                // Reposts follow-up work on the next animation frame with the same helper as its
                // target.
                trackGroup.postOnAnimation(PostedTask(target, 3))
                return
            }
            8 -> {
                (target as TrackGroup).invalidate()
                return
            }
            9 -> {
                val drawable = target as AnimationDrawable
                // With async updates enabled, only a redraw is requested; otherwise the root
                // layer's progress is set right away from the animator's current value.
                if ((drawable.updateMode ?: AnimationDefaults.defaultUpdateMode) == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.rootLayer?.setProgress(drawable.animator.currentValue())
                }
            }
            10 -> {
                val bondTask = target as BondingTask
                if (bondTask.dragState == ClipState.NULL) {
                    return
                }
                val x = when (bondTask.scrollDirection) {
                    ClipState.NULL -> return
                    // Scrolling left uses a negative step and no edge offset; scrolling right uses
                    // a positive step plus the task's edge offset.
                    ClipState.LEFT -> Pair<Int, Float>((-TimelineUtils.scrollSpeed * bondTask.scrollFactor).toInt(), 0.0f)
                    ClipState.RIGHT -> Pair<Int, Float>((TimelineUtils.scrollSpeed * bondTask.scrollFactor).toInt(), bondTask.edgeOffset)
                }
                val intValue = x.component1().toInt()
                bondTask.applyScroll(bondTask.dragState, intValue, x.component2().toFloat())
                val trackItem = bondTask.trackItem
                if (trackItem != null) {
                    // The same integer step applied to the drag state is also used to scroll the
                    // track item horizontally.
                    TrackScrollHelper.scrollBy(trackItem, intValue, 0, false, 16)
                }
            }
            else -> {
                val target = target as PipDropTrack
                for (dropItem in target.dropHost.dropList) {
                    // Assumes the animator produces Float values; each drop item's view gets the
                    // same uniform scale.
                    val animatedValue = animator.animatedValue as Float
                    val view = dropItem.itemView()
                    view.scaleX = animatedValue
                    view.scaleY = animatedValue
                }
            }
        }
    }
}
