/*
 * Holds license settings: a required license path, an online-license flag that defaults to false,
 * and an optional error listener. Values are set through chained Builder calls, then build()
 * copies them into read-only fields and rejects an empty path.
 */
package com.talnenor.solution

import android.text.TextUtils
import com.ss.android.ugc.cut_log.LogUtil

class AuthorityConfig(builder: Builder) {

    val licensePath: String
    val onlineLicense: Boolean
    val authorityListener: AuthorityListener?

    init {
        licensePath = builder.licensePath
        authorityListener = builder.authorityListener
        onlineLicense = builder.onlineLicense
    }

    override fun toString(): String {
        return "{\"licensePath\":\"$licensePath\",onlineLicense:$onlineLicense\""
    }

    class Builder {
        /**
         * lateinit means reading this before licensePath() is called throws
         * UninitializedPropertyAccessException. That applies in build() and toString() too, so
         * only a set but empty path reaches the IllegalArgumentException.
         */
        lateinit var licensePath: String
            private set
        var authorityListener: AuthorityListener? = null
            private set
        var onlineLicense: Boolean = false
            private set

        /**
         * 指定license路径，必填
         */
        fun licensePath(licensePath: String): Builder {
            this.licensePath = licensePath
            return this
        }

        /**
         * 设置授权error回调监听器，选填
         */
        fun authorityListener(authorityListener: AuthorityListener): Builder {
            this.authorityListener = authorityListener
            return this
        }

        /**
         * 是否是在线license
         */
        fun onlineLicense(isOnLine: Boolean): Builder {
            this.onlineLicense = isOnLine
            return this
        }

        fun build(): AuthorityConfig {
            // TextUtils.isEmpty treats "" as missing, and the builder is logged before the config
            // is created.
            if (!TextUtils.isEmpty(licensePath)) {
                LogUtil.d("TalneNorSolution", "AuthorityConfig: $this")
                return AuthorityConfig(this)
            }
            throw IllegalArgumentException("licensePath is required")
        }

        override fun toString(): String {
            return "{\"licensePath\":\"$licensePath\",onlineLicense:$onlineLicense\""
        }

    }

    /**
     * Supplied through authorityListener(); a config built without that call holds null here.
     */
    interface AuthorityListener {
        /**
         * 授权出错时回调
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        fun onError(errorCode: Int, errorMsg: String)
    }
}
