package com.volcengine.effectone.data

/**
 * A resource of the EO resource system (filter, sticker, music, transition, beauty node, ...), or a tab of them.
 */
interface IEOResourceItem {
    var uniqueId: String
    var title: String
    var tips: String?
    var absPath: String
    var icon: String
    var builtInIcon: String
    var video: String
    var builtInVideo: String
    var defaultOn: Int
    var subItems: List<IEOResourceItem>?
    val params: Map<String, Any?>?
    val extra: Map<String, Any?>?
}
