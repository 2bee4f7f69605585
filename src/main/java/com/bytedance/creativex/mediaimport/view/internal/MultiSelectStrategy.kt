package com.bytedance.creativex.mediaimport.view.internal

/**
 * Which materials may be selected several at a time; the others are selected one at a time. ALL
 * stands for both images and videos.
 */
enum class MultiSelectStrategy(private val flags: Int) {
    NON(0), IMAGE(1), VIDEO(2), ALL(3);

    /**
     * The kinds whose multi-selection differs between this strategy and the other.
     */
    fun findChange(other: MultiSelectStrategy): MultiSelectStrategy = ofFlags(flags xor other.flags)

    fun contains(other: MultiSelectStrategy): Boolean = flags and other.flags == other.flags

    private companion object {
        fun ofFlags(flags: Int) = values().first { it.flags == flags }
    }
}
