/*
 * Base class for menu items that keeps the icon and root views handed in through the inject
 * methods, then shows, hides and re-icons them. Until those views are injected, show, hide and
 * updateIcon do nothing. A non-null resource is loaded through the SDK image loader at the icon
 * view's current size; null falls back to provideIcon.
 */
package com.volcengine.effectone.menu

import android.view.View
import android.widget.ImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.image.ImageOption

abstract class AbsIMenuItem :IMenuItem{
    final override var iconView: ImageView? = null
        private set

    final override var rootView:View? = null
        private set

    fun hide(){
        rootView?.visibility = View.GONE
    }

    override fun injectIconView(iconView: ImageView) {
        this.iconView = iconView
    }

    override fun injectRootView(rootView: View) {
        this.rootView = rootView
    }

    fun show(){
        rootView?.visibility = View.VISIBLE
    }

    fun updateIcon(resource: IEOResourceItem?) {
        if (resource == null){
            updateIcon()
            return
        }
        iconView?.let {
            // Width and height are read at call time, so before the view is laid out they may be
            // zero.
            EffectOneSdk.imageLoader.loadImageView(it, resource, ImageOption.Builder().width(it.width)
                .height(it.height).build())
        }
    }

    fun updateIcon(){
        iconView?.setImageResource(provideIcon())
    }
}
