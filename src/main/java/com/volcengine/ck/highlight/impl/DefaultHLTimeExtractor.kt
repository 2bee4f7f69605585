/*
 * Picks a highlight time window from per-frame recognition results and rates it with a weight and
 * an average score. extract sends a single image to a fixed window, and a video either to a
 * category path centred on the best frame holding a required category above 0.8 probability, or to
 * a score path that slides a window over frame scores. Weights rank the outcomes: 3 for category
 * videos, 1 for score-only videos, and 0.6 or 1.8 for images. On the score path, frame indices
 * become times through the injected frameExtractor's gap.
 */
package com.volcengine.ck.highlight.impl

import android.util.Log
import com.volcengine.ck.highlight.api.IFrameExtractor
import com.volcengine.ck.highlight.api.IHLTimeExtractor
import com.volcengine.ck.highlight.config.HLExtractorRequirement
import com.volcengine.ck.highlight.data.EOExtractorResult
import com.volcengine.ck.highlight.data.EOHLResult
import com.volcengine.ck.highlight.data.HLCategory
import com.volcengine.ck.highlight.utils.SlideWindowUtils

/**
 * frameExtractor is used only for frameGap, which has to equal the gap the frames were sampled at
 * for index-to-time conversion to hold.
 */
class DefaultHLTimeExtractor(private val frameExtractor: IFrameExtractor) : IHLTimeExtractor {

    companion object {
        private const val categoryWeight = 3F //分类权重
        private const val scoreWeight = 1F//分数权重
        /**
         * Scales image weights: 0.6 alone, or 3 × 0.6 = 1.8 when a required category appears.
         */
        private const val imageRatio = 0.6F
    }

    override fun extract(
        requirement: HLExtractorRequirement,
        result: MutableList<EOHLResult>,
        duration: Long,
        startTime: Int
    ): EOExtractorResult {
        // Zero duration marks an image: only a list with exactly one result is scored, and any
        // other size yields a zero-weight window from 0 to requireTime.
        if (duration == 0L) {
            return if (result.size == 1) {
                extractorImage(requirement, result.first())
            } else {
                EOExtractorResult(0, requirement.requireTime, 0F, 0F)
            }
        }
        // The category path is taken only when a frame qualifies for it as filterCategory does: a
        // required name with prob above 0.8.
        return if (hasMatchedCategory(requirement, result)) {
            extractorVideoWithCategoryAndScore(requirement, result, duration, startTime)
        } else {
            extractorVideoWithScore(requirement, result, duration, startTime)
        }
    }

    @Suppress("UNUSED")
    private fun isEndFrame(requireTime: Int, ptsMs: Long, videoDuration: Long): Boolean {
        // Holds when ptsMs is within half a window of the end and the video is at least
        // requireTime long.
        return ptsMs + (requireTime / 2F) >= videoDuration && videoDuration - requireTime >= 0//视频时长内容
    }

    private fun isFirstFrame(requireTime: Int, ptsMs: Long, videoDuration: Long): Boolean {
        return ptsMs - (requireTime / 2F) <= 0 && ptsMs + (requireTime) <= videoDuration//视频时长内容
    }

    /**
     * True when a full requireTime window centred on ptsMs fits strictly inside the video; e.g.
     * requireTime 4000 and duration 10000 accept pts 2001 to 7999.
     */
    private fun isCenterFrame(requireTime: Int, ptsMs: Long, videoDuration: Long): Boolean {
        return ptsMs - requireTime / 2F > 0F && ptsMs + requireTime / 2F < videoDuration
    }

