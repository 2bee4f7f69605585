/*
 * Holds the highlight SDK's settings: frame and time extractors, template provider and finder,
 * model and license paths, image quality, match limit and model type. Callers set values on a
 * Builder through chained setters, each returning the same builder, then call build. Build
 * supplies a default time extractor when none was set, rejects a missing template provider, and
 * passes itself to the constructor, which copies every value into read-only properties.
 */
package com.volcengine.ck.highlight.config

import com.volcengine.ck.highlight.api.IFrameExtractor
import com.volcengine.ck.highlight.api.IHLTimeExtractor
import com.volcengine.ck.highlight.api.ITemplateFinder
import com.volcengine.ck.highlight.api.ITemplateProvider
import com.volcengine.ck.highlight.impl.DefaultFrameExtractor
import com.volcengine.ck.highlight.impl.DefaultHLTimeExtractor
import com.volcengine.ck.highlight.impl.DefaultTemplateFinder

class HLSDKConfig(builder: Builder) {

    val frameExtractor: IFrameExtractor
    val templateProvider: ITemplateProvider
    val templateFinder: ITemplateFinder
    val timeExtractor: IHLTimeExtractor
    val modelPath: String
    val imageQuality: ImageQuality
    val maxMatchCount: Int
    val licensePath: String
    val c3ModelType: Int

    /**
     * Values are copied once, so changing the builder after build leaves an existing config
     * unchanged.
     */
    init {
        frameExtractor = builder.frameExtractor
        timeExtractor = builder.timeExtractor
        templateProvider = builder.templateProvider
        templateFinder = builder.templateFinder
        modelPath = builder.modelPath
        imageQuality = builder.imageQuality
        maxMatchCount = builder.maxMatchCount
        licensePath = builder.licensePath
        c3ModelType = builder.c3ModelType
    }

    class Builder {
        internal var frameExtractor: IFrameExtractor = DefaultFrameExtractor()
        internal var c3ModelType: Int = 0
        internal var templateFinder: ITemplateFinder = DefaultTemplateFinder()
        internal var imageQuality: ImageQuality = ImageQuality.LOW
        internal var maxMatchCount: Int = 3
        internal var licensePath: String = ""

        /**
         * These three have no default. Build supplies timeExtractor and requires templateProvider,
         * but it does not check modelPath, so modelPath must be set before build or reading it in
         * init throws UninitializedPropertyAccessException.
         */
        internal lateinit var timeExtractor: IHLTimeExtractor
        internal lateinit var modelPath: String
        internal lateinit var templateProvider: ITemplateProvider

        fun setFrameExtractor(frameExtractor: IFrameExtractor) = apply {
            this.frameExtractor = frameExtractor
        }

        fun modelPath(modelPath: String) = apply {
            this.modelPath = modelPath
        }

        fun setTimeExtractor(timeExtractor: IHLTimeExtractor) = apply {
            this.timeExtractor = timeExtractor
        }

        fun setTemplateFinder(templateFinder: ITemplateFinder) = apply {
            this.templateFinder = templateFinder
        }

        fun setTemplateProvider(fetcher: ITemplateProvider) = apply {
            this.templateProvider = fetcher
        }

        fun setImageQuality(imageQuality: ImageQuality) = apply {
            this.imageQuality = imageQuality
        }

        fun setMaxMatchCount(maxMatchCount: Int) = apply {
            this.maxMatchCount = maxMatchCount
        }

        fun setLicensePath(licensePath: String) = apply {
            this.licensePath = licensePath
        }

        fun setC3ModelType(modelType: Int) = apply {
            this.c3ModelType = modelType
        }

        fun build(): HLSDKConfig {
            // The default is built from the frame extractor set at build time, so
            // setFrameExtractor must be called before build to reach it; a time extractor set
            // explicitly is kept as is.
            if (!this::timeExtractor.isInitialized) {
                this.timeExtractor = DefaultHLTimeExtractor(this.frameExtractor)
            }
            if (!this::templateProvider.isInitialized) {
                // error throws IllegalStateException, so no config can be built without a template
                // provider.
                error("SDK initialization needs to inject templateProvider")
            }
            return HLSDKConfig(this)
        }
    }
}
