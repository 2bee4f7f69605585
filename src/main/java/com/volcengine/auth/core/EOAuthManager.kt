/*
 * Authenticates the app against a combined license bundle that is either downloaded from a server
 * or read from an offline path, and splits it into per-type licenses. makeAuthWithConfig is the
 * entry point. It picks online or offline mode, gets the bundle bytes through
 * loadOnlineLicenseBuffer and requestCombineLicenseFile or from disk, and passes them to
 * parseCombineLicenseFile. That parser validates the header, walks the records, writes some to
 * files, checks others through EffectsSDKLicenseWrapper and then checks each configured function
 * id. The object keeps shared state between calls: the mode flag, the last config, the parsed
 * record map and the refresh timestamp. setNetWorker must be called before online authentication,
 * otherwise makeAuthWithConfig returns an EO_AUTH_UNKNOWN result without requesting anything.
 */
package com.volcengine.auth.core

import android.util.Log
import com.effectsar.labcv.licenselibrary.EffectsSDKLicenseWrapper
import com.ss.android.vesdk.runtime.VESafelyLibsLoader
import com.volcengine.auth.api.EOAuthErrCode
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.network.INetWorker
import com.volcengine.effectone.network.RequestInfo
import com.volcengine.effectone.network.RequestType
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.utils.FileUtil
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import com.google.gson.Gson

object EOAuthManager {

    private const val TAG = "eo_auth"

    /**
     * The getter calls internalLicense() on every access, but the fixed license paths below
     * capture its value only once.
     */
    internal val onlineLicenseSavePath: File
        get() {
            return EOUtils.pathUtil.internalLicense()
        }


    /**
     * Built once when the object initializes. parseCombineLicenseFile writes the VE record here,
     * and checkFunctionIdAuth and getLicenseFilePath read it.
     */
    private var saveVELicenseFilePath = "$onlineLicenseSavePath/ve_license.licbag"

    /**
     * Written by parseCombineLicenseFile and exposed through getLicenseFilePath; this file is
     * never passed to a native check.
     */
    private var saveTalneNorLicenseFilePath = "$onlineLicenseSavePath/talnenor_license.licbag"


    /**
     * Name of the downloaded bundle inside onlineLicenseSavePath; retries in makeAuthWithConfig
     * delete this file to force a fresh download.
     */
    private const val combineLicenseName = "online_combine_license.licbag"


    /**
     * Runs once when the object is first accessed, before any method reaches native code; any
     * Throwable from loading is discarded, so initialization still completes.
     */
    init {
        // 加载SDK所需的native库
        try {
            VESafelyLibsLoader.loadLibrary("effect", AppSingleton.instance)
        } catch (t: Throwable) {
            // ignore
        }
    }

    /**
     * Result codes of the native license checks; cvCode2AuthCode translates them, and both 0 and 1
     * count as success.
     */
    private const val BEF_RESULT_SUC = 0
    private const val BEF_RESULT_SUC_EMPTY_DRAW = 1
    private const val BEF_RESULT_LICENSE_STATUS_EXPIRED = -117
    private const val BEF_RESULT_LICENSE_STATUS_INVALID = -116
    private const val BEF_RESULT_LICENSE_STATUS_NO_FUNC = -118
    private const val BEF_RESULT_LICENSE_STATUS_ID_NOT_MATCH = -119
    private const val BEF_RESULT_LICENSE_BAG_GET_DEVICEID_FAIL = -130
    private const val BEF_RESULT_LICENSE_STATUS_OFFLINE_FAIL = -131

    private var licenseBuffer: ByteArray? = null

    /**
     * Set by setNetWorker; while it is null, online mode cannot download and makeAuthWithConfig
     * returns at once.
     */
    private var authFileLoader: INetWorker? = null

    /**
     * True when the config has no offline path; it is passed as the online flag to every native
     * check and reported by useOnlineAuthFile.
     */
    private var loadOnline: Boolean = false

    /**
     * Last config given to loadOnlineLicenseBuffer; loadUnionLicense reuses it for the timed
     * refresh, so it stays null until an online load has run.
     */
    private var domainConfig: EOAuthConfig? = null

