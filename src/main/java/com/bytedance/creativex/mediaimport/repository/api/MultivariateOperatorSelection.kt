/*
 * Renders a column, a multivariate operator and a value list as a parameterised SQL clause whose
 * placeholders line up with the returned arguments.
 */
package com.bytedance.creativex.mediaimport.repository.api

/**
 * 多元运算
 */
internal data class MultivariateOperatorSelection(
    val column: String,
    val operator: MultivariateOperator,
    private val values: Array<String>,
) : Selection() {
    override fun asSqlArgsInternal(): Array<String> {
        return values
    }

    override fun asSqlInternal(): String {
        return StringBuilder("$column ${operator.option} ").apply {
            // One placeholder per value: three values give "col IN (?,?,?)", and one gives "col IN
            // (?)".
            values.forEachIndexed { index, _ ->
                when (index) {
                    0 -> append(if (values.lastIndex == 0) "(?)" else "(?")
                    values.lastIndex -> append(",?)")
                    else -> append(",?")
                }
            }
        }.toString()
    }

    override fun newInstance(): Selection {
        return copy()
    }

    /**
     * Arrays compare by identity, so equality and hashing are overridden to use the array
     * contents; two selections with the same values are then equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultivariateOperatorSelection

        if (column != other.column) return false
        if (operator != other.operator) return false
        if (!values.contentEquals(other.values)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = column.hashCode()
        result = 31 * result + operator.hashCode()
        result = 31 * result + values.contentHashCode()
        return result
    }
}