    private fun hasMatchedCategory(
        requirement: HLExtractorRequirement,
        result: List<EOHLResult>
    ): Boolean {
        val requireCategoryList = requirement.requireCategoryList
        // An empty required list never matches, so extract then takes the score path.
        if (requireCategoryList.isEmpty()) {
            return false
        }
        var matchedCount = 0
        for (original in result) {
            for (current in original.c3) {
                val matched = requireCategoryList.any { it == current.name } && current.prob > 0.8F
                if (matched) {
                    matchedCount++
                }
                if (matchedCount >= 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Unlike the video paths, any required name counts here whatever its prob; the window is
     * always 0 to requireTime and the image's own score is used unchanged.
     */
    private fun extractorImage(
        requirement: HLExtractorRequirement,
        result: EOHLResult,
    ): EOExtractorResult {
        val requireCategoryList = requirement.requireCategoryList
        var matched = false
        for (current in result.c3) {
            if (requireCategoryList.any { it == current.name }) {
                matched = true
                break
            }
        }
        val magicWeight = if (matched) categoryWeight * imageRatio else imageRatio
        return EOExtractorResult(0, requirement.requireTime, magicWeight, result.score)
    }

    private fun extractorVideoWithCategoryAndScore(
        requirement: HLExtractorRequirement,
        result: List<EOHLResult>,
        videoDuration: Long,
        splitStartTime: Int
    ): EOExtractorResult {
        // The best frame is the highest-scoring frame holding a required category above 0.8; ties
        // keep the earliest.
        var maxScoreResult: EOHLResult? = null
        for (current in result) {
            if (filterCategory(requirement.requireCategoryList, current.c3)) {
                if (maxScoreResult == null || current.score > maxScoreResult.score) {
                    maxScoreResult = current
                }
            }
        }
        // The window of requireTime from splitStartTime is kept when no frame qualifies or the best
        // frame is neither centred nor at the end.
        var startTime = splitStartTime
        var endTime = splitStartTime + requirement.requireTime
        if (maxScoreResult != null) {
            // Both tests use pts relative to splitStartTime, so videoDuration is measured as the
            // length of this split.
            val isCenterFrame = isCenterFrame(
                requireTime = requirement.requireTime,
                ptsMs = maxScoreResult.ptsMs.toLong() - splitStartTime,
                videoDuration = videoDuration
            )
            val isEndFrame = isEndFrame(
                requireTime = requirement.requireTime,
                ptsMs = maxScoreResult.ptsMs.toLong() - splitStartTime,
                videoDuration = videoDuration
            )
            // A centred frame gets requireTime/2 on either side of its pts; e.g. pts 5000 and
            // requireTime 4000 give 3000 to 7000, and an odd requireTime loses one ms to integer
            // halving.
            if (isCenterFrame) {
                val duration = requirement.requireTime / 2
                startTime = maxScoreResult.ptsMs - duration
                endTime = maxScoreResult.ptsMs + duration
            } else if (isEndFrame) {
                // An end frame pins the window to the last requireTime of the split.
                startTime = (videoDuration - requirement.requireTime).toInt() + splitStartTime
                endTime = videoDuration.toInt() + splitStartTime
            }
        } else {
            Log.i("HLMMatch", "extractorWithCategoryAndScore-> no matched HLResult")
        }

        //计算窗口内的平均score
        var maxValue = 0F//窗口内的总分
        var windowSize = 0F//窗口内帧数
        //取窗口帧 和 最大得分
        for (current in result) {
            // The range is inclusive, so frames exactly on either edge count toward the average.
            if (current.ptsMs in startTime..endTime) {
                maxValue += current.score
                windowSize++
            }
        }
        // A window holding no frame averages to 0 instead of dividing by zero.
        val averageScore = if (windowSize.equals(0F)) {
            0F
        } else {
            maxValue / windowSize
        }
        Log.i("HLMMatch", "extractorWithCategoryAndScore-> maxValue:$maxValue windowSize:$windowSize")
        return EOExtractorResult(
            startTime = startTime,
            endTime = endTime,
            weight = categoryWeight,
            averageScore = averageScore
        )
    }

    private fun extractorVideoWithScore(
        requirement: HLExtractorRequirement,
        result: List<EOHLResult>,
        videoDuration: Long,
        splitStartTime: Int
    ): EOExtractorResult {
        val cutList = arrayListOf<EOHLResult>()
        for (current in result) {
            if (current.ptsMs in splitStartTime..(splitStartTime + videoDuration.toInt())) {
                cutList.add(current)
            }
        }
        // With no frame inside the split, the whole split is returned with a zero score.
        if (cutList.isEmpty()) {
            return EOExtractorResult(
                splitStartTime,
                (splitStartTime + videoDuration.toInt()),
                scoreWeight,
                0F
            )
        }
        // Later steps turn an index i back into time as frameGap × i, which matches frames sampled
        // every gap from the split start.
        val scoreList = ArrayList<Float>(cutList.size)
        for (current in cutList) {
            scoreList.add(current.score)
        }
        //根据抽帧间隔对齐时间
        val windowSize = requirement.requireTime / frameExtractor.frameGap() + 1
        // remainder is requireTime mod frameGap; e.g. requireTime 4500 with gap 1000 gives
        // windowSize 5 and remainder 500, split as 250 on each side in the last branch.
        var remainder =
            requirement.requireTime - (requirement.requireTime / frameExtractor.frameGap()) * frameExtractor.frameGap()
        // maxValue is handled as a window sum: dividing it by windowSize gives the average score.
        val window = SlideWindowUtils.findMax(scoreList, windowSize)
        val averageScore = window.maxValue.div(windowSize.toFloat())
        Log.i(
            "HLMMatch",
            "extractorWithScore-> maxValue:${window.maxValue} windowSize:$windowSize averageScore:${averageScore}"
        )
        // A window at the first frame is anchored at the split start and takes the whole remainder
        // at its end; e.g. endIndex 4, gap 1000 and remainder 500 end 4500 after splitStartTime.
        return if (window.startIndex == 0) {
            EOExtractorResult(
                startTime = 0 + splitStartTime,
                endTime = frameExtractor.frameGap() * window.endIndex + remainder + splitStartTime,
                weight = scoreWeight,
                averageScore = averageScore
            )
        } else if (window.endIndex == scoreList.size
            && remainder / 2 + frameExtractor.frameGap() * window.endIndex > videoDuration
        ) {
            // Taken when the window reaches the last score and half the remainder past its end
            // frame would pass videoDuration; the window is then pinned to the final requireTime
            // of the split.
            EOExtractorResult(
                startTime = (videoDuration - requirement.requireTime).toInt() + splitStartTime,
                endTime = (videoDuration).toInt() + splitStartTime,
                weight = scoreWeight,
                averageScore = averageScore
            )
        } else {
            // Otherwise the remainder is shared, half before the start frame and half after the
            // end frame.
            EOExtractorResult(
                startTime = frameExtractor.frameGap() * window.startIndex - (remainder / 2) + splitStartTime,
                endTime = frameExtractor.frameGap() * window.endIndex + (remainder / 2) + splitStartTime,
                weight = scoreWeight,
                averageScore = averageScore
            )
        }
    }

    /**
     * Returns at the first matching pair; an empty list on either side gives false.
     */
    private fun filterCategory(requireCategoryList: List<String>, recognizeCategoryList: List<HLCategory>):Boolean {
        recognizeCategoryList.forEach {category ->
            requireCategoryList.forEach {
                if (category.name == it && category.prob > 0.8F) {
                    return true
                }
            }
        }
        return false
    }
}
