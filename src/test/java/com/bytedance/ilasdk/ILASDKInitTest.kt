package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ILASDKError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ILASDKInitTest {
    @Test
    fun initLoadsItsLibrariesCreatesTheScanAndLogs() {
        val context = RuntimeEnvironment.getApplication()
        val lines = mutableListOf<String>()
        val config = ILAConfig(context, "app", "name", "1.0", "device", "phone", "model", context.cacheDir.path, "")
        config.loggerDelegate = object : ILogger {
            override fun print(log_level: Int, tag: String, msg: String) {
                lines += "$tag: $msg"
            }
        }

        assertEquals(ILASDKError.kILASucc.swigValue(), ILASDK.init(config))
        assertTrue(lines.toString(), lines.contains("ILASDK: loadLibraries success!!!"))
        // The SDK's own logger prints to Logcat.
        assertTrue(ShadowLog.getLogsForTag("ILASDK").any { it.msg == "init complete!" })
        // The scan was created on the engine with the wired delegates, so tasks can be cancelled by id.
        assertEquals(0, ILASDK.scanApi().cancelTask("none"))
    }
}
