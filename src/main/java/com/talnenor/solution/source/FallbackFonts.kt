package com.talnenor.solution.source

/**
 * The fallback fonts a template names for its text (the JSON of the "fallback_font_path" extra):
 * {"providers":[{"path":"/fonts/a.ttf"}]}.
 */
class FallbackFonts(val providers: List<Provider> = emptyList()) {
    class Provider(val path: String = "") {
        fun fontPath(): String = path
    }
}
