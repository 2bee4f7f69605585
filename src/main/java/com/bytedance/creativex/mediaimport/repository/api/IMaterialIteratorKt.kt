/*
 * Extension functions that wrap a material iterator or a group-by iterator in a fixed iterator,
 * built from an indexer and the receiver. Each iterator kind has two overloads. One builds a
 * DefaultMaterialIteratorIndexer from an initial step and an increment step, both 500 by default.
 * The other takes any indexer.
 */
@file:JvmName("IMaterialIteratorKt")

package com.bytedance.creativex.mediaimport.repository.api

import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.DefaultGroupByFixedIterator
import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.DefaultMaterialFixedIterator
import com.bytedance.creativex.mediaimport.repository.internal.main.DefaultMaterialIteratorIndexer

/**
 * The steps go to the indexer in the order initialStep, incrementStep; for example,
 * toFixedIterator(100) gives the steps 100 and 500.
 */
fun <DATA> IMaterialIterator<DATA>.toFixedIterator(
    initialStep: Int = 500,
    incrementStep: Int = 500
): IMaterialFixedIterator<DATA> {
    return DefaultMaterialFixedIterator(
        DefaultMaterialIteratorIndexer(
            initialStep,
            incrementStep
        ), this
    )
}

/**
 * If no indexer is passed, the default expression runs on each call, so each such call gets its
 * own DefaultMaterialIteratorIndexer.
 */
fun <DATA> IMaterialIterator<DATA>.toFixedIterator(
    indexer: IMaterialIteratorIndexer = DefaultMaterialIteratorIndexer()
): IMaterialFixedIterator<DATA> {
    return DefaultMaterialFixedIterator(indexer, this)
}

/**
 * Uses the same step defaults as the material version, and the result keeps the receiver's regroup
 * parameter type.
 */
fun <DATA, REGROUP_PARAM> IGroupByIterator<DATA, REGROUP_PARAM>.toFixedIterator(
    initialStep: Int = 500,
    incrementStep: Int = 500
): IGroupByFixedIterator<DATA, REGROUP_PARAM> {
    return DefaultGroupByFixedIterator(
        DefaultMaterialIteratorIndexer(
            initialStep,
            incrementStep
        ), this
    )
}

/**
 * Takes a caller-supplied indexer for group-by iterators; when none is passed, a no-argument
 * DefaultMaterialIteratorIndexer is created.
 */
fun <DATA, REGROUP_PARAM> IGroupByIterator<DATA, REGROUP_PARAM>.toFixedIterator(
    indexer: IMaterialIteratorIndexer = DefaultMaterialIteratorIndexer()
): IGroupByFixedIterator<DATA, REGROUP_PARAM> {
    return DefaultGroupByFixedIterator(indexer, this)
}
