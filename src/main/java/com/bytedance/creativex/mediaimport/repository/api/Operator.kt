/*
 * Shared type of all selection operators, exposing the SQL text each one writes into a clause.
 */
package com.bytedance.creativex.mediaimport.repository.api

/**
 * SQL查询通用运算符
 */
sealed interface Operator {
    val option: String
}
