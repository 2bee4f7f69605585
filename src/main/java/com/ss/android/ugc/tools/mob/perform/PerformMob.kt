/*
 * Reports camera dirty-lens and frame-fetch performance events through CukaieManifest.mob. Each
 * method makes one onEvent call whose parameter map is assembled with EventMapBuilder.
 */
package com.ss.android.ugc.tools.mob.perform

import com.ss.android.ugc.tools.CukaieManifest
import com.ss.android.ugc.tools.mob.EventMapBuilder

object PerformMob {

    @JvmStatic
    fun mobForDirtyLensToast(cameraDesc: String) {
        CukaieManifest.mob.onEvent("dirty_camera_toast_show", EventMapBuilder.newBuilder()
                .appendParam("camera_type",cameraDesc)
                .builder()
        )
    }

    @JvmStatic
    fun mobForDirtyLensDetectResult(score: Float, cameraDesc: String) {
        CukaieManifest.mob.onEvent("dirty_camera_detect", EventMapBuilder.newBuilder()
                .appendParam("score",score)
                .appendParam("camera_type",cameraDesc)
                .builder()
        )
    }

    @JvmStatic
    fun mobFetchFrames(fetchFrameTimeList: List<Long>, scene: String) {
        // An empty list sends no event, so any count that is reported is at least 1.
        if(fetchFrameTimeList.isEmpty()) {
            return
        }
        // The duration sent is the total of all entries, not an average. For example, [12, 30, 8]
        // reports duration 50 and count 3.
        val duration = fetchFrameTimeList.sum()
        val count = fetchFrameTimeList.size

        CukaieManifest.mob.onEvent("tool_performance_fetch_frames", EventMapBuilder.newBuilder()
                .appendParam("duration",duration)
                .appendParam("count",count)
                .appendParam("scene",scene)
                .builder()
        )
    }
}
