/*
 * Checks that offline licence authorization refuses a licence file at each stage it can fail: no
 * file, a file of the wrong type, an unsupported version and finally a well-formed file the
 * licence library rejects. Each case writes its own bytes to the same path through one helper, and
 * the ordered assertions move one check further along each time. After the last refusal, the test
 * also confirms that no function is enabled and that no licence path is recorded.
 */
package com.volcengine.auth

import com.volcengine.auth.api.EOAuthErrCode
import com.volcengine.auth.api.EOAuthorization
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.auth.core.EOAuthConfig
import com.volcengine.effectone.singleton.AppSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EOAuthManagerTest {

    /**
     * Binds the application before every call, then overwrites or deletes one fixed file, so each
     * case sees only its own bytes; null deletes the file to simulate a missing licence.
     */
    private fun authorize(bytes: ByteArray?): EOAuthErrCode {
        AppSingleton.bindInstance(RuntimeEnvironment.getApplication())
        val file = File(RuntimeEnvironment.getApplication().filesDir, "licence.licbag")
        if (bytes == null) file.delete() else file.writeBytes(bytes)
        return EOAuthorization.makeAuthWithConfig(EOAuthConfig(offlineLicensePath = file.path)).resCode
    }

    @Test
    fun theOfflineLicenceIsRefusedUnlessTheLibraryAcceptsIt() {
        assertEquals(EOAuthErrCode.EO_AUTH_FILE_NOT_FOUND, authorize(null))
        assertEquals(EOAuthErrCode.EO_AUTH_FILE_TYPE_INCORRECT, authorize("not a licence".toByteArray()))
        assertEquals(EOAuthErrCode.EO_AUTH_FILE_VERSION_NOT_SUPPORT, authorize(byteArrayOf('E'.code.toByte(), 'O'.code.toByte(), 9)))
        // A well-formed file with a VE record reaches the licence library, which refuses it.
        val ve = byteArrayOf('E'.code.toByte(), 'O'.code.toByte(), 1, 3, 0, 0, 0, 2, 7, 7)
        assertEquals(EOAuthErrCode.EO_AUTH_SUBFILE_INVALID, authorize(ve))
        // The library's refusal leaves the export-video function unsupported.
        assertEquals(false, EOAuthorizationInternal.isFunctionSupported(EOAuthorizationInternal.EOFunctionId.EXPORT_VIDEO))
        assertNull(EOAuthorizationInternal.getTalneNorLicensePath())
    }
}
