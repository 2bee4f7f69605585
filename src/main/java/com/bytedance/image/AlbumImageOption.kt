/*
 * Collects image-load settings through chained builder setters and copies them into an option
 * object that can be passed to IAlbumImageLoader.loadImageView.
 */
package com.bytedance.image

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class AlbumImageOption private constructor(builder: Builder) {
    var width: Int
    var height: Int
    var format: Bitmap.Config?
    var placeHolder: Int
    var scaleType: ImageView.ScaleType?

    init {
        this.width = builder.width
        this.height = builder.height
        this.format = builder.format
        this.placeHolder = builder.placeHolder
        this.scaleType = builder.scaleType
    }

    open class Builder {
        /**
         * Unset values carry through as-is: zero for sizes and placeholder, null for format and
         * scaleType.
         */
        var width :Int = 0
        var height :Int = 0
        var format : Bitmap.Config? = null
        var placeHolder  :Int = 0
        var scaleType : ImageView.ScaleType? = null

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        fun format(format: Bitmap.Config): Builder {
            this.format = format
            return this
        }

        fun placeHolder(placeHolder: Int): Builder {
            this.placeHolder = placeHolder
            return this
        }

        fun scaleType(scaleType: ImageView.ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }

        /**
         * Each call creates a new option from the builder's current values, so one builder can
         * produce several options.
         */
        fun build(): AlbumImageOption {
            return AlbumImageOption(this)
        }
    }

}
