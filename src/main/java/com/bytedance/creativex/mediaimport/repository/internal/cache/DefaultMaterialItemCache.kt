package com.bytedance.creativex.mediaimport.repository.internal.cache

import com.bytedance.creativex.mediaimport.repository.api.IMaterialCache

/**
 * The default cache of queried media, one per media type.
 */
class DefaultMaterialItemCache<KEY, VALUE> : IMaterialCache<KEY, VALUE>
