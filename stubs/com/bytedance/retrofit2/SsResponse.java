// Stand-in for ByteDance's retrofit fork (not served): an HTTP response's code with its body (2xx) or error body.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedInput;

public final class SsResponse<T> {
  private final int code;
  private final T body;
  private final TypedInput errorBody;

  public SsResponse(int code, T body, TypedInput errorBody) {
    this.code = code;
    this.body = body;
    this.errorBody = errorBody;
  }

  public int code() {
    return code;
  }

  public T body() {
    return body;
  }

  public TypedInput errorBody() {
    return errorBody;
  }
}
