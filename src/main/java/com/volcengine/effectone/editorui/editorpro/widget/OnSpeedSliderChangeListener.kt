package com.volcengine.effectone.editorui.editorpro.widget

/**
 * 调速滑杆回调监听器
 */
interface OnSpeedSliderChangeListener {
    /**
     * 滑杆手柄位置变化回调
     *
     * @param event 触摸事件类型
     * @param handlePosition 手柄位置
     * @param value 当前位置对应的滑杆数值
     */
    fun onHandlePositionChange(event: Int, handlePosition: Float, value: Int) {}

    /**
     * 数值变化前回调，默认允许变化
     *
     * @param value 即将变为的新数值
     * @return 是否允许本次变化
     */
    fun onPreChange(value: Int): Boolean = true

    /**
     * 滑杆数值变化回调
     *
     * @param value 新的滑杆数值
     */
    fun onChange(value: Int)

    /**
     * 滑杆停住回调
     *
     * @param value 停住的刻度值
     */
    fun onFreeze(value: Int)

    /**
     * 手指按下回调
     *
     * @param value 按下时的滑杆数值
     */
    fun onDown(value: Int)
}
