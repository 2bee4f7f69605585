package com.volcengine.ck.logkit;

public final class R {
    private R() {
    }
}
