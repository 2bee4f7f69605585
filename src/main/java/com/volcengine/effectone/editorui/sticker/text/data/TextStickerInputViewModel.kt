/*
 * Backs the text sticker input panel by holding the font list, the selected font, a color-panel
 * flag and a shared path-to-Typeface cache. showTextStickerInputLayout starts loading the font
 * list in the given coroutine scope when it is still empty, then adds or re-shows the input
 * fragment in the activity's container. The loader from typeFaceLoader writes into fontCache, so
 * every caller that resolves a font path through it shares one Typeface per path. Items whose path
 * is empty or equal to DEFAULT_TYPENAME are treated as already present and loaded, so the system
 * font entry never goes through the base download logic.
 */
package com.volcengine.effectone.editorui.sticker.text.data

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.data.emptyResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.sticker.text.TextStickerInputFragment
import com.volcengine.effectone.injector.InjectorConfig
import com.volcengine.effectone.injector.fragmentTagMap
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TextStickerInputViewModel(activity: FragmentActivity) :
    BasePanelViewModel<TextStickerUIConfig>(activity) {

    companion object {
        const val TAG = "TextStickerInputViewModel"

        const val SYSTEM = "System"

        const val DEFAULT_TYPENAME = "default"

        /**
         * Returns null for a null, empty or nonexistent path. Only the cached branch catches
         * exceptions from Typeface creation and turns them into null; with a null cache, creation
         * errors reach the caller.
         */
        fun createTypeFaceLoader(fontCache: ConcurrentHashMap<String, Typeface>?): TypeFaceLoader {
            return object : TypeFaceLoader {
                override fun loadTypeFace(path: String?): Typeface? {
                    if (path == null) {
                        return null
                    }
                    if (path.isEmpty()) {
                        return null
                    }
                    if (!File(path).exists()) {
                        return null
                    }
                    if (fontCache != null) {
                        return try {
                            // putIfAbsent keeps whichever Typeface was stored first for the path,
                            // and the read that follows returns that stored instance, so
                            // concurrent callers get the same object.
                            fontCache.putIfAbsent(path, Typeface.createFromFile(path))
                            fontCache[path]
                        } catch (e: Exception) {
                            LogKit.e(TAG, e.message, e)
                            null
                        }
                    }
                    return Typeface.createFromFile(path)
                }
            }
        }

        /**
         * Obtains the instance through the EffectOne factory for this activity, so panels that
         * pass the same activity share one view model.
         */
        fun get(activity: FragmentActivity): TextStickerInputViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                TextStickerInputViewModel::class.java
            ) as TextStickerInputViewModel
        }
    }

    override val uiConfig: TextStickerUIConfig?
        get() = InnerEffectOneConfigList.configMap[TextStickerUIConfig::class.java] as? TextStickerUIConfig

    /**
     * 选中颜色pannel显示
     */
    val isSelectColor: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    /**
     * 系统字体默认的resourceItem
     */
    val systemFontResource: IEOResourceItem by lazy {
        // absPath is set to DEFAULT_TYPENAME so that checkResourceExist and loadResourceItem
        // accept this entry as ready without touching the base class.
        emptyResourceItem().apply {
            title = SYSTEM
            builtInIcon = ""
            absPath = DEFAULT_TYPENAME
        }
    }

    /**
     * 字体列表信息
     */
    val fontsResource: MutableLiveData<List<IEOResourceItem>> by lazy {
        MutableLiveData(emptyList())
    }

    /**
     * 字体资源路径和[Typeface]的缓存
     */
    val fontCache: ConcurrentHashMap<String, Typeface> by lazy {
        ConcurrentHashMap()
    }

    /**
     * 字体加载器
     */
    val typeFaceLoader: TypeFaceLoader by lazy {
        createTypeFaceLoader(fontCache)
    }

    /**
     * 选中的字体资源
     */
    val curTypeface: MutableLiveData<IEOResourceItem> by lazy {
        // The initial value is fixed at first access: fontsResource starts as an empty list, so
        // unless a list was posted earlier this falls back to systemFontResource.
        MutableLiveData(fontsResource.value?.firstOrNull() ?: systemFontResource)
    }

    private var scope: CoroutineScope? = null

    override fun checkResourceExist(item: IEOResourceItem): Boolean {
        // An empty path or the default marker counts as present, which keeps the system font
        // selectable without a file.
        if (item.absPath.isEmpty() || DEFAULT_TYPENAME == item.absPath) {
            return true
        }
        return super.checkResourceExist(item)
    }

    override suspend fun loadResourceItem(item: IEOResourceItem): IEOResourceItem? {
        if (item.absPath.isEmpty()) {
            return item
        }
        if (DEFAULT_TYPENAME == item.absPath) {
            return item
        }
        return super.loadResourceItem(item)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scope?.cancel()
    }

    fun showTextStickerInputLayout(scope: CoroutineScope, model: TextStickerRenderModel?) {
        // The list loads only once, while empty, and arrives later via postValue. For example, if
        // the first loaded resource has 3 sub items, the posted list has 4 entries with the system
        // font at index 0.
        if (fontsResource.value.isNullOrEmpty()) {
            scope.launch {
                val fontResource = loadResourceList().firstOrNull()
                val result = mutableListOf<IEOResourceItem>()
                result.add(systemFontResource)
                result.addAll(fontResource?.subItems.orEmpty())
                fontsResource.postValue(result)
            }
        }
        // Without an activity nothing is shown, though a font load may already have been launched
        // above.
        val fragmentActivity = activity ?: return
        val containerId = R.id.text_sticker_input_fragment_container
        val bundle = Bundle()
        bundle.putSerializable("KEY_MODEL", model)
        require(containerId != 0) { "containerId is can not be 0" }
        val transaction = fragmentActivity.supportFragmentManager?.beginTransaction()
        // The tag comes from fragmentTagMap, so on the first call no tag is recorded and a new
        // fragment is created below.
        var fragment = fragmentActivity.supportFragmentManager
            .findFragmentByTag(fragmentTagMap[TextStickerInputFragment::class.java])
        if (fragment == null) {
            // A fragment class registered in the injector config replaces the default one
            val config = InnerEffectOneConfigList.configMap[InjectorConfig::class.java] as? InjectorConfig
            // A class registered in the injector's hookMap replaces the default fragment class.
            var fragmentClass: Class<*>? = config?.hookMap?.get(TextStickerInputFragment::class.java)
            if (fragmentClass != null) {
                LogKit.d("InjectorProvider", "${TextStickerInputFragment::class.java} is replaced by $fragmentClass")
            } else {
                fragmentClass = TextStickerInputFragment::class.java
            }
            val newFragment = try {
                // Only the first declared constructor is invoked with no arguments. A class
                // without such a constructor, or one that is not a TextStickerInputFragment, ends
                // in the IllegalArgumentException below.
                fragmentClass.declaredConstructors[0].newInstance() as TextStickerInputFragment
            } catch (e: Throwable) {
                throw IllegalArgumentException("InjectorProvider: new instance of $fragmentClass fail", e)
            }
            fragment = newFragment
            // Recording the tag lets later calls find this fragment instead of creating another.
            fragmentTagMap[TextStickerInputFragment::class.java] = newFragment.getFragmentTag()
        }
        fragment.arguments = bundle
        val inputFragment = fragment as TextStickerInputFragment
        inputFragment.arguments = bundle
        // An added, visible fragment leaves the transaction empty. A hidden one is shown, and a
        // new one is added under its tag.
        if (inputFragment.isAdded) {
            if (inputFragment.isHidden) {
                Log.e("Lifecycle", "FragmentHelper - show")
                transaction?.show(inputFragment)
            }
        } else {
            Log.e("Lifecycle", "FragmentHelper - add")
            transaction?.add(containerId, inputFragment, inputFragment.getFragmentTag())
        }
        transaction?.commit()
    }

    fun selectResource(effectItem: IEOResourceItem) {
        // Uses setValue, so this must run on the main thread.
        this.curTypeface.value = effectItem
    }

    /**
     * 是否拦截输入键盘的hide
     */
    var interceptKeyboardHide = false
}
