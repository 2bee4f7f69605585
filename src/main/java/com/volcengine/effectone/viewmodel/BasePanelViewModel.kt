/*
 * Gives panel view models a resource-loading path: the loader comes from the typed UI config only
 * when that config is an AsyncResourceConfig, and each load or existence check delegates to it.
 */
package com.volcengine.effectone.viewmodel

import androidx.fragment.app.FragmentActivity

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.data.IUIConfig

abstract class BasePanelViewModel<C : IUIConfig>(activity: FragmentActivity) :
    BaseViewModel(activity = activity) {

    /**
     * Evaluated once on first access, so a later uiConfig change does not replace the loader; a
     * null or non-async config leaves it null.
     */
    open val resourceLoader: ResourceLoader? by lazy {
        (uiConfig as? AsyncResourceConfig)?.resourceLoader
    }

    abstract val uiConfig: C?

    open suspend fun loadResourceList(): List<IEOResourceItem> =
        resourceLoader?.loadResourceList(
            uiConfig?.id ?: "",
            uiConfig?.name ?: ""
        ) ?: emptyList()

    open suspend fun loadResourceItem(resourceItem: IEOResourceItem): IEOResourceItem? =
        resourceLoader?.loadResourceItem(resourceItem)

    open fun checkResourceExist(resourceItem: IEOResourceItem) =
        resourceLoader?.checkResourceExist(resourceItem) ?: false
}
