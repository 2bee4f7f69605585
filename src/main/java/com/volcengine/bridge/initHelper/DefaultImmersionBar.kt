package com.volcengine.bridge.initHelper

import android.app.Activity

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.volcengine.effectone.immersionbar.IImmersionBarController

class DefaultImmersionBar : IImmersionBarController {

    /**
     * Both overloads apply the same three values in the same order and finish with init(). Only the
     * source differs: an Activity or a fragment.
     */
    override fun applyFitFullScreen(activity: Activity, statusBarColor: Int, navigationBarColor: Int, statusBarDarkFont: Boolean) {
        val immersionBar = ImmersionBar.with(activity)
        immersionBar.statusBarColor(statusBarColor)
        immersionBar.navigationBarColor(navigationBarColor)
        immersionBar.statusBarDarkFont(statusBarDarkFont)
        immersionBar.init()
    }

    /**
     * Keep this sequence in step with the Activity overload.
     */
    override fun applyFitFullScreen(fragment: Fragment, statusBarColor: Int, navigationBarColor: Int, statusBarDarkFont: Boolean) {
        val immersionBar = ImmersionBar.with(fragment)
        immersionBar.statusBarColor(statusBarColor)
        immersionBar.navigationBarColor(navigationBarColor)
        immersionBar.statusBarDarkFont(statusBarDarkFont)
        immersionBar.init()
    }

}
