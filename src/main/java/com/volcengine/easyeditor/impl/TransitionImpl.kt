/*
 * Sets, reads and removes transitions between neighbouring slots of the main track, storing each
 * one as the earlier slot's endTransition. Durations are in microseconds. A requested duration is
 * clamped to getMaxDuration, a missing one falls back to getDefaultDuration, and any result under
 * MIN_DURATION removes the transition. After changing slots, both writers re-sort the main track,
 * notify the editor manager with CommitLevel.NONE, and then commit at the caller's level, while
 * getTransitionItem reads a slot's transition back into a TransitionItem.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentTransition
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.ITransitionApi
import com.volcengine.easyeditor.api.TransitionItem
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit

class TransitionImpl : BasicImpl(), ITransitionApi {

    companion object {
        const val TAG = "TransitionImpl"

        /**
         * 默认转场时长 【us】
         */
        const val DEFAULT_DURATION = 1000_000L

        /**
         * 最大转场时长 【us】
         */
        const val MAX_DURATION = 5000_000L

        /**
         * 最小转场时长 【us】
         */
        const val MIN_DURATION = 100_000L
    }

    /**
     * 将转场应用到所有主轨中
     * @param commitLevel 提交等级
     */
    override fun applyToAll(transitionItem: TransitionItem?, commitLevel: CommitLevel) {
        // With zero or one slot there is nothing to join, so this returns before any sort or
        // commit.
        val sortedSlots = nleEditor.model.mainTrack.sortedSlots
        if (sortedSlots.size <= 1) {
            return
        }
        for ((i, curSlot) in sortedSlots.withIndex()) {
            // 除了最后一个片段都添加transition
            if (i != sortedSlots.size - 1) {
                var transition: NLESegmentTransition? = null
                if (transitionItem != null) {
                    transition = NLESegmentTransition()
                    // Example: slots of 3 s and 1.5 s with 2 s requested give a max of 750_000, so
                    // duration becomes 750_000; with no requested duration the slot's existing
                    // transition duration, or else min(max, 1 s), is used.
                    val duration =
                        transitionItem.duration
                            ?.coerceAtMost(
                                getMaxDuration(curSlot, sortedSlots[i + 1])
                            )
                            ?: getDefaultDuration(curSlot, sortedSlots[i + 1])

                    transition.apply {
                        this.transitionDuration = duration
                        this.effectSDKTransition = NLEResourceNode().apply {
                            this.resourceFile = transitionItem.path
                            this.resourceType = NLEResType.TRANSITION
                        }
                        this.overlap = transitionItem.isOverlap
                        transitionItem.extra?.let { this.setExtra("extra_transition_extra", it) }
                    }
                    // 时长小于最小转场时长时移除转场
                    if (duration < MIN_DURATION) transition = null
                }
                curSlot.endTransition = transition
            }
        }
        // Runs once after all slots are updated; the manager is told with CommitLevel.NONE so that
        // only the final commit uses the caller's level.
        nleEditor.model.mainTrack.timeSort()
        editorManager.onMainTrackDurationChanged(CommitLevel.NONE)
        nleEditor.commit(commitLevel)
    }

    /**
     * 获取默认转场时长 【us】
     */
    override fun getDefaultDuration(preSlot: NLETrackSlot, nextSlot: NLETrackSlot): Long {
        // An existing transition's duration is returned as is, without clamping; otherwise the
        // result is min(max, 1 s), e.g. slots of 1 s and 3 s give 500_000.
        return preSlot.endTransition?.transitionDuration
            ?: getMaxDuration(preSlot, nextSlot).coerceAtMost(DEFAULT_DURATION)
    }

    /**
     * 获取最大转场时长 【us】
     */
    override fun getMaxDuration(preSlot: NLETrackSlot, nextSlot: NLETrackSlot): Long {
        // Half of the shorter slot, capped at MAX_DURATION; e.g. 12 s and 20 s give 6 s, capped to
        // 5_000_000. Integer division truncates odd values.
        val minDuration = minOf(preSlot.duration, nextSlot.duration)
        return (minDuration / 2).coerceAtMost(MAX_DURATION)
    }

    /**
     * 获取最小转场时长 【us】
     */
    override fun getMinDuration(): Long {
        return MIN_DURATION
    }

    /**
     * 获取当前转场
     */
    override fun getTransitionItem(preSlot: NLETrackSlot): TransitionItem? {
        // The slot is looked up again by uuid in the current main track, so a slot that is not on
        // it yields null.
        val curTrackSlot =
            nleEditor.model.mainTrack.sortedSlots.firstOrNull { it.uuid == preSlot.uuid }
                ?: return null
        val segmentTransition = curTrackSlot.endTransition ?: return null
        val path = segmentTransition.effectSDKTransition.resourceFile
        val duration = segmentTransition.transitionDuration
        val isOverlap = segmentTransition.overlap
        val extra = segmentTransition.getExtra("extra_transition_extra")
        return TransitionItem(path!!, isOverlap, duration, extra)
    }

    /**
     * 设置两个片段间的转场效果
     * @param preSlot 前片段
     * @param nextSlot 后片段
     * @param transitionItem 转场信息项
     */
    override fun setTransition(
        preSlot: NLETrackSlot,
        nextSlot: NLETrackSlot,
        transitionItem: TransitionItem?,
        commitLevel: CommitLevel
    ) {
        var transition: NLESegmentTransition? = null
        if (transitionItem != null) {
            val duration =
                transitionItem.duration
                    ?.coerceAtMost(getMaxDuration(preSlot, nextSlot))
                    ?: getDefaultDuration(preSlot, nextSlot)
            // 时长小于最小转场时长时移除转场
            if (duration >= MIN_DURATION) {
                transition = NLESegmentTransition()
                transition.apply {
                    this.transitionDuration = duration
                    this.effectSDKTransition = NLEResourceNode().apply {
                        this.resourceFile = transitionItem.path
                        this.resourceType = NLEResType.TRANSITION
                    }
                    this.overlap = transitionItem.isOverlap
                    transitionItem.extra?.let { this.setExtra("extra_transition_extra", it) }
                }
            }
        }
        // A null item and a too-short duration both arrive here as null and remove any transition;
        // nextSlot is used only for the duration limits.
        preSlot.endTransition = transition
        nleEditor.model.mainTrack.timeSort()
        editorManager.onMainTrackDurationChanged(CommitLevel.NONE)
        nleEditor.commit(commitLevel)
    }

}