    /**
     * Seconds since the epoch from the EO_UPDATE_TIMESTAMP record; 0 means no refresh is due.
     */
    private var preLoadLicenseTime: Long = 0

    /**
     * Only bundles whose third byte equals this value are parsed.
     */
    private var combineLicenseVersion: Int = 1

    /**
     * Payload of each record keyed by its type byte, in insertion order; a repeated type
     * overwrites the earlier entry, and makeAuthWithConfig clears the map at its start.
     */
    private val licenseMap = linkedMapOf<Int, ByteArray>()

    /**
     * The values are the type bytes of bundle records; getEnumFromInt maps a byte back, and bytes
     * not listed here give null.
     */
    enum class LicenseType(val value: Int) {
        EO_CV(1),
        EO_AR(2),
        EO_VE(3),
        EO_TALNENOR(4),
        EO_SAMI(7),
        EO_UPDATE_TIMESTAMP(100) // 控制远程更新时间的时间戳
    }

    /**
     * True when the file is missing or has zero bytes, meaning a cached bundle cannot be reused
     * without the network.
     */
    private fun isNeedUpdateAuthFile(filePath: String): Boolean {
        // 文件不存在 或 文件大小为空
        return !File(filePath).exists() || File(filePath).length() == 0L
    }

    /**
     * Downloads the bundle when no usable cached copy exists or when preload forces it, then reads
     * whatever file is on disk. The buffer comes from the file, not from the download result, so
     * after a failed forced download an older cached file can be returned alongside a failure
     * code; makeAuthWithConfig parses the buffer only on success.
     */
    private fun loadOnlineLicenseBuffer(
        authConfig: EOAuthConfig, preload: Boolean = false
    ): LoadLicenseResponse {
        var response: EOAuthResData? = null
        val authFilePath = "$onlineLicenseSavePath/$combineLicenseName"
        // Stored so that the timed refresh in loadUnionLicense can repeat the request with the
        // same server settings.
        domainConfig = authConfig

        //是否需要重新加载
        val loadAuthFile = isNeedUpdateAuthFile(authFilePath)
        if (loadAuthFile || preload) {
            LogKit.d(TAG, "start to load online auth file")
            response = requestCombineLicenseFile(authConfig)
            if (response.resCode == EOAuthErrCode.EO_AUTH_SUCCESS) {
                LogKit.d(TAG, "loadOnlineLicenseBuffer: load online auth file success, path:$authFilePath")
            } else {
                LogKit.e(TAG, "loadUnionLicenseFile: load online auth file fail: ${response.resMsg}")
            }
        } else {
            // A non-empty cached file counts as success without any content check;
            // parseCombineLicenseFile does the validation.
            response = EOAuthResData(EOAuthErrCode.EO_AUTH_SUCCESS, "")
            LogKit.d(TAG, "online auth file exist, path:$authFilePath")
        }

        val buffer = if (File(authFilePath).exists() && File(authFilePath).length() != 0L) {
            File(authFilePath).readBytes()
        } else {
            null
        }

        // 返回结果
        return LoadLicenseResponse(response, buffer)
    }

    /**
     * Timed refresh: sends the MD5 of the current bundle as an "md5" header and forces a
     * re-download. The bundle file must exist, because FileInputStream throws when it is missing.
     * The new bundle is only saved here, and the next makeAuthWithConfig parses it from the cache.
     */
    private fun loadUnionLicense() {
        val authFilePath = "$onlineLicenseSavePath/$combineLicenseName"
        val md5 = calculateMD5(authFilePath)
        domainConfig?.let {
            // plus returns a new map with md5 added, or replacing an earlier md5 entry. It is
            // stored back on the shared config, so later requests also carry it; with no header
            // map, the request goes out without md5.
            val newHeader = it.serverConfig?.onlineAuthHeader?.plus("md5" to md5)
            if (newHeader != null) {
                it.serverConfig?.onlineAuthHeader = newHeader
            }

            val resp = loadOnlineLicenseBuffer(it, true)
            if (resp == null) {
                LogKit.e(TAG, "loadUnionLicense: load union license err")
            }
        } ?: run {
            LogKit.e(TAG, "loadUnionLicense: domainConfig err")
        }
    }

