/*
 * Custom view for the music entry row. At construction it inflates its layout into itself and
 * keeps references to the add row, the name text and the clear row, but wires only the clear row.
 * A tap on that row goes through the static onMusicAddClick to the registered listener's
 * clickClear. Before setBtnClickListener is called, the tap does nothing. Callers set the name
 * text, its selected state and the clear row's visibility.
 */
package com.volcengine.effectone.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.volcengine.effectone.baseui.R

class EOBaseMusicAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var addMusicLL: LinearLayout? = null
    private var musicNameTxt: TextView? = null
    private var clearMusicLL: LinearLayout? = null
    private var musicAddViewClickListener: EOBaseMusicAddViewClickListener? = null

    fun setBtnClickListener(listener: EOBaseMusicAddViewClickListener) {
        musicAddViewClickListener = listener
    }

    init {
        // Attaching with true makes the layout a child of this FrameLayout, so the findViewById
        // calls in initView find its views.
        LayoutInflater.from(context)
            .inflate(R.layout.eo_base_music_add_layout, this, true)
        initView()
    }

    private fun initLisenter() {
        clearMusicLL?.setOnClickListener { onMusicAddClick(this, it) }
    }

    private fun initView() {
        addMusicLL = findViewById(R.id.eo_base_ll_add_music)
        musicNameTxt = findViewById(R.id.eo_base_txt_music_name)
        clearMusicLL = findViewById(R.id.eo_base_ll_clear_music)
        initLisenter()
    }

    fun setClearLayoutVisible(isVisible: Boolean) {
        clearMusicLL?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setMusicNameTxtSelected(isSelected :Boolean){
        musicNameTxt?.isSelected = isSelected
    }

    fun setMusicName(musicName: String) {
        musicNameTxt?.text = musicName
    }

    fun getDefaultAddMusicTxt(): String {
        // Only returns the resource string; it does not put it on the name text.
        return context.resources.getString(R.string.eo_base_addsound)
    }

    companion object {
        @JvmStatic
        fun onMusicAddClick(addView: EOBaseMusicAddView, view: View) {
            with(addView) {
                musicAddViewClickListener?.clickClear()
            }
        }
    }
}
