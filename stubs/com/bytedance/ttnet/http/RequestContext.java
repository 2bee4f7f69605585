// Stand-in for ByteDance's TTNet request context (not served): a request's timeouts in milliseconds.
package com.bytedance.ttnet.http;

public class RequestContext {
  public long timeout_connect;
  public long timeout_read;
  public long timeout_write;
}
