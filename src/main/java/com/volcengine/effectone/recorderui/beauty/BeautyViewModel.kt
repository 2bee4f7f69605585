/*
 * Holds the beauty panel state for an activity: the full tab tree in beautyData, the subset
 * actually applied in selectedBeautyData, and LiveData events that the UI observes.
 * defaultSelectedComposerItem appends the configured defaults to the tree. buildComposerList then
 * derives the applied subset by walking the tree and honoring close entries at tab and group
 * level. triggerBeautySideBarState reads that subset, so it must run after a build. Conflict
 * updates toggle enable on matching nodes and propagate it to parents. Reset clears every node and
 * fires its events in a fixed order.
 */
package com.volcengine.effectone.recorderui.beauty

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.recordersdk.base.BeautyState
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.beauty.data.ComposerTabItem
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class BeautyViewModel(activity: FragmentActivity) :
    BasePanelViewModel<BeautyUIConfig>(activity) {

    companion object {
        fun get(owner: FragmentActivity): BeautyViewModel {
            return EffectOneViewModelFactory.getViewModel(owner, BeautyViewModel::class.java) as BeautyViewModel
        }
    }

    /**
     * This is null when no BeautyUIConfig is registered, and then the defaults come out empty.
     */
    override val uiConfig = InnerEffectOneConfigList.configMap[BeautyUIConfig::class.java] as? BeautyUIConfig
    
    /**
     * Matched as substrings of a node's key, so any key containing one of these entries counts.
     */
    private val conflictKeyList = setOf(
        "BEF_BEAUTY_BODY_SHRINK_HEAD",
        "Internal_Makeup",
        "Levelling",
        "Full",
        "Fluid_Face",
    )


    val beautyState = MutableLiveData<BeautyState>().apply { value = BeautyState.OFF }   // 用于控制侧边栏美颜按钮状态

    val beautyData = mutableListOf<ComposerTabItem>()   // 所有美颜效果
    /**
     * buildComposerList returns this same list object, so a later rebuild changes what earlier
     * callers hold.
     */
    private val selectedBeautyData = mutableListOf<ComposerItem>()  // 被选中的美颜效果


    // 美颜状态变更
    private val _beautyChangedEvent = MutableLiveData<Unit>()
    val beautyChanged: LiveData<Unit> get() = _beautyChangedEvent

    // 美颜强度更新
    private val _updateComposerIntensityEvent = MutableLiveData<ComposerItem>()
    val beautyIntensityChanged: LiveData<ComposerItem> get() = _updateComposerIntensityEvent

    private var isDefaultData = false   // 美颜列表是否为默认

    fun isDefaultData(): Boolean {
        return isDefaultData
    }

    fun setDefaultData(isDefaultData: Boolean) {
        this.isDefaultData = isDefaultData
    }

    private val _resetBeauty = MutableLiveData<Unit>()
    val resetBeauty: LiveData<Unit> get() = _resetBeauty

    private val _beautyClicked = MutableLiveData<ComposerItem?>()
    val beautyClicked: LiveData<ComposerItem?> get() = _beautyClicked

    private val _backClicked = MutableLiveData<Unit>()
    val backClicked: LiveData<Unit> get() = _backClicked

    private val _currentVisibleComposerItem = MutableLiveData<ComposerItem?>()

    val currentVisibleComposerItem: LiveData<ComposerItem?> get() = _currentVisibleComposerItem

    // 被选中的第一级美颜
    private fun getSelectedComposerItem(composerTabItemList: List<ComposerTabItem>): List<ComposerItem> {
        val selectedItems = mutableListOf<ComposerItem>()

        composerTabItemList.forEach {
            // A tab with its close entry selected contributes nothing at all.
            if (it.closeItem.isSelected) {
                // 第一级组合中，级联清除
                return@forEach
            }
            // 第二级选中的非组合
            // 第二级已选中的+选中组合的第三级已选中的
            it.items.forEach {
                // A leaf counts only when it is both open and enabled.
                if (!it.hasChild()) {
                    if (it.open && it.enable) {
                        selectedItems.add(it)
                    }
                } else {
                    if (it.closeItem.isSelected) {
                        // 第二级组合中，级联清除
                        return@forEach
                    } else {
                        // Groups act as single choice: with children [off, on, on] only the first
                        // open, enabled child is taken.
                        val firstSelectedComposerItem = it.items.firstOrNull { it.open && it.enable }
                        if (firstSelectedComposerItem != null) {
                            selectedItems.add(firstSelectedComposerItem)
                        }
                    }
                }
            }
        }
        return selectedItems
    }

    private fun hasEffectOn(): Boolean {
        // An open item at value 0 does not count as on. The result is only as current as the last
        // build.
        val selectItems = selectedBeautyData.any() { it.composeNode.value != 0f }
        return selectItems
    }

    fun notifyBeautyIntensityChanged(item: ComposerItem) {
        // LiveData value assignment must happen on the main thread.
        _updateComposerIntensityEvent.value = item
    }

    /**
     * 通知重置效果
     */
    private fun notifyResetBeauty() {
        _resetBeauty.value = Unit
    }

    fun clickBeauty(composerItem: ComposerItem?) {
        _beautyClicked.value = composerItem
    }

    fun backClicked() {
        _backClicked.value = Unit
    }

    /**
     * 构建实际生效的美颜数据，根据混斥重新构建UI数据
     *
     */
    fun buildComposerList(): List<ComposerItem> {
        selectedBeautyData.clear()
        selectedBeautyData.addAll(getSelectedComposerItem(beautyData))
        return selectedBeautyData
    }

    fun setCurrentVisibleBeauty(composerItem: ComposerItem?) {
        _currentVisibleComposerItem.value = composerItem
    }

    /**
     * 刷新美颜侧边栏状态
     */
    fun triggerBeautySideBarState() {
        // Reads selectedBeautyData, so call buildComposerList first.
        val hasEffectOn = hasEffectOn()
        if (hasEffectOn) {
            beautyState.value = BeautyState.ON
        } else {
            beautyState.value = BeautyState.OFF
        }
    }

    fun notifyBeautyChanged() {
        _beautyChangedEvent.value = Unit
    }

    /**
     * 美颜效果产生混斥，根据enable变量控制具体美颜列表是否可点击
     */
    fun updateBeautyConflictWithSticker(enable: Boolean) {
        // The first pass sets enable on every node at any depth whose key matches a conflict
        // entry. Other nodes keep their current flag.
        fun traverseLeafComposerItem(enable: Boolean, composerItem: ComposerItem) {
            val containsKey = conflictKeyList.any { key ->
                composerItem.composeNode.key.contains(key)
            }
            if (containsKey) {
                composerItem.enable = enable
            }
            if (composerItem.items.isNotEmpty()) {
                composerItem.items.forEach {
                    traverseLeafComposerItem(enable, it)
                }
            }
        }

        beautyData.forEach {
            it.items.forEach {
                traverseLeafComposerItem(enable, it)
            }
        }

        // The second pass makes a group enabled when any child is enabled. Each parent is computed
        // before its own children are revisited.
        fun traverseParentComposerItem(composerItem: ComposerItem) {
            if (composerItem.items.isNotEmpty()) {
                composerItem.enable =
                    composerItem.items
                        .any { it.enable }
                composerItem.items.forEach {
                    traverseParentComposerItem(it)
                }
            }
        }
        beautyData.forEach {
            it.items.forEach {
                traverseParentComposerItem(it)
            }
        }
    }

    /**
     * 重置美颜列表的选择状态，切换效果等
     *
     */
    fun resetBeauty() {
        // Every item at every depth is reset. The tabs' close entries are not touched here.
        beautyData.forEach {
            it.items.forEach {
                resetComposerItem(it)
            }
        }
        // Observers see beautyChanged first, then resetBeauty, and finally the visible sub-list is
        // cleared.
        notifyBeautyChanged()
        notifyResetBeauty()
        // 隐藏子列表
        setCurrentVisibleBeauty(null)
    }

    /**
     * 获取默认美颜效果
     *
     */
    fun defaultSelectedComposerItem(): List<ComposerItem> {
        // Falls back to empty when the config or its action is absent.
        val defaultBeautyData = uiConfig?.defaultBeautyAction?.invoke()
            ?: emptyList<IEOResourceItem>()
        selectedBeautyData.clear()
        // beautyData is appended to, not cleared.
        beautyData.addAll(defaultBeautyData.map { it.toComposerTabItem() })
        isDefaultData = true
        buildComposerList()
        triggerBeautySideBarState()
        // True when the defaults yield at least one applied item. getReportParam reports it as on
        // or off.
        hasDefaultBeauty = selectedBeautyData.isNotEmpty()
        return selectedBeautyData
    }

    private fun resetComposerItem(composerItem: ComposerItem) {
        composerItem.reset()
        if (composerItem.items.isNotEmpty()) {
            composerItem.items.forEach {
                resetComposerItem(it)
            }
        }
    }

    private var hasDefaultBeauty = false

    override fun getReportParam(): Map<String, String> {
        /**
         * 1. 美颜参数
         * 2. 美型参数
         */
        val list = mutableListOf<ComposerItem>()
        // The selection is recomputed from the tree rather than read from selectedBeautyData, so
        // it reflects the tree even without a fresh build.
        list.addAll(getSelectedComposerItem(beautyData))

        val map = mutableMapOf<String, String>()
        map["beautyId"] = list.joinToString(", ") { it.title }
        // Each entry starts with a space, so two items join as " k1:0.5,  k2:0.2".
        map["beautyValue"] = list.joinToString(", ") { " ${it.composeNode.key}:${it.composeNode.value}" }
        map["defaultBeauty"] = if (hasDefaultBeauty) {
            "on"
        } else {
            "off"
        }
        return map
    }

}
