// Stand-in for the template SDK's first-frame callback (the SDK's player is not rebuilt): told once a prepared
// player has a frame to show.
package com.bytedance.ies.talnenor.veadapter

abstract class TemplatePlayerFirstFrameListener {
    abstract fun onRendered()
}
