package com.bytedance.creativex.mediaimport.repository.api

/**
 * A cache of queried materials, one per media type.
 */
interface IMaterialCache<KEY, VALUE>
