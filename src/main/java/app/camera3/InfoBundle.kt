/*
 * Holds options, tags, listeners and a mutable template, each with an empty or default value.
 * withOptions returns a copy that replaces the first three fields and keeps the current template.
 */
package app.camera3

import app.camera.Template2
import app.parcel.Options

data class InfoBundle(
    val options: Options = Options(1),
    val tags: Map<*, *> = LinkedHashMap<Any?, Any?>(),
    val listeners: Set<*> = LinkedHashSet<Any?>(),
    var template: Template2? = null,
) {
    fun withOptions(
        options: Options,
        requestTemplate: Map<*, *>,
        streamingConfig: Set<*>,
    ): InfoBundle {
        val copy = copy(options = options, tags = requestTemplate, listeners = streamingConfig)
        return copy
    }

}