    /**
     * Feeds the file into an MD5 digest in 1024-byte chunks and returns the hash as uppercase hex.
     */
    private fun calculateMD5(filePath: String): String {
        val buffer = ByteArray(1024)
        val digest: MessageDigest = MessageDigest.getInstance("MD5")
        var bytesRead: Int

        FileInputStream(File(filePath)).use { inputStream ->
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }

        val md5Bytes = digest.digest()
        // Signum 1 makes the digest a positive number, so toString(16) has no minus sign, but
        // leading zero digits are dropped.
        val no = BigInteger(1, md5Bytes)
        var hashText: String = no.toString(16)

        // Example: a digest whose first byte is 0x0A yields only 31 hex digits from BigInteger, so
        // one "0" is prefixed to get back to 32.
        while (hashText.length < 32) {
            hashText = "0$hashText"
        }

        return hashText.uppercase()
    }


    /**
     * Checks the VE license file first and the SAMI file second; a native result of 0 means the id
     * is granted. The id is narrowed with toInt, so only its low 32 bits are passed. The check
     * reads files already on disk, including ones written by an earlier parse.
     */
    private fun checkFunctionIdAuth(functionId: Long, isOnline: Boolean): Boolean {
        // ve
        var ret = EffectsSDKLicenseWrapper.checkLicenseNomap(
            saveVELicenseFilePath, functionId.toInt(), isOnline
        )

        if (ret == 0) {
            return true
        }

        ret = EffectsSDKLicenseWrapper.checkLicenseNomap(
            saveSamiLicenseFilePath, functionId.toInt(), isOnline
        )
        return ret == 0
    }

    /**
     * Result code and message pair produced by cvCode2AuthCode.
     */
    data class ErrCodeConvert(val errCode: EOAuthErrCode, val msg: String)

    /**
     * Unlisted native codes become EO_AUTH_UNKNOWN with the raw number in the message; for
     * example, -200 gives "cv auth file err-200 unknown".
     */
    private fun cvCode2AuthCode(errCode: Int): ErrCodeConvert {
        return when (errCode) {
            BEF_RESULT_SUC_EMPTY_DRAW -> ErrCodeConvert(EOAuthErrCode.EO_AUTH_SUCCESS, "cv auth success")
            BEF_RESULT_SUC -> ErrCodeConvert(EOAuthErrCode.EO_AUTH_SUCCESS, "cv auth success")
            BEF_RESULT_LICENSE_STATUS_EXPIRED -> ErrCodeConvert(EOAuthErrCode.EO_AUTH_EXPIRED, "cv auth file expired")
            BEF_RESULT_LICENSE_STATUS_INVALID -> ErrCodeConvert(
                EOAuthErrCode.EO_AUTH_SUBFILE_INVALID, "cv auth file invalid"
            )

            BEF_RESULT_LICENSE_STATUS_NO_FUNC -> ErrCodeConvert(
                EOAuthErrCode.EO_AUTH_NO_FUNC, "cv auth license can not find funcId"
            )

            BEF_RESULT_LICENSE_STATUS_ID_NOT_MATCH -> ErrCodeConvert(
                EOAuthErrCode.EO_AUTH_ID_NOT_MATCH, "EO_AUTH_SUBFILE_INVALID, cv auth file Application/Bundle ID mismatch"
            )

            BEF_RESULT_LICENSE_BAG_GET_DEVICEID_FAIL -> ErrCodeConvert(
                EOAuthErrCode.EO_AUTH_NOT_GET_DEVICE_ID, "cv auth get device id failed"
            )
            BEF_RESULT_LICENSE_STATUS_OFFLINE_FAIL -> ErrCodeConvert(
                EOAuthErrCode.EO_AUTH_BAD_OFFLINE_LICBAG, "cv auth file not offline"
            )

            else -> ErrCodeConvert(
                EOAuthErrCode.EO_AUTH_UNKNOWN, "cv auth file err$errCode unknown"
            )
        }
    }

