/*
 * Turns a list of material items into one asynchronous list of results.
 */
package com.bytedance.creativex.mediaimport.repository.api

import io.reactivex.Single

interface IMaterialProcessor<DATA> {
    fun process(materialList: List<IMaterialItem>): Single<List<DATA>>
}
