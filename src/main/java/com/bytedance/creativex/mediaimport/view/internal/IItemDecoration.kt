/*
 * Wraps an item decoration so it can be handed to a RecyclerView as the platform type.
 */
package com.bytedance.creativex.mediaimport.view.internal

import androidx.recyclerview.widget.RecyclerView

interface IItemDecoration {
  fun asRawItemDecoration(): RecyclerView.ItemDecoration
}
