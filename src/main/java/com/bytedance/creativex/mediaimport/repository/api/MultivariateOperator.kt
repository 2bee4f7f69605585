/*
 * Operators taking a list of values; IN is the only one.
 */
package com.bytedance.creativex.mediaimport.repository.api

/**
 * 多元运算符
 */
enum class MultivariateOperator(override val option: String) : Operator {
    IN("IN"),
    ;
}
