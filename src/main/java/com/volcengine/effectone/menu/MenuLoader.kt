/*
 * Builds the list of menu items for an activity and lifecycle owner.
 */
package com.volcengine.effectone.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface MenuLoader {
    fun loadMenus(activity: FragmentActivity,owner: LifecycleOwner):List<IMenuItem>
}
