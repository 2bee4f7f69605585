/*
 * Wraps a string as a Glide cache key: the digest is fed the string's bytes in Glide's charset,
 * and equality and hash follow the string.
 */
package com.talnenor.ui.cut.videoedit.customview

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class StringKey(private val key: String) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        val otherKey = other as? StringKey
        return key == otherKey?.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

}
