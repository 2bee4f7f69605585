/*
 * Declares what a presenter must supply to fit a video surface to the screen: display height,
 * surface resizing, the stored adapt plan and navigation height, and the top and bottom margins.
 */
package com.ss.android.ugc.tools.view

import android.view.View
import android.widget.FrameLayout

interface IScreenAdapterPresenter {
    fun getDisplayHeight(bottomToolHeight: Int): Int
    fun getDisplayHeight(): Int
    fun resetSurfaceSize(surfaceView: View?, videoWidth: Int, videoHeight: Int)
    fun resetSurfaceSizeKeepAspectRatio(surfaceView: View?, videoWidth: Int, videoHeight: Int, bottomMargin: Int)
    fun hasStatusHeightOffset(): Boolean
    fun calculateAdaptPlan(naviHeight: Int)
    /**
     * The default returns zero-by-zero params, so implementers must override it to get a real
     * size.
     */
    fun getSurfaceViewLayoutParams(videoWidth: Int, videoHeight: Int): FrameLayout.LayoutParams{return FrameLayout.LayoutParams(0, 0)}
    fun storeAdaptPlan(plan:Int)
    fun storeNaviHeight(value:Int)
    fun getPlan():Int
    fun getBottomMargin(): Int
    fun getBottomMarginWithoutNav(): Int
    fun getTopMargin(): Int
    fun getNavibarHeight():Int
    fun getTabHeight(): Int
}