    // 解析联合授权文件
    private fun parseCombineLicenseFile(
        buffer: ByteArray, authConfig: EOAuthConfig
    ): EOAuthResData {
        // Layout: the bytes 'E' and 'O', one version byte, then records made of one type byte, a
        // four-byte big-endian length and the payload. The first failure found is returned, so
        // records after a failing one are never stored or checked.
        if (buffer.size < 3 || buffer[0] != 'E'.code.toByte() || buffer[1] != 'O'.code.toByte()) {
            return EOAuthResData(EOAuthErrCode.EO_AUTH_FILE_TYPE_INCORRECT, "auth file type error")
        }

        if (buffer[2].toInt() != combineLicenseVersion) {
            return EOAuthResData(
                EOAuthErrCode.EO_AUTH_FILE_VERSION_NOT_SUPPORT, "union auth file version not support"
            )
        }

        var endIndex = 0
        var startIndex = 3
        while (startIndex < buffer.size) {
            // Every record needs its 5 header bytes, so 1 to 4 trailing bytes make the bundle
            // incomplete. A bundle of exactly 3 bytes has no records and goes straight to the
            // function-id checks.
            if (buffer.size - startIndex < 5) {
                return EOAuthResData(
                    EOAuthErrCode.EO_AUTH_FILE_CONTENT_INCOMPLETE, "union auth file incomplete"
                )
            }
            // 首字节为type
            val type = buffer[startIndex].toInt()
            // The type is read as a signed byte, so values above 0x7F turn negative and match no
            // LicenseType. Example: bytes 03 00 00 01 00 give type 3 (EO_VE) and len 256, so
            // endIndex is startIndex+261.
            var len = (buffer[startIndex + 1].toInt() and 0xFF) shl 24
            len = len or ((buffer[startIndex + 2].toInt() and 0xFF) shl 16)
            len = len or ((buffer[startIndex + 3].toInt() and 0xFF) shl 8)
            len = len or (buffer[startIndex + 4].toInt() and 0xFF)

            LogKit.d(TAG, "parseCombineLicenseFile: type:$type len:$len")

            // A negative len means the top bit was set. The second test rejects payloads running
            // past the end; for example, with a 16-byte buffer and startIndex 3, len can be at
            // most 8.
            if (len < 0 || len > buffer.size - startIndex - 5) {
                return EOAuthResData(
                    EOAuthErrCode.EO_AUTH_FILE_CONTENT_INCOMPLETE, "union auth file incomplete"
                )
            }
            endIndex = startIndex + 5 + len // +5 表示再去除头部的5个字节
            if (endIndex > buffer.size) {
                return EOAuthResData(
                    EOAuthErrCode.EO_AUTH_FILE_CONTENT_INCOMPLETE, "union auth file incomplete"
                )
            }
            // Copied, so the stored payload does not depend on the caller's buffer.
            licenseMap[type] = buffer.copyOfRange(startIndex + 5, endIndex)

            // 这些类型的license需要单独保存为文件
            if (type == LicenseType.EO_VE.value) {
                // The VE, TALNENOR and SAMI payloads are written to their fixed paths before any
                // check, so a record that fails its check below still leaves its file on disk.
                licenseMap[type]?.let {
                    FileUtil.saveByteArrayToFile(it, saveVELicenseFilePath)
                }
            } else if (type == LicenseType.EO_TALNENOR.value) {
                licenseMap[type]?.let {
                    FileUtil.saveByteArrayToFile(it, saveTalneNorLicenseFilePath)
                }
            } else if (type == LicenseType.EO_SAMI.value) {
                licenseMap[type]?.let {
                    FileUtil.saveByteArrayToFile(it, saveSamiLicenseFilePath)
                }
            }

            // Unknown types give null here, reach the else branch and are only logged; parsing
            // then continues with the next record.
            when (getEnumFromInt(type)) {
                LicenseType.EO_VE, LicenseType.EO_CV, LicenseType.EO_AR, LicenseType.EO_SAMI -> {
                    // checkLicenseBase takes a ByteBuffer, so the payload is copied into a direct
                    // buffer of exactly its size.
                    var byteBuffer: ByteBuffer? = null
                    licenseMap[type]?.let {
                        byteBuffer = ByteBuffer.allocateDirect(it.size)
                    }
                    licenseMap[type]?.let {
                        if (byteBuffer != null) {
                            byteBuffer!!.put(it)
                        }
                    }
                    // flip sets the limit to the bytes written and the position back to 0; without
                    // it the reader would see no remaining bytes.
                    byteBuffer?.flip()

                    // The buffer is null only when the map holds no entry for this type.
                    if (byteBuffer == null) {
                        return EOAuthResData(
                            EOAuthErrCode.EO_AUTH_FILE_CONTENT_INCOMPLETE,
                            "licenseType:$type buffer is null"
                        )

                    } else {
                        // The payload is checked in the mode chosen by makeAuthWithConfig. Codes 0
                        // and 1 pass, and any other code stops parsing with its mapped error.
                        val resp = cvCode2AuthCode(
                            EffectsSDKLicenseWrapper.checkLicenseBase(byteBuffer, loadOnline)
                        )
                        if (resp.errCode != EOAuthErrCode.EO_AUTH_SUCCESS) {
                            return EOAuthResData(resp.errCode, resp.msg)
                        }

                    }
                }

                // Stored and saved to a file above, but not checked natively.
                LicenseType.EO_TALNENOR -> {
                    // 不做检测
                }

                LicenseType.EO_UPDATE_TIMESTAMP -> {
                    // A long needs exactly 8 bytes; any other length is logged and
                    // preLoadLicenseTime keeps its previous value.
                    if (len != 8) {
                        Log.e(TAG, "getUnionLicenseTime: licenseType:$type buf err, len:$len")
                    } else {
                        val buffer = licenseMap[type]
                        if (buffer == null) {
                            preLoadLicenseTime = 0
                        } else {
                            // ByteBuffer reads big-endian by default; for example, bytes 00 00 00
                            // 00 00 00 01 F4 give 500.
                            val byteBuffer = ByteBuffer.wrap(buffer)
                            // 读取大端序的long类型值
                            preLoadLicenseTime = byteBuffer.getLong()
                        }
                    }
                }
                else -> {
                    LogKit.e(TAG, "parseCombineLicenseFile: can not parse ${getEnumFromInt(type)}")
                }
            }
            // The next record starts right after this payload, and the loop ends when startIndex
            // reaches buffer.size exactly.
            startIndex = endIndex
        }

        // 校验配置中的每个functionId
        authConfig.functionIds?.forEach { functionId ->
            if (!checkFunctionIdAuth(functionId, loadOnline)) {
                // Runs only after every record has been written, because the checks read the saved
                // VE and SAMI files. The first id neither file grants stops the loop, and null
                // functionIds skips the checks entirely.
                Log.e(
                    TAG, "parseCombineLicenseFile: functionId:$functionId can not find in license file"
                )
                return EOAuthResData(
                    EOAuthErrCode.EO_AUTH_NO_FUNC, "functionId:$functionId can not find"
                )
            }
        }

        return EOAuthResData(EOAuthErrCode.EO_AUTH_SUCCESS, "eo_auth success")
    }

