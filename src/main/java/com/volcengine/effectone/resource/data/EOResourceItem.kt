package com.volcengine.effectone.resource.data

import androidx.annotation.Keep

import com.volcengine.effectone.data.IEOResourceItem

/**
 * Implementation of [IEOResourceItem]
 */
@Keep
data class EOResourceItem(
    var arKey: String? = null,
    override var uniqueId: String,
    override var title: String = "",
    override var tips: String? = null,
    override var absPath: String = "",
    var resourceId: String? = null,
    var subTitleDict: String? = null,
    override var icon: String = "",
    override var builtInIcon: String = "",
    override var video: String = "",
    override var builtInVideo: String = "",
    var md5: String? = null,
    var relativePath: String? = null,
    var tipsDict: String? = null,
    var online: Int = 1,
    val panelKey: String,
    override var defaultOn: Int = -1,
    override var subItems: List<IEOResourceItem>? = null,
    override var params: Map<String, Any>? = null,
    override var extra: Map<String, Any?>? = null,
    var requirements: List<EOResourceRequirement>? = null

) : IEOResourceItem
