/*
 * Matches recognized media against moment templates: each template's slot durations decide which
 * media qualify, and the chosen media fill the slots in list order. matchedTemplateAndMediaItem
 * first counts how many templates could be filled without splitting. If that falls short of the
 * requested count, it lets matchTemplate cut long videos into average slices through
 * splitAssetsIfNeededWithMediaList, avgSplitAsset and mediaSliceWithMedia. matchTemplate scores
 * media per slot through HighLightSDKInit.extract, either one media per slot or by findHLResult
 * over a moving window. It then writes the total into the template's score field, which the caller
 * uses to rank templates.
 */
package com.volcengine.ck.highlight.utils

import com.volcengine.ck.highlight.HLLog
import com.volcengine.ck.highlight.config.HLExtractorRequirement
import com.volcengine.ck.highlight.data.EOExtractorResult
import com.volcengine.ck.highlight.data.EOHLResult
import com.volcengine.ck.highlight.data.EORecognizeMedia
import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.highlight.data.EOTemplateMatchedInfo
import com.volcengine.ck.highlight.data.EOTemplateMatchedItem
import com.volcengine.ck.highlight.ila.HighLightSDKInit
import com.volcengine.ck.moment.base.EOMomentTemplate

public object HLMUtils {
    /**
     * Chosen once per call of matchedTemplateAndMediaItem and handed to every matchTemplate of
     * that call; desc appears in the split logs.
     */
    public enum class SplitPolicy(public val desc: String) {
        /**
         * 不拆分
         */
        NO_SPLIT("NO_SPLIT"),
        /**
         * 平均拆分
         */
        SPLIT_AVERAGE("SPLIT_AVERAGE")
    }

    /**
     * 平均拆分时常
     * @param media 待拆分素材
     * @param minDurationRequired 单位：ms
     * @param needAssetsCount 需要拆分素材数量
     */
    private fun avgSplitAsset(
        media: EOResultByMedia,
        minDurationRequired: Int,
        needAssetsCount: Int
    ): List<EOResultByMedia> {
        // 每段拆分时长
        val optimumDuration = (media.media.duration / (needAssetsCount + 1)).toInt()
        // Each slice lasts at least the longest slot, e.g. a 10000 ms video with two slices wanted
        // gives 10000/3 = 3333 ms; with a 6000 ms slot the duration becomes 6000, and since 10000
        // < 12000 the video yields an empty list.
        val duration = maxOf(minDurationRequired, optimumDuration)
        /// 开放视频长度不足最小时长两倍，不拆分视频
        if (media.media.duration < 2 * duration) return listOf()

        var index = 0
        val rst = mutableListOf<EOResultByMedia>()
        // A slice is cut only while at least two durations remain, so the last slice spans one to
        // two durations and reaches the video end; 10000 ms at 3333 gives 0-3333, 3333-6666 and
        // 6666-10000.
        while (index + duration * 2 <= media.media.duration) { //非最后一段的匹配
            rst.add(mediaSliceWithMedia(media, index, index + duration))
            index += duration
        }
        // 处理最后一个media
        rst.add(mediaSliceWithMedia(media, index, media.media.duration.toInt()))
        return rst
    }

    /**
     * 匹配window内最大值
     */
    private fun findHLResult(
        template: EOMomentTemplate,
        startIndex: Int,
        mediaList: List<EOResultByMedia>,
        duration: Int
    ): Pair<EOTemplateMatchedItem, Int> {
        // The list must be non-empty, as first() throws on an empty list.
        var targetMedia = mediaList.first()
        // Because of >=, a later media wins ties. targetResult is set by the first media even when
        // its averageScore is negative.
        var targetScore = Float.NEGATIVE_INFINITY
        var targetIndex = 0
        var targetResult: EOExtractorResult? = null
        mediaList.withIndex().forEach { indexedValue ->
            val result = HighLightSDKInit.extract(
                HLExtractorRequirement(duration, template.category),
                indexedValue.value.eoHLResults,
                indexedValue.value.media.duration,
                indexedValue.value.media.startTime,
            )
            if (result.averageScore >= targetScore) {
                targetScore = result.averageScore
                // Adds startIndex so the caller gets a position in its full media list rather than
                // in the sublist it passed.
                targetIndex = indexedValue.index + startIndex
                targetMedia = indexedValue.value
                targetResult = result
            }
        }
        /// 返回最高分的media和最高分对应的下标
        return Pair(EOTemplateMatchedItem(targetMedia.media, targetResult!!), targetIndex)
    }

