/*
 * Fragment that hosts the text sticker input screen. It inflates the layout and keeps a reference
 * to its TextStickerInputLayoutV3. When the view is created, and again each time the fragment is
 * un-hidden, it reads a TextStickerRenderModel from its arguments and passes it to show.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel
import com.volcengine.effectone.injector.IInjector
import com.volcengine.effectone.ui.BaseFragment

/**
 * 文字编辑页面
 */
open class TextStickerInputFragment : BaseFragment(), IInjector {

    var inputLayout: TextStickerInputLayoutV3? = null

    override fun getFragmentTag(): String {
        return TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.one_editor_text_sticker_input_layout, container, false)
    }

    /**
     * onHiddenChanged only fires on show or hide transactions, so the first display is handled by
     * onViewCreated.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        inputLayout = view.findViewById(R.id.text_sticker_input_layout)
        showLayout()
    }

    /**
     * API 33 and later use the typed getSerializable, while older versions cast with as?, so a
     * missing entry or one of another type gives show a null model.
     */
    private fun showLayout() {
        val model =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(KEY_MODEL, TextStickerRenderModel::class.java)
            } else {
                arguments?.getSerializable(KEY_MODEL) as? TextStickerRenderModel
            }

        inputLayout?.show(model)
    }

    companion object {
        const val TAG = "TextStickerInputFragment"
        /**
         * Argument key under which callers store the TextStickerRenderModel.
         */
        const val KEY_MODEL = "KEY_MODEL"
    }
}
