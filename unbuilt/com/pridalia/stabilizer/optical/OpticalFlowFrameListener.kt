/*
 * Forwards SurfaceTexture frame-ready callbacks down one of two paths chosen by kind. Kind 0
 * passes owner, the BooleanRef state and the texture to OpticalFlowAnalyzer.signalFrameAvailable,
 * and any other kind schedules a ScheduledTask for owner on the dispatcher. Because owner and
 * state are untyped and cast at callback time, a mismatched pair throws ClassCastException.
 */
package com.pridalia.stabilizer.optical

import android.graphics.SurfaceTexture
import bl.TaskDispatcher
import h3.ScheduledTask
import h3.TaskHolder
import kotlin.jvm.internal.Ref

/**
 * SurfaceTexture frame listener that dispatches on [kind].
 */
class OpticalFlowFrameListener(
    val kind: Int,
    val owner: Any,
    val state: Any,
) : SurfaceTexture.OnFrameAvailableListener {

    override fun onFrameAvailable(texture: SurfaceTexture) {
        when (kind) {
            0 -> {
                OpticalFlowAnalyzer.signalFrameAvailable(
                    owner = owner,
                    frameAvailable = state as Ref.BooleanRef,
                    surfaceTexture = texture,
                )
            }
            else -> {
                val th = owner as TaskHolder
                val dispatcher = state as TaskDispatcher
                dispatcher.schedule(ScheduledTask(th, 4), false)
            }
        }
    }
}
