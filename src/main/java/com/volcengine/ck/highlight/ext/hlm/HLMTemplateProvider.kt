/*
 * Builds the moment template list from the local template panel. The shared loader returns the
 * panel's resource tree, which is flattened to its leaf items. Each leaf becomes an
 * EOMomentTemplate that keeps the source item in its any field. The list is then narrowed by the
 * global style keywords when any are set. The keyword filter reads that stored item back, so
 * toCKMomentTemplate must keep setting any.
 */
package com.volcengine.ck.highlight.ext.hlm

import com.talnenor.ui.utils.getFragments
import com.talnenor.ui.utils.getHighLightTagString
import com.talnenor.ui.utils.getHighLightTags
import com.volcengine.ck.highlight.api.ITemplateProvider
import com.volcengine.ck.moment.base.EOMomentTemplate
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.resource.api.EOResourcePanelKey

class HLMTemplateProvider : ITemplateProvider {

    companion object {
        /**
         * Read on each provideTemplateList call; null or an empty list means no filtering.
         * Volatile so a value written on another thread is seen here.
         */
        @Volatile
        var styleKeywords: List<String>? = null
    }

    private fun getEOItemList(eoResourceItems: List<IEOResourceItem>): List<IEOResourceItem> {

        fun traversalEOResourceItem(
            list: MutableList<IEOResourceItem>,
            eoResourceItem: IEOResourceItem
        ) {
            // Depth-first walk: an item with null or empty subItems is a leaf and is kept; a
            // parent is never added itself, only its descendants, in tree order. For example A{B,
            // C{D}} yields B, D.
            if (eoResourceItem.subItems.isNullOrEmpty()) {
                list.add(eoResourceItem)
            } else {
                eoResourceItem.subItems?.forEach {
                    traversalEOResourceItem(list, it)
                }
            }
        }

        val list = mutableListOf<IEOResourceItem>()
        eoResourceItems.forEach {
            traversalEOResourceItem(list, it)
        }
        return list
    }

    private fun toCKMomentTemplate(it: IEOResourceItem): EOMomentTemplate {
        val template = EOMomentTemplate(
            it.uniqueId,
            it.icon,
            it.title,
            it.getFragments(),
            it.getHighLightTags()
        )
        template.any = it

        return template
    }

    override fun provideTemplateList(): List<EOMomentTemplate> {
        val panelKey = EOResourcePanelKey.TALNENOR_TEMPLATES.value
        val eoResourceItems = HighLightLocalResourceLoader.instance
            .loadResourceList(panelKey, panelKey).let { getEOItemList(it) }
        val templateList =
            eoResourceItems.map { eoResourceItem -> return@map toCKMomentTemplate(eoResourceItem) }
        // Copied to a local so the null check and the filter below use the same list even if
        // styleKeywords is reassigned meanwhile.
        val keywords = styleKeywords
        if (keywords.isNullOrEmpty()) {
            return templateList
        }
        // Keep only templates whose highlight tags contain one of the style keywords
        val result = templateList.filter { ckMomentTemplate ->
            val eoItem = (ckMomentTemplate.any as? IEOResourceItem)
            // Matching is by substring, so the keyword "sp" also matches a tag string containing
            // "sport". A template whose any is not an item gets an empty tag string, which matches
            // no non-empty keyword.
            val tagString = eoItem?.getHighLightTagString().orEmpty()
            return@filter keywords.any { tagString.contains(it) }
        }
        return result
    }
}
