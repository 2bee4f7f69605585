/*
 * Creates a rectangle GradientDrawable with a fill, a stroke and rounded corners.
 */
package com.talnenor.ui.cut

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object TalneNorDesignDrawableFactory {

  fun createRectNormalDrawable(strokeResColor: Int, fillResColor: Int, strokeWidth: Int,
                               radius: Int) : Drawable {
    return GradientDrawable().apply {
      this.shape = GradientDrawable.RECTANGLE

      // Both colors go straight to setColor and setStroke, so they must be resolved color ints,
      // not resource ids.
      this.setColor(fillResColor)
      this.setStroke(strokeWidth, strokeResColor)
      this.cornerRadius = radius.toFloat()
    }
  }
}
