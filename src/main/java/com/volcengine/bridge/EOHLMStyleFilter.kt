/*
 * Looks up a keyword list by style key and hands it to HLMTemplateProvider as styleKeywords. Each
 * setStyle call replaces the list set before it.
 */
package com.volcengine.bridge

import com.volcengine.ck.highlight.ext.hlm.HLMTemplateProvider

object EOHLMStyleFilter {

    /**
     * A keyword may sit under several keys. For example, 沙滩 is under travel.nature and travel.sea,
     * and 摩天轮 is under travel.city and daily.play.
     */
    private val styleKeywordMap = mapOf(
        "sport.outdoor" to listOf("滑雪", "登山", "露营", "跑步"),
        "sport.dance" to listOf("瑜伽", "游泳", "跳舞"),
        "travel.nature" to listOf("星空", "天空", "雪山", "沙漠", "森林", "花海", "小岛", "瀑布", "沙滩", "火烧云", "彩虹", "湖", "山涧", "山溪", "雪景", "雨天", "雾", "水下", "草地", "月亮"),
        "travel.city" to listOf("商业街", "乡村建筑", "遗迹", "塔", "古建筑", "雕像", "霓虹灯", "摩天轮", "喷泉", "西方建筑", "汽车", "船舶", "马路"),
        "travel.sea" to listOf("沙滩", "小岛", "水下", "湖"),
        "daily.food" to listOf("美食快餐", "火锅", "中餐", "海鲜", "烧烤", "寿司", "甜点", "生日蛋糕", "餐厅", "酒店聚餐"),
        "daily.family" to listOf("生日", "家庭摄影", "亲子摄影", "婴儿", "儿童", "孕妇", "牵手"),
        "daily.party" to listOf("万圣节", "圣诞", "新年", "晚会", "演唱会", "烟花"),
        "daily.fashion" to listOf("眼镜", "连衣裙", "半身短裙", "鞋子", "购物", "泳衣", "内衣", "汉服", "cosplay"),
        "daily.reading" to listOf("读书", "书店"),
        "daily.play" to listOf("室外游乐场", "旋转木马", "公园", "摩天轮", "喷泉")
    );

    fun setStyle(style: String?) {
        // A null or unlisted style finds no entry, so styleKeywords becomes null and the earlier
        // list is dropped.
        HLMTemplateProvider.styleKeywords = styleKeywordMap[style]
    }


}
