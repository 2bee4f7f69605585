package com.volcengine.effectone.network

/** A response's body, read once as a stream or as text. */
interface ResponseBody {
    fun readStream(): java.io.InputStream?

    fun readString(): String?
}
