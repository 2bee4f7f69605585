package com.network;

/**
 * Which requests SignInterceptor signs: those sent over HTTP(S) to a host, that is every request
 * of the AI client, which sends nothing else.
 */
final class SignedStore {
    private SignedStore() {
    }

    static boolean needSign(String url) {
        return url != null && (url.startsWith("https://") || url.startsWith("http://"));
    }
}
