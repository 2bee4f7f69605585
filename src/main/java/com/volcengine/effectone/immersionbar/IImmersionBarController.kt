/*
 * Contract for making an activity or fragment full screen, with given status and navigation bar
 * colors and a dark or light status bar font.
 */
package com.volcengine.effectone.immersionbar

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 *  沉浸栏适配控制器接口
 */
interface IImmersionBarController {

    fun applyFitFullScreen(activity: Activity, statusBarColor: Int, navigationBarColor: Int, statusBarDarkFont: Boolean)

    fun applyFitFullScreen(fragment: Fragment, statusBarColor: Int, navigationBarColor: Int, statusBarDarkFont: Boolean)
}
