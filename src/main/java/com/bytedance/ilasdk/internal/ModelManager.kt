/*
 * Bridges the native model delegate to a model downloader and to local file checks. PreloadModels
 * calls downloadModels, which marks a download as running and then, on an IO coroutine, hands the
 * model names either to the injected impl or to DownloadableModelSupport. Each success or failure
 * path clears isDownloading, fires the matching callbacks, reruns VerifyIntegrity and reports the
 * resulting code with the elapsed time as an event. modelNameLocalModelInfoMap is filled from
 * resolved resource paths after a successful fetch; modelInfos reads it and modelVerify prunes it.
 * The upper-case overrides defer to impl when one is given and otherwise fall back to this class's
 * own lower-case versions.
 */
package com.bytedance.ilasdk.internal

import android.net.Uri

import com.bytedance.ilasdk.IAlgorithmModelManagerDepend
import com.bytedance.ilasdk.ILASDK
import com.bytedance.ilasdk.ModelCallback
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.ModelDelegate
import com.bytedance.ilasdk.jni.ModelNameInfoVector
import com.bytedance.ilasdk.jni.ModelVector
import com.bytedance.ilasdk.jni.StringVector
import com.bytedance.ilasdk.jni.TeaEventName
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.DownloadableModelSupportResourceFinder
import com.ss.android.ugc.effectmanager.algorithm.FetchResourcesListener
import com.ss.android.ugc.effectmanager.model.LocalModelInfo

import app.common.FileExistenceChecker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

