/*
 * Retries idempotent OkHttp requests with exponential backoff when an attempt throws an
 * IOException or returns status 500, 502, 503 or 504. intercept reads an optional CancelToken from
 * the request tag and checks it before each attempt. It waits between attempts through
 * waitBeforeRetry, so a cancellation can end a backoff early. Other methods, such as POST, are
 * sent once and never retried.
 */
package com.dravelio.retry;


import com.dravelio.download.CancelToken;
import com.dravelio.glasses.util.BleLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private static final int MAX_RETRIES = 3;
    private static final long BASE_DELAY_MS = 1000;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request original = realChain.request();
        CancelToken cancelToken = original.tag(CancelToken.class);
        if (!isIdempotent(original)) {
            BleLog.d("非幂等请求, 不重试: " + original.method() + " " + original.url());
            return realChain.proceed(original);
        }

        // retry runs from 0 to 3, giving up to four attempts, with waits of 1000, 2000 and 4000 ms
        // between them; a 5xx on the fourth attempt still waits 8000 ms and then reaches the final
        // throw below.
        for (int retry = 0; retry <= MAX_RETRIES; retry++) {
            checkCanceled(cancelToken);
            BleLog.d("HTTP 层请求重试次数: " + retry);
            try {
                Response response = realChain.proceed(original);
                BleLog.d("HTTP 层响应状态码: " + response.code());
                // 如果不可重试的响应，直接返回
                if (!isRetryableResponse(response)) {
                    return response;
                }
                // The retryable response is closed so its body and connection are released before
                // the next attempt.
                response.close();
                if (!waitBeforeRetry(retry, cancelToken)) {
                    throw new IOException("Canceled");
                }
            } catch (IOException e) {
                // 最后一次直接抛出
                BleLog.d("HTTP 层请求异常: " + e.getMessage());
                // The Canceled exception thrown inside the try block also lands in this catch,
                // where checkCanceled rethrows it once the token reports cancellation.
                checkCanceled(cancelToken);
                if (retry == MAX_RETRIES) {
                    throw e;
                }
                if (!waitBeforeRetry(retry, cancelToken)) {
                    throw new IOException("Canceled");
                }
            }
        }

        throw new IOException("HTTP 请求重试次数超过最大次数");
    }

    private boolean isIdempotent(Request request) {
        String m = request.method();
        return m.equals("GET") || m.equals("HEAD") || m.equals("PUT") || m.equals("DELETE");
    }

    private void checkCanceled(CancelToken cancelToken) throws IOException {
        if (cancelToken != null && cancelToken.isCancelled()) {
            throw new IOException("Canceled");
        }
    }

    private boolean waitBeforeRetry(int retry, CancelToken cancelToken) {
        // Example: retry 2 gives 1000 * 2^2 = 4000 ms.
        long delay = (long) (BASE_DELAY_MS * Math.pow(2, retry));
        if (cancelToken != null) {
            return cancelToken.waitUnlessCancelled(delay);
        }
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }

    private boolean isRetryableResponse(Response response) {
        int code = response.code();
        return code == 500 || code == 502 || code == 503 || code == 504;
    }
}
