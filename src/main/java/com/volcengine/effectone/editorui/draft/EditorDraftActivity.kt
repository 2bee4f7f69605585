/*
 * Hosts the draft screen. It loads the NLE media library when the activity is constructed, checks
 * the SDK configuration in onCreate, applies full-screen styling and attaches an
 * EditorDraftFragment to the content view. Key presses go to the fragment first and reach the
 * default handling only when the fragment doesn't consume them.
 */
package com.volcengine.effectone.editorui.draft

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.commit
import com.bytedance.ies.nle.mediapublic.NLEMediaPublic
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.ui.BaseActivity

class EditorDraftActivity : BaseActivity() {
    /**
     * Resolved on first access: the restored fragment if one exists, else a new one handed the
     * launching intent's extras as its arguments. onKeyDown also triggers it, even when onCreate
     * finished early.
     */
    private val draftFragment: EditorDraftFragment by lazy {
        supportFragmentManager.findFragmentById(android.R.id.content) as? EditorDraftFragment
            ?: EditorDraftFragment().apply {
                arguments = intent.extras
            }
    }

    init {
        // This runs when the activity object is constructed, so the library is loaded before
        // onCreate starts.
        NLEMediaPublic.loadLibrary()
    }


    override fun finish() {
        super.finish()
        // Passing 0 for both animations turns off the closing transition.
        overridePendingTransition(0, 0)
    }

    private fun fitFullScreen() {
        EffectOneSdk.immersionBar.applyFitFullScreen(
            this,
            R.color.BGPrimary,
            R.color.BGPrimary,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the configuration check fails, the activity closes before any styling or fragment
        // is added.
        if (!InnerEffectOneConfigList.checkConfig()) {
            finish()
            return
        }

        fitFullScreen()

        // After recreation the fragment manager has already restored the fragment into
        // android.R.id.content, so the fragment is added only when it is new; adding an
        // already-added fragment would throw.
        if (!draftFragment.isAdded) {
            supportFragmentManager.commit {
                add(android.R.id.content, draftFragment)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (draftFragment.onKeyDown(keyCode, event)) return true
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val REQUEST_START_DRAFT = 10003
        fun startDraftActivity(activity: Activity) {
            val intent = Intent(activity, EditorDraftActivity::class.java)
            // The caller receives the result in onActivityResult under REQUEST_START_DRAFT.
            activity.startActivityForResult(intent, REQUEST_START_DRAFT)
        }
    }
}
