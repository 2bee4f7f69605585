package com.volcengine.bridge.initHelper

import android.app.Activity

import androidx.fragment.app.j0_2

import com.gyf.immersionbar.n_2
import com.volcengine.effectone.immersionbar.IImmersionBarController

class DefaultImmersionBar : IImmersionBarController {

    /**
     * Both overloads apply the same three values in the same order and finish with e(). Only the
     * source differs: an Activity or a fragment.
     */
    override fun applyFitFullScreen(activity: Activity, statusBarColor: Int, navigationBarColor: Int, statusBarDarkFont: Boolean) {
        val immersionBar = n_2.a.a(activity)
        immersionBar.k(statusBarColor)
        immersionBar.g(navigationBarColor)
        immersionBar.l(statusBarDarkFont)
        immersionBar.e()
    }

    /**
     * Keep this sequence in step with the Activity overload.
     */
    override fun applyFitFullScreen(fragment: j0_2, statusBarColor: Int, navigationBarColor: Int, statusBarDarkFont: Boolean) {
        val immersionBar = n_2.a.b(fragment)
        immersionBar.k(statusBarColor)
        immersionBar.g(navigationBarColor)
        immersionBar.l(statusBarDarkFont)
        immersionBar.e()
    }

}
