/*
 * Feeds a ViewPager2 one category page per list entry, handing each new page its category before
 * its view exists, as TemplatePageFragment requires.
 */
package com.talnenor.ui.template.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.volcengine.effectone.data.IEOResourceItem

class TemplatePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val categoryList: List<IEOResourceItem>
) : FragmentStateAdapter(fm, lifecycle) {

    companion object {
        const val TAG = "TemplatePagerAdapter"
    }

    /**
     * Position runs from 0 to below categoryList.size; a fresh fragment is built on each call.
     */
    override fun createFragment(position: Int): Fragment {
        return TemplatePageFragment().apply {
            setData(categoryList[position])
        }
    }


    override fun getItemCount(): Int {
        return categoryList.size
    }


}
