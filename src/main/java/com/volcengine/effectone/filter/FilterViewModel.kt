/*
 * Holds the filter panel state for an activity, fetched through get. That state is the config from
 * the shared config map, the filter item list, and the current filter and intensity as LiveData,
 * along with report parameters built from the current filter.
 */
package com.volcengine.effectone.filter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class FilterViewModel(activity: FragmentActivity) : BasePanelViewModel<FilterUIConfig>(activity) {
    /**
     * Null when the map has no FilterUIConfig entry or the entry has another type, because the
     * cast is safe.
     */
    override val uiConfig: FilterUIConfig? =
        InnerEffectOneConfigList.configMap[FilterUIConfig::class.java] as? FilterUIConfig

    val filterChanged = MutableLiveData<EOFilterItem?>()

    val filterIntensity = MutableLiveData<FilterIntensity>()

    val filterItemList: MutableList<EOFilterItem> = mutableListOf()

    companion object {
        fun get(activity: FragmentActivity): FilterViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, FilterViewModel::class.java) as FilterViewModel
        }
    }

    /**
     * Returns the last value set on filterChanged; null both before any change and after null is
     * set.
     */
    fun currentFilter(): EOFilterItem? {
        return filterChanged.value
    }

    override fun getReportParam(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("filterId", filterChanged.value?.name() ?: "")
            // With no current filter, the safe call yields null and toString turns it into the
            // text null, while filterId falls back to an empty string.
            put("filterValue", filterChanged.value?.intensity.toString())
        }
    }
}
