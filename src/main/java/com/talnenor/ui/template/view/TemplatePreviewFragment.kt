package com.talnenor.ui.template.view

import com.talnenor.ui.utils.TalneNorCoroutineScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talnenor.ui.R
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.config.TalneNorLocalResourceLoader
import com.talnenor.ui.event.CKTalneNorEvent
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.talnenor.ui.utils.getFragmentCount
import com.talnenor.ui.utils.toTemplateItem
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.talnenor.album.data.TalneNorAlbumConfig
import com.volcengine.talnenor.album.impl.StartPlayerAlbumFinishImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One template in the preview pager: its cover, title and clip count, and the button that uses it: the
 * template is fetched and parsed into the shared source, then the album opens to pick media for its slots.
 */
class TemplatePreviewFragment : Fragment() {

    private var eoResourceItem: IEOResourceItem? = null
    private lateinit var loadingView: View

    /**
     * Must be called before the view is created. The page is retained across a configuration change, as
     * the pager adapter restores it without calling this.
     */
    fun setData(item: IEOResourceItem) {
        eoResourceItem = item
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.talnenor_fragment_template_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = eoResourceItem ?: return
        loadingView = view.findViewById(R.id.loadingView)
        view.findViewById<TextView>(R.id.templateTitleTv).text = item.title
        view.findViewById<TextView>(R.id.segmentNumTv).text = getString(R.string.talnenor_feed_fragment_num, item.getFragmentCount())
        EffectOneSdk.imageLoader.loadImageView(view.findViewById<ImageView>(R.id.templateCoverIv), item)
        view.findViewById<View>(R.id.suitableBtn).setOnClickListener { useTemplate(item) }
    }

    private fun useTemplate(item: IEOResourceItem) {
        CKTalneNorEvent.onTemplateClick()
        val sourceShareVM = ShareViewModelProvider.get(requireActivity().lifecycle, TalneNorSourceShareVM::class.java)
        loadingView.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val template = withContext(Dispatchers.IO) { TalneNorLocalResourceLoader.instance.loadResourceItem(item) }
            val slots = template?.let { sourceShareVM.prepare(it.toTemplateItem()) }.orEmpty()
            loadingView.visibility = View.GONE
            when {
                template == null -> toast(R.string.hv_down_template_error_content)
                slots.isEmpty() -> toast(R.string.hv_template_analysis_faile_content)
                else -> startActivity(
                    TalneNorUIIF.createGalleryUIIntent(
                        requireContext(), TalneNorAlbumConfig(slots, StartPlayerAlbumFinishImpl::class.java)
                    )
                )
            }
        }
    }

    private fun toast(resId: Int) = Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()

    companion object {
        /** Shows the template's cover once it is loaded. */
        @JvmStatic
        fun showCover(cover: ImageView) {
            cover.visibility = View.VISIBLE
        }

        /** Ends the template's loading state. */
        @JvmStatic
        fun hideLoading(fragment: TemplatePreviewFragment) {
            fragment.loadingView.visibility = View.GONE
        }

        /** The screen's coroutine scope (its lazy value, ValueProvider kind 10). */
        @JvmStatic
        fun provideDefault() = TalneNorCoroutineScope()
    }
}