    // 返回请求授权结果
    private fun requestCombineLicenseFile(
        authConfig: EOAuthConfig
    ): EOAuthResData {
        // Returned when there is no network client or no readable response body.
        val emptyRes = EOAuthResData(
            EOAuthErrCode.EO_AUTH_UNKNOWN, ""
        )
        // A missing serverConfig gives an empty URL and path, and the header map is passed as it
        // is, possibly null.
        val requestInfo = RequestInfo(
            authConfig.serverConfig?.onlineAuthUrl ?: "",
            authConfig.serverConfig?.onlineAuthPath ?: "",
            RequestType.FILE,
            authConfig.serverConfig?.onlineAuthHeader
        )
        // Only an empty value stops the request here; a header absent from the map gives null and
        // the request proceeds.
        val authMsg = authConfig.serverConfig?.onlineAuthHeader?.get("x-para-authMsg")
        if (authMsg == "") {
            return EOAuthResData(EOAuthErrCode.EO_AUTH_GET_AUTHMSG_ERROR, "get authMsg error")
        }

        val token = authConfig.serverConfig?.onlineAuthHeader?.get("x-para-auth-token")
        if (token == "") {
            return EOAuthResData(
                EOAuthErrCode.EO_AUTH_CONFIG_INCORRECT, "get token err, need call setToken api"
            )
        }
        if (authFileLoader == null) {
            return emptyRes
        }

        val resp = authFileLoader!!.execute(requestInfo)
        if (resp == null || !resp.isSuccess) {
            val body = resp?.body?.readString()
            LogKit.e(
                TAG, "requestCombineLicenseFile: request auth fail: errMsg:${resp?.errorMessage} body:$body"
            )

            // A null parse result or a missing errorCode becomes -1 and so EO_AUTH_NETWORK_ERROR.
            // Server codes 1104 and 1105 map to the not-renewed and device-limit results.
            val response = Gson().fromJson(body, ServerResponse::class.java)
            when (response?.errorCode ?: -1) {
                1104 -> return EOAuthResData(
                    EOAuthErrCode.EO_AUTH_NOT_RENEWAL, "license not renewed"
                )

                1105 -> return EOAuthResData(
                    EOAuthErrCode.EO_AUTH_EXCEED_DEVICE_LIMIT,
                    "license num exceed device limit"
                )

                else -> return EOAuthResData(EOAuthErrCode.EO_AUTH_NETWORK_ERROR, "network error")
            }
        }
        val body = resp.body

        return if (body != null) {
            // A null stream falls back to emptyRes. The MD5 is compared only when the server sends
            // X-Para-License-Md5, and the comparison ignores case.
            body.readStream()?.use { inputStream ->
                FileUtil.writeInputStreamToNewFile(
                    inputStream, File(onlineLicenseSavePath, combineLicenseName)
                )
                var ret = EOAuthResData(EOAuthErrCode.EO_AUTH_SUCCESS, "download union license success")
                val md5: String = resp.headerMap?.get("X-Para-License-Md5") ?: ""
                if (md5 != "") {
                    // On a mismatch the downloaded file stays on disk, but the failure result
                    // stops makeAuthWithConfig from parsing it, and the next retry deletes it.
                    if (calculateMD5("$onlineLicenseSavePath/$combineLicenseName").uppercase() != md5.uppercase()) {
                        ret = EOAuthResData(EOAuthErrCode.EO_AUTH_MD5_CHECK_FAILED, "union license file md5 mismatch")
                    }
                }
                ret
            } ?: emptyRes
        } else {
            emptyRes
        }
    }

