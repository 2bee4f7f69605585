package com.talnenor.ui.cut.preview

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.a_2
import com.talnenor.ui.R
import com.gyf.immersionbar.n_2
import com.volcengine.effectone.ui.BaseActivity

/**
 * Hosts a single CutPreviewPlayerFragment as the whole content view.
 */
class CutPreviewPlayerActivity : BaseActivity() {

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "androidx.appcompat.app.AppCompatActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the fragment, whatever its request code.
        cutPreviewPlayerFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The fragment gets the activity's launch extras as its arguments, which launchClip copies
     * into the clip intent.
     */
    private val cutPreviewPlayerFragment: CutPreviewPlayerFragment by lazy {
        CutPreviewPlayerFragment().apply {
            arguments = this@CutPreviewPlayerActivity.intent.extras
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System bar styling
        n_2.a.a(this).apply {
            k(R.color.BGPrimary)
            g(R.color.BGPrimary)
            c()
            l(false)
        }.e()
        // Adds the preview fragment as the activity's content
        a_2(supportFragmentManager).apply {
            d(
                android.R.id.content,
                cutPreviewPlayerFragment,
                null
            )
        }.h()
    }
}
