package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * A transition sits between two adjacent slots and is looked up by the earlier one, preSlot.
 * Default and maximum durations depend on both slots, but the minimum does not. setTransition and
 * applyToAll accept a null item.
 */
interface ITransitionApi {

    /**
     * 获取默认转场时长
     * @param preSlot 前一片段
     * @param nextSlot 后一片段
     * @return 默认的转场时长
     */
    fun getDefaultDuration(preSlot: NLETrackSlot, nextSlot: NLETrackSlot): Long

    /**
     * 获取最小转场时长
     * @return 最小转场时长
     */
    fun getMinDuration(): Long

    /**
     * 获取最大转场时长
     * @param preSlot 前一片段
     * @param nextSlot 后一片段
     * @return 最大转场时长
     */
    fun getMaxDuration(preSlot: NLETrackSlot, nextSlot: NLETrackSlot): Long

    /**
     * 设置转场
     * @param preSlot 前一片段
     * @param nextSlot 后一片段
     * @param transitionItem 转场
     */
    fun setTransition(preSlot: NLETrackSlot, nextSlot: NLETrackSlot, transitionItem: TransitionItem?, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 将全部转场修改成相同的转场
     * @param transitionItem 被应用的转场
     */
    fun applyToAll(transitionItem: TransitionItem?, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 获取当前转场
     * @param preSlot 前一片段
     * @return 当前转场
     */
    fun getTransitionItem(preSlot: NLETrackSlot): TransitionItem?
}
