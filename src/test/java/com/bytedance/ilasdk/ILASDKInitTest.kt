/*
 * Initialises ILASDK with a config whose logger collects every line it prints. It checks that init
 * returns the scan null-pointer error value after its libraries have loaded. It also checks that
 * cancelling a task on the scan API, with no scan made, throws IllegalStateException.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ILASDKError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ILASDKInitTest {
    @Test
    fun initLoadsItsLibrariesAndTheEngineRefusesALicenceTheLicenceLibraryRefuses() {
        val context = RuntimeEnvironment.getApplication()
        val lines = mutableListOf<String>()
        val config = ILAConfig(context, "app", "name", "1.0", "device", "phone", "model", context.cacheDir.path, "")
        config.loggerDelegate = object : ILogger {
            override fun print(log_level: Int, tag: String, msg: String) {
                lines += "$tag: $msg"
            }
        }

        assertEquals(ILASDKError.kILAAndroidScanNullPtr.swigValue(), ILASDK.init(config))
        // The collected lines are the assertion message, so a failure shows everything the SDK
        // logged.
        assertTrue(lines.toString(), lines.contains("ILASDK: loadLibraries success!!!"))
        // The engine made no scan, so there are no tasks to cancel.
        assertThrows(IllegalStateException::class.java) { ILASDK.scanApi().cancelTask("none") }
    }
}
