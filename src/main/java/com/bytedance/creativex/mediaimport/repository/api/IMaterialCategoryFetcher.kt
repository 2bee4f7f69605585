package com.bytedance.creativex.mediaimport.repository.api

import io.reactivex.Observable

/**
 * Gives the categories (pages) the album shows.
 */
interface IMaterialCategoryFetcher {
    fun request(): Observable<List<MaterialCategory>>
}
