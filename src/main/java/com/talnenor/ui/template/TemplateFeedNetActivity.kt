/*
 * Loads the template categories on an IO thread, then shows one of three results: a tab and page
 * per category, a retry layout on failure, or a no-category message for an empty list. Only one of
 * these states is visible at a time, with the loading view shown between a request and its result.
 * The retry button runs the same load again.
 */
package com.talnenor.ui.template

import com.talnenor.ui.utils.TalneNorCoroutineScope
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talnenor.ui.R
import com.talnenor.ui.config.TalneNorLocalResourceLoader
import com.talnenor.ui.cut.BaseActivity
import com.talnenor.ui.init.TalneNorInit
import com.talnenor.ui.template.view.TemplatePagerAdapter
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.api.EOResourcePanelKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The template feed: one tab per template category of the talnenor panel, each a grid of its templates.
 * A failed load shows the error with a retry; a panel without categories says so.
 */
class TemplateFeedNetActivity : BaseActivity() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var loadingView: View
    private lateinit var retryLayout: View
    private lateinit var noCategoryView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TalneNorInit.init()
        setContentView(R.layout.talnenor_activity_template_feed_net)
        tabLayout = findViewById(R.id.tabCategory)
        viewPager = findViewById(R.id.categoryViewPager)
        loadingView = findViewById(R.id.loadingView)
        retryLayout = findViewById(R.id.retryLayout)
        noCategoryView = findViewById(R.id.noCategoryTv)
        findViewById<View>(R.id.backIv).setOnClickListener { finish() }
        findViewById<View>(R.id.retryBtn).setOnClickListener { loadCategories() }
        loadCategories()
    }

    /**
     * Hides both end states first, so a retry shows only the loading view until the new result
     * decides which one to show.
     */
    private fun loadCategories() {
        loadingView.visibility = View.VISIBLE
        retryLayout.visibility = View.GONE
        noCategoryView.visibility = View.GONE
        // The lifecycle scope cancels the load when the screen is destroyed, so its result never
        // touches released views.
        lifecycleScope.launch {
            val categories = withContext(Dispatchers.IO) {
                // Any exception is logged and turned into null, which the branch below treats as a
                // failed load.
                runCatching {
                    TalneNorLocalResourceLoader.instance.loadResourceList(EOResourcePanelKey.TALNENOR_TEMPLATES.value, "")
                }.onFailure { LogKit.e(TAG, "loading the template categories failed", it) }.getOrNull()
            }
            loadingView.visibility = View.GONE
            // Null and empty are kept apart: null offers a retry, while an empty list only reports
            // that there are no categories.
            when {
                categories == null -> retryLayout.visibility = View.VISIBLE
                categories.isEmpty() -> noCategoryView.visibility = View.VISIBLE
                else -> showCategories(categories)
            }
        }
    }

    private fun showCategories(categories: List<IEOResourceItem>) {
        viewPager.adapter = TemplatePagerAdapter(supportFragmentManager, lifecycle, categories)
        // Each tab takes the title of the category at the same position, matching the page the
        // pager adapter builds for it.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = categories[position].title }.attach()
    }

    companion object {
        private const val TAG = "TemplateFeedNetActivity"

        /** The screen's coroutine scope (its lazy value, ValueProvider kind 8). */
        @JvmStatic
        fun provideDefault() = TalneNorCoroutineScope()
    }
}
