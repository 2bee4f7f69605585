/*
 * Single-fragment host for the cut preview. On create it styles the system bars and puts
 * CutPreviewPlayerFragment into android.R.id.content, with the launch intent's extras as the
 * fragment's arguments, and it hands every activity result to that fragment.
 */
package com.talnenor.ui.cut.preview

import android.content.Intent
import android.os.Bundle
import com.talnenor.ui.R
import com.gyf.immersionbar.ImmersionBar
import com.volcengine.effectone.ui.BaseActivity

class CutPreviewPlayerActivity : BaseActivity() {

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "androidx.appcompat.app.AppCompatActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment dispatches by request code, so results for its replace, clip and export
        // screens are applied here.
        cutPreviewPlayerFragment.onActivityResult(requestCode, resultCode, data)
    }

    private val cutPreviewPlayerFragment: CutPreviewPlayerFragment by lazy {
        // After recreation the restored fragment is reused, so only a newly built one receives the
        // intent extras.
        supportFragmentManager.findFragmentById(android.R.id.content) as? CutPreviewPlayerFragment
            ?: CutPreviewPlayerFragment().apply {
                arguments = this@CutPreviewPlayerActivity.intent.extras
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System bar styling
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.BGPrimary)
            navigationBarColor(R.color.BGPrimary)
            fitsSystemWindows(true)
            statusBarDarkFont(false)
        }.init()
        // Adds the preview fragment as the activity's content
        if (!cutPreviewPlayerFragment.isAdded) supportFragmentManager.beginTransaction().apply {
            add(
                android.R.id.content,
                cutPreviewPlayerFragment,
                null
            )
        }.commit()
    }
}
