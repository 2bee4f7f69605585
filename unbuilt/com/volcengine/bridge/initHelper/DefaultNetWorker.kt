package com.volcengine.bridge.initHelper

import bl.j
import com.bytedance.creativex.mediaimport.view.internal.main.MultiDispatchFunction
import com.volcengine.effectone.network.INetWorker
import com.volcengine.effectone.network.RequestInfo
import com.volcengine.effectone.network.RequestType
import com.volcengine.effectone.network.ResponseBody
import com.volcengine.effectone.network.ResponseInfo

import java.io.InputStream
import java.util.Collections

import kotlin.ranges.a_2

import xk.j0_2
import xk.k0_2
import xk.m0_2
import xk.n0_2

/**
 * The client is built lazily on the first execute and reused for every later request.
 */
class DefaultNetWorker : INetWorker {
    private val okHttpClient by lazy { createOkHttpClient() }
    override fun execute(requestInfo: RequestInfo): ResponseInfo? {
        val requestBuilder = n0_2()
        // The URL is plain concatenation, so the slash between domain and path must come from one
        // of them.
        requestBuilder.g(requestInfo.domain + requestInfo.path)
        // A null header map adds no headers.
        requestInfo.headerMap?.entries?.forEach {
            requestBuilder.a(it.key, it.value)
        }
        if (requestInfo.requestType == RequestType.GET) {
            requestBuilder.e("GET", null)
        }
        val request = requestBuilder.b()
        return try {
            // The lazy client is first read here, inside the try. A null result from
            // createOkHttpClient fails on !! and comes back as a failed response.
            val call = j(okHttpClient!!, request)
            val response = call.f()
            ResponseInfo(
                response.e(),
                response.c,
                response.g?.contentLength() ?: 0L,
                response.d,
                object : ResponseBody {
                    override fun readStream(): InputStream? {
                        return response.g?.byteStream()
                    }

                    override fun readString(): String? {
                        return response.g?.string()
                    }
                },
                response.f.toMap(),
            )
        } catch (e: Exception) {
            // Any exception becomes a failed result instead of propagating. The message may read
            // "request fail:null" when the exception has none.
            ResponseInfo(false, "request fail:" + e.message)
        }
    }

    companion object {
        private fun createOkHttpClient(): k0_2? {
            val builder = j0_2()
            val protocolList = listOf(m0_2.HTTP_1_1)
            var protocols = protocolList.toMutableList()
            val h2 = m0_2.H2_PRIOR_KNOWLEDGE
            // The list holds only HTTP_1_1, so none of these checks fail and no null is returned
            // from them.
            if (!protocols.contains(h2)) {
                if (!protocols.contains(m0_2.HTTP_1_1)) {
                    MultiDispatchFunction.throwIllegalArgumentWithMessage(protocols, "protocols must contain h2_prior_knowledge or http/1.1: ")
                    return null
                }
            }
            if (protocols.contains(h2) && protocols.size > 1) {
                MultiDispatchFunction.throwIllegalArgumentWithMessage(protocols, "protocols containing h2_prior_knowledge cannot use other protocols: ")
                return null
            }
            if (protocols.contains(m0_2.HTTP_1_0)) {
                MultiDispatchFunction.throwIllegalArgumentWithMessage(protocols, "protocols must not contain http/1.0: ")
                return null
            }
            if ((protocols as List<m0_2?>).contains(null)) {
                a_2.k("protocols must not contain null")
                return null
            }
            protocols.remove(m0_2.SPDY_3)
            if (protocols != builder.s) {
                builder.B = null
            }
            // The builder keeps a read-only view of the list rather than the mutable list itself.
            val readOnlyMap = Collections.unmodifiableList(protocols)
            builder.s = readOnlyMap
            builder.a(5L)
            builder.b(5L)
            builder.c(5L)
            builder.f = true
            return k0_2(builder)
        }
    }
}
