/*
 * Base view model for menu tools, whose subclasses supply the UI config or null when they have
 * none.
 */
package com.volcengine.effectone.menu

import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.viewmodel.BaseViewModel

abstract class MenuToolsViewModel<T : MenuToolsUIConfig>(activity: FragmentActivity) :
    BaseViewModel(activity) {
    abstract val uiConfig: MenuToolsUIConfig?
}
