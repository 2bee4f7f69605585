/*
 * Holds four values as one composite; as a data class, its equality and hashing cover all four
 * fields.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

/**
 * folderKey + categoryType
 * groupStrategyClazz + groupKey
 */
data class Quadruple<A, B, C, D>(
    val folderKey: A,
    val categoryType: B,
    val groupStrategyClazz: C,
    val groupKey: D,
) {
    /**
     * Prints the four values in parentheses, without field names.
     */
    override fun toString(): String {
        return "($folderKey, $categoryType, $groupStrategyClazz, $groupKey)"
    }
}
