// Stand-in for ByteDance's retrofit fork (not served): a response body read as a stream.
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class TypedInput {
  private final byte[] bytes;

  public TypedInput(byte[] bytes) {
    this.bytes = bytes;
  }

  public InputStream in() {
    return new ByteArrayInputStream(bytes);
  }
}
