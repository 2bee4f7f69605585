/*
 * Contract for a menu entry: a name, an icon resource, injected icon and root views, a click
 * action, and the activity and lifecycle owner it works in.
 */
package com.volcengine.effectone.menu

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface IMenuItem {
    val iconView: ImageView?
    val rootView: View?
    val owner: LifecycleOwner
    val name: String
    fun provideIcon(): Int
    fun injectIconView(iconView: ImageView)
    fun injectRootView(rootView: View)
    fun click()
    val activity: FragmentActivity
}
