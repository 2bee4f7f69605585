// Stand-in for the cut-same UI SDK's template source (missing from the bundled SDK sources): where a template comes
// from (a JSON string, a URL, a zip path, an unzipped workspace, or nothing yet) and that value.
package com.ss.android.ugc.cut_ui

class CutSource(path: String, cutSourceType: CutSourceType) {
    val value: String = path

    val type: CutSourceType = cutSourceType

    override fun toString(): String = "CutSource($type, $value)"
}

enum class CutSourceType(val desc: String) {
    JSON("json"),
    URL("url"),
    PATH("path"),
    WORKSPACE("workspace"),
    NEW("new")
}
