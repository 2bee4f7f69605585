/*
 * Builds view models scoped to a FragmentActivity: subclasses of BaseViewModel are created
 * reflectively through a constructor taking the activity, and other classes go through the
 * AndroidViewModelFactory path. Each provider call makes a new factory bound to the given
 * activity, while the activity's ViewModelStore keeps one instance per class. Instances that are
 * lifecycle observers are registered on the activity lifecycle when created, and getViewModel
 * registers them with the current activity on the main thread.
 */
package com.volcengine.effectone.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.volcengine.ck.logkit.LogKit

import java.lang.reflect.InvocationTargetException

class EffectOneViewModelFactory(val activity: FragmentActivity) : ViewModelProvider.AndroidViewModelFactory(activity.application) {
    companion object {
        private var sInstance: EffectOneViewModelFactory? = null
        private fun getInstance(activity: FragmentActivity): EffectOneViewModelFactory {
            if (null == sInstance) {
                sInstance = EffectOneViewModelFactory(activity)
            }
            return sInstance ?: EffectOneViewModelFactory(activity)
        }

        @JvmStatic
        fun viewModelProvider(activity: FragmentActivity): ViewModelProvider {
            // A fresh factory per call; the store only asks it to create when no instance of the
            // class is stored yet.
            return ViewModelProvider(activity, EffectOneViewModelFactory(activity))
        }

        fun viewModelProvider(fragment: Fragment): ViewModelProvider {
            val activity = fragment.activity
            if (activity != null) {
                return ViewModelProvider(activity, EffectOneViewModelFactory(activity))
            }

            // A fragment not attached to an activity has none, so this throws instead of returning
            // a provider.
            throw NullPointerException("non null activity is allowed")
        }

        /**
         * The activity-scoped instance of modelClass, built by this factory on first use.
         */
        fun <T : ViewModel> getViewModel(activity: FragmentActivity, modelClass: Class<T>): T {
            val viewModel = viewModelProvider(activity).get(modelClass)
            if (viewModel is LifecycleObserver) {
                // A stored instance outlives a recreated activity; observe the current one too,
                // on the main thread that the lifecycle requires (callers may be on IO).
                activity.runOnUiThread {
                    activity.lifecycle.addObserver(viewModel as LifecycleObserver)
                }
            }
            return viewModel
        }
    }

    /**
     * Needs a public constructor taking exactly a FragmentActivity; if any reflective step fails,
     * the error is logged, result stays null and the non-null assertion below throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            var result: T? = null
            try {
                result = modelClass
                    .getConstructor(FragmentActivity::class.java)
                    .newInstance(activity)
                // A LifecycleViewModel subclass therefore starts receiving this activity's events
                // as soon as it is built.
                if (result is LifecycleObserver) {
                    activity.lifecycle.addObserver(result)
                }
            } catch (e: NoSuchMethodException) {
                LogKit.e("EffectOneViewModelFactory", "Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                LogKit.e("EffectOneViewModelFactory", "Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                LogKit.e("EffectOneViewModelFactory", "Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                LogKit.e("EffectOneViewModelFactory", "Cannot create an instance of $modelClass", e)
            }
            return result!!
        }
        // Classes outside BaseViewModel use the parent factory, which expects an Application or
        // no-argument constructor.
        return super.create(modelClass)
    }
}
