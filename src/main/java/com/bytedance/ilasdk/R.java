package com.bytedance.ilasdk;

public final class R {
    private R() {
    }
}
