package com.volcengine.ck.highlight;

public final class R {
    private R() {
    }
}