    /**
     * 根据模版挑选匹配的素材
     * @param scanResultList 素材识别结果列表
     * @return 匹配模版的素材列表以及模版的总分
     */
    private fun matchTemplate(template: EOMomentTemplate, scanResultList: List<EOResultByMedia>, policy: SplitPolicy): EOTemplateMatchedInfo? {
        // A template without slots is never matched; predictMatchedTemplateCountWithTemplateList
        // skips such templates the same way.
        if (template.segmentDurations.isEmpty()) return null
        // The longest slot sets the bar for every video, so a video must outlast it to qualify for
        // any slot.
        val maxDuration = maxSegmentDurationWithTemplate(template)
        val dockerSize = template.segmentDurations.size
        var mediaList = permittedMediaListWithScanResultList(scanResultList, maxDuration)

        HLLog.i("HLMMatch", "=============== 模板名称：${template.title} 开始===============")
        HLLog.i("HLMMatch", "槽位数量：$dockerSize")
        HLLog.i("HLMMatch", "分类数量：${template.category.size}")
        HLLog.i("HLMMatch", "槽位时长最大值：${maxDuration} ms")
        HLLog.i("HLMMatch", "符合时长素材数量：${mediaList.size}")

        // 符合时长素材数量 < 坑位数量
        if (mediaList.size < dockerSize) {
            // 拆分素材
            mediaList = splitAssetsIfNeededWithMediaList(
                mediaList = mediaList,
                minDurationRequired = maxDuration,
                templateDockerSize = dockerSize,
                policy = policy
            )
            // Splitting can still fall short, e.g. under NO_SPLIT or when no video reaches twice
            // the slot length; the template is then dropped.
            if (mediaList.size < dockerSize) {
                HLLog.i("HLMMatch", "模板:${template.title} 槽位时长不匹配")
                HLLog.i("HLMMatch", "=============== 模板名称：${template.title} 结束===============")
                return null
            } else {
                HLLog.i("HLMSplit", "拆分后素材数量：${mediaList.size}, 策略: ${policy.desc}")
            }
        }

        val selectedMediaList = mutableListOf<EOTemplateMatchedItem>()
        var totalScore = 0f
        // At this point the list holds at least dockerSize items, so this branch means exactly one
        // media per slot, paired by position with no choice.
        if (mediaList.size <= dockerSize) {
            mediaList.withIndex().map { indexedValue ->
                val duration = template.segmentDurations[indexedValue.index]
                HLLog.i("HLMMatch", "槽位${indexedValue.index}: 匹配范围: start:${indexedValue.index} end:${indexedValue.index} 匹配时长$duration")
                val result = HighLightSDKInit.extract(HLExtractorRequirement(duration, template.category),
                    indexedValue.value.eoHLResults, indexedValue.value.media.duration, indexedValue.value.media.startTime)
                HLLog.i("HLMMatch", "槽位${indexedValue.index}: 最高分index:${indexedValue.index} 权重:${result.weight} 平均分:${result.averageScore}")
                HLLog.i("HLMMatch", " ")
                selectedMediaList.add(EOTemplateMatchedItem(indexedValue.value.media, result))
                totalScore += result.score
            }
        } else {
            val total = mediaList.size
            var remaining = dockerSize
            var start = 0
            template.segmentDurations.withIndex().map { indexedValue ->
                remaining -= 1
                // end leaves one media for each later slot: with 5 media and 3 slots, slot 0
                // searches [0,3); if index 1 wins, slot 1 searches [2,4) and slot 2 searches from
                // its new start to 5.
                val end = total - remaining
                HLLog.i("HLMMatch", "槽位${indexedValue.index}: 匹配范围: start:$start end:${end} 匹配时长${indexedValue.value}")
                val result = findHLResult(
                    template = template,
                    startIndex = start,
                    mediaList = mediaList.subList(start, end),
                    duration = indexedValue.value
                )
                HLLog.i("HLMMatch", "槽位${indexedValue.index}: 最高分index:${result.second} 权重:${result.first.extractorResult.weight} 平均分:${result.first.extractorResult.averageScore}")
                HLLog.i("HLMMatch", " ")
                selectedMediaList.add(result.first)
                totalScore += result.first.extractorResult.score
                // The next slot starts after the chosen media, so picks keep list order and never
                // reuse a media; the next range stays non-empty because the pick is at most end -
                // 1.
                start = result.second + 1
            }
        }
        // Stored on the template object itself; matchedTemplateAndMediaItem ranks by this field,
        // and a later match of the same template overwrites it.
        template.score = totalScore
        EOTemplateMatchedInfo(template, selectedMediaList).let {
            val matchedList = mutableListOf<EOTemplateMatchedInfo>().apply { add(it) }
            HLLog.i("HLMMatch", "模板:${template.title} 总得分:$totalScore  素材数:${matchedList.size}\n")
        }
        HLLog.i("HLMMatch", "=============== 模板名称：${template.title} 结束===============\n")
        return EOTemplateMatchedInfo(template, selectedMediaList)
    }
    /**
     * 最小需求时长
     */
    private fun maxSegmentDurationWithTemplate(template: EOMomentTemplate): Int {
        // Yields 0 for a template without slots, but both callers skip such templates before
        // calling.
        var ret = 0
        template.segmentDurations.forEach { if (it > ret) ret = it }
        return ret
    }

