/*
 * Wraps one shared OkHttpClient for JSON and form POSTs, GETs with optional headers and query
 * parameters, and file downloads. A download streams the body into a file, reports whole-percent
 * progress with speed, and maps failures to integer codes: 2 for transport or I/O errors, 3 for a
 * non-success status, 6 from the storage check. A batch runs its tasks one after another. Each
 * step downloads into a cache file named from the target path and moves it to the target on
 * success, and the next step starts from that success callback. Failures retry the same task
 * against one counter shared by the whole batch. A CancelToken tags each request and holds its
 * Call, so cancelling it stops the request in flight and ends it without a fail callback.
 */
package com.dravelio.download;


import com.dravelio.glasses.util.BleLog;
import com.dravelio.retry.RetryInterceptor;
import com.dravelio.util.AppEnv;
import com.dravelio.util.FileUtils2;
import com.dravelio.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;

public class HttpDownloader {
    private static final int CONNECT_TIMEOUT_SECONDS = 10;
    private static final int READ_TIMEOUT_SECONDS = 200;
    private static final int WRITE_TIMEOUT_SECONDS = 30;
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Built once in the static block below and shared by every method that does not take its own
     * client; getClient returns this same instance.
     */
    private static final OkHttpClient CLIENT;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp's built-in retry after connection failures is turned off, and RetryInterceptor is
        // registered as an application interceptor on this client.
        builder.retryOnConnectionFailure(false);
        builder.addInterceptor(new RetryInterceptor());
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // OkHttp applies the read timeout to the gap between successive socket reads, not to the
        // whole transfer, so a long but steady download is not cut off at 200 seconds.
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        CLIENT = builder.build();

    }

    /**
     * Blocks the calling thread until the response arrives; the caller owns the returned Response
     * and must close it, and network errors or cancellation surface as IOException.
     */
    public static Response postJsonSync(String url, String json, Map<String, String> headers) throws IOException {
        MediaType jsonChrset = null;
        try {
            // A parse failure leaves the type null, and the body is still created and sent without
            // a declared media type.
            jsonChrset = MediaType.get("application/json");
        } catch (IllegalArgumentException illegalArgumentException) {
        }
        RequestBody requestBody = RequestBody.create(json, jsonChrset);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", requestBody);
        // Null headers mean none; each entry goes through addHeader, which appends a value rather
        // than replacing an existing one.
        if (headers != null) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.build();
        return CLIENT.newCall(request).execute();
    }

    /**
     * Asynchronous form POST: the callback runs on OkHttp's dispatcher thread and is responsible
     * for closing the response.
     */
    public static void postFormWithHeaders(String url, Map<String, String> params,
                                           Map<String, String> headers,
                                           Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();

        // Null params produce an empty form body rather than an error.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                // Names and values are form-encoded with the same character set.
                formBuilder.add(name, value);
            }
        }

        FormBody formBody = formBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", formBody);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.build();
        CLIENT.newCall(request).enqueue(callback);
    }

    /**
     * Resumes a batch at index with an existing retry counter; the step callbacks use it both to
     * advance and to retry, and an index equal to the list size completes the batch.
     */
    public static void downloadBatchFrom(OkHttpClient client, List<DownloadTask> downloadTasks,
                                         int index, int[] retryCount, BatchDownloadCallback batchCallback, CancelToken cancelToken) {
        downloadBatchStep(client, downloadTasks, index, retryCount, batchCallback, cancelToken);
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static void get(String url, Callback callback) {
        getWithCancel(url, null, callback);
    }

    public static void getWithCancel(String url, CancelToken cancelToken, Callback callback) {
        getWithClient(CLIENT, url, cancelToken, callback);
    }

    /**
     * The token becomes the request tag and receives the Call before enqueue, so a token cancelled
     * earlier cancels this call at once and cancelling it later stops it in flight.
     */
    public static void getWithClient(OkHttpClient client, String url, CancelToken cancelToken, Callback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (cancelToken != null) {
            builder.tag(cancelToken);
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        if (cancelToken != null) {
            cancelToken.setCall(call);
        }
        call.enqueue(callback);
    }

    public static void getWithHeaders(String url, Map<String, String> headers, Callback callback) {
        getWithHeadersAndQuery(url, null, headers, callback);
    }

    public static void getWithHeadersAndQuery(String url, Map<String, String> queryParams, Map<String, String> headers, Callback callback) {
        Request.Builder builder = new Request.Builder();
        // buildQueryUrl returns url unchanged when queryParams is null or empty.
        builder.url(buildQueryUrl(url, queryParams));

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Request request = builder.build();
        CLIENT.newCall(request).enqueue(callback);
    }

    private static String buildQueryUrl(String url, Map<String, String> queryParams) {
        // Example: base plus {q: "a b", n: "1"} gives base?q=a%20b&n=1, with pairs in the map's
        // iteration order and both keys and values encoded.
        if (queryParams != null && !queryParams.isEmpty()) {
            StringBuilder sb = new StringBuilder(url);
            sb.append("?");
            boolean first = true;

            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                if (!first) {
                    sb.append("&");
                } else {
                    first = false;
                }
                sb.append(encodeUrlComponent(entry.getKey()))
                        .append("=")
                        .append(encodeUrlComponent(entry.getValue()));
            }
            return sb.toString();
        } else {
            return url;
        }
    }

    /**
     * Keeps letters, digits and -_.~. Every other character becomes its UTF-8 bytes, each as % plus
     * two uppercase hex digits, so a space becomes %20. A null value throws NullPointerException.
     */
    private static String encodeUrlComponent(String value) {
        StringBuilder encoded = new StringBuilder();
        for (int i = 0; i < value.length(); ) {
            int c = value.codePointAt(i);
            // Stepping by charCount keeps a surrogate pair together as one code point, so a
            // character outside the Basic Multilingual Plane becomes four %XX groups, one for each
            // of its four UTF-8 bytes.
            i += Character.charCount(c);
            // isLetterOrDigit is Unicode-aware, so non-ASCII letters and digits such as é pass
            // through unencoded.
            if (Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.' || c == '~') {
                encoded.appendCodePoint(c);
            } else {
                for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
                    // Masking with 0xFF turns the signed byte into 0 to 255 so the format prints
                    // exactly two digits: byte -61 becomes 195, printed as C3.
                    encoded.append('%').append(String.format("%02X", b & 0xFF));
                }
            }
        }
        return encoded.toString();
    }

    /**
     * Same request as postJsonSync but enqueued; the returned Call lets the caller cancel it, and
     * the callback must close the response.
     */
    public static Call postJsonAsync(String url, String json, Map<String, String> headers, Callback callback) {
        MediaType jsonChrset = null;
        try {
            jsonChrset = MediaType.get("application/json");
        } catch (IllegalArgumentException illegalArgumentException) {
        }
        RequestBody requestBody = RequestBody.create(json, jsonChrset);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", requestBody);
        if (headers != null) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.build();
        Call call = CLIENT.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * A null token counts as never cancelled.
     */
    public static boolean isCancelled(CancelToken cancelToken) {
        return isTokenCancelled(cancelToken);
    }


    // ========== 文件下载功能 ==========
    /**
     * 普通下载（支持取消）
     * @param url            文件地址
     * @param targetFile     保存目标文件
     * @param callback       下载结果回调
     */
    public static void downloadFile(String url, File targetFile, FileDownloadCallback callback) {
        downloadFileWithCancel(url, targetFile, callback, null);
    }

    public static void downloadFileWithCancel(String url, File targetFile, FileDownloadCallback callback, CancelToken cancelToken) {
        downloadFileWithClient(CLIENT, url, targetFile, callback, cancelToken);
    }

    /**
     * Streams the body of a GET into targetFile on OkHttp's dispatcher thread and reports through
     * callback. It calls onFail(2) for transport or I/O errors, onFail(3) for a non-2xx status and
     * onFail(6) from the storage check, and calls nothing once the token is cancelled.
     */
    public static void downloadFileWithClient(OkHttpClient client, String url, File targetFile, FileDownloadCallback callback, CancelToken cancelToken) {

        // targetFile.getPath() runs here, so a null target throws before any request is made.
        BleLog.d("downloadFile: " + url + " to " + targetFile.getPath() + " start");

        // 构造 Request
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (cancelToken != null) {
            builder.tag(cancelToken);
        }
        Request request = builder.build();

        // 获取 Call
        Call call = client.newCall(request);
        if (cancelToken != null) {
            cancelToken.setCall(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends in onFailure; the token check turns that into a
                // silent stop.
                if (isCancelled(cancelToken)) {
                    return;
                }
                e.printStackTrace();
                BleLog.e(e.getMessage());
                callback.onFail(2);
            }
            @Override
            public void onResponse(Call call, Response response) {
                // A response arriving after cancellation is closed unread so its connection is
                // released.
                if (isCancelled(cancelToken)) {
                    response.close();
                    return;
                }
                // Ensure the response is successful
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    InputStream inputStream = null;
                    FileOutputStream fos = null;
                    try {
                        inputStream = body.byteStream();
                        // Opening the stream creates or truncates targetFile before the storage
                        // check, so returning early leaves an empty file at that path.
                        fos = new FileOutputStream(targetFile);

                        byte[] buffer = new byte[10240];  // 10KB buffer size
                        long totalBytes = body.contentLength();  // Total file size
                        long downloadedBytes = 0;  // Bytes downloaded so far
                        int previousProgress = -1;

                        // The storage check uses the declared length before any byte is written;
                        // returning here still runs the finally block, which closes both streams.
                        if (StorageUtils.hasEnoughSpace(AppEnv.getContext(), totalBytes)) {
                            BleLog.e("downloadFile onFail: storage too low");
                            callback.onFail(6);
                            return;
                        }

                        long lastTime = System.currentTimeMillis();
                        long lastDownloadedBytes = 0;
                        int speed = 0;

                        int bytesRead;
                        // Each read returns up to 10,240 bytes, or -1 at the end of the body; the
                        // chunk is written before the counters advance.
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, bytesRead);
                            downloadedBytes += bytesRead;

                            BleLog.d("Downloaded bytes: " + downloadedBytes + ", totalBytes: " + totalBytes);

                            // Percent is computed in long arithmetic before the cast: 250,000 of
                            // 1,000,000 bytes gives 25.
                            int progress = (int) ((downloadedBytes * 100) / totalBytes);

                            // A report is made only when the whole percent rises, not for every
                            // chunk; starting previousProgress at -1 makes the first chunk report
                            // even at 0%.
                            if (previousProgress < progress) {
                                long currentTime = System.currentTimeMillis();
                                long timeElapsed = currentTime - lastTime;
                                // Speed is averaged over the span since the last report, not over
                                // the whole download: 10,240 bytes in 50 ms gives 10240 * 1000 /
                                // 50 = 204,800 bytes/s.
                                long bytesDownloadedInInterval = downloadedBytes - lastDownloadedBytes;

                                // Calculate speed (bytes per second)
                                speed = (int) (bytesDownloadedInInterval * 1000 / Math.max(timeElapsed, 1)); // avoid division by zero

                                // Log the download speed
                                BleLog.d("Download speed: " + speed + " bytes/s");

                                // Report the progress and speed to the callback
                                callback.onProgress2(progress, speed);

                                // Update the previous progress, last time, and last downloaded bytes
                                previousProgress = progress;
                                lastTime = currentTime;
                                lastDownloadedBytes = downloadedBytes;
                            }
                        }
                        // onSuccess2 runs inside the try, so both streams are still open while it
                        // executes; they are closed afterwards in the finally block.
                        callback.onSuccess2(targetFile);
                    } catch (IOException e) {
                        // Cancelling the Call mid-read surfaces here as an IOException; the token
                        // check keeps it from being reported as code 2.
                        if (isCancelled(cancelToken)) {
                            return;
                        }
                        e.printStackTrace();
                        BleLog.e(e.getMessage());
                        callback.onFail(2);
                    }
                    finally {
                        // The two streams are closed separately, so an error closing one does not
                        // skip the other; closing the body stream also releases the response.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // On a non-2xx status the body is never read; the response is closed before
                    // code 3 is reported.
                    BleLog.e("response.isSuccessful(): false, code=" + response.code());
                    response.close();
                    callback.onFail(3);
                }

            }
        });

    }

    // ========== 文件下载功能 ==========
    /**
     * 批量下载文件，每个任务带远程 url 和本地 File，按顺序依次下载，失败时重试（整批累计最多 5 次），仍失败则中断后续任务
     * @param downloadTasks 下载任务列表
     * @param batchCallback    批量下载回调（支持进度和结果）
     */
    public static void downloadAll(List<DownloadTask> downloadTasks, BatchDownloadCallback batchCallback) {
        // The token created here is held by no caller, so a batch started this way cannot be
        // cancelled.
        downloadAllWithCancel(downloadTasks, batchCallback, new CancelToken());
    }


    public static void downloadAllWithCancel(List<DownloadTask> downloadTasks, BatchDownloadCallback batchCallback, CancelToken cancelToken) {
        downloadAllWithClient(CLIENT, downloadTasks, batchCallback, cancelToken);
    }

    public static void downloadAllWithClient(OkHttpClient client, List<DownloadTask> downloadTasks, BatchDownloadCallback batchCallback, CancelToken cancelToken) {
        // A null or empty list completes at once with no request made; batchCallback itself must
        // be non-null.
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            batchCallback.onAllComplete();
            return;
        }
        // The one-element array is a mutable counter shared by every step and retry of this batch,
        // so the retry allowance is spent across all tasks together rather than per task.
        downloadBatchStep(client, downloadTasks, 0, new int[]{0}, batchCallback, cancelToken);
    }

    private static File cacheFileFor(File target) {
        // Hashing the absolute path keeps two targets with the same name in different folders
        // apart, while one target always maps to the same cache file: x.bin becomes cache_
        // followed by 32 hex characters, then _x.bin, in the app cache directory.
        String prefix = "cache_" + md5Hex(target.getAbsolutePath());
        String name = prefix + "_" + target.getName();
        return new File(AppEnv.getContext().getCacheDir(), name);
    }

    private static boolean isTokenCancelled(CancelToken cancelToken) {
        return cancelToken != null && cancelToken.isCancelled();
    }

    /**
     * Each digest byte becomes two lowercase hex digits, high nibble first, so 0x3F gives "3f" and
     * the 16-byte MD5 gives 32 characters. If MD5 is unavailable, the string's hashCode in hex is
     * used instead, which is shorter and collides more easily.
     */
    private static String md5Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[hash.length * 2];
            char[] lookup = "0123456789abcdef".toCharArray();
            for (int i = 0; i < hash.length; i++) {
                int b = hash[i] & 0xFF;
                hex[i * 2] = lookup[b >>> 4];
                hex[i * 2 + 1] = lookup[b & 0x0F];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(input.hashCode());
        }
    }

    // 下载第 index 个任务：先写入缓存文件，成功后移动到目标位置，再继续下一个任务
    private static void downloadBatchStep(final OkHttpClient client, final List<DownloadTask> downloadTasks,
                                          final int index, final int[] retryCount, final BatchDownloadCallback batchCallback, final CancelToken cancelToken) {

        // A cancelled batch stops here silently: neither onAllComplete nor onFail is called.
        if (isTokenCancelled(cancelToken)) {
            return;
        }
        BleLog.d("Downloaded index: " + index + ", downloadTasks size: " + downloadTasks.size());

        // Reached when the last task's success has moved the index past the end.
        if (index >= downloadTasks.size()) {
            // 所有下载完成
            batchCallback.onAllComplete();
            return;
        }

        final int size = downloadTasks.size();
        DownloadTask task = downloadTasks.get(index);
        File cacheFile = cacheFileFor(task.file);

        // Each step is started from the previous step's callback on the dispatcher thread, so the
        // batch moves forward without blocking the caller or growing the call stack.
        downloadFileWithClient(client, task.url, cacheFile, new FileDownloadCallback() {
            @Override
            public void onSuccess2(File file) {
                BleLog.d("Downloaded file: " + file.getPath());
                // The file reaches its target only through this move; cacheFile.delete() then
                // removes anything still at the cache path.
                FileUtils2.moveFile(file, task.file);
                cacheFile.delete();
                // 当前任务成功，继续下一个
                batchCallback.onSuccess2(task.file);
                // 继续下一个任务
                downloadBatchFrom(client, downloadTasks, index + 1, retryCount, batchCallback, cancelToken);
            }

            @Override
            public void onFail(int errorCode) {
                BleLog.d("Downloaded file: fail");
                // Failures after cancellation neither retry nor report.
                if (!isCancelled(cancelToken)) {
                    // The partial cache file is removed before the task is retried or the batch
                    // gives up.
                    if (cacheFile.exists()) {
                        boolean deleted = cacheFile.delete();
                        BleLog.d("Delete file: " + cacheFile.getPath() + ", result: " + deleted);
                    }
                    // The counter rises before each retry. Example: if earlier tasks have already
                    // pushed it to 5, the first failure of any later task ends the batch with that
                    // task's error code, and no later task is tried.
                    if (retryCount[0] < MAX_RETRY_COUNT) {
                        retryCount[0]++;
                        // 不计成功，重试当前任务
                        downloadBatchFrom(client, downloadTasks, index, retryCount, batchCallback, cancelToken);
                    } else {
                        // 超过最大重试次数，终止后续所有任务
                        batchCallback.onFail(errorCode);
                    }
                }
            }

            @Override
            public void onProgress2(int progress, int speed) {

                // Overall percent is the finished tasks' share plus this task's share, both by
                // integer division: with 4 tasks, index 2 and the task at 50%, 200/4 + 50/4 = 50 +
                // 12 = 62. With 3 tasks the last at 100% gives 66 + 33 = 99, so the end of the
                // batch is signalled by onAllComplete, not by reaching 100.
                int i1 = (index * 100) / size;
                int i2 = progress / size;
                int p = i1 + i2;
                // speed is the current file's rate, passed through unscaled.
                batchCallback.onProgress2(p, speed);
            }
        }, cancelToken);
    }
        /**
         * 普通表单提交
         */
        public static void postForm(String url, Map<String, String> params, Callback callback) {
            // 1. 构建表单数据
            FormBody.Builder formBuilder = new FormBody.Builder();

            // Behaves like postFormWithHeaders with no extra headers; null params send an empty
            // form.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String name = entry.getKey();
                    String value = entry.getValue();

                    formBuilder.add(name, value);
                }
            }

            // 2. 构建表单RequestBody
            FormBody formBody = formBuilder.build();

            // 3. 构造请求
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("POST", formBody);
            Request request = requestBuilder.build();

            // 4. 发起请求
            CLIENT.newCall(request).enqueue(callback);
        }

}
