/*
 * Shows one category's sub-items in a two-column staggered grid and opens the preview screen on a
 * tap. setData supplies the category, onViewCreated builds the grid and adapter, and onStart
 * attaches the click listener, which relies on that adapter already existing.
 */
package com.talnenor.ui.template.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.talnenor.ui.R
import com.talnenor.ui.event.CKTalneNorEvent
import com.talnenor.ui.template.TemplateFeedPreviewActivity
import com.talnenor.ui.template.TemplateListHolderV1
import com.volcengine.effectone.data.IEOResourceItem

class TemplatePageFragment : Fragment() {
    /**
     * Null until setData runs; while null, the grid stays empty.
     */
    private var eoResourceItem: IEOResourceItem? = null
    private lateinit var feedRecyclerView: RecyclerView
    private lateinit var templateRecyclerAdapter: TemplateRecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.talnenor_page_template_feed_net, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after onViewCreated has assigned the adapter; any earlier, the
        // lateinit read would throw.
        initListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Must be called before the view is created, because initView reads the item only once. The page
     * is retained across a configuration change, as the pager adapter restores it without calling this.
     */
    fun setData(item: IEOResourceItem) {
        eoResourceItem = item
        retainInstance = true
    }

    private fun initListener() {
        templateRecyclerAdapter.setItemClickListener(object : TemplateRecyclerAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                CKTalneNorEvent.onTemplateClick()
                // The preview reads this shared list, so it is set before launch; it comes from
                // the same subItems, in the same order, as the adapter's list, so position indexes
                // the tapped item.
                TemplateListHolderV1.templateList = eoResourceItem?.subItems ?: emptyList()
                TemplateFeedPreviewActivity.launch(requireActivity(), view, position)
            }
        })
    }

    private fun initView(rootView: View) {
        feedRecyclerView = rootView.findViewById(R.id.feedRv)
        feedRecyclerView.itemAnimator = null
        feedRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            // Lets items shift between the two columns to close gaps left by uneven heights.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }
        templateRecyclerAdapter = TemplateRecyclerAdapter(eoResourceItem?.subItems?.map { EOTemplateItem(it) } ?: emptyList())
        feedRecyclerView.adapter = templateRecyclerAdapter
    }
}
