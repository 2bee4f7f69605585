/*
 * Hosts EORecordFragment full screen and offers a static entry that launches this activity for a
 * result. startRecord refuses to launch until default resources are ready. It then clears the VE
 * import cache, slides in from the bottom and forwards the caller's extras. onCreate passes those
 * extras to the fragment as its arguments.
 */
package com.volcengine.effectone.recorderui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import com.ss.android.vesdk.VEUtils
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.resource.api.EOResourceManager
import com.volcengine.effectone.ui.BaseActivity

open class EORecordActivity : BaseActivity() {
    companion object {
        /**
         * Request code the caller receives back in onActivityResult for this launch.
         */
        const val REQUEST_START_RECORD = 10001

        fun startRecord(
            activity: Activity,
            extraBundle: Bundle? = null
        ) {
            if (!EOResourceManager.isDefaultResourcesReady()) {
                LogKit.e("RecordActivity", "StartRecord Failed: default resources loading is not finished.", null)
                return
            }
            val top = EffectOneSdk.activityManager.getActivity(EORecordActivity::class.java)
            // Launches when no instance is tracked or the tracked one is still alive; only a
            // finishing instance blocks the launch.
            if (top == null || !top.isFinishing) {
                VEUtils.clearImportCache()
                val options = ActivityOptions.makeCustomAnimation(
                    activity,
                    R.anim.eo_recorder_bottom_in,
                    0
                )

                val intent = Intent(activity, EORecordActivity::class.java)
                if (extraBundle != null) {
                    intent.putExtras(extraBundle)
                }
                activity.startActivityForResult(
                    intent,
                    REQUEST_START_RECORD,
                    options.toBundle()
                )
            } else {
                LogKit.i("RecordActivity", "StartRecord Failed: activity is finishing.")
            }

        }
    }

    /**
     * Lazy so intent.extras are read only on first use in onCreate; open so subclasses can supply
     * their own fragment.
     */
    open val eoRecordFragment: EORecordFragment by lazy {
        val fragment = EORecordFragment()
        fragment.arguments = intent.extras
        fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!InnerEffectOneConfigList.checkConfig()) {
            finish()
            return
        }
        EffectOneSdk.immersionBar.applyFitFullScreen(
            this,
            R.color.BGPrimary,
            R.color.BGPrimary,
            false
        )
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, eoRecordFragment, null)
                .commit()
        }
    }

}
