package com.bytedance.creativex.mediaimport.view.internal

/**
 * Which materials may be selected several at a time; the others are selected one at a time.
 */
enum class MultiSelectStrategy {
    ALL, VIDEO, IMAGE, NON
}
