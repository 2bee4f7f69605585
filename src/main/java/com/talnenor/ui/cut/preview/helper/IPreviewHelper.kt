/*
 * Defines what each preview helper must supply: a lifecycle owner to observe with, the hosting
 * activity, and a view-wiring step the host calls with the root view.
 */
package com.talnenor.ui.cut.preview.helper

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Cut模块内部的部分View初始化和接收业务通知时的响应逻辑由各个helper分担，
 * 通过[initView]给helper传递父类ViewGroup，helper内部通过ID去查找子控件，初始化并完成点击监听等逻辑，
 * helper内部可以通过lifecycleOwner去设置ViewModel的观察者对象，通知过来时进行响应回调
 *
 */
internal interface IPreviewHelper : LifecycleObserver {

    val owner: LifecycleOwner

    val activity: FragmentActivity

    fun initView(rootView: ViewGroup)
}