    /**
     * Compares the current time in seconds with the timestamp from the last parsed bundle.
     * Example: with a timestamp of 500 and a current time of 600, loadUnionLicense runs; with a
     * timestamp of 0, it never runs.
     */
    private fun updateUnionLicense() {
        val currentTimestamp: Long = System.currentTimeMillis() / 1000
        if (currentTimestamp >= preLoadLicenseTime && preLoadLicenseTime != 0L) {
            LogKit.d(
                TAG, "updateUnionLicense: start to preload union license, timestamp is $preLoadLicenseTime"
            )
            loadUnionLicense()
        } else {
            LogKit.d(
                TAG, "updateUnionLicense: no need to update union license, timestamp is $preLoadLicenseTime"
            )
        }
    }

    /**
     * Clears licenseMap first, so records from a previous bundle cannot leak into this result.
     */
    fun makeAuthWithConfig(authConfig: EOAuthConfig): EOAuthResData {
        var response = EOAuthResData(EOAuthErrCode.EO_AUTH_UNKNOWN, "")

        loadOnline = (authConfig.offlineLicensePath == null)
        licenseMap.clear()
        if (loadOnline) {
            if (authFileLoader == null) {
                return response
            }

            run {
                // Makes up to three attempts. From the second on, the cached bundle is deleted so
                // that loadOnlineLicenseBuffer must download instead of re-reading a bad file.
                // return@run leaves only the run block, so updateUnionLicense still runs, and
                // after three failures response holds the last failure.
                repeat(3) { i ->
                    if (i != 0) {
                        // 删除旧的授权文件
                        FileUtil.deleteFile("$onlineLicenseSavePath/$combineLicenseName")
                        LogKit.e(TAG, "makeAuthWithConfig: load online license err:${response.resMsg} retry:$i")
                    }

                    val resp = loadOnlineLicenseBuffer(authConfig)
                    if (resp.resData.resCode == EOAuthErrCode.EO_AUTH_SUCCESS && resp.licenseBuf != null) {
                        response = parseCombineLicenseFile(resp.licenseBuf, authConfig)
                        if (response.resCode == EOAuthErrCode.EO_AUTH_SUCCESS || response.resCode == EOAuthErrCode.EO_AUTH_NOT_RENEWAL || response.resCode == EOAuthErrCode.EO_AUTH_EXCEED_DEVICE_LIMIT) {
                            return@run
                        }
                    } else {
                        response = resp.resData
                    }
                }
            }

            // Runs after the loop whatever its outcome, using the preLoadLicenseTime set by a
            // parse.
            updateUnionLicense()
        } else {
            LogKit.d(TAG, "use offline union license file")
            val path = authConfig.offlineLicensePath
            if (path != null) {
                val file = File(path)
                // A missing or empty offline file gives EO_AUTH_FILE_NOT_FOUND without parsing;
                // offline mode never schedules a refresh.
                if (file.exists() && file.length() != 0L) {
                    response = parseCombineLicenseFile(file.readBytes(), authConfig)
                } else {
                    response = EOAuthResData(
                        EOAuthErrCode.EO_AUTH_FILE_NOT_FOUND, "can not find offline auth file: $path"
                    )
                }
            }
        }

        LogKit.e(TAG, "makeAuthRes: ${response.resCode}, errMsg: ${response.resMsg}")
        return response
    }

