// Stand-in for the JieLi audio-decode SDK's Opus decoder (the SDK and its native library are not served). It decodes
// for real with Concentus, a Java port of libopus: the input is a stream of Opus packets, each packetSize bytes
// (headless), or each after a 4-byte big-endian length (with head); the output is 16-bit little-endian PCM.
// decodeFile works on its own thread and reports through the listener, as the SDK does. A stream decode
// takes one Opus packet per write (16 kHz mono, the glasses' audio frames) and hands each decoded PCM chunk
// to the stream listener.
package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.callback.OnStateCallback;
import com.jieli.jl_audio_decode.opus.model.OpusOption;

import io.github.jaredmdobson.concentus.OpusDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OpusManager {
    public void decodeFile(String inputPath, String outputPath, OpusOption option, OnStateCallback callback) {
        new Thread(() -> {
            callback.onStart();
            int code = nativeDecodeFile(inputPath, outputPath, option);
            if (code == 0) {
                callback.onComplete(outputPath);
            } else {
                callback.onError(code, "decode failed");
            }
        }, "opus-decode").start();
    }

    /** Decodes the whole file; 0 on success, 1 for a file that cannot be read or written, 2 for a bad packet. */
    public int nativeDecodeFile(String inputPath, String outputPath, OpusOption option) {
        int channels = option.getChannel();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(inputPath)));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(outputPath))) {
            OpusDecoder decoder = new OpusDecoder(option.getSampleRate(), channels);
            short[] pcm = new short[option.getSampleRate() * 120 / 1000 * channels];
            byte[] packet = new byte[Math.max(option.getPacketSize(), 1)];
            while (true) {
                int size;
                try {
                    size = option.isHasHead() ? in.readInt() : packet.length;
                    if (size > packet.length) {
                        packet = new byte[size];
                    }
                    in.readFully(packet, 0, size);
                } catch (EOFException end) {
                    return 0;
                }
                int samples = decoder.decode(packet, 0, size, pcm, 0, pcm.length / channels, false);
                for (int i = 0; i < samples * channels; i++) {
                    out.write(pcm[i] & 0xff);
                    out.write((pcm[i] >> 8) & 0xff);
                }
            }
        } catch (IOException e) {
            return 1;
        } catch (Exception e) {
            return 2;
        }
    }

    public void release() {
    }

    private OpusDecoder streamDecoder;
    private OnDecodeStreamCallback streamCallback;

    public synchronized boolean isDecodeStream() {
        return streamDecoder != null;
    }

    public synchronized void startDecodeStream(OnDecodeStreamCallback callback) {
        try {
            streamDecoder = new OpusDecoder(16000, 1);
        } catch (Exception e) {
            callback.onError(1, "decoder not created: " + e.getMessage());
            return;
        }
        streamCallback = callback;
        callback.onStart();
    }

    public void writeAudioStream(byte[] packet) {
        OpusDecoder decoder;
        OnDecodeStreamCallback callback;
        synchronized (this) {
            decoder = streamDecoder;
            callback = streamCallback;
        }
        if (decoder == null || packet == null || packet.length == 0) {
            return;
        }
        short[] pcm = new short[16000 * 120 / 1000];
        try {
            int samples = decoder.decode(packet, 0, packet.length, pcm, 0, pcm.length, false);
            byte[] out = new byte[samples * 2];
            for (int i = 0; i < samples; i++) {
                out[2 * i] = (byte) (pcm[i] & 0xff);
                out[2 * i + 1] = (byte) ((pcm[i] >> 8) & 0xff);
            }
            callback.onDecodeStream(out);
        } catch (Exception e) {
            callback.onError(2, "bad packet: " + e.getMessage());
        }
    }

    public void stopDecodeStream() {
        OnDecodeStreamCallback callback;
        synchronized (this) {
            callback = streamCallback;
            streamDecoder = null;
            streamCallback = null;
        }
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
