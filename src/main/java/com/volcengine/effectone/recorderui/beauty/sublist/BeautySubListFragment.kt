/*
 * Shows the children of one ComposerItem as a horizontal list with a title and a back button that
 * removes this fragment from its parent manager. setItem must run before onViewCreated, because
 * the view setup reads totalItem without checking it. Tapping a child opens it and closes its
 * siblings, then hands it to the shared view model. Back clears the visible beauty and raises
 * backClicked, which the main list observes to drop its own selection.
 */
package com.volcengine.effectone.recorderui.beauty.sublist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.beauty.BeautyItemAdapter
import com.volcengine.effectone.recorderui.beauty.BeautyViewModel
import com.volcengine.effectone.recorderui.beauty.OnItemClickListener
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.widget.BeautyItemDecoration
import com.volcengine.effectone.utils.NoDoubleClickUtils

class BeautySubListFragment : Fragment() {
    private lateinit var totalItem: ComposerItem
    private val beautyViewModel: BeautyViewModel by lazy { BeautyViewModel.get(requireActivity()) }
    private lateinit var beautyAdapter: BeautyItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_recorder_layout_beauty_sublist, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.eo_recorder_beauty_sublist_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Rapid repeat taps return here, so the removal transaction and the view model
                    // calls happen once.
                    if (NoDoubleClickUtils.isDoubleClick(v!!)) return
                    beautyViewModel.setCurrentVisibleBeauty(null)
                    beautyViewModel.backClicked()
                    parentFragmentManager.beginTransaction().remove(this@BeautySubListFragment)
                        .commit()
                }
            })
        view.findViewById<TextView>(R.id.eo_recorder_beauty_sublist_title).text = totalItem.title

        val subBeauty = view.findViewById<RecyclerView>(R.id.eo_recorder_beauty_sublist)
        val items = totalItem.items
        val closeItem = totalItem.closeItem
        beautyAdapter = BeautyItemAdapter(
            items,
            closeItem,
            object : OnItemClickListener {
                override fun onItemClick(item: ComposerItem, position: Int) {
                    // Exactly one child ends up open, the one whose pathNode matches the tapped
                    // item; every other child is closed. The loop runs over an array copy of
                    // items.
                    for (composerItem in totalItem.items.toTypedArray()) {
                        if (composerItem.pathNode == item.pathNode) {
                            composerItem.open = true
                            //打开，滑竿强度设为默认强度
                            if (composerItem.composeNode.value == -1f) {
                                composerItem.composeNode.value = composerItem.composeNode.getDefaultValue()
                            }
                        } else {
                            composerItem.open = false
                        }
                    }
                    beautyViewModel.clickBeauty(item)
                }

                override fun onCloseClick() {
                    beautyViewModel.clickBeauty(null)
                }
            },
            false,
        )
        subBeauty.setAdapter(beautyAdapter)
        subBeauty.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        subBeauty.addItemDecoration(BeautyItemDecoration())
        //初始化当前的可见性
        beautyViewModel.setCurrentVisibleBeauty(totalItem.items.firstOrNull { it.isSelected })

        // Only reset is observed here; intensity and back events are handled by the main list.
        beautyViewModel.resetBeauty.observe(viewLifecycleOwner) {
            clearSelectionAndRefresh(it)
        }
    }

    private fun clearSelectionAndRefresh(unit: Unit) {
        beautyAdapter.clearSelectState()
        beautyAdapter.notifyDataSetChanged()
    }

    /**
     * Must be called before the view is created, since onViewCreated reads the item
     * unconditionally.
     */
    fun setItem(item: ComposerItem) {
        totalItem = item
    }

    companion object {
        private val TAG = "SubFragment"
    }
}
