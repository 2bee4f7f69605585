/*
 * Hands its activity, scale and two shared counters to ExportProgressUpdater when run: mode 0
 * updates the progress UI, and any other mode posts a further progress update.
 */
package com.talnenor.ui.cut.export

import kotlin.jvm.internal.Ref

/**
 * 按mode分发到ExportProgressUpdater的Runnable
 */
class ExportProgressRunnable(
    val activity: TalneNorExportActivity,
    val scale: Float,
    val firstCounter: Ref.IntRef,
    val secondCounter: Ref.IntRef,
    val mode: Int
) : Runnable {
    
    override fun run() {
        when (mode) {
            0 -> ExportProgressUpdater.updateProgressUi(activity, scale, firstCounter, secondCounter)
            else -> ExportProgressUpdater.postProgressUpdate(activity, scale, firstCounter, secondCounter)
        }
    }
}
