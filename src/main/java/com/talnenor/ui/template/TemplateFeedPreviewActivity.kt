/*
 * Builds a vertical pager over the template list held by TemplateListHolderV1 and opens it at the
 * position passed in the intent. launch is the way in, and it puts that position under
 * ARG_POSITION.
 */
package com.talnenor.ui.template

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.talnenor.ui.R
import com.talnenor.ui.cut.BaseActivity
import com.talnenor.ui.template.view.TemplatePreviewPagerAdapter

/**
 * Pages through the templates held in TemplateListHolderV1, starting at the one picked in the feed.
 */
class TemplateFeedPreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.talnenor_activity_template_feed_preview)
        // A missing list gives an empty pager rather than a crash.
        val items = TemplateListHolderV1.templateList.orEmpty()
        findViewById<ViewPager2>(R.id.preview_view_pager).apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = TemplatePreviewPagerAdapter(supportFragmentManager, lifecycle, items)
            // Jumps straight to the picked page without scrolling through the ones before it;
            // without the extra, it opens at 0.
            setCurrentItem(intent.getIntExtra(ARG_POSITION, 0), false)
        }
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
    }

    companion object {
        private const val ARG_POSITION = "arg_template_position"

        /** Opens the preview at [position] of TemplateListHolderV1's list; [view] is the clicked cover. */
        fun launch(activity: Activity, view: View, position: Int) {
            val intent = Intent(activity, TemplateFeedPreviewActivity::class.java).apply {
                // Keeps the intent within this app's package.
                setPackage(activity.packageName)
                putExtra(ARG_POSITION, position)
            }
            activity.startActivity(intent)
        }
    }
}
