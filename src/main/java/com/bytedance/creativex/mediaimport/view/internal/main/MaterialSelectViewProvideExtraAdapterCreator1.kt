/*
 * Provides a function object that takes a list of page and callback pairs and ignores it; its
 * Nothing? return type makes null its only possible result.
 */
package com.bytedance.creativex.mediaimport.view.internal.main

import com.bytedance.creativex.mediaimport.repository.api.ExtraMaterialCategory
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView

internal object MaterialSelectViewProvideExtraAdapterCreator1 : (
        List<Pair<IMediaSelectPagerView.Page<ExtraMaterialCategory<*>>, (Boolean) -> Unit>>
        ) -> Nothing? {
    override fun invoke(list: List<Pair<IMediaSelectPagerView.Page<ExtraMaterialCategory<*>>, (Boolean) -> Unit>>): Nothing? {
        return null
    }
}