    /**
     * Linear search over the enum; returns null for type bytes not listed.
     */
    private fun getEnumFromInt(value: Int): LicenseType? {
        for (licenseType in LicenseType.values()) {
            if (licenseType.value == value) {
                return licenseType
            }
        }
        return null
    }

    /**
     * Evaluated on first use, by parseCombineLicenseFile or checkFunctionIdAuth.
     */
    private val saveSamiLicenseFilePath: String by lazy {
        "$onlineLicenseSavePath/eo_sami.licbag"
    }

    /**
     * Only resets licenseBuffer; licenseMap and the saved files are left as they are.
     */
    fun clearLicenseBuffer() {
        licenseBuffer = null
    }

    /**
     * Must be called before makeAuthWithConfig for online authentication to download anything.
     */
    fun setNetWorker(netWorker: INetWorker) {
        authFileLoader = netWorker
    }

    /**
     * Reflects the mode of the last makeAuthWithConfig call, and is false before any call.
     */
    fun useOnlineAuthFile(): Boolean {
        return loadOnline
    }

    private fun isFileValid(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists() && file.length() > 0
    }

    /**
     * Only VE and TALNENOR paths are exposed. The result is null if the file is missing or empty.
     */
    fun getLicenseFilePath(type: LicenseType): String? {
        // Files persist on disk, so a path can come from an earlier run even when the current
        // bundle had no such record.
        return when (type) {
            LicenseType.EO_VE ->
                if (isFileValid(saveVELicenseFilePath)) saveVELicenseFilePath else null

            LicenseType.EO_TALNENOR ->
                if (isFileValid(saveTalneNorLicenseFilePath)) saveTalneNorLicenseFilePath else null

            else ->
                null
        }
    }

    /**
     * Payload from the last parse; null before any parse, when the bundle lacks the type, or when
     * parsing stopped before reaching it. EO_UPDATE_TIMESTAMP returns its raw 8 bytes.
     */
    fun getLicenseBuffer(type: LicenseType): ByteArray? {
        return licenseMap[type.value]
    }

    fun isFunctionSupported(functionId: EOAuthorizationInternal.EOFunctionId): Boolean {
        // Checks the saved VE and SAMI files in the mode of the last makeAuthWithConfig call.
        return checkFunctionIdAuth(functionId.id, loadOnline)
    }
}
