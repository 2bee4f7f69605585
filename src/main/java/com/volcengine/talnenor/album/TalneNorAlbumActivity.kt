/*
 * Hosts the album screen. onCreate styles the system bars, initialises the album module and, on a
 * fresh start, adds the album fragment and the bottom docker fragment, both built from the intent
 * extras. The activity acts as a listener registry: onActivityResult and onKeyDown offer each
 * event to registered listeners in registration order. The first listener that returns true
 * consumes the event. The bottom docker fragment registers itself for key events when it is built.
 */
package com.volcengine.talnenor.album

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.talnenor.ui.R
import com.gyf.immersionbar.ImmersionBar
import com.ss.android.ugc.tools.view.activity.AVActivityOnKeyDownListener
import com.ss.android.ugc.tools.view.activity.AVActivityResultListener
import com.ss.android.ugc.tools.view.activity.AVListenableActivityRegistry
import com.volcengine.ck.album.init.AlbumInit
import com.volcengine.cutsame.album.TalneNorBottomDockerFragment
import com.volcengine.effectone.ui.BaseActivity

class TalneNorAlbumActivity : BaseActivity(), AVListenableActivityRegistry {

    companion object {
        private const val TAG = "TalneNorAlbumActivity"

        /**
         * Create default talnenor album fragment instance.
         */
        @JvmStatic
        fun buildAlbumFragment(
            activity: TalneNorAlbumActivity,
        ): TalneNorAlbumFragment {
            // The fragment receives the activity's intent extras as its arguments, so the launch
            // parameters reach it unchanged.
            return TalneNorAlbumFragment().apply {
                // Copy parameter bundle from activity
                arguments = activity.intent.extras
            }
        }

        /**
         * Create default bottom docker fragment instance
         */
        @JvmStatic
        fun buildBottomDockerFragment(
            activity: TalneNorAlbumActivity,
        ): TalneNorBottomDockerFragment {
            return TalneNorBottomDockerFragment().apply {
                arguments = activity.intent.extras
                // Registration happens only when the lazy property is first read. That read
                // happens in onCreate on a fresh start. After a recreation, the existing fragment
                // found by tag skips this, so no key listener is registered here.
                activity.registerActivityOnKeyDownListener(this)
            }
        }
    }

    /**
     * Lists keep insertion order, and the dispatch loops below rely on that order to decide which
     * listener gets an event first.
     */
    private val activityResultListeners: ArrayList<AVActivityResultListener> = ArrayList()

    private val activityOnKeyDownListeners: ArrayList<AVActivityOnKeyDownListener> = ArrayList()

    private val talneNorAlbumFragment by lazy {
        buildAlbumFragment(this)
    }

    private val talneNorBottomDockerFragment by lazy {
        buildBottomDockerFragment(this)
    }

    override fun finish() {
        // The close uses no enter animation and slides out with bottom_out, matching the bottom_in
        // used on open.
        super.finish()
        overridePendingTransition(
            0,
            R.anim.bottom_out
        )
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (activityResultListener in activityResultListeners) {
            // A listener that returns true stops the loop, and super is not called for that
            // result.
            if (activityResultListener.onActivityResult(requestCode, resultCode, data)) {
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.bottom_in,
            0
        )

        ImmersionBar.with(this).apply {
            statusBarColor(R.color.BGPrimary)
            fitsSystemWindows(true)
            navigationBarColor(R.color.BGPrimary)
            init()
        }

        // Runs on every onCreate, including recreation, before the layout is inflated.
        AlbumInit.init(application)

        setContentView(R.layout.talnenor_activity_album)

        // After state restore, the fragment manager already holds the fragments. Checking for the
        // album fragment's tag prevents adding a second copy of both fragments.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.talnenor_album_content,
                    talneNorAlbumFragment,
                    TAG
                )
                add(
                    R.id.talnenor_album_bottom_docker,
                    talneNorBottomDockerFragment,
                    "TalneNorBottomDockerNew"
                )
                commit()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        for (activityOnKeyDownListener in activityOnKeyDownListeners) {
            // Returns true at the first consuming listener. Otherwise the default key handling
            // runs.
            if (activityOnKeyDownListener.onKeyDown(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun registerActivityOnKeyDownListener(listener: AVActivityOnKeyDownListener) {
        activityOnKeyDownListeners.add(listener)
    }

    /**
     * Listeners passed here are dropped, so they never receive key events.
     */
    override fun registerActivityOnKeyDownListenerHead(listener: AVActivityOnKeyDownListener) {
        // Not supported.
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
}
