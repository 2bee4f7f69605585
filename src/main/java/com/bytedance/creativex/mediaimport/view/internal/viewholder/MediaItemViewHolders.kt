/*
 * Default resizer, returning both given sizes unchanged as a pair.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewholder

internal val DEFAULT_RESIZER: (Int, Int) -> Pair<Int, Int> = { i, j ->
    i to j
}
