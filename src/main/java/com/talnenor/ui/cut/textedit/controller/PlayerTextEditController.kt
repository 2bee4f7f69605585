/*
 * Builds the editor panel once into the root layout and keeps the template's texts as
 * PlayerTextEditItemData with one selected index, driving the player through a
 * PlayerTextEditListenerAdapter. Showing the panel pauses playback, selects a text and asks the
 * listener to seek to it; when the listener answers 0, that text's animation is stopped. Typing
 * writes into the selected item and reports it. Hiding turns that animation back on and resumes
 * playback only if it was playing when shown. init must come before show, and release drops the
 * views and listeners.
 */
package com.talnenor.ui.cut.textedit.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnenor.ui.R
import com.talnenor.ui.cut.textedit.PlayerAnimateHelper
import com.talnenor.ui.cut.textedit.PlayerTextEditAdapter
import com.talnenor.ui.cut.textedit.PlayerTextEditItemData
import com.talnenor.ui.cut.textedit.listener.PlayerTextEditListenerAdapter
import com.ss.android.ugc.cut_ui.TextItem

/**
 * The preview's text editor: a panel listing the template's editable texts; picking one seeks the player to
 * it and puts its text in the input, and typing replaces the text through the listener.
 */
class PlayerTextEditController {

    private var listener: PlayerTextEditListenerAdapter? = null
    private var scaleListener: PlayerAnimateHelper.PlayerSurfaceScaleListener? = null
    private var editView: View? = null
    private var editText: EditText? = null
    private val items = ArrayList<PlayerTextEditItemData>()
    /**
     * -1 means no text is picked; the adapter reads this through a lambda, so it always sees the
     * current value.
     */
    private var selected = -1
    private val adapter = PlayerTextEditAdapter(items, { selected }) { select(it) }
    private var playing = false
    /**
     * Playback state captured when the panel opens, so closing it resumes only what the panel
     * paused.
     */
    private var wasPlaying = false

    fun init(activity: FragmentActivity, rootLayout: View, listener: PlayerTextEditListenerAdapter) {
        this.listener = listener
        // The listener is replaced on every call, but the panel is inflated only the first time,
        // until release clears it.
        if (editView != null) return
        // Falls back to the root itself when it has no text container; the cast fails if the root
        // is not a ViewGroup.
        val container = rootLayout.findViewById<ViewGroup>(R.id.eo_talnenor_text_container) ?: rootLayout as ViewGroup
        val view = LayoutInflater.from(activity).inflate(R.layout.talnenor_layout_textedit_view, container, false)
        view.visibility = View.GONE
        container.addView(view)
        view.findViewById<RecyclerView>(R.id.bottom_items_layout).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@PlayerTextEditController.adapter
        }
        editText = view.findViewById<EditText>(R.id.bottom_edit_text).apply {
            doAfterTextChanged { text ->
                val item = items.getOrNull(selected) ?: return@doAfterTextChanged
                // select() puts the item's text into the field, which fires this callback too; the
                // equality check keeps that from being reported as an edit.
                if (item.text == text.toString()) return@doAfterTextChanged
                item.text = text.toString()
                this@PlayerTextEditController.listener?.inputTextChange(item, item.text)
                adapter.notifyItemChanged(selected)
            }
        }
        view.findViewById<View>(R.id.finish_edit_text).setOnClickListener { hideTextEditView() }
        editView = view
    }

    fun setScaleListener(listener: PlayerAnimateHelper.PlayerSurfaceScaleListener) {
        scaleListener = listener
    }

    fun onPlaying(isPlaying: Boolean) {
        playing = isPlaying
    }

    fun updateDataList(textItems: List<TextItem>?) {
        items.clear()
        textItems?.mapTo(items) { PlayerTextEditItemData.from(it) }
        // A new list drops the old pick, so the next show starts at the first text.
        selected = -1
        adapter.notifyDataSetChanged()
    }

    fun showTextEditView() {
        val view = editView ?: return
        // Read before the pause below, so it holds the state from before the panel opened.
        wasPlaying = playing
        listener?.controlVideoPlaying(false)
        view.visibility = View.VISIBLE
        scaleListener?.scaleEnd(1f, 1f, 0, 0, true)
        // Reselecting also seeks the player to the text again; an empty list leaves the field
        // untouched.
        if (items.isNotEmpty()) select(if (selected < 0) 0 else selected)
    }

    internal fun hideTextEditView() {
        val view = editView ?: return
        view.visibility = View.GONE
        // Only the selected text had its animation stopped, so only it is turned back on.
        items.getOrNull(selected)?.let { a(this, it) }
        scaleListener?.scaleEnd(1f, 1f, 0, 0, false)
        if (wasPlaying) listener?.controlVideoPlaying(true)
        // Cleared so that a second hide without a show between them does not resume playback
        // again.
        wasPlaying = false
    }

    private fun select(position: Int) {
        val item = items.getOrNull(position) ?: return
        selected = position
        editText?.setText(item.text)
        // The whole list is refreshed because both the old and the new row change their marked
        // state.
        adapter.notifyDataSetChanged()
        listener?.selectTextItem(item, position) { ret -> onTextItemSelected(this, position, ret) }
    }

    /** The player reached the picked text ([ret] 0): its animation stops so the text stays readable while edited. */
    private fun onTextItemSelected(position: Int, ret: Int) {
        // The position check drops a late answer for a text that is no longer the picked one.
        if (ret == 0 && position == selected) listener?.controlTextAnimate(items[position].saltId, false)
    }

    fun release() {
        listener = null
        scaleListener = null
        (editView?.parent as? ViewGroup)?.removeView(editView)
        editView = null
        editText = null
    }

    companion object {
        /** The editor closes on [item]: its animation plays again. */
        @JvmStatic
        fun a(controller: PlayerTextEditController, item: PlayerTextEditItemData) {
            controller.listener?.controlTextAnimate(item.saltId, true)
        }

        @JvmStatic
        fun onTextItemSelected(controller: PlayerTextEditController, position: Int, ret: Int) {
            controller.onTextItemSelected(position, ret)
        }
    }
}
