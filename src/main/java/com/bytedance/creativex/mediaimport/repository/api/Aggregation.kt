package com.bytedance.creativex.mediaimport.repository.api

/**
 * Two conditions joined by AND or OR, kept in parentheses.
 */
internal data class Aggregation(
    val left: Selection,
    val operator: Aggregation.Operator,
    val right: Selection
) : Selection() {
    enum class Operator { AND, OR }

    override fun asSqlInternal(): String = "(${left.asSql()} $operator ${right.asSql()})"

    override fun asSqlArgsInternal(): Array<String> = left.asSqlArgs() + right.asSqlArgs()

    override fun newInstance(): Selection = copy()
}
