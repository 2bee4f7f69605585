/*
 * Signs chosen requests by collecting query parameters and form fields into one map, adding common
 * parameters, and attaching appKey, timestamp and sign headers computed from that map. URLs that
 * SignedStore does not flag pass through unchanged.
 */
package com.network

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response{
        val request = chain.request()
        if (!SignedStore.needSign(request.url.toString())) {
            return chain.proceed(request)
        }
        val params = hashMapOf<String, String?>()
        for (name in request.url.queryParameterNames) {
            params[name] = request.url.queryParameter(name)
        }
        // Only form bodies add fields; a null body or any other body type adds nothing.
        request.body.let { requestBody ->
            when (requestBody) {
                is FormBody -> {
                    for (i in 0 until requestBody.size) {
                        params[requestBody.name(i)] = requestBody.value(i)
                    }
                }
            }
        }
        // Common parameters overwrite same-named request values, and they must supply appKey and
        // timestamp, otherwise the !! below throws.
        params.putAll(SignUtil.commonParams())
        val signature = SignUtil.generateSignature(params)
        return chain.proceed(
            request.newBuilder().apply {
                addHeader("appKey", params["appKey"]!!)
                addHeader("timestamp", params["timestamp"]!!)
                addHeader("sign", signature)
            }.build()
        )
    }
}
