package com.volcengine.easyeditor;

public final class R {

    private R() {}
}
