/*
 * Supplies ViewPager2 with one BeautyListFragment per ComposerTabItem, in list order. The page
 * count equals the list size, and each page's fragment is built from the tab item at its position.
 */
package com.volcengine.effectone.recorderui.beauty

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.volcengine.effectone.recorderui.beauty.data.ComposerTabItem
import com.volcengine.effectone.recorderui.beauty.list.BeautyListFragment

internal class BeautyListStateAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle,
                                      private val items: List<ComposerTabItem>) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment  {
        return BeautyListFragment().setComposerTabItem(items[position])
    }


}
