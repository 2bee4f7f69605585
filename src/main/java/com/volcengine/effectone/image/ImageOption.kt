/*
 * Holds per-request image loading settings, built through a fluent Builder. The private
 * constructor copies every Builder field once, so later changes to the builder do not reach an
 * option that was already built. The option's own fields stay mutable. Defaults are no bitmap
 * format, no listener and no scale type, a placeholder of 0, disk cache in use, Drawable as the
 * transcode type, and a width and height of 0.
 */
package com.volcengine.effectone.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageOption private constructor(builder: Builder) {
    var format: Bitmap.Config? = builder.format
    var listener: ImageListener? = builder.listener
    var placeHolder: Int = builder.placeHolder
    var scaleType: ImageView.ScaleType? = builder.scaleType
    var skipDiskCached: Boolean = builder.skipDiskCached
    var transcodeType: Class<*> = builder.transcodeType

    var width: Int = builder.width
    var height: Int = builder.height

    /**
     * Open so it can be subclassed, although each setter returns Builder rather than the subclass
     * type.
     */
    open class Builder {

        var format: Bitmap.Config? = null
        var listener: ImageListener? = null
        var placeHolder: Int = 0
        var scaleType: ImageView.ScaleType? = null
        var skipDiskCached: Boolean = false
        var transcodeType: Class<*> = Drawable::class.java
        var width: Int = 0
        var height: Int = 0

        fun placeHolder(placeHolder: Int): Builder {
            this.placeHolder = placeHolder
            return this
        }

        fun scaleType(scaleType: ImageView.ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }

        fun listener(listener: ImageListener): Builder {
            this.listener = listener
            return this
        }

        fun skipDiskCached(skip: Boolean): Builder {
            this.skipDiskCached = skip
            return this
        }

        fun format(format: Bitmap.Config): Builder {
            this.format = format
            return this
        }

        fun transcodeType(transcodeType: Class<*>): Builder {
            this.transcodeType = transcodeType
            return this
        }

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * Each call creates a new ImageOption from the builder's current values, so one builder
         * can produce several independent options.
         */
        fun build(): ImageOption {
            return ImageOption(this)
        }
    }
}
