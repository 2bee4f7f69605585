/*
 * Runs a RequestInfo as a blocking OkHttp call and wraps the response in a ResponseInfo whose body
 * is read on demand. One client, built on first use, serves every call on an instance. Exceptions
 * from creating or executing the call become a failed ResponseInfo.
 */
package com.volcengine.bridge.initHelper

import com.volcengine.effectone.network.INetWorker
import com.volcengine.effectone.network.RequestInfo
import com.volcengine.effectone.network.RequestType
import com.volcengine.effectone.network.ResponseBody
import com.volcengine.effectone.network.ResponseInfo

import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

class DefaultNetWorker : INetWorker {
    /**
     * The factory returns a nullable type, hence the !! when the call is created.
     */
    private val okHttpClient by lazy { createOkHttpClient() }
    override fun execute(requestInfo: RequestInfo): ResponseInfo? {
        val requestBuilder = Request.Builder()
        // Plain concatenation with no separator added, so the path must carry its own leading
        // slash.
        requestBuilder.url(requestInfo.domain + requestInfo.path)
        requestInfo.headerMap?.entries?.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
        if (requestInfo.requestType == RequestType.GET) {
            requestBuilder.method("GET", null)
        }
        // build() runs before the try, so a malformed URL throws out of execute.
        val request = requestBuilder.build()
        return try {
            val call = okHttpClient!!.newCall(request)
            val response = call.execute()
            // OkHttp reports an unknown content length as -1.
            ResponseInfo(
                response.isSuccessful,
                response.message,
                response.body?.contentLength() ?: 0L,
                response.code,
                object : ResponseBody {
                    // Both readers draw on the same one-shot OkHttp body, so only one read
                    // succeeds.
                    override fun readStream(): InputStream? {
                        return response.body?.byteStream()
                    }

                    override fun readString(): String? {
                        return response.body?.string()
                    }
                },
                response.headers.toMap(),
            )
        } catch (e: Exception) {
            // Only the success flag and message are given.
            ResponseInfo(false, "request fail:" + e.message)
        }
    }

    companion object {
        fun createOkHttpClient(): OkHttpClient? {
            // HTTP/1.1 only, 5 s timeouts, and a retry after a failed connection.
            val builder = OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_1_1))
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            return builder.build()
        }
    }
}
