/*
 * Routes a menu item click to whichever handler takes it first: the activity if it implements the
 * interface and returns true, otherwise each fragment of its support fragment manager in order
 * until one returns true.
 */
package com.volcengine.effectone.ui

import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.menu.IMenuItem

interface OneNavigator {
    fun clickMenuItem(item: IMenuItem): Boolean

    companion object {
        fun clickMenuItem(activity: FragmentActivity?, item: IMenuItem) {
            activity?.run {
                // The fragments get the item only when the activity does not handle it
                if (this !is OneNavigator || !this.clickMenuItem(item)) {
                    supportFragmentManager.fragments.forEach {
                        if ((it as? OneNavigator)?.clickMenuItem(item) == true) {
                            return
                        }
                    }
                }
            }
        }
    }
}
