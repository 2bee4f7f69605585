package com.volcengine.ck.moment;

public final class R {
    private R() {
    }
}
