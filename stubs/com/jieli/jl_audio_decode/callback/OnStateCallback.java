// Stand-in for the JieLi audio-decode SDK's decode listener (the SDK is not served).
package com.jieli.jl_audio_decode.callback;

public interface OnStateCallback {
    void onStart();

    void onComplete(String outPath);

    void onError(int code, String message);
}