internal class ModelManager(
    private val impl: IAlgorithmModelManagerDepend? = null,
    private val modelCallback: ModelCallbackProxy? = null
) : ModelDelegate(), IAlgorithmModelManagerDepend, ModelCallback {

    companion object {
        const val TAG = "ILA-ModelManager"
    }

    /**
     * 记录模型下载起始时间，便于记录下载耗时
     */
    private var downloadModelStartTime: Long = 0L

    /**
     * 记录模型加载结果，校验通过后，不在查文件
     */
    @Volatile
    private var hasVerifySuccess: Boolean = false

    /**
     * Maps each model name to its local file info; checkLocalExistModels rebuilds it and
     * modelVerify prunes it, and both replace it by reassignment rather than editing it in place.
     */
    private var modelNameLocalModelInfoMap = emptyMap<String, LocalModelInfo>()
    /**
     * Set to true before the coroutine starts, so VerifyIntegrity reports downloading at once;
     * only the wrappers built in downloadModels clear it.
     */
    @Volatile
    internal var isDownloading: Boolean = false

    /**
     * Any code other than success, invalid or downloading collapses to kILAModelDownloadFailure.
     */
    private fun changeCodeToILASDKError(code: Int): ILASDKError {
        return when (code) {
            ILASDKError.kILASucc.swigValue() -> ILASDKError.kILASucc
            ILASDKError.kILAModelInvalidate.swigValue() -> ILASDKError.kILAModelInvalidate
            ILASDKError.kILAModelDownloading.swigValue() -> ILASDKError.kILAModelDownloading
            else -> ILASDKError.kILAModelDownloadFailure
        }
    }

    /**
     * 检测本地是否存在模型文件
     * 实时检测，仅检测列表存在与否。检测模型完整性使用[VerifyIntegrity]
     */
    private fun checkLocalExistModels(requireModelNames: List<String>): Boolean {
        if (DownloadableModelSupport.isInitialized()) {
            // A lookup that throws or yields no path becomes an empty string instead of aborting
            // the check, so every requested name still gets an entry.
            modelNameLocalModelInfoMap = requireModelNames.associateWith { modelName ->
                runCatching {
                    Uri.parse(
                        DownloadableModelSupportResourceFinder.findResourceUri(null, modelName)
                    ).path.orEmpty()
                }.getOrDefault("")
            }.mapValues { (_, v) ->
                LocalModelInfo.fromFile(v)
            }
            // Because failed lookups keep their entries, this is true whenever at least one name
            // was requested; whether the files actually exist is only checked later by
            // modelVerify.
            return modelNameLocalModelInfoMap.isNotEmpty().apply {
                ILASDKImpl.logger?.print(
                    LogSeverity.kLogInfo.swigValue(),
                    TAG,
                    "check modelNameLocalModelInfoMap.isNotEmpty = $this"
                )
            }
        } else {
            ILASDKImpl.logger?.print(
                LogSeverity.kLogWarn.swigValue(),
                TAG,
                "DownloadableModelSupport not inited!"
            )
            // Returns without touching the map, so earlier contents stay in place.
            return false
        }
    }

    /**
     * 触发端上模型下载
     */
    private fun triggerEPDownloadModels(
        requireModelNames: List<String>,
        onCompleteCallback: (() -> Unit)? = null,
        onFailedCallback: (() -> Unit)? = null
    ) {
        try {
            // Normal completion reaches the callbacks only through this listener; an exception
            // thrown while starting the fetch goes to the failure callback instead.
            DownloadableModelSupport.getInstance()
                .fetchResourcesWithModelNames(
                    0,
                    requireModelNames.toTypedArray(),
                    object : FetchResourcesListener {
                        override fun onFailed(e: Exception?) {
                            ILASDKImpl.logger?.print(
                                LogSeverity.kLogError.swigValue(),
                                TAG,
                                "fetch model onFailed: ${e?.message}"
                            )
                            onFailedCallback?.invoke()
                        }

                        override fun onSuccess() {
                            ILASDKImpl.logger?.print(
                                LogSeverity.kLogInfo.swigValue(),
                                TAG,
                                "fetch model onSuccess"
                            )
                            // Refreshes the map before onCompleteCallback, so the verification run
                            // by the completion wrapper sees the newly fetched paths.
                            checkLocalExistModels(requireModelNames)
                            onCompleteCallback?.invoke()
                        }
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
            ILASDKImpl.logger?.print(
                LogSeverity.kLogError.swigValue(),
                TAG,
                "download model list failed!!!"
            )
            onFailedCallback?.invoke()
        }
    }

    /**
     * When impl is present its answer is used; otherwise the local comparison below runs.
     */
    override fun JudgeUpdateAlgorithm(
        old_models: ModelVector,
        new_models: ModelVector
    ): StringVector = impl?.judgeUpdateAlgorithm(old_models, new_models)
        ?: judgeUpdateAlgorithm(old_models, new_models)

    override fun judgeUpdateAlgorithm(
        oldModels: ModelVector,
        newModels: ModelVector
    ): StringVector {
        // 取新的模型，直接与端上的模型md5比较，md5相同就不在下载
        return StringVector().apply {
            val newModelMap = mutableMapOf<String, String>()
            for (model in newModels) {
                newModelMap.put(model.model_name_, model.md5_)
            }
            // Returns the names in oldModels that also appear in newModels with a different md5,
            // and skips names found in only one list. Example: old {a:1, b:2, c:3} and new {a:1,
            // b:9} give [b].
            for (model in oldModels) {
                if (newModelMap.containsKey(model.model_name_) &&
                    newModelMap.get(model.model_name_) == model.md5_
                ) {
                    continue
                } else if (newModelMap.containsKey(model.model_name_)) {
                    add(model.model_name_)
                }
            }
        }.apply {
            ILASDKImpl.logger?.Log(
                LogSeverity.kLogDebug.swigValue(),
                "judgeUpdateAlgorithm",
                toString()
            )
        }
    }

    override fun ModelInfos(): ModelVector =
        impl?.modelInfos() ?: modelInfos()

    /**
     * Built from the current map, so it reflects the last refresh and any entries that modelVerify
     * has removed.
     */
    override fun modelInfos(): ModelVector = ModelVector(modelNameLocalModelInfoMap.toModelList())

    override fun PreloadModels(model_path: String?, model_names: ModelNameInfoVector?) {
        // A null name list throws at the non-null assertion before any download starts.
        downloadModels(
            model_path.getOrDefault(),
            model_names!!
        )
    }

    /**
     * Answers downloading without checking any files while a download runs. Once a verification
     * succeeds, later calls return success without touching the disk until downloadModels clears
     * hasVerifySuccess.
     */
    override fun VerifyIntegrity(): Int {
        if (isDownloading) {
            return ILASDKError.kILAModelDownloading.swigValue()
        }
        if (!hasVerifySuccess) {
            val result = impl?.modelVerify() ?: modelVerify()
            if (result == ILASDKError.kILASucc.swigValue()) {
                hasVerifySuccess = true
            }
            return result
        }
        return ILASDKError.kILASucc.swigValue()
    }

    /**
     * Removes entries whose file is missing and stores the pruned map. The checks go in this
     * order: downloading, then any missing file (invalid), then an empty map (download failure),
     * then success. Example: with two entries and one file missing, the result is invalid and one
     * entry is left; the next call returns success because the remaining file exists.
     */
    override fun modelVerify(): Int {
        val newMap = modelNameLocalModelInfoMap.toMutableMap()
        var result = true
        val iterator = newMap.iterator()
        while (iterator.hasNext()) {
            val verifyPath = iterator.next().value.uri.path?.getOrDefault() ?: ""
            if (!FileExistenceChecker.exists(verifyPath)) {
                iterator.remove()
                result = false
            }
        }
        modelNameLocalModelInfoMap = newMap

        return when {
            isDownloading -> ILASDKError.kILAModelDownloading.swigValue()
            !result -> ILASDKError.kILAModelInvalidate.swigValue()
            newMap.isEmpty() -> ILASDKError.kILAModelDownloadFailure.swigValue()
            else -> ILASDKError.kILASucc.swigValue()
        }
    }

    override fun onModelDownloadCheck(code: ILASDKError) {
        // The cost is measured from downloadModelStartTime, which the download coroutine sets.
        ILASDKImpl.onEventV3(
            TeaEventName.getIla_download_model(),
            JSONObject()
                .put("code", code.swigValue())
                .put("cost", System.currentTimeMillis() - downloadModelStartTime)
        )
        modelCallback?.onModelDownloadCheck(code)
    }

    override fun onModelDownloadComplete() {
        ILASDKImpl.logger?.print(LogSeverity.kLogInfo.swigValue(), TAG, "onModelDownloadComplete")
        // A failing scan is swallowed, so the callback and the verification report still run.
        runCatching {
            // begin new scan after model downloaded
            ILASDK.scanApi().beginScan()
        }
        // The listener hears about completion before the verification result is reported.
        modelCallback?.onModelDownloadComplete()
        // 校验模型并上报结果
        onModelDownloadCheck(changeCodeToILASDKError(VerifyIntegrity()))
    }

    override fun onModelDownloadFail() {
        ILASDKImpl.logger?.print(LogSeverity.kLogError.swigValue(), TAG, "onModelDownloadFail")
        // The failure path still verifies, so files that are already present can still report
        // success.
        modelCallback?.onModelDownloadFail()
        // 校验模型并上报结果
        onModelDownloadCheck(changeCodeToILASDKError(VerifyIntegrity()))
    }

    override fun downloadModels(
        modelPath: String,
        model_names: ModelNameInfoVector,
        onCompleteCallback: (() -> Unit)?,
        onFailedCallback: (() -> Unit)?
    ) {
        // Cleared before the launch so no VerifyIntegrity call made after this point returns a
        // cached success; isDownloading makes such calls report downloading until a wrapper runs.
        hasVerifySuccess = false
        isDownloading = true
        GlobalScope.launch(Dispatchers.IO) {
            // 记录下载起始时间
            downloadModelStartTime = System.currentTimeMillis()
            hasVerifySuccess = false
            val modelNames = model_names.map { it.model_name_ }.toList()
            ILASDKImpl.logger?.print(
                LogSeverity.kLogInfo.swigValue(),
                TAG,
                "downloadModels, model_names=$modelNames, model_path=$modelPath"
            )

            // Both wrappers clear isDownloading before they call onModelDownloadFail or
            // onModelDownloadComplete, because those calls run VerifyIntegrity, which would
            // otherwise just return downloading.
            val onFailedWrapper: () -> Unit = {
                isDownloading = false
                onModelDownloadFail()
                onFailedCallback?.invoke()
            }

            val onCompleteWrapper: () -> Unit = {
                isDownloading = false
                onModelDownloadComplete()
                onCompleteCallback?.invoke()
            }
            isDownloading = true
            // downloadModels returns Unit, so the fallback runs only when impl is null. A present
            // impl owns the whole download and must call one of the wrappers, or isDownloading
            // stays true.
            impl?.downloadModels(modelPath, model_names, onCompleteWrapper, onFailedWrapper)
                ?: triggerEPDownloadModels(
                    modelNames,
                    onCompleteWrapper,
                    onFailedWrapper
                )
        }
    }
}
