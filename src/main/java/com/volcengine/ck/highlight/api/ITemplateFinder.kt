package com.volcengine.ck.highlight.api

import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.highlight.data.EOTemplateMatchedInfo

/**
 * maxMatchCount defaults to 0 here. HLSDKConfig keeps its own maxMatchCount, with a default of 3.
 */
interface ITemplateFinder {
    /**
     * try to find the most suited high-light template
     * @param eoResultByMedia match results by media
     * @param templateProvider source of the templates
     * @param maxMatchCount how much templates will be returned
     * @return match result
     */
    fun findSuitedTemplate(
        eoResultByMedia: List<EOResultByMedia>,
        templateProvider: ITemplateProvider,
        maxMatchCount: Int = 0
    ): List<EOTemplateMatchedInfo>
}
