/*
 * Drives a bottom function bar. Clicking an item either opens its sub items in the bar or passes
 * the item to registered panel handlers. Back actions climb to the item's parent, found in the
 * registry. A view model taken lazily from the activity shows child lists and reports the current
 * item and root state. The tag of the last shown panel is kept for dismissChild, and on activity
 * destroy the controller unregisters itself and clears pending.
 */
package app.editor

import android.support.v4.media.session.q

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider

import registry.ItemRegistry
import app.dispatch4.VideoComposeHandler
import codecs.Options

import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel
import com.volcengine.effectone.editorui.editorpro.EditorProFunctionBarConfig

import editor.bottompanel.PanelConstants
import editor.bottompanel.PanelFragmentController
import editor.bottompanel.PanelItem

import holder.FragmentHolder

import problems.Failures

class BottomPanelController(
    @JvmField val activity: FragmentActivity,
    unused: Int
) : FunctionBar, LifecycleObserver {

    @JvmField
    var panel: q? = null

    @JvmField
    var panelState: ItemRegistry? = null

    /**
     * Checked by requirePanel before it hands out panel; isInitialized reads and writes this same
     * field.
     */
    @JvmField
    var initialized = false

    @JvmField
    var currentTag: String? = null

    @JvmField
    var functionBarConfig: EditorProFunctionBarConfig? = null

    /**
     * When null, clicks are ignored and addListener drops new handlers.
     */
    @JvmField
    var listeners: VideoComposeHandler? = null

    @JvmField
    val navigator = FragmentHolder(activity, this)

    @JvmField
    val pending: ArrayList<Any> = ArrayList()

    /**
     * Created on the first getViewModel call with the activity as owner, so every caller asking
     * that activity's provider gets the same instance.
     */
    @JvmField
    val viewModelLazy: Lazy<*> = lazy { ViewModelProvider(activity).get(FunctionBarViewModel::class.java) }

    @JvmField
    val dispatcher = Options(15)
    val panelListener get() = dispatcher
    var isInitialized by this::initialized

    fun requireNavigator() = requirePanel()
    val functionAdapter get() = panel
    val functionBarView get() = getViewModel()
    val itemSelectListeners get() = pending as List<FunctionItemSelectListener>

    /**
     * An item with sub items opens them in the bar unless a handler takes the expansion; any other
     * item goes to the handlers that take it, and the last of them is the current one.
     */
    fun onFuncItemClick(item: PanelItem) {
        // The secondary set is a LinkedHashSet, so handlers are asked in the order they were
        // added.
        val handlers = listeners?.secondary as LinkedHashSet<PanelFragmentController>? ?: return
        if (!item.subItems.isNullOrEmpty()) {
            // none stops at the first handler returning true, so handlers after it are not asked.
            if (handlers.none { it.onExpendChildren(item) }) {
                panel?.let { getViewModel().showChildList(item, it.G(item)) }
            }
            return
        }
        for (handler in handlers) {
            if (handler.isNeedHandle(item)) {
                // Set before onHandleClicked, so the handler is already current while its callback
                // runs.
                listeners?.currentFragment = handler
                handler.onHandleClicked(item)
            }
        }
    }

    /** Back at the root items, no handler's panel is current. */
    fun onBackToRoot(atRoot: Boolean) {
        if (atRoot) listeners?.currentFragment = null
    }

    /**
     * The argument is ignored: the step back always starts from the view model's current item.
     */
    fun onBackIconClick(item: PanelItem?) {
        showItem(getViewModel().currentItem)
    }

    /** The panel fragment shown last, by its class name: dismissChild closes it. */
    fun onShowPanel(fragmentName: String?) {
        currentTag = fragmentName
    }

    override fun addListener(listener: PanelFragmentController) {
        val listeners = listeners ?: return
        (listeners.secondary as LinkedHashSet<PanelFragmentController>).add(listener)
    }

    // Returns true when a fragment is registered under currentTag
    override fun dismissChild(): Boolean {
        val tag = currentTag
        if (tag != null) {
            val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                // A fragment found under currentTag but detached, or not added under its class's
                // canonical name, is left in place, and true is still returned.
                if (fragment.activity != null) {
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    val added = fragmentManager.findFragmentByTag(fragment.javaClass.canonicalName)
                    if (added != null && added.isAdded) {
                        val transaction = fragmentManager.beginTransaction()
                        transaction.remove(fragment)
                        // Allowing state loss lets the removal run after the activity saved its
                        // state, where commit would throw.
                        transaction.commitAllowingStateLoss()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun getViewModel(): FunctionBarViewModel = viewModelLazy.value as FunctionBarViewModel

    override fun requirePanel(): q? {
        if (initialized) {
            return panel!!
        }
        kotlin.ranges.a_2.r("You haven not init BottomPanel yet.")
        return null
    }

    fun showItem(item: PanelItem?): Boolean {
        // At the root there is no parent to return to, so nothing changes and false is returned.
        if (getViewModel().isRootState) return false

        if (item == null) {
            navigator.navigateBack()
        } else {
            val state = panelState
            // With no registry, no parent for item, or a parent tagged as the root item, the
            // navigator steps back; otherwise the parent's children are shown, one level up from
            // item.
            val target = if (state == null) null else ItemRegistry.findParent(state.root as PanelItem, item)
            if (target == null) {
                navigator.navigateBack()
            } else if (target.tag == "root_item") {
                navigator.navigateBack()
            } else {
                val actual = panel
                if (actual != null) {
                    val extra = actual.G(target)
                    (actual.b as FunctionBarViewModel).showChildList(target, extra)
                }
            }
        }

        // Any pending entry is treated as an error
        val iterator = pending.iterator()
        if (iterator.hasNext()) {
            throw Failures.fromIterator(iterator)
        }
        return true
    }

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregistering stops further lifecycle callbacks, and clearing pending keeps later
        // showItem calls from throwing over old entries.
        activity.lifecycle.removeObserver(this)
        pending.clear()
        PanelConstants.DEFAULT_INDEX
    }
}
