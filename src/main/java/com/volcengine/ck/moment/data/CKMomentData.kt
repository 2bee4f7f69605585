/*
 * Groups a catalog of templates into four fixed moments. getMoments keeps, for each moment, only
 * the templates whose title exactly equals an entry in that moment's title list, then passes the
 * subset to a builder. Each builder wraps the subset in a CKMoment whose config holds a hard-coded
 * set of required tags, each created with 0, plus the values 0.6f and 1. Moment and config ids are
 * fresh random UUIDs, so every call yields new ids.
 */
package com.volcengine.ck.moment.data

import com.volcengine.ck.moment.base.CKMoment
import com.volcengine.ck.moment.base.CKMomentConfig
import com.volcengine.ck.moment.base.CKMomentRequiredTag
import com.volcengine.ck.moment.base.CKMomentRequirements
import com.volcengine.ck.moment.base.EOMomentTemplate
import java.util.UUID

object CKMomentData  {
    /**
     * Matched by exact equality against EOMomentTemplate.title, so any change in spacing or
     * punctuation stops a template from matching.
     */
    val guang_ying_shi_guang_template_title = listOf(
        "节奏感BGM卡点大片",
        "闪烁瞬间卡点记录",
        "酷炫节奏卡点",
        "灵感定格卡点模板",
        "杂志风日常碎片",
        "简单生活 Simple Life",
        "氛围感日常碎片",
        "快乐成长吧！",
        "电影感回忆录效果",
        "玩法转场卡点变身",
        "我的美食日记")

    val tan_suo_zhi_jing_template_title = listOf(
        "时光掠影 记录我的夏日生活",
        "电影感旅拍大片",
        "复古感旅行碎片记录",
        "氛围感日常碎片vlog",
        "慢生活情绪vlog")

    val shi_guang_qing_xu_zhi_yu_template_title = listOf(
        "静下来专注眼前的事",
        "忙而有度，闲而有趣",
        "身后的青春都是你")

    val shang_jia_te_hui_you_xuan_template_title = listOf(
        "促销快闪活动宣传")

    /**
     * Keeps the order of all, not of filter, and keeps duplicates found in all. Returns an empty
     * list when nothing matches.
     */
    private fun getFilterTemplateList(all:List<EOMomentTemplate>, filter:List<String>) : List<EOMomentTemplate> {
        val list = mutableListOf<EOMomentTemplate>()
        all.forEach {
            if (filter.contains(it.title)) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Always returns exactly four moments, in this order, even when a subset is empty. A template
     * is added to every moment whose title list contains its title. Templates matching no list are
     * dropped.
     */
    fun getMoments(templateList:List<EOMomentTemplate>) : List<CKMoment> {
        val list = mutableListOf<CKMoment>()

        val gyssgTemplateList = getFilterTemplateList(templateList, guang_ying_shi_guang_template_title)
        list.add(guang_ying_shi_guang(gyssgTemplateList, UUID.randomUUID().toString()))

        val tszjTemplateList = getFilterTemplateList(templateList, tan_suo_zhi_jing_template_title)
        list.add(tan_suo_zhi_jing(tszjTemplateList, UUID.randomUUID().toString()))

        val sgqzTemplateList = getFilterTemplateList(templateList, shi_guang_qing_xu_zhi_yu_template_title)
        list.add(shi_guang_qing_xu_zhi_yu(sgqzTemplateList, UUID.randomUUID().toString()))

        val sjthyxTemplateList = getFilterTemplateList(templateList, shang_jia_te_hui_you_xuan_template_title)
        list.add(shang_jia_te_hui_you_xuan(sjthyxTemplateList, UUID.randomUUID().toString()))
        return list
    }

    fun guang_ying_shi_guang(momentTemplates:List<EOMomentTemplate>, id: String) : CKMoment {
        // Splitting on ASCII commas turns this string into 12 tags. Full-width punctuation is not
        // a separator.
        val categories = "合影,自拍,酒店聚餐,表演,演唱会,美食,生日,晚会,单人,多人,儿童,婴儿"
        // The moment id comes from the caller, while the config id is generated here. The two ids
        // are therefore independent.
        return CKMoment(
            id = id,
            name = "光影时光",
            config= CKMomentConfig(
                id = UUID.randomUUID().toString(),
                requirement = CKMomentRequirements(
                    (categories.split(",")).map { CKMomentRequiredTag(it, 0)},
                    0.6f,
                    1),
                momentTemplates=momentTemplates),
            cover = "")
    }

    /**
     * Five tags. Unlike guang_ying_shi_guang, cover is not passed, so the CKMoment default
     * applies.
     */
    fun shang_jia_te_hui_you_xuan(momentTemplates:List<EOMomentTemplate>, id: String) : CKMoment {
        val categories = "鞋子,眼镜,连衣裙,半身短裙,购物"
        return CKMoment(
            id = id,
            name="商家优选特惠",
            config= CKMomentConfig(
                id = UUID.randomUUID().toString(),
                requirement = CKMomentRequirements(
                    (categories.split(",")).map { CKMomentRequiredTag(it, 0)},
                    0.6f,
                    1),
                momentTemplates=momentTemplates))
    }

    fun shi_guang_qing_xu_zhi_yu(momentTemplates:List<EOMomentTemplate>, id: String) : CKMoment {
        // Fourteen tags. The full-width parentheses contain no ASCII comma, so the text inside
        // them stays part of a single tag.
        val categories = "多人,双人,读书,书店,餐厅（室内）,山,园林,海,天空,雨天,雪景,雾,月亮,夜景"
        return CKMoment(
            id = id,
            name="时光·情绪治愈",
            config= CKMomentConfig(
                id = UUID.randomUUID().toString(),
                requirement = CKMomentRequirements(
                    (categories.split(",")).map { CKMomentRequiredTag(it, 0)},
                    0.6f,
                    1),
                momentTemplates=momentTemplates))
    }

    fun tan_suo_zhi_jing(momentTemplates:List<EOMomentTemplate>, id: String) : CKMoment {
        // split cuts at every ASCII comma, including those inside the full-width parentheses, so
        // the parenthesised text yields several tags.
        val categories = "山涧,森林,花海,小岛,海,天空,星空（银河,星轨,极光）,雨天,雪景,登山,露营,滑雪"
        return CKMoment(
            id = id,
            name ="探索之境",
            config= CKMomentConfig(
                id = UUID.randomUUID().toString(),
                requirement = CKMomentRequirements(
                    (categories.split(",")).map { CKMomentRequiredTag(it, 0)},
                    0.6f,
                    1),
                momentTemplates=momentTemplates))
    }
}
