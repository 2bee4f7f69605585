/*
 * Holds the settings the resource module reads: save directory, download timeout, request builder,
 * network loader, parser, item factory, language, offline source directory and whether assets are
 * used. A Builder collects values through chained setters, and build() copies them into a new
 * config. Most config properties stay var, so they can still be changed afterwards, while
 * resourceParser is fixed at build time.
 */
package com.volcengine.effectone.resource.api

import com.volcengine.effectone.data.EORemoteAddressConfig
import com.volcengine.effectone.network.INetWorker
import com.volcengine.effectone.resource.data.DefaultResourceItemFactory
import com.volcengine.effectone.resource.data.IResourceItemFactory
import com.volcengine.effectone.resource.impl.DomainRequestBuilder
import com.volcengine.effectone.utils.EOUtils
import java.io.File

/**
 * Keeps the builder it came from, but later changes to that builder do not reach the properties
 * already copied below.
 */
class EOResourceConfig private constructor(val builder: Builder) {
    var downloadTimeoutMs: Long = builder.downloadTimeoutMs
    val resourceParser: IResourceItemParser = builder.resourceParser
    var requestBuilder: IRequestBuilder? = builder.requestBuilder
    var resourceSaveDir: File = builder.resourceSaveDir
    @Deprecated("Use RequestBuilder Instead")
    var domainConfig: EORemoteAddressConfig? = builder.domainConfig
    var sysLanguage: String = builder.sysLanguage
    var offlineResSrcDir: String = builder.offlineResSrcDir
    var resourceLoader: INetWorker? = builder.resourceLoader
    var resourceItemFactory: IResourceItemFactory = builder.resourceItemFactory
    var useAssets: Boolean = builder.useAssets

    class Builder {
        var requestBuilder: IRequestBuilder? = null
            private set
        /**
         * Evaluated when the Builder is created, so the default comes from the path utility at
         * that moment.
         */
        var resourceSaveDir: File = EOUtils.pathUtil.internalResource()
            private set
        @Deprecated("Use RequestBuilder Instead")
        var domainConfig: EORemoteAddressConfig? = null
            private set
        var sysLanguage: String = "en"
            private set
        var offlineResSrcDir: String = "EffectResource"
            private set
        var resourceParser: IResourceItemParser = DefaultResourceItemParser()
            private set
        var resourceLoader: INetWorker? = null
            private set
        var resourceItemFactory: IResourceItemFactory = DefaultResourceItemFactory()
            private set
        /**
         * Unlike the other builder fields, this one has a public setter, so it can be assigned
         * directly as well as through setUseAssets.
         */
        var useAssets: Boolean = true

        fun setResourceSavePath(path: File): Builder {
            this.resourceSaveDir = path
            return this
        }

        @Deprecated("Use RequestBuilder instead")
        fun setDomainConfig(config: EORemoteAddressConfig): Builder {
            this.domainConfig = config
            // An explicit request builder wins: if setRequestBuilder was called first it is kept
            // here, and calling it afterwards replaces the DomainRequestBuilder created below.
            if (requestBuilder == null) {
                requestBuilder = DomainRequestBuilder(config)
            }
            return this
        }

        //设置设备语言
        fun setSysLanguage(language: String): Builder {
            this.sysLanguage = language
            return this
        }

        fun setOfflineResSrcDir(dir: String): Builder {
            this.offlineResSrcDir = dir
            return this
        }

        fun setResourceParser(resourceParser: IResourceItemParser): Builder {
            this.resourceParser = resourceParser
            return this
        }

        /**
         * Defaults to 10000 ms, that is 10 seconds.
         */
        var downloadTimeoutMs: Long = EOResourceConfig.DEFAULT_DOWNLOAD_TIMEOUT_MS
            private set

        fun setDownloadTimeout(timeoutMs: Long): Builder {
            this.downloadTimeoutMs = timeoutMs
            return this
        }

        fun setRequestBuilder(requestBuilder: IRequestBuilder): Builder {
            this.requestBuilder = requestBuilder
            return this
        }

        fun setNetWorker(netWorker: INetWorker): Builder {
            this.resourceLoader = netWorker
            return this
        }

        fun setResourceItemFactory(factory: IResourceItemFactory): Builder {
            this.resourceItemFactory = factory
            return this
        }

        fun setUseAssets(useAssets: Boolean): Builder {
            this.useAssets = useAssets
            return this
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        fun build(): EOResourceConfig {
            return EOResourceConfig(this)
        }
    }
    companion object {
        const val DEFAULT_DOWNLOAD_TIMEOUT_MS: Long = 10000L
    }
}