    /**
     * 素材切割
     * @param startTime 开始时间 单位：ms
     * @param endTime 结束时间 单位：ms
     */
    private fun mediaSliceWithMedia(
        media: EOResultByMedia,
        startTime: Int,
        endTime: Int
    ): EOResultByMedia {
        val results = mutableListOf<EOHLResult>()
        media.eoHLResults.forEach {
            // The window is widened by 1000 ms on each side and clamped to the video, e.g. slice
            // 3333-6666 keeps scores for pts 2333-7666; results outside get -0.1 and no c3, yet
            // every result is kept, so the list length matches the source.
            val absoluteStartTime = maxOf(startTime - 1000, 0) // 保留前后1秒钟的安全边界
            val absoluteEndTime = minOf(endTime + 1000, media.media.duration.toInt()) // 最后一个片段需要保证全部的视频都匹配到
            val score = if (it.ptsMs >= absoluteStartTime && it.ptsMs <= absoluteEndTime) it.score else -0.1f
            val c3 = if (it.ptsMs >= absoluteStartTime && it.ptsMs <= absoluteEndTime) it.c3 else listOf()
            results.add(EOHLResult(it.id, it.ptsMs, c3, score, it.path))
        }
        // The slice keeps the source id, path, type, size and date, takes end - start as duration
        // and its start as startTime, which extract later receives.
        val slicedMedia = EORecognizeMedia(media.media.id, media.media.path,
            media.media.type, media.media.width, media.media.height,
            (endTime - startTime).toLong(), media.media.date, startTime)
        // The extra map records the slice bounds in milliseconds.
        return EOResultByMedia(
            slicedMedia,
            results,
            mapOf("startTime" to startTime, "endTime" to endTime))
    }


    /**
     * 时长满足的素材列表
     */
    private fun permittedMediaListWithScanResultList(
        scanResultList: List<EOResultByMedia>,
        minDurationRequired: Int
    ): List<EOResultByMedia> {
        // Images always pass; videos pass only when strictly longer than the limit, so a 3000 ms
        // video fails a 3000 ms slot; any other type is dropped.
        return scanResultList.filter {
            // 当前mediaList中所有可用素材
            (it.media.type == 2 && it.media.duration > minDurationRequired) ||
                    (it.media.type == 1)
        }
    }

    /**
     * Counts the templates that could be filled without splitting, using the same empty-slot skip
     * and duration filter as matchTemplate, without calling the extractor.
     */
    private fun predictMatchedTemplateCountWithTemplateList(
        templateList: List<EOMomentTemplate>,
        scanResultList: List<EOResultByMedia>
    ): Int {
        var predictCount = 0
        templateList.forEach {
            if (it.segmentDurations.isEmpty()) return@forEach
            val maxDuration = maxSegmentDurationWithTemplate(it)
            val dockerSize = it.segmentDurations.size
            val mediaList = permittedMediaListWithScanResultList(scanResultList, maxDuration)
            if (mediaList.size >= dockerSize) {
                predictCount += 1
            }
        }
        return predictCount
    }

