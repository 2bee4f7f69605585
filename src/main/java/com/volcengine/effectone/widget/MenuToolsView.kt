/*
 * Builds a vertical sidebar of menu items. addItems inflates one row per IMenuItem, hides the rows
 * beyond maxShowCount, and appends a "more" row that toggles those hidden rows. Each item gets its
 * row, icon view and click hook injected, and rows are remembered by item class so that
 * performClickItem can trigger them by class. expand and hide share the expanded flag, the list of
 * hidden rows and the list of labels, and each call rotates the more icon by 180 degrees. Call
 * setMaxShowCount before addItems, because the limit is read while the rows are added.
 */
package com.volcengine.effectone.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.menu.IMenuItem
import com.volcengine.effectone.utils.NoDoubleClickUtils

class MenuToolsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val ANGLE = 180
        private const val DEFAULT_DURATION = 300L
    }

    /**
     * Holds one row per item class. A later item of the same class replaces the entry, so
     * performClickItem reaches only the last row added for that class.
     */
    private val map = LinkedHashMap<Class<out IMenuItem>, View>()
    private var loadMoreView: View? = null
    /**
     * Holds every item's label as a plain View, which is why expand and showBarTextView cast each
     * one to TextView.
     */
    private val barTextViewList = mutableListOf<View>()
    private val expandViewList = mutableListOf<View>()
    private var maxShowCount = 5
    private var expanded = false
    private var showMoreStatusListener: MenuShowMoreStatusListener? = null

    init {
        orientation = VERTICAL
    }

    private fun addItem(index: Int, bar: IMenuItem) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.one_base_sidebar_item, this, false)
        // Rows at index maxShowCount and above start hidden. With the default of 5 and seven
        // items, rows 5 and 6 go to expandViewList.
        if (index >= maxShowCount) {
            expandViewList.add(itemView)
            itemView.visibility = View.GONE
        }
        map[bar.javaClass] = itemView
        bar.injectRootView(itemView)
        itemView.findViewById<ImageView>(R.id.recorder_sidebar_icon)?.let {
            it.setImageDrawable(context.getDrawable(bar.provideIcon()))
            bar.injectIconView(it)

            // Clicks pass through NoDoubleClickUtils, so a rapid repeated tap on the icon does not
            // call click twice.
            it.setOnClickListener { v ->
                if (!NoDoubleClickUtils.isDoubleClick(v))
                    bar.click()
            }
        }
        itemView.findViewById<TextView>(R.id.recorder_sidebar_text)?.let {
            barTextViewList.add(it)
            it.text = bar.name
        }
        addView(itemView)
    }

    private fun addShowMoreView() {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.one_base_sidebar_item, this, false)
        itemView?.findViewById<ImageView>(R.id.recorder_sidebar_icon)?.let {
            // Keeps the icon rather than the row, so expand and hide rotate only the icon. While
            // it is null, expand and hide do nothing.
            loadMoreView = it
            it.setImageDrawable(context.getDrawable(R.drawable.eo_base_vertical_toolbar_more))
        }
        addView(itemView)
        itemView.setOnClickListener { v ->
            if (!NoDoubleClickUtils.isDoubleClick(v)) {
                if (expanded) {
                    hide()
                    showMoreStatusListener?.hideView()
                } else {
                    expand()
                    showMoreStatusListener?.showView()
                }
            }
        }
    }

    private fun expand() {
        loadMoreView?.let {
            expanded = true
            // Rotation is relative to the current angle. Each expand adds 180 and each hide
            // subtracts 180, so a pair of calls returns the icon to its start.
            it.animate().rotation(it.rotation + ANGLE).setDuration(DEFAULT_DURATION).start()
            for (view in expandViewList) {
                view.visibility = View.VISIBLE
            }
            for (textView in barTextViewList) {
                textView.visibility = View.VISIBLE
                textView as TextView
                // Scroll labels that do not fit as a marquee
                if (textView.lineCount > textView.maxLines) {
                    textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                    // A repeat limit of -1 scrolls without end, and the view must be selected for
                    // the marquee to run.
                    textView.setMarqueeRepeatLimit(-1)
                    textView.isSingleLine = true
                    textView.isSelected = true
                }
            }
        }
    }

    private fun hide() {
        loadMoreView?.let {
            expanded = false
            it.animate().rotation(it.rotation - ANGLE).setDuration(DEFAULT_DURATION).start()
            for (view in expandViewList) {
                view.visibility = View.GONE
            }
            for (textView in barTextViewList) {
                // Labels become INVISIBLE rather than GONE, so each row keeps the label's space in
                // the layout while collapsed.
                textView.visibility = View.INVISIBLE
            }
        }
    }

    fun addItems(barList: List<IMenuItem>) {
        for ((index, bar) in barList.withIndex()) {
            addItem(index, bar)
        }
        // The more row is added only when some row was hidden. With at most maxShowCount items,
        // loadMoreView stays null and expand and hide have no effect.
        if (expandViewList.isNotEmpty()) {
            addShowMoreView()
        }
    }

    fun performClickItem(clazz: Class<out IMenuItem>) {
        map[clazz]?.findViewById<View>(R.id.recorder_sidebar_icon)?.performClick()
    }

    fun setMaxShowCount(count: Int) {
        maxShowCount = count
    }

    fun setShowMoreStatusListener(listener: MenuShowMoreStatusListener) {
        showMoreStatusListener = listener
    }

    /**
     * Shows the labels the same way expand does, but does not reveal hidden rows or change the
     * expanded flag.
     */
    fun showBarTextView() {
        if (barTextViewList.isNotEmpty()) {
            for (textView in barTextViewList) {
                textView.visibility = View.VISIBLE
                textView as TextView
                if (textView.lineCount > textView.maxLines) {
                    textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                    textView.setMarqueeRepeatLimit(-1)
                    textView.isSingleLine = true
                    textView.isSelected = true
                }
            }
        }
    }
}
