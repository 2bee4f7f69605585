/*
 * Carries out the native layer's location-parsing HTTP request and turns the reply into a
 * LocationResponse. RequestParseLocation builds a task from the ParseLocationRequest: it splits
 * the URL, merges the query params, sets headers and adds an optional JSON body of GPS points.
 * runInRx then runs this task on the calling thread and blocks until it finishes. The task
 * executes the call, and parseResponse marks the shared LocationResponse as a success or a
 * failure, using parseResponseData to map each JSON result to a native Location. Errors at any
 * stage are written into that same LocationResponse with code -1400.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.ilasdk.jni.HTTPType
import com.bytedance.ilasdk.jni.Item
import com.bytedance.ilasdk.jni.LocationResponse
import com.bytedance.ilasdk.jni.LocationVector
import com.bytedance.ilasdk.jni.NetworkDelegate
import com.bytedance.ilasdk.jni.ParseLocationRequest
import com.bytedance.ilasdk.jni.RequestAction
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.ttnet.http.RequestContext
import com.bytedance.ttnet.utils.RetrofitUtils
import io.reactivex.Single
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class NetworkHelper : NetworkDelegate() {
    /**
     * Fills and returns the responseBody object it is given rather than a new one, so the caller's
     * locRsp carries the outcome.
     */
    internal fun parseResponse(
        response: SsResponse<TypedInput>?,
        responseBody: LocationResponse
    ): LocationResponse {
        // A non-200 response is a failure: its status becomes the error code and its error body the
        // message. A missing response or stream gives an empty byte array.
        val input = if (response?.code() == 200) {
            response?.body()?.`in`()
        } else {
            response?.errorBody()?.`in`()
        }
        // use closes the stream once it is read, and the bytes are read for both branches before
        // the status decides how they are used.
        val bytes = input?.use { it.readBytes() } ?: byteArrayOf()
        if (response?.code() != 200) {
            responseBody.request_action_ = RequestAction.FAILURE
            // The -1400 fallback applies only when response is null; for example, a 404 stores
            // error_code_ 404 and the error body decoded as text.
            responseBody.error_code_ = response?.code() ?: -1400
            responseBody.error_msg_ = String(bytes)
            return responseBody
        }
        // Parsing runs before the success fields are set, so a body that fails to decode throws
        // out of here before request_action_ becomes SUCCESS, and RequestParseLocation then
        // records -1400.
        responseBody.data = parseResponseData(bytes)
        responseBody.request_action_ = RequestAction.SUCCESS
        responseBody.error_code_ = 0
        responseBody.error_msg_ = ""
        return responseBody
    }

    /**
     * Decodes the body with Gson into LocationResp and appends one Location per entry of results,
     * in the same order; a null results list gives an empty vector.
     */
    private fun parseResponseData(resultString: ByteArray): LocationVector {
        val gson = Gson()
        val locationResp = gson.fromJson(String(resultString), LocationResp::class.java) as LocationResp
        val vector = LocationVector()
        locationResp.results?.forEach { per ->
            com.bytedance.ilasdk.jni.Location().apply {
                // Each level is always given an Item, even when that level is absent from the
                // JSON, with every field passed through getOrDefault.
                continent_ = Item().apply {
                    name_ = per.location?.continent?.name.getOrDefault()
                    asci_name_ = per.location?.continent?.ASCIName.getOrDefault()
                    geo_name_id_ = per.location?.continent?.geoNameID.getOrDefault()
                }
                country_ = Item().apply {
                    name_ = per.location?.country?.name.getOrDefault()
                    asci_name_ = per.location?.country?.ASCIName.getOrDefault()
                    geo_name_id_ = per.location?.country?.geoNameID.getOrDefault()
                }
                subdivisions_ = Item().apply {
                    // Only the first subdivision is used; an empty or missing list gives null
                    // inputs to getOrDefault.
                    name_ = per.location?.subdivisions?.firstOrNull()?.name.getOrDefault()
                    asci_name_ = per.location?.subdivisions?.firstOrNull()?.ASCIName.getOrDefault()
                    geo_name_id_ = per.location?.subdivisions?.firstOrNull()?.geoNameID.getOrDefault()
                }
                city_ = Item().apply {
                    name_ = per.location?.city?.name.getOrDefault()
                    asci_name_ = per.location?.city?.ASCIName.getOrDefault()
                    geo_name_id_ = per.location?.city?.geoNameID.getOrDefault()
                }
                district_ = Item().apply {
                    name_ = per.location?.district?.name.getOrDefault()
                    asci_name_ = per.location?.district?.ASCIName.getOrDefault()
                    geo_name_id_ = per.location?.district?.geoNameID.getOrDefault()
                }
                town_ = Item().apply {
                    name_ = per.location?.town?.name.getOrDefault()
                    asci_name_ = per.location?.town?.ASCIName.getOrDefault()
                    geo_name_id_ = per.location?.town?.geoNameID.getOrDefault()
                }
            }.run(vector::add)
        }
        return vector
    }

    // Runs the task and blocks for its result; any failure yields the given default item.
    private fun <T> runInRx(task: () -> T, defaultValue: T): T {
        // Without subscribeOn, the callable runs on the thread that calls blockingGet, so this
        // call is fully synchronous for its caller.
        return Single.fromCallable { task() }
            .onErrorReturnItem(defaultValue)
            .blockingGet()
    }

    /**
     * Every return path yields locRsp, the one object that parseResponse, the error handlers and
     * the runInRx default all share; a null data list or empty body sends the request without a
     * body.
     */
    override fun RequestParseLocation(requestParams: ParseLocationRequest): LocationResponse {
        val locRsp = LocationResponse()
        var task: (() -> LocationResponse)? = null
        runCatching {
            // The lambda is only built here. It runs later inside runInRx, so exceptions from the
            // request or parsing are caught there, not by this runCatching.
            task = {
                val params: MutableMap<String, String> = mutableMapOf()
                val pair = UrlUtils.parseUrl(requestParams.url_, params)
                val baseUrl = pair.first
                val url = pair.second
                requestParams.params_map_.forEach { (t, u) -> params[t] = u }
                val api = RetrofitUtils.createOkService(baseUrl, NetWorkApi::class.java)
                val context = RequestContext().apply {
                    // The same 15000 limit is set for connect, read and write.
                    timeout_connect = 15000
                    timeout_read = 15000
                    timeout_write = 15000
                }
                val headers = mutableListOf<Header>()
                requestParams.header_map_.forEach { (t, u) -> headers.add(Header(t, u)) }
                val body = requestParams.data?.run {
                    // Builds {"gps_list":[{"Latitude":lat,"Longitude":lng},...]}, with one object
                    // per point in data in list order.
                    val jsonObject = JSONObject().apply {
                        val array = JSONArray().apply {
                            requestParams.data.forEach { latLong ->
                                JSONObject().apply {
                                    put("Latitude", latLong.latitude_)
                                    put("Longitude", latLong.longitude_)
                                }.run(::put)
                            }
                        }
                        put("gps_list", array)
                    }
                    jsonObject.toString()
                }

                val requestBody = if (body?.isNotEmpty() == true) {
                    // A body is attached only when it is non-empty, with content type
                    // application/json; otherwise the overloads without a body are used.
                    body.toRequestBody("application/json".toMediaTypeOrNull())
                } else null

                val call = if (requestParams.httpType_ == HTTPType.GET) {
                    if (requestBody == null) {
                        api.doGetInput(false, Int.MAX_VALUE, url, params, headers, context)
                    } else {
                        api.doGetInput(
                            false,
                            Int.MAX_VALUE,
                            url,
                            params,
                            headers,
                            requestBody,
                            context
                        )
                    }
                } else {
                    if (requestBody == null) {
                        api.doPostInput(Int.MAX_VALUE, url, params, headers, context)
                    } else {
                        api.doPostInput(Int.MAX_VALUE, url, params, headers, requestBody, context)
                    }
                }
                val response = call.execute()
                parseResponse(response, locRsp)
            }
        }.onFailure {
            // Failures while building the task get -1400 with the exception message.
            locRsp.error_msg_ = it.message
            locRsp.error_code_ = -1400
        }
        // The default item is locRsp itself, so even if the Single errors, the caller gets the
        // same partly filled object.
        return runInRx({
            // A failure during the request or parsing keeps any fields already set and overwrites
            // only the message and code, with the exception message and -1400.
            runCatching(task!!).getOrElse {
                locRsp.error_msg_ = it.message
                locRsp.error_code_ = -1400
                locRsp
            }
        }, locRsp)
    }
}
