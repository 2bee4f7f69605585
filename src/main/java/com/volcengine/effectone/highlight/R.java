package com.volcengine.effectone.highlight;

public final class R {
  private R() {}
}
