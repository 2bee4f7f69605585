/*
 * Feeds a ViewPager2 one preview page per resource item, passing each new fragment its item
 * through setData.
 */
package com.talnenor.ui.template.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.volcengine.effectone.data.IEOResourceItem

class TemplatePreviewPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val items: List<IEOResourceItem>
): FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return TemplatePreviewFragment().apply {
            setData(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns null for a position outside the list, where createFragment's indexing would throw.
     */
    fun getItem(position: Int) = items.getOrNull(position)
}
