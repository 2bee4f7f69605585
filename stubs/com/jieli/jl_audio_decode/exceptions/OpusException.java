// Stand-in for the JieLi audio-decode SDK's decoder error (the SDK is not served). Unchecked, so a decoder
// can be made without a try where the SDK's callers don't expect one.
package com.jieli.jl_audio_decode.exceptions;

public class OpusException extends RuntimeException {
    public OpusException(String message) {
        super(message);
    }
}
