/*
 * Builds SQL selection objects from a column, an operator and argument strings, and joins
 * selections with AND or OR into Aggregation trees.
 */
package com.bytedance.creativex.mediaimport.repository.api

/**
 * SQL Selection构造的扩展方法和工具方法
 */
fun selection(column: String, operator: Operator, vararg args: String): Selection {
    // The operator kind fixes the argument count: unary takes exactly one, binary exactly two,
    // multivariate any number; other counts throw IllegalStateException via error().
    return when (operator) {
        is UnaryOperator -> when (args.size) {
            1 -> UnaryOperatorSelection(column, operator, args[0])
            else -> error("Unary operators cannot accept multiple values.")
        }
        is BinaryOperator -> when (args.size) {
            2 -> BinaryOperatorSelection(column, operator, args[0], args[1])
            else -> error("Binary operators must have two input values.")
        }
        is MultivariateOperator -> MultivariateOperatorSelection(column, operator, args.copyInto(Array(args.size) { "" }))
        else -> error("Selection method parameter error, please check.")
    }
}

/**
 * 聚合一个SQL条件和另一个条件，使用 AND逻辑
 */
infix fun Selection.and(another: Selection): Selection {
    // Neither side is changed; the new node holds both as children, and since named infix calls
    // group left to right, a and b or c nests as (a and b) or c.
    return Aggregation(
        left = this,
        operator = Aggregation.Operator.AND,
        right = another,
    )
}

/**
 * 聚合一个SQL条件和另一个条件，使用 OR逻辑
 */
infix fun Selection.or(another: Selection): Selection {
    return Aggregation(
        left = this,
        operator = Aggregation.Operator.OR,
        right = another,
    )
}
