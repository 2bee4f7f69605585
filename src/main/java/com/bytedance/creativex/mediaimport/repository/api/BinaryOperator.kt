package com.bytedance.creativex.mediaimport.repository.api

/**
 * Operators that take two values.
 */
enum class BinaryOperator(override val option: String) : Operator {
    BETWEEN("BETWEEN")
}
