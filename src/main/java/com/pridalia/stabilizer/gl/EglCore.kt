/*
 * Owns one EGL display, config and rendering context, and creates pbuffer or window surfaces bound
 * to them. Construction initializes the display, picks an 8-bit RGBA recordable config, and
 * creates a GLES3 context, falling back to GLES2 if that fails. Any failure throws
 * IllegalStateException. Surfaces are made current, swapped and timestamped through this object.
 * They must be destroyed before release, because releaseSurface does nothing once the display has
 * been cleared.
 */
package com.pridalia.stabilizer.gl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.util.Log
import android.view.Surface

/**
 * Minimal EGL14 wrapper holding a display / context and providing pbuffer / window surfaces.
 * Tries GLES3 first; falls back to GLES 2 if the device doesn't have it.
 */
class EglCore {
    private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var context: EGLContext = EGL14.EGL_NO_CONTEXT
    private var config: EGLConfig? = null
    /**
     * 3 only when the GLES3 context was created, otherwise 2.
     */
    var glVersion: Int = 2
        private set

    init {
        initEgl()
    }

    private fun initEgl() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) {
            error("eglGetDisplay failed")
        }
        val version = IntArray(2)
        // eglInitialize writes the EGL major and minor version into version[0] and version[1];
        // neither is read afterwards.
        check(EGL14.eglInitialize(display, version, 0, version, 1)) { "eglInitialize failed" }
        val cfg = chooseConfig(display, recordable = true)
        config = cfg
        // The EGL version says nothing about GLES support, so a GLES3 context is always attempted.
        var ctx = createContext(display, cfg, 3)
        if (ctx != EGL14.EGL_NO_CONTEXT) {
            glVersion = 3
        }
        if (ctx == EGL14.EGL_NO_CONTEXT) {
            ctx = createContext(display, cfg, 2)
            glVersion = 2
        }
        if (ctx == EGL14.EGL_NO_CONTEXT) {
            error("eglCreateContext failed for both GLES2/3")
        }
        context = ctx
    }

    private fun chooseConfig(dpy: EGLDisplay, recordable: Boolean): EGLConfig {
        // Attributes are key/value pairs ended by EGL_NONE. The config should support both GLES2 and
        // GLES3 (GLES2 alone if none does) and both pbuffer and window surfaces.
        val attrs = mutableListOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT or EGLExt.EGL_OPENGL_ES3_BIT_KHR,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT or EGL14.EGL_WINDOW_BIT
        )
        if (recordable) {
            // Android's recordable attribute asks for a config whose window surfaces can feed a
            // video encoder.
            attrs.add(EGL_RECORDABLE_ANDROID)
            attrs.add(EGL14.EGL_TRUE)
        }
        attrs.add(EGL14.EGL_NONE)
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Asks for at most one config. Success also requires numConfigs[0] > 0, because the call
        // can succeed with no match.
        if (EGL14.eglChooseConfig(dpy, attrs.toIntArray(), 0, configs, 0, 1, numConfigs, 0) && numConfigs[0] > 0) {
            return configs[0]!!
        }
        // No GLES3-capable config; retry with a GLES2-only one.
        attrs[attrs.indexOf(EGL14.EGL_RENDERABLE_TYPE) + 1] = EGL14.EGL_OPENGL_ES2_BIT
        return if (EGL14.eglChooseConfig(dpy, attrs.toIntArray(), 0, configs, 0, 1, numConfigs, 0) && numConfigs[0] > 0) {
            configs[0]!!
        } else {
            error("eglChooseConfig failed")
        }
    }

    private fun createContext(dpy: EGLDisplay, cfg: EGLConfig, version: Int): EGLContext {
        val attrs = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, version,
            EGL14.EGL_NONE
        )
        // EGL_NO_CONTEXT as the share argument means no objects are shared. On failure EGL returns
        // EGL_NO_CONTEXT, which initEgl checks.
        return EGL14.eglCreateContext(dpy, cfg, EGL14.EGL_NO_CONTEXT, attrs, 0)
    }

    /**
     * Becomes false after release.
     */
    fun isReady(): Boolean = context != EGL14.EGL_NO_CONTEXT

    /** 1x1 pbuffer surface for offscreen rendering. */
    fun createOffscreenSurface(): EglSurface {
        val attrs = intArrayOf(
            EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE
        )
        val surf = EGL14.eglCreatePbufferSurface(display, config, attrs, 0)
        if (surf == null || surf == EGL14.EGL_NO_SURFACE) {
            error("eglCreatePbufferSurface failed")
        }
        return EglSurface(this, surf, isPbuffer = true)
    }

    fun createWindowSurface(surface: Any): EglSurface {
        // Any argument that is not an android.view.Surface throws IllegalArgumentException before
        // EGL is called.
        require(surface is Surface) { "expected android.view.Surface" }
        val attrs = intArrayOf(EGL14.EGL_NONE)
        val surf = EGL14.eglCreateWindowSurface(display, config, surface, attrs, 0)
        if (surf == null || surf == EGL14.EGL_NO_SURFACE) {
            error("eglCreateWindowSurface failed")
        }
        return EglSurface(this, surf, isPbuffer = false)
    }

    fun makeCurrent(surface: EglSurface) {
        // Binds the same surface for drawing and reading.
        check(EGL14.eglMakeCurrent(display, surface.egl, surface.egl, context)) { "eglMakeCurrent failed" }
    }

    fun makeNothingCurrent() {
        // Detaches surface and context from the calling thread; the result is ignored.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    }

    fun release() {
        // Unbinds before destroying the context, then terminates the display. The fields are reset
        // afterwards, so a second call does nothing.
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, context)
            }
            EGL14.eglTerminate(display)
        }
        display = EGL14.EGL_NO_DISPLAY
        context = EGL14.EGL_NO_CONTEXT
        config = null
    }

    fun releaseSurface(surface: EGLSurface) {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(display, surface)
        }
    }

    fun swapBuffers() {
        // Swaps whatever surface is current for drawing on the calling thread, not a particular
        // EglSurface; failure is only logged.
        if (!EGL14.eglSwapBuffers(display, EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW))) {
            Log.w(TAG, "eglSwapBuffers failed")
        }
    }

    fun setPresentationTime(surface: EglSurface, nsecs: Long) {
        // Sets the timestamp in nanoseconds for the next frame swapped on this surface; the result
        // is ignored.
        EGLExt.eglPresentationTimeANDROID(display, surface.egl, nsecs)
    }

    companion object {
        private const val TAG = "EglCore"
        private const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
