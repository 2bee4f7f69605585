/*
 * Contract for turning a font path into a Typeface, possibly null.
 */
package com.volcengine.effectone.editorui.sticker.text.data

import android.graphics.Typeface

interface TypeFaceLoader {
    fun loadTypeFace(path: String?): Typeface?
}
