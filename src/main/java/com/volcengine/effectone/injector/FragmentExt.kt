/*
 * Helpers that find, create, show and hide injectable fragments through a FragmentActivity's
 * support fragment manager. fragmentTagMap is the state they share: it maps a requested type to
 * the tag of the fragment created for it, so later lookups reuse that instance instead of building
 * another. New fragments come from InjectorProvider.newInstance, which may return a hooked class,
 * and must be BaseFragment subclasses. The show helpers add the fragment under its own tag on
 * first use, and after that only show it if it is hidden; each call commits its own transaction.
 */
package com.volcengine.effectone.injector

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.ui.BaseFragment
import kotlin.ranges.a_2

/**
 * Entries are written only when a fragment is created here, and nothing in these helpers removes
 * them, so a type keeps its last recorded tag.
 */
val fragmentTagMap = mutableMapOf<Class<out Any>, String>()

inline fun <reified T : IInjector> FragmentActivity?.findOrNewFragment(arguments: Bundle? = null): T? {
    this ?: run {
        a_2.k("activity is null")
        return null
    }

    // The returned fragment is not attached to any container here; the caller must add it or use
    // showFragment.
    val fragmentTag = fragmentTagMap[T::class.java]
    val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        ?: (InjectorProvider.newInstance<T>() as BaseFragment).also {
            // 仅在新建fragment时记录其tag
            fragmentTagMap[T::class.java] = it.getFragmentTag()
        }
    fragment.arguments = arguments
    return fragment as T
}

inline fun <reified T : BaseFragment> FragmentActivity.hideFragment() {
    // Returns without doing anything when no fragment of this type was created through these
    // helpers, because its tag is unknown.
    val tag = fragmentTagMap[T::class.java] ?: return
    hideFragmentByTag(tag)
}

fun FragmentActivity?.hideFragmentByTag(tag: String) {
    // Any exception from the lookup or commit is caught and dropped, so a hide can fail silently;
    // a null receiver or an unknown tag does nothing.
    runCatching {
        this ?: return
        supportFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            supportFragmentManager.beginTransaction().hide(fragment).commit()
        }
    }
}
inline fun <reified T : IInjector> FragmentActivity?.showFragment(containerId : Int, arguments: Bundle? = null): BaseFragment?{
    var fragment : BaseFragment? = null
    // A zero container id is rejected first, because add needs a real view id; null is returned.
    containerId.takeIf { 0 != it }  ?: run {
        a_2.k("containerId is can not be 0")
        return fragment
    }
    this ?: run {
        a_2.k("activity is null")
        return fragment
    }

    val fragmentTransaction = this.supportFragmentManager.beginTransaction()
    var fragmentTag = fragmentTagMap[T::class.java]
    fragment = (this.supportFragmentManager.findFragmentByTag(fragmentTag)
        ?: (InjectorProvider.newInstance<T>() as BaseFragment).also {
            fragmentTagMap[T::class.java] = it.getFragmentTag()
        }) as T as BaseFragment
    fragment.arguments = arguments

    fragment.arguments = arguments
    //获取当前fragment（added fragment)对应的tag值
    val tag = fragment.getFragmentTag()
    // Example: the first call adds the fragment under its tag, and a later call finds it by that
    // tag and shows it if hidden, otherwise commits an empty transaction.
    if (!fragment.isAdded) {
        // 如果该fragment没有被添加过，使用fragmentTransaction进行添加
        Log.e("Lifecycle", "FragmentHelper - add")
        fragmentTransaction.add(containerId, fragment, tag)
    } else {
        // 如果该fragment已经被添加过，进行展示操作
        if (fragment.isHidden) {
            Log.e("Lifecycle", "FragmentHelper - show")
            fragmentTransaction.show(fragment)
        }
    }

    fragmentTransaction.commit()

    return fragment
}

/**
 * Same flow as showFragment, but the receiver is non-null, so only the container id is checked.
 */
inline fun <reified T : IInjector> FragmentActivity.showFragmentByTag(containerId: Int, arguments: Bundle? = null): BaseFragment? {
    var fragment : BaseFragment? = null
    containerId.takeIf { 0 != it }  ?: run {
        a_2.k("containerId is can not be 0")
        return fragment
    }

    val fragmentTransaction = this.supportFragmentManager.beginTransaction()
    var fragmentTag = fragmentTagMap[T::class.java]
    fragment = (this.supportFragmentManager.findFragmentByTag(fragmentTag)
        ?: (InjectorProvider.newInstance<T>() as BaseFragment).also {
            fragmentTagMap[T::class.java] = it.getFragmentTag()
        }) as T as BaseFragment
    fragment.arguments = arguments

    fragment.arguments = arguments
    //获取当前fragment（added fragment)对应的tag值
    val tag = fragment.getFragmentTag()
    if (!fragment.isAdded) {
        // 如果该fragment没有被添加过，使用fragmentTransaction进行添加
        Log.e("Lifecycle", "FragmentHelper - add")
        fragmentTransaction.add(containerId, fragment, tag)
    } else {
        // 如果该fragment已经被添加过，进行展示操作
        if (fragment.isHidden) {
            Log.e("Lifecycle", "FragmentHelper - show")
            fragmentTransaction.show(fragment)
        }
    }

    fragmentTransaction.commit()

    return fragment
}
