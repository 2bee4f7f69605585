/*
 * Matches per-media highlight results to templates by fetching the provider's template list and
 * handing the matching to HLMUtils, logging elapsed time and template count around the call.
 */
package com.volcengine.ck.highlight.impl

import com.volcengine.ck.highlight.HLLog
import com.volcengine.ck.highlight.api.ITemplateFinder
import com.volcengine.ck.highlight.api.ITemplateProvider
import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.highlight.data.EOTemplateMatchedInfo
import com.volcengine.ck.highlight.utils.HLMUtils

class DefaultTemplateFinder : ITemplateFinder {
    override fun findSuitedTemplate(
        eoResultByMedia: List<EOResultByMedia>,
        templateProvider: ITemplateProvider,
        maxMatchCount: Int
    ): List<EOTemplateMatchedInfo> {
        val templates = templateProvider.provideTemplateList()
        HLLog.i("HLMPerf", "模板匹配开始")
        // The clock starts after the template list is fetched, so the logged time covers only the
        // matching step.
        val registerTime = System.currentTimeMillis()
        val matchedTemplateList = HLMUtils.matchedTemplateAndMediaItem(
            templateList = templates,
            mediaList = eoResultByMedia,
            maxMatchCount = maxMatchCount
        )
        HLLog.i(
            "HLMPerf",
            "总耗时:${System.currentTimeMillis() - registerTime}ms 模板数量:${templates.size}"
        )
        HLLog.i("HLMPerf", "模板匹配结束")
        return matchedTemplateList
    }

}
