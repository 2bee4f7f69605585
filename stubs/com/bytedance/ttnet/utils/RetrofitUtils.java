// Stand-in for ByteDance's TTNet retrofit helper (not served): a service interface becomes a proxy whose methods,
// marked @GET or @POST, send their request through okhttp to the base URL plus the @Url path, with the @QueryMap,
// @HeaderList, @Body and, from an @ExtraInfo RequestContext, the timeouts; the answer's body is a TypedInput.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.http.RequestContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RetrofitUtils {
  private RetrofitUtils() {
  }

  @SuppressWarnings("unchecked")
  public static <T> T createOkService(String baseUrl, Class<T> service) {
    return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
        (proxy, method, args) -> (Call<TypedInput>) () -> execute(baseUrl, method, args));
  }

  @SuppressWarnings("unchecked")
  private static SsResponse<TypedInput> execute(String baseUrl, Method method, Object[] args) throws Exception {
    String path = "";
    Map<String, String> query = null;
    List<Header> headers = null;
    RequestBody body = null;
    RequestContext context = null;
    Annotation[][] marks = method.getParameterAnnotations();
    for (int i = 0; i < marks.length; i++) {
      for (Annotation mark : marks[i]) {
        if (mark instanceof Url) path = (String) args[i];
        else if (mark instanceof QueryMap) query = (Map<String, String>) args[i];
        else if (mark instanceof HeaderList) headers = (List<Header>) args[i];
        else if (mark instanceof Body) body = (RequestBody) args[i];
        else if (mark instanceof ExtraInfo && args[i] instanceof RequestContext) context = (RequestContext) args[i];
      }
    }
    HttpUrl.Builder url = HttpUrl.get(baseUrl).newBuilder(path);
    if (query != null) query.forEach(url::addQueryParameter);
    Request.Builder request = new Request.Builder().url(url.build());
    if (headers != null) for (Header h : headers) request.addHeader(h.getName(), h.getValue());
    boolean get = method.isAnnotationPresent(GET.class);
    request.method(get ? "GET" : "POST", get ? null : body != null ? body : RequestBody.create(new byte[0]));
    OkHttpClient.Builder client = new OkHttpClient.Builder();
    if (context != null) {
      client.connectTimeout(context.timeout_connect, TimeUnit.MILLISECONDS)
          .readTimeout(context.timeout_read, TimeUnit.MILLISECONDS)
          .writeTimeout(context.timeout_write, TimeUnit.MILLISECONDS);
    }
    try (Response response = client.build().newCall(request.build()).execute()) {
      TypedInput input = new TypedInput(response.body() == null ? new byte[0] : response.body().bytes());
      return response.isSuccessful() ? new SsResponse<>(response.code(), input, null)
          : new SsResponse<>(response.code(), null, input);
    }
  }
}
