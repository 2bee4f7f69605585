package com.volcengine.ck.highlight

import com.bytedance.ilasdk.internal.ILASDKImpl
import com.bytedance.ilasdk.jni.Scan
import com.talnenor.solution.AuthorityConfig
import com.talnenor.solution.TalneNorSolution
import com.volcengine.ck.highlight.ext.utils.HighLightSDKInitHelper
import jnistub.NativeHeap
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking

/**
 * The highlight's engines behind their licences (for a test or a ./run try). The template SDK is set up as TalneNorInit
 * sets it up once its licence passes (on a licence file that isn't there). The highlight engine's own init runs, and
 * the engine refuses its licence (no Scan); then what comes after that check is done here, as the engine and the SDK
 * do it once the licence passes: the engine's Scan goes to the SDK, and the init helper counts as done.
 */
fun behindHighlightLicence() {
    behindTemplateLicence()
    runBlocking { HighLightSDKInitHelper.init() }
    ILASDKImpl.scan = Scan(NativeHeap.alloc("Scan"), true)
    (HighLightSDKInitHelper::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(true)
}

/** The template SDK as TalneNorInit sets it up once its licence passes (on a licence file that isn't there). */
fun behindTemplateLicence() {
    val app = RuntimeEnvironment.getApplication()
    TalneNorSolution.init(app, AuthorityConfig.Builder().licensePath(File(app.filesDir, "none").path).build())
}
