/*
 * Supplies a ViewPager2 with one RecorderStickerTabFragment per tab resource, passing it the whole
 * tab list and the page index so that each fragment picks its own tab; the page count follows the
 * list size.
 */
package com.volcengine.effectone.sticker.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.sticker.RecorderStickerTabFragment

internal class EOBaseStickerTabStateAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val stickerTabList: List<IEOResourceItem>,
) : FragmentStateAdapter(manager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return RecorderStickerTabFragment(stickerTabList, position)
    }

    override fun getItemCount(): Int {
        return stickerTabList.count()
    }
}
