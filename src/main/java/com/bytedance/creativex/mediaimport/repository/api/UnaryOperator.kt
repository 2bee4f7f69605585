/*
 * Lists SQL comparison operators, each holding the text placed between column and placeholder.
 */
package com.bytedance.creativex.mediaimport.repository.api

enum class UnaryOperator(
        override val option: String
) : Operator {
    EQUAL("="),
    GREATER(">"),
    LESS("<"),
    GOE(">="),
    LOE("<="),
    LIKE("LIKE")
}
