// Stand-in for the JieLi audio-decode SDK's stream listener (the SDK is not served): told when a stream
// decode starts, of each decoded PCM chunk, of errors, and when the stream ends.
package com.jieli.jl_audio_decode.callback;

public interface OnDecodeStreamCallback {
    void onStart();

    void onDecodeStream(byte[] pcm);

    void onError(int code, String message);

    void onComplete(String outPath);
}
