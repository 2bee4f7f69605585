package com.volcengine.ck.highlight.api

import com.volcengine.ck.highlight.config.HLExtractorRequirement
import com.volcengine.ck.highlight.data.EOExtractorResult
import com.volcengine.ck.highlight.data.EOHLResult

/**
 * result is passed as a MutableList, so an implementation may modify it in place.
 */
interface IHLTimeExtractor {
    /**
     * @param requirement info user wants to extract
     * @param result result from algorithm
     * @param duration video time
     * @param startTime start time
     * @return extraction result
     */
    fun extract(
        requirement: HLExtractorRequirement,
        result: MutableList<EOHLResult>,
        duration: Long,
        startTime: Int
    ): EOExtractorResult
}
