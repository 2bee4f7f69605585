/*
 * Matches each moment to templates using the media recognized so far in ILAMomentSDK.safeMap.
 * Required tags are grouped by priority and added one tier at a time, from the highest priority
 * down, so each attempt is looser than the last. At each tier the recognized media are filtered
 * against the growing tag list and passed to the template finder, and the first tier that yields
 * templates wins. On a final scan, a moment that still has no match gets one more try under a
 * single NO_FILTER tag. Results keep input order and are wrapped with the total recognized count.
 */
package com.volcengine.ck.moment.scanner

import com.volcengine.ck.highlight.api.ITemplateProvider
import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.highlight.data.EOTemplateMatchedInfo
import com.volcengine.ck.highlight.ila.HighLightSDKInit
import com.volcengine.ck.highlight.utils.isImage
import com.volcengine.ck.highlight.utils.isVideo
import com.volcengine.ck.logkit.LogKit
import com.volcengine.ck.moment.ILAMomentSDK
import com.volcengine.ck.moment.base.CKMoment
import com.volcengine.ck.moment.base.CKMomentConfig
import com.volcengine.ck.moment.base.CKMomentRequiredTag
import com.volcengine.ck.moment.base.CKMomentTag
import com.volcengine.ck.moment.base.EOMomentTemplate
import com.volcengine.ck.moment.process.CKMomentAssetChecker

class ScannerHelper {

    companion object {
        private const val TAG = "ScannerHelper"
    }

    /**
     * Created and initialized once, when filterRecognizedItem first needs it.
     */
    private val assetChecker: CKMomentAssetChecker by lazy {
        CKMomentAssetChecker().apply { init() }
    }

    private fun filterRecognizedItem(
        momentConfig: CKMomentConfig,
        assetList: List<EOResultByMedia>
    ): List<EOResultByMedia> {
        val result = mutableListOf<EOResultByMedia>()
        assetList.forEach { item ->
            val media = item.media
            // A video with zero duration is excluded, and media that is neither video nor image is
            // dropped even when the checker accepts it.
            val isVideo = media.isVideo() && media.duration != 0L
            val isImage = media.isImage()
            // The checker runs for every item, including ones the type test will reject.
            val checkResult = assetChecker.check(momentConfig, item)
            if ((isVideo || isImage) && checkResult) {
                result.add(item)
            }
        }
        return result
    }

    private fun matchingTemplates(
        moment: CKMoment,
        assetList: List<EOResultByMedia>,
        maxMatchTemplateCount: Int
    ): List<EOTemplateMatchedInfo> {
        // The templates always come from the moment's own config, whichever adjusted config was
        // used to filter the assets.
        return HighLightSDKInit.templateFinder.findSuitedTemplate(
            assetList,
            object : ITemplateProvider {
                override fun provideTemplateList(): List<EOMomentTemplate> {
                    return moment.config.momentTemplates
                }
            }, maxMatchTemplateCount
        )
    }

    fun startScan(
        moments: List<CKMoment>, isFinal: Boolean, maxMatchTemplateCount: Int
    ): ScanResult {
        val result = LinkedHashMap<CKMoment, List<EOTemplateMatchedInfo>>()
        // POI moments are skipped and never appear in the result.
        val filteredMoments = moments.filter { !it.isPOI }
        // With nothing recognized, the result has size 0 and no matches, even on a final scan.
        if (ILAMomentSDK.safeMap.isEmpty()) {
            return ScanResult(0, result)
        }
        val recognizedItems = ILAMomentSDK.safeMap.values.toList()
        LogKit.i(TAG, "getRecognizedItems: ${recognizedItems.size}")
        filteredMoments.forEach { moment ->
            val requirements = moment.config.requirement.requireTags
            // Tags sharing a priority form one tier, e.g. a(2), b(1), c(2) gives {2: [a, c], 1:
            // [b]}.
            val priorityMap = mutableMapOf<Int, MutableList<CKMomentRequiredTag>>()
            requirements.forEach { requirement ->
                val priority = requirement.priority
                val list = priorityMap.getOrPut(priority) { mutableListOf() }
                list.add(requirement)
            }
            // Higher priority values are tried first
            val sortedPriorityMap = priorityMap.toSortedMap { first, second -> second.compareTo(first) }
            // This base config has no required tags, so each tier below supplies the full tag list
            // itself.
            val momentOfSelf = moment.config.copy(
                requirement = moment.config.requirement.copy(
                    requireTags = mutableListOf()
                )
            )
            var selectedTemplates = emptyList<EOTemplateMatchedInfo>()
            val finalList = mutableListOf<CKMomentRequiredTag>()

            for (priority in sortedPriorityMap) {
                // Tiers accumulate: with the example above, the first pass requires [a, c] and the
                // second requires [a, c, b].
                finalList.addAll(priority.value)
                val filteredAssets = filterRecognizedItem(
                    momentOfSelf.copy(
                        requirement = momentOfSelf.requirement.copy(
                            requireTags = finalList.toList()
                        )
                    ), recognizedItems
                )
                LogKit.i(
                    TAG,
                    "${moment.title}: filterRecognizedItem:${filteredAssets.size} in priority:${priority.key}"
                )
                selectedTemplates = matchingTemplates(
                    moment,
                    filteredAssets.sortedByDescending { it.mediaScore }, maxMatchTemplateCount
                )
                // If the moment has no required tags, the loop never runs and selectedTemplates
                // stays empty.
                if (selectedTemplates.isNotEmpty()) {
                    LogKit.i(
                        TAG,
                        "${moment.title}: matching templates succeed in priority:${priority.key}"
                    )
                    break
                } else {
                    LogKit.i(
                        TAG,
                        "${moment.title}: matching templates failed in priority:${priority.key}"
                    )
                }
            }

            if (selectedTemplates.isNotEmpty()) {
                result[moment] = selectedTemplates
            } else if (isFinal) {
                val requirement = moment.config.requirement
                // The positional copy replaces the tag list with NO_FILTER at priority 0 and sets
                // the fifth component to an empty string, keeping the other components.
                val momentAll = moment.config.copy(
                    requirement = requirement.copy(
                        listOf(CKMomentTag.NO_FILTER.tagName).map {
                            CKMomentRequiredTag(
                                it, 0
                            )
                        }.toMutableList(),
                        requirement.component2(),
                        requirement.component3(),
                        requirement.component4(),
                        "",
                        requirement.component6()
                    )
                )

                val momentQualified = filterRecognizedItem(
                    momentAll,
                    recognizedItems
                )

                // Unlike the tiered path, these assets are passed in their original order, without
                // sorting by score.
                selectedTemplates = matchingTemplates(
                    moment,
                    momentQualified, maxMatchTemplateCount
                )
                if (selectedTemplates.isNotEmpty()) {
                    result[moment] = selectedTemplates
                }
            }
        }
        // The size counts every recognized item, not just those that passed a filter.
        return ScanResult(recognizedItems.size, result)
    }
}
