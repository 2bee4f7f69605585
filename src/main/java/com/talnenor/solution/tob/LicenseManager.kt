/*
 * Wraps native license checks for the template-cutting feature in one shared singleton.
 * initLicenseInfo runs the online or offline union license handling with three license paths and
 * records the VE path. When that handling returns zero, it also initializes license info with the
 * effect license path and the app id. checkInitAuthority then asks native code about
 * "TALNENOR_INIT" and turns the integer it returns into a State. getTalneNorVEBufferInfo reads the
 * recorded VE license file once and caches its bytes, and release hands off to native code.
 */
package com.talnenor.solution.tob

import com.ss.android.ugc.cut_log.LogUtil

import java.io.File
import java.io.FileInputStream

object LicenseManager {

    private const val TAG = "LicenseManager"

    /**
     * Only initLicenseInfo assigns this, and it does so before authentication, so the value is
     * kept even when authentication fails.
     */
    private var talneNorVELicensePath: String? = null

    /**
     * Only getTalneNorVEBufferInfo assigns this. It is never cleared, so once filled it outlives
     * any later change of path.
     */
    private var talneNorVELicenseBuffer: ByteArray? = null

    /**
     * 鉴权状态
     *
     */
    enum class State(private val value: Int) {

        SUCCESS(0),
        INVALID_FUNCNAME(1), //非法函数名称
        INVALID_PATH(2),    //非法文件路径
        INVALID_APPID(3), //非法 App ID
        FILE_ERROR(4),    //文件错误
        TYPE_NOT_MATCH(5),     //联合License与 联合版本不匹配
        INVALID_VERSIONS(6),   //非法的实例ID
        INVALID_BLOCK_COUNT(7),        //数据区块个数不匹配
        LICENSE_STATUS_INVALID(8),    //License验证无效
        LICENSE_STATUS_EXPIRED(9),   //License授权已过期
        LICENSE_NO_FUNC(10),        //License此功能无授权
        LICENSE_STATUS_NO_MATCH(11),    //License 校验参数不匹配
        LICENSE_STATUS_ID_NOT_MATCH(12),
        UN_KNOW_ERROR(13),  //未知错误
        INIT_LICENSE_INFO_ERROR(14),  //初始化samestyle的license信息错误


        ;

        /**
         * Gives back the numeric code, so value() followed by valueOf returns the same constant
         * for 0 to 14.
         */
        fun value(): Int {
            return value
        }

        companion object {
            /**
             * Turns a native integer into a State, and any code outside 0 to 14 becomes
             * UN_KNOW_ERROR. For example, -1 or 20 both give UN_KNOW_ERROR, the same as 13.
             */
            fun valueOf(value: Int): State {
                return when (value) {
                    0 -> SUCCESS
                    1 -> INVALID_FUNCNAME
                    2 -> INVALID_PATH
                    3 -> INVALID_APPID
                    4 -> FILE_ERROR
                    5 -> TYPE_NOT_MATCH
                    6 -> INVALID_VERSIONS
                    7 -> INVALID_BLOCK_COUNT
                    8 -> LICENSE_STATUS_INVALID
                    9 -> LICENSE_STATUS_EXPIRED
                    10 -> LICENSE_NO_FUNC
                    11 -> LICENSE_STATUS_NO_MATCH
                    12 -> LICENSE_STATUS_ID_NOT_MATCH
                    13 -> UN_KNOW_ERROR
                    14 -> INIT_LICENSE_INFO_ERROR
                    else -> UN_KNOW_ERROR
                }
            }
        }
    }

    /**
     * 查询指定功能的授权状态
     */
    private external fun checkLicense(funName: String): Int

    /**
     * 离线鉴权
     */
    private external fun handleUnionLicense(
        path: String,
        licensePath: String,
        veLicensePath: String
    ): Int

    /**
     * 在线鉴权
     */
    private external fun handleOnlineUnionLicense(
        path: String,
        licensePath: String,
        veLicensePath: String
    ): Int

    /**
     * 初始化License信息
     */
    private external fun initTalneNorLicenseInfo(licensePath: String, appId: String)

    /**
     * 检查剪同款初始化授权
     */
    fun checkInitAuthority(): State {
        // Queries the "TALNENOR_INIT" function. The result is meaningful only after initLicenseInfo
        // has run.
        val checkLicense = checkLicense("TALNENOR_INIT")
        return State.valueOf(checkLicense)
    }

    /**
     * 初始化License信息
     *
     * @param path     片库License路径
     * @param targetPath      视频特效License 路径
     * @param veTargetPath      短视频相关的License路径
     * @param appId    App ID (别名)
     * @param online 是否联网获取License
     * @return 0:成功 非0:错误
     */
    fun initLicenseInfo(
        path: String,
        targetPath: String,
        veTargetPath: String,
        appId: String,
        online: Boolean
    ): Int {

        // The path is stored before the native call, so getTalneNorVEBufferInfo can read this file
        // whatever status comes back.
        talneNorVELicensePath = veTargetPath

        // Both branches get the same three paths. Only the native entry point differs.
        val status = if (online) {
            handleOnlineUnionLicense(path, targetPath, veTargetPath)
        } else {
            handleUnionLicense(path, targetPath, veTargetPath)
        }
        LogUtil.d(TAG, "initLicenseInfo_handleUnionLicense status: $status")
        // License info is initialized only on status 0, and it gets targetPath rather than path.
        if (status == 0) {
            initTalneNorLicenseInfo(targetPath, appId)
        }

        // Returns the raw native code rather than a State. Callers can map it with State.valueOf.
        return status
    }

    /**
     * Returns the cached bytes if a previous call filled them, without touching the file again.
     */
    fun getTalneNorVEBufferInfo(): ByteArray? {
        talneNorVELicenseBuffer?.let {
            return it
        }
        val file = File(talneNorVELicensePath ?: "")
        // Returns null without caching when the file at the recorded path does not exist, so a
        // later call checks again.
        if (!file.exists()) {
            return null
        }
        // Reads the whole file into memory and keeps it in the cache.
        val inputStream = FileInputStream(file)
        talneNorVELicenseBuffer = inputStream.readBytes()
        inputStream.close()

        return talneNorVELicenseBuffer
    }

    /**
     * Releases only native state. The cached buffer and the stored path are left as they are.
     */
    fun release() {
        releaseLicense()
    }

    /**
     * 释放鉴权状态
     */
    private external fun releaseLicense()

}
