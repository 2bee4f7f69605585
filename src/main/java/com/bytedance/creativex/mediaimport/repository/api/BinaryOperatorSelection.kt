package com.bytedance.creativex.mediaimport.repository.api

/**
 * A condition with a two-value operator, such as "column BETWEEN ? AND ?".
 */
internal data class BinaryOperatorSelection(
    val column: String,
    val operator: BinaryOperator,
    private val first: String,
    private val second: String
) : Selection() {
    override fun asSqlInternal(): String = "$column ${operator.option} ? AND ?"

    override fun asSqlArgsInternal(): Array<String> = arrayOf(first, second)

    override fun newInstance(): Selection = copy()
}
