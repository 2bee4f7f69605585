/*
 * LocalAlbumActivity hosts LocalAlbumFragment full screen and passes its own intent extras to it
 * as arguments. It keeps two ordered listener lists, one for activity results and one for key
 * presses. Each event goes to the listeners in registration order; the first to return true
 * consumes it, and otherwise the default handling runs. Startup stops and finishes the activity
 * when the SDK configuration check fails. The screen slides in from the bottom and slides out on
 * finish.
 */
package com.volcengine.ck.album

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.ss.android.ugc.tools.view.activity.AVActivityOnKeyDownListener
import com.ss.android.ugc.tools.view.activity.AVActivityResultListener
import com.ss.android.ugc.tools.view.activity.AVListenableActivityRegistry
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.ui.BaseActivity

class LocalAlbumActivity : BaseActivity(), AVListenableActivityRegistry {

    private val activityResultListeners = ArrayList<AVActivityResultListener>()
    private val activityOnKeyDownListeners = ArrayList<AVActivityOnKeyDownListener>()

    /**
     * The fragment is built lazily because the activity's intent is needed for its arguments. It
     * is created only in onCreate, and only when no fragment with TAG exists yet.
     */
    private val localAlbumFragment by lazy {
        LocalAlbumFragment().apply {
            arguments = intent.extras
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is set right after finish so it replaces the default close
        // transition.
        overridePendingTransition(0, R.anim.bottom_out)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (listener in activityResultListeners) {
            // A listener that returns true stops dispatch, so later listeners and the superclass
            // never see that result.
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips the enter animation and the fragment, so an invalid configuration
        // closes the screen with nothing shown.
        if (!InnerEffectOneConfigList.checkConfig()) {
            finish()
            return
        }
        overridePendingTransition(R.anim.bottom_in, 0)
        EffectOneSdk.immersionBar.applyFitFullScreen(
            this,
            R.color.BGPrimary,
            R.color.BGPrimary,
            false
        )

        // After recreation the FragmentManager restores the tagged fragment itself, so adding only
        // when it is absent avoids a second copy.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(android.R.id.content, localAlbumFragment, TAG)
                commit()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        for (listener in activityOnKeyDownListeners) {
            // This uses the same first-consumer-wins rule as results: returning true here also
            // skips the default key handling.
            if (listener.onKeyDown(keyCode, event)) {
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun registerActivityOnKeyDownListener(listener: AVActivityOnKeyDownListener) {
        // New listeners go to the end of the list, so they are consulted after all the ones
        // registered earlier.
        activityOnKeyDownListeners.add(listener)
    }

    override fun registerActivityOnKeyDownListenerHead(listener: AVActivityOnKeyDownListener) {
    }

    override fun registerActivityResultListener(listener: AVActivityResultListener) {
        activityResultListeners.add(listener)
    }

    override fun unRegisterActivityOnKeyDownListener(listener: AVActivityOnKeyDownListener) {
        activityOnKeyDownListeners.remove(listener)
    }

    override fun unRegisterActivityResultListener(listener: AVActivityResultListener) {
        activityResultListeners.remove(listener)
    }

    companion object {
        /**
         * This tag identifies the hosted fragment when checking whether it already exists.
         */
        private const val TAG = "AlbumActivity"
    }
}
