/*
 * Base activity that registers every instance with the SDK's activity manager on creation and
 * releases it on destruction, and closes any instance recreated from saved state.
 */
package com.volcengine.effectone.ui

import android.os.Bundle
import com.volcengine.effectone.EffectOneSdk
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is closed instead of being shown again
        if (savedInstanceState?.getString(ACTIVITY_STATE_KEY).orEmpty().isNotEmpty()) {
            finish()
        }
        EffectOneSdk.activityManager.registerActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EffectOneSdk.activityManager.releaseActivity(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The marker written here is what onCreate looks for to tell a restored instance from a
        // fresh one.
        outState.putString(ACTIVITY_STATE_KEY, ACTIVITY_STATE_VALUE)
    }

    companion object {
        private const val ACTIVITY_STATE_KEY = "activity_state_key"
        private const val ACTIVITY_STATE_VALUE = "activity_state_value"
    }
}
