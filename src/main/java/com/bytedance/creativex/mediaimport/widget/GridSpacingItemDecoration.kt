/*
 * Sets item offsets for grid cells in a RecyclerView. Each view's adapter position is first mapped
 * through the optional positionMapping, and that mapped index picks the column and row used for
 * spacing. With includeEdge, the outer edges also get spacing. bottomSpacing, when positive,
 * replaces the bottom offset of the last row.
 */
package com.bytedance.creativex.mediaimport.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.view.internal.IPositionMappedItemDecoration

/**
 * Grid spacing decoration.
 **/
class GridSpacingItemDecoration(
  private val spanCount: Int,
  private val spacing: Int,
  private val includeEdge: Boolean,
  private val bottomSpacing: Int = 0
) : RecyclerView.ItemDecoration(), IPositionMappedItemDecoration {

  override var positionMapping: IPositionMappedItemDecoration.IPositionMapping? = null

  override fun asRawItemDecoration(): RecyclerView.ItemDecoration = this

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    // Without a mapping, the raw adapter position is used as it is.
    val decorationAdapterPosition = positionMapping?.layoutPosition2DecorationPosition(position)
      ?: position
    val column = decorationAdapterPosition % spanCount
    if (includeEdge) {
      // Splitting spacing by column keeps every inner gap equal to spacing. For example, with
      // spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20 and 10/30,
      // so each gap is 10+20 or 20+10.
      outRect.left = spacing - column * spacing / spanCount
      outRect.right = (column + 1) * spacing / spanCount
      if (decorationAdapterPosition < spanCount) { // top edge
        outRect.top = spacing
      }
      outRect.bottom = spacing // item bottom
    } else {
      // Without edges, the same case gives 0/20, 10/10 and 20/0: the outer sides get none and each
      // inner gap is still 20+10.
      outRect.left = column * spacing / spanCount
      outRect.right = spacing - (column + 1) * spacing / spanCount
      if (decorationAdapterPosition >= spanCount) {
        outRect.top = spacing // item top
      }
    }
    if (bottomSpacing > 0) {

      parent.adapter?.itemCount?.apply {
        val modItemCount = this % spanCount
        // This is true only for items in the last row. With 7 items and spanCount 3 the remainder
        // is 1, so only index 6 matches. With 6 items the remainder is 0, so indices 3 to 5 match.
        val needSetBottomSpacing = this - decorationAdapterPosition - 1 < (if (modItemCount != 0) modItemCount
        else spanCount)
        if (needSetBottomSpacing) {
          outRect.bottom = bottomSpacing
        }
      }
    }
  }
}
