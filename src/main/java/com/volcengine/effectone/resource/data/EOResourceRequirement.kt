/*
 * Describes one required resource by id, md5, type and relative path.
 */
package com.volcengine.effectone.resource.data

data class EOResourceRequirement(

    var resourceId: String? = null,

    var md5: String = "",

    var type: String = "",

    var relativePath: String = ""

)
