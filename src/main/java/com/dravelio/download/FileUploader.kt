/*
 * Uploads one local file as a multipart form POST through a shared OkHttp client, either blocking
 * or with callbacks. The client is built lazily with default timeouts on the first upload, or
 * rebuilt by configure. Each upload first checks that the path names an existing regular file,
 * then builds a body with a single form-data part and sends it. The synchronous path returns the
 * raw response and throws on a missing file. The asynchronous path reports missing files, network
 * errors and non-2xx codes through onFailure2, and closes the response once the callback returns.
 */
package com.dravelio.download

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * 文件上传工具类 - 支持同步和异步上传
 *
 * 使用示例：
 * 
 * 1. 同步上传（需在线程中调用）：
 *    val response = FileUploader.uploadSync(
 *        url = "https://example.com/upload",
 *        filePath = "/path/to/file.jpg",
 *        fieldName = "file"
 *    )
 * 
 * 2. 异步上传：
 *    FileUploader.uploadAsync(
 *        url = "https://example.com/upload",
 *        filePath = "/path/to/file.jpg",
 *        fieldName = "file",
 *        callback = object : FileUploader.UploadCallback {
 *            override fun onResponse2(response: Response) { ... }
 *            override fun onFailure2(e: Exception) { ... }
 *        }
 *    )
 * 
 * 3. 配置超时时间：
 *    FileUploader.configure(
 *        connectTimeout = 30,
 *        readTimeout = 120,
 *        writeTimeout = 120
 *    )
 */
object FileUploader  {

    /**
     * Null until the first upload, init or configure; each configure call assigns a new client,
     * and later uploads use that one.
     */
    private var client: OkHttpClient? = null
    /**
     * Every file part is sent with this generic binary type, whatever the file's extension.
     */
    private val octetStreamType = "application/octet-stream".toMediaType()

    
    // 默认超时时间（秒）
    private const val connectTimeout = 30
    /**
     * Values are in seconds and are passed to configure by init.
     */
    private const val readTimeout = 120
    private const val writeTimeout = 120

    /**
     * 确保 client 已初始化
     */
    private fun ensureClient() {
        if (client == null) {
            init()
        }
    }

    /**
     * 使用默认超时时间初始化 OkHttpClient
     */
    fun init() {
        // Gives a client with 30 s connect, 120 s read and 120 s write timeouts.
        configure(connectTimeout, readTimeout, writeTimeout)
    }

    /**
     * 配置超时时间
     */
    fun configure(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int
    ) {
        // Each argument is taken as seconds, so configure(30, 120, 120) matches the defaults.
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)
        
        client = builder.build()
    }

    /**
     * 上传回调接口
     */
    interface UploadCallback {
        /**
         * Called only for 2xx responses; the response is closed right after this returns, so the
         * body must be read inside the callback.
         */
        fun onResponse2(response: Response)
        /**
         * Receives FileNotFoundException for a bad path, the network IOException, or an
         * IOException carrying the status code for non-2xx responses.
         */
        fun onFailure2(e: Exception)
    }

    /**
     * 同步上传文件（需在线程中调用）
     */
    @Throws(FileNotFoundException::class)
    fun uploadSync(
        url: String,
        filePath: String,
        fieldName: String
    ): Response {
        ensureClient()
        val file = File(filePath)
        // Directories and missing paths both stop here, before any request is built.
        if (!file.exists() || !file.isFile) {
            throw FileNotFoundException("文件不存在: $filePath")
        }
        val fileRequestBody = buildMultipartBody(file, fieldName)
        val request = Request.Builder()
            .url(url)
            .method("POST", fileRequestBody)
            .build()
        val call = client!!.newCall(request)
        // Blocks the calling thread; non-2xx codes are returned rather than thrown, and the caller
        // must close the Response.
        return call.execute()
    }

    /**
     * 异步上传文件
     */
    fun uploadAsync(
        url: String,
        filePath: String,
        fieldName: String,
        callback: UploadCallback?
    ) {
        ensureClient()
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            // Reported on the caller's thread, before anything is queued.
            callback?.onFailure2(
                FileNotFoundException("文件不存在: $filePath")
            )
            return
        }
        val fileRequestBody = buildMultipartBody(file, fieldName)
        val request = Request.Builder()
            .url(url)
            .method("POST", fileRequestBody)
            .build()
        val call = client!!.newCall(request)
        // OkHttp runs these callbacks on its own dispatcher thread, not on the caller's.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onFailure2(e)
            }
            override fun onResponse(call: Call, response: Response) {
                // isSuccessful means a code in 200..299, so a 404 goes to onFailure2 with a
                // message ending in "404".
                if (response.isSuccessful) {
                    callback?.onResponse2(response)
                } else {
                    callback?.onFailure2(
                        IOException("上传失败，状态码: ${response.code}")
                    )
                }
                response.close()
            }
        })
    }

    /**
     * 构建文件上传请求体
     */
    private fun buildMultipartBody(file: File, fieldName: String): RequestBody {
        val boundary = UUID.randomUUID().toString()
        
        // 文件内容部分
        val body = file.asRequestBody(octetStreamType)
        
        // One FORM part named fieldName, with the file's base name as its filename; the file is
        // streamed when the request is written, not read here.
        return MultipartBody.Builder(boundary)
            .setType(MultipartBody.FORM)
            .addFormDataPart(fieldName, file.name, body)
            .build()
    }
}
