/*
 * Base fragment that stores its view in rootView, posts a page-show event tagged with
 * getFragmentTag once the view is created, and offers a main-thread coroutine scope tied to the
 * view's lifetime. The scope is cancelled and cleared in onDestroyView, so the next call after a
 * view is recreated builds a fresh one.
 */
package com.volcengine.effectone.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.event.PageShowEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment : Fragment() {

    abstract fun getFragmentTag(): String
    private var scope: CoroutineScope? = null
    lateinit var rootView: View

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before onFragmentShow so overrides can already use rootView.
        rootView = view
        onFragmentShow()
    }

    open fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun requireCoroutineScope(): CoroutineScope {
        if (scope == null) {
            scope = object : CoroutineScope {
                val job = Job()
                override val coroutineContext: CoroutineContext
                    get() = Dispatchers.Main + job
            }
        }
        return scope!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope?.run {
            cancel()
        }
        scope = null
    }

    open fun onFragmentShow() {
        OneLiveDataBus.with<PageShowEvent>().postValue(PageShowEvent(getFragmentTag()))
    }
}
