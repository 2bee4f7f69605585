package com.bytedance.creativex.mediaimport.repository.api

import io.reactivex.n_2

interface IMaterialProcessor<DATA> {
    /**
     * Handles the whole material list in one call and returns an n_2.
     */
    fun process(materialList: List<IMaterialItem>): n_2
}
