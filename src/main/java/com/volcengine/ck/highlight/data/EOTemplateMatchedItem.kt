/*
 * Pairs a media item with the extractor result matched for it.
 */
package com.volcengine.ck.highlight.data

data class EOTemplateMatchedItem(
    val media: EORecognizeMedia,
    val extractorResult: EOExtractorResult
)
