/*
 * Renders one comparison as a column, an operator and a single ? whose value is its only argument.
 */
package com.bytedance.creativex.mediaimport.repository.api

/**
 * يمثل شرطًا واحدًا بمشغل أحادي، مثل "column = ?"
 */
internal data class UnaryOperatorSelection(
        val column: String,
        val operator: UnaryOperator,
        private val value: String
) : Selection() {

    override fun asSqlInternal(): String = "$column ${operator.option} ?"

    override fun asSqlArgsInternal(): Array<String> = arrayOf(value)

    /**
     * copy() carries only the constructor fields, so the new instance starts un-negated and not()
     * then sets its flag.
     */
    override fun newInstance(): Selection = copy()
}
