/*
 * Describes one resource file: its path, md5, file and asset locations, and owning item.
 */
package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import java.io.File

/**
 * isModel has no default, so every construction must pass it.
 */
@Keep
data class ResourceNode(
    var relativePath: String? = "",
    var md5: String? = "",
    var file: File? = null,
    var absPath: String? = null,
    var isModel: Boolean,
    var assetsPath: String? = null,
    var resourceItem: EOResourceItem? = null,
    var resourceRequirement: EOResourceRequirement? = null,
)
