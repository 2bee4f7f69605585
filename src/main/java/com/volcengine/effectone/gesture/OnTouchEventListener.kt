/*
 * Declares the callbacks an editor can override to react to gestures on a material (the IMaterial
 * under the touch) and on the preview when no material takes them. Each method has a default body
 * that returns false, so an implementer overrides only what it needs. The intercept methods
 * receive the material and mirror the unconsumed ones, which carry only the event or deltas. Moves
 * give both view deltas and canvas deltas, rotation is in whole degrees, and the finish callbacks
 * flag which kinds of operation ended, each flag defaulting to false.
 */
package com.volcengine.effectone.gesture

import android.view.MotionEvent

/**
 * A true result from an intercept or unconsumed method marks the event as handled;
 * onInterceptPreviewTouchEvent returning true keeps a touch inside the selected material's box
 * from selecting another material.
 */
interface OnTouchEventListener {

    /**
     * 是否拦截素材的双击事件
     */
    fun onInterceptMaterialDoubleClick(material: IMaterial, e: MotionEvent): Boolean = false

    /**
     * 是否拦截素材的移动事件
     */
    fun onInterceptMaterialMove(
        material: IMaterial,
        pointerCount: Int,
        deltaX: Float,
        deltaY: Float,
        deltaCanvasX: Float,
        deltaCanvasY: Float
    ): Boolean = false

    /**
     * 是否拦截素材的旋转事件
     */
    fun onInterceptMaterialRotation(material: IMaterial, deltaDegree: Int): Boolean = false

    /**
     * 是否拦截素材的缩放事件
     */
    fun onInterceptMaterialScale(material: IMaterial, deltaScale: Float): Boolean = false

    /**
     * 是否拦截素材的单击事件
     */
    fun onInterceptMaterialSingleClick(material: IMaterial, e: MotionEvent): Boolean = false

    /**
     * 是否拦截素材操作结束事件
     */
    fun onInterceptOperationFinish(
        material: IMaterial,
        click: Boolean = false,
        doubleClick: Boolean = false,
        move: Boolean = false,
        scale: Boolean = false,
        rotate: Boolean = false
    ): Boolean = false

    /**
     * 是否拦截选中素材后的预览点击事件
     * 当点击选中素材的矩形框内，返回true表示消耗了当前事件，不再画面选中其他素材
     *
     * @param event 手势事件
     * @return true 表示拦截事件
     */
    fun onInterceptPreviewTouchEvent(event: MotionEvent): Boolean = false

    /**
     * 未被素材消耗的双击事件
     */
    fun onUnConsumedDoubleClick(e: MotionEvent): Boolean = false

    /**
     * 未被素材消耗的移动事件
     */
    fun onUnConsumedMove(deltaX: Float, deltaY: Float): Boolean = false

    /**
     * 未被素材消耗的操作结束事件
     */
    fun onUnConsumedOperationFinish(
        click: Boolean = false,
        doubleClick: Boolean = false,
        move: Boolean = false,
        scale: Boolean = false,
        rotate: Boolean = false
    ): Boolean = false

    /**
     * 未被素材消耗的旋转事件
     */
    fun onUnConsumedRotation(deltaDegree: Int): Boolean = false

    /**
     * 未被素材消耗的缩放事件
     */
    fun onUnConsumedScale(deltaScale: Float): Boolean = false

    /**
     * 未被素材消耗的单击事件
     */
    fun onUnConsumedSingleClick(e: MotionEvent): Boolean = false

}
