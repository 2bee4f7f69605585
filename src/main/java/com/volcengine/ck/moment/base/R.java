package com.volcengine.ck.moment.base;

public final class R {
    private R() {
    }
}
