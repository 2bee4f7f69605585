package com.pridalia.stabilizer.gl

import android.opengl.EGLSurface

/** A live EGL surface that can be made current and swapped. */
class EglSurface(
    val core: EglCore,
    val egl: EGLSurface,
    val isPbuffer: Boolean
) {
    fun makeCurrent() = core.makeCurrent(this)
    /**
     * Only affects this surface while it is the current draw surface.
     */
    fun swapBuffers() = core.swapBuffers()
    fun release() = core.releaseSurface(egl)
}
