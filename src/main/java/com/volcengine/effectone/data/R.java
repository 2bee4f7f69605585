package com.volcengine.effectone.data;

public final class R {

    private R() {}
}
