// Stand-in for the cut-same UI SDK's template source (missing from the bundled SDK sources): where a template comes
// from (a JSON string, a URL, a zip path, an unzipped workspace, or nothing yet) and that value.
package com.ss.android.ugc.cut_ui

class CutSource(private val path: String, private val cutSourceType: CutSourceType) {
    fun getValue(): String = path

    fun getType(): CutSourceType = cutSourceType

    override fun toString(): String = "CutSource($cutSourceType, $path)"
}

enum class CutSourceType(val desc: String) {
    JSON("json"),
    URL("url"),
    PATH("path"),
    WORKSPACE("workspace"),
    NEW("new")
}
