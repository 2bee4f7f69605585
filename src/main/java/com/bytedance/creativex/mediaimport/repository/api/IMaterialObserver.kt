package com.bytedance.creativex.mediaimport.repository.api

/**
 * Watches every stage of the repository: cursor queries, parsing, combined fetches and grouping.
 */
interface IMaterialObserver : IMediaCursorProviderObserver, IMediaCursorParserObserver,
    IMaterialCombinedIteratorObserver, IGroupByIteratorObserver
