/*
 * Prepares and starts the highlight SDK once per process. init first copies four bundled model
 * assets into an internal directory on the IO dispatcher, then builds an HLSDKConfig pointing at
 * that directory and hands it to HighLightSDKInit. An AtomicBoolean blocks repeat initialization
 * and is cleared when the SDK reports failure, so a later call can retry. The C3 model type is
 * read from default shared preferences.
 */
package com.volcengine.ck.highlight.ext.utils

import android.preference.PreferenceManager
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.ck.highlight.config.HLSDKConfig
import com.volcengine.ck.highlight.config.ImageQuality
import com.volcengine.ck.highlight.ext.hlm.HLMTemplateProvider
import com.volcengine.ck.highlight.ila.HighLightSDKInit
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HighLightSDKInitHelper {

    private const val TAG = "ILASDKInitHelper"

    /**
     * True once a caller has claimed initialization; reset to false if HighLightSDKInit.init
     * returns false.
     */
    private var isInitialized = AtomicBoolean(false)

    private fun checkLocalModel(modelPath: String) {
        checkModelFile(modelPath, "algo_ctvh0k4lqblbyyl59puvs_v1_0_model")

        checkModelFile(
            modelPath,
            "algo_ggl1pqh_v11_2_size0_model"
        )
        checkModelFile(
            modelPath,
            "algo_ggl1pqhlhmg7p_v15_0_size0_model"
        )
        checkModelFile(
            modelPath,
            "algo_gglp1gh7lh11hqg_v6_0_size0_model"
        )

    }

    private fun checkModelFile(dir: String, modelFileName: String) {
        // AssetManager.open throws if the named asset is absent, which aborts init before the SDK
        // is started.
        val inputStream = AppSingleton.getInstance().assets.open(
            "EffectResource/ILAModels.bundle" + File.separator + modelFileName
        )
        val destFile = File(dir, modelFileName)
        inputStream.copyToFileOrThrow(destFile)
    }

    @Throws(FileNotFoundException::class)
    private fun InputStream.copyToFileOrThrow(destFile: File) {
        // Only existence is checked, not size or content; the stream is closed here because the
        // use block below is skipped.
        if (destFile.exists()) {
            close()
            return
        }
        val parent = destFile.parentFile
        if (parent != null && !parent.exists()) {
            parent.mkdirs()
        }
        // use closes both streams even when copyTo throws partway.
        use { input ->
            destFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }

    private fun getString(key: String, defaultValue: String): String {
        // Falls back to defaultValue both when the key is missing and when the stored value is
        // null.
        return PreferenceManager.getDefaultSharedPreferences(
            AppSingleton.getInstance()
        ).getString(key, defaultValue) ?: defaultValue
    }

    suspend fun init(): Boolean {

        // Repeat calls return before any copying; two concurrent first calls can both pass this
        // check and both copy, but compareAndSet below lets only one start the SDK.
        if (isInitialized.get()) {
            LogKit.d(TAG, "HighLightSDK redundant initialization")
            return true
        }

        // copy the bundled models into the internal "ilamodel" resource directory
        val modelPath = EOUtils.pathUtil.internalResource("ilamodel")
        withContext(Dispatchers.IO) {
            checkLocalModel(modelPath.absolutePath)
        }
        return if (isInitialized.compareAndSet(false, true)) {
            // toInt on the stored preference throws NumberFormatException if it is not an integer
            // string, e.g. "0" gives 0.
            HighLightSDKInit.init(
                context = AppSingleton.getInstance(),
                config = HLSDKConfig.Builder()
                    .setLicensePath(EOAuthorizationInternal.getVELicensePath() ?: "")
                    .setTemplateProvider(HLMTemplateProvider())
                    .modelPath(modelPath.absolutePath)
                    .setImageQuality(ImageQuality.LOW)
                    .setMaxMatchCount(3)
                    .setC3ModelType(getString("hl_c3_model_type", "0").toInt())
                    .build()
            ).also { if (!it) isInitialized.set(false) }
        } else {
            // The caller that lost the compareAndSet returns true without waiting for the winner's
            // init result.
            true
        }
    }

}
