// Stand-in for ByteDance's retrofit fork (not served): a prepared request, run on the calling thread.
package com.bytedance.retrofit2;

public interface Call<T> {
  SsResponse<T> execute() throws Exception;
}
