/*
 * Enumerates supported image and video formats, each with its mime string and file extensions, and
 * offers companion helpers that build format sets and classify raw mime strings. toString returns
 * the mime string, so an entry's text form can be compared directly with a stored format.
 */
package com.bytedance.creativex.mediaimport.repository.api

import java.util.EnumSet

/**
 * 媒体类型支持的后缀名和mime-type
 */
enum class MimeType(val mimeType: String, val extensions: Set<String>) {
    JPG("image/jpg", arraySetOf("jpg")),
    JPEG("image/jpeg", arraySetOf("jpeg")),
    PNG("image/png", arraySetOf("png")),
    GIF("image/gif", arraySetOf("gif")),
    WEBP("image/webp", arraySetOf("webp")),
    HEIC("image/heic", arraySetOf("heic")),
    HEIF("image/heif", arraySetOf("heic")),
    BMP("image/x-ms-bmp", arraySetOf("bmp")),
    MP4("video/mp4", arraySetOf("mp4", "m4v")),
    MKV("video/x-matroska", arraySetOf("mkv")),
    TS("video/mp2ts", arraySetOf("ts")),
    AVI("video/avi", arraySetOf("avi")),
    MPEG("video/mpeg", arraySetOf("mpeg", "mpg")),
    THREEGPP("video/3gpp", arraySetOf("3gp", "3gpp")),
    THREEGPP2("video/3gpp2", arraySetOf("3g2", "3gpp2")),
    QUICKTIME("video/quicktime", arraySetOf("mov")),
    WEBM("video/webm", arraySetOf("webm"));

    companion object {

        fun of(initial: MimeType, vararg others: MimeType): Set<MimeType> {
            // EnumSet keeps members in declaration order and ignores duplicates.
            return EnumSet.of(initial, *others)
        }

        fun ofAll(): Set<MimeType> {
            return EnumSet.allOf(MimeType::class.java)
        }

        fun isGif(mimeType: String?): Boolean {
            if (mimeType == null) {
                return false
            }
            return mimeType == GIF.mimeType
        }

        fun isImage(mimeType: String?): Boolean {
            if (mimeType == null) {
                return false
            }
            // A substring check, so any mime string containing "image", such as "image/png",
            // counts; null gives false.
            return mimeType.contains("image")
        }

        fun isVideo(mimeType: String?): Boolean {
            if (mimeType == null) {
                return false
            }
            // Likewise matches any mime string containing "video", such as "video/mp4".
            return mimeType.contains("video")
        }

        fun ofVideos(): Set<MimeType> {
            // Every video entry, returned as an ArraySet rather than an EnumSet.
            return arraySetOf(MP4, MKV, TS, AVI, MPEG, QUICKTIME, THREEGPP, THREEGPP2, WEBM)
        }

        fun ofImages(hasGif: Boolean = false): Set<MimeType> {
            // The base image set excludes GIF; ofGif returns it on its own.
            return arraySetOf(JPG, JPEG, PNG, WEBP, HEIC, HEIF, BMP).apply {
                if (hasGif) {
                    plus(GIF)
                }
            }
        }

        fun ofGif(): Set<MimeType> {
            return arraySetOf(GIF)
        }
    }

    override fun toString(): String = mimeType
}
