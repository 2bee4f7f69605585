/*
 * Supplies a fixed list of material categories through the single-fetcher base class.
 * requestActual emits the constructor's list, which by default holds the all, local video and
 * local image categories in that order.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import com.bytedance.creativex.mediaimport.repository.api.IMaterialCategoryFetcher
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.defaultAllMaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.defaultLocalImageCategory
import com.bytedance.creativex.mediaimport.repository.api.defaultLocalVideoCategory
import com.bytedance.jedi.model.keyless.SimpleSingleFetcher

import io.reactivex.Observable

class DefaultMaterialCategoryFetcher(private val categories: List<MaterialCategory> = listOf(defaultAllMaterialCategory(), defaultLocalVideoCategory(), defaultLocalImageCategory())) : SimpleSingleFetcher<List<MaterialCategory>>(), IMaterialCategoryFetcher{

    /**
     * Observable.just emits the same list instance on every request and then completes.
     */
    override fun requestActual() = Observable.just(categories)
}