    private fun splitAssetsIfNeededWithMediaList(
        mediaList: List<EOResultByMedia>,
        minDurationRequired: Int,
        templateDockerSize: Int,
        policy: SplitPolicy
    ): List<EOResultByMedia> {
        // 不拆分策略
        if (policy == SplitPolicy.NO_SPLIT) return mediaList
        // Longest videos are split first; sorting produces a new list, so the rebuild below can
        // still follow the caller's order.
        var availableMediaList = mediaList.sortedByDescending { it.media.duration } // 拆分素材优先考虑时长较长的
        val splitMediaMap = mutableMapOf<Any, List<EOResultByMedia>>()
        var availableMediaIndex = 0
        var availableCount = availableMediaList.size
        // For example, 4 slots, one 10000 ms video and one image with a 3000 ms minimum:
        // splitCount is 2, the video becomes three slices, and availableCount goes from 2 to 4,
        // ending the loop.
        while (availableCount < templateDockerSize && availableMediaIndex < availableMediaList.size) { // 分类内可用素材数量不足
            val media = availableMediaList[availableMediaIndex]
            availableMediaIndex += 1
            if (media.media.type != 2) continue // 素材不是视频，跳过
            val splitCount = templateDockerSize - availableCount // 还要拆分素材个数
            val splitMediaList = when(policy) {
                SplitPolicy.SPLIT_AVERAGE -> avgSplitAsset(media, minDurationRequired, splitCount)
                else -> listOf()
            }
            // avgSplitAsset returns either nothing or at least two slices; each success adds size
            // - 1 items because the slices replace their source video.
            if (splitMediaList.size > 1) { // 拆出来的素材有效
                splitMediaMap[media.media.id] = splitMediaList
                availableCount += splitMediaList.size - 1 // 拆分后新增的可用素材数量
            }
        }
        // 根据拆出来的结果给最终素材赋值
        val newMediaList = mutableListOf<EOResultByMedia>()
        // Rebuilds in the original order, putting slices where their source stood; the lookup is
        // by media id, so every item sharing that id is replaced.
        mediaList.forEach { mediaItem ->
            val splitMediaList = splitMediaMap[mediaItem.media.id]
            if (splitMediaList != null) { // 拆出来联合的片段素材
                newMediaList.addAll(splitMediaList)
            } else { // 原始素材
                newMediaList.add(mediaItem)
            }
        }
        return newMediaList
    }

    /**
     * 返回所有可匹配模版的所有可匹配素材片段
     */
    public fun matchedTemplateAndMediaItem(
        templateList: List<EOMomentTemplate>,
        mediaList: List<EOResultByMedia>,
        maxMatchCount: Int
    ): List<EOTemplateMatchedInfo> {
        // 预测模版可匹配数量
        val predictCount = predictMatchedTemplateCountWithTemplateList(templateList, mediaList)
        // Splitting is enabled for all templates only when fewer fit unsplit than requested; even
        // then matchTemplate splits only for a template that lacks media.
        var policy = SplitPolicy.NO_SPLIT
        // 预测模版匹配数量不足，采用拆分素材策略
        if (predictCount < maxMatchCount) { // 可使用拆分策略
            // policy is local to this call, so each call starts again from NO_SPLIT.
            policy = SplitPolicy.SPLIT_AVERAGE
        }
        HLLog.i("HLMSplit", "预测可匹配到模版数量: $predictCount，期望匹配数量：$maxMatchCount， policy：${policy.desc}")
        // 匹配
        val rst = templateList.mapNotNull { matchTemplate(template = it, scanResultList = mediaList, policy = policy) }
        // Failed templates are dropped, the rest ranked by the score matchTemplate stored, and at
        // most maxMatchCount kept.
        return rst.sortedByDescending { it.template.score }.take(minOf(maxMatchCount, rst.size))
    }
}
