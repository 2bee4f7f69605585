/*
 * start sets the running flag and spawns a thread that runs record. record writes a placeholder
 * WAV header, appends raw PCM reads from AudioRecord while the flag holds, and in its finally
 * block stops the microphone and rewrites the header with the real byte count. stop clears the
 * flag and joins the thread, so the header is final once it returns.
 */
package com.volcengine.effectone.editorui.audiofilter.record

import android.annotation.SuppressLint
import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val BYTE_PER_MS = 88

/**
 * Each read takes 88 * 5 = 440 bytes, and this size is also the floor for the AudioRecord buffer
 * size.
 */
private const val BUFFER_MS = 5

private const val SAMPLE_RATE = 44100

private const val CHANNEL = CHANNEL_IN_MONO
private const val FORMAT = ENCODING_PCM_16BIT

/**
 * Records the microphone into a 16-bit mono WAV file at path, on its own thread, from start until
 * stop. A failure to open the microphone or the file goes to onError and ends the recording.
 */
class MicAudioFetcher(private val path: String) {
    /**
     * Volatile so the recording thread's loop sees stop clearing it.
     */
    @Volatile
    private var running = false
    private var thread: Thread? = null

    @SuppressLint("MissingPermission")
    fun start(onError: ((Throwable) -> Unit)?) {
        running = true
        // Exceptions from record, including a rethrown file-open failure, reach onError on the
        // recording thread rather than on the caller's thread.
        thread = Thread({
            try {
                record()
            } catch (e: Exception) {
                onError?.invoke(e)
            }
        }, "MicAudioFetcher").also { it.start() }
    }

    /** Returns once the file is complete. */
    fun stop() {
        running = false
        // Joining waits for record's finally block, which writes the final header.
        thread?.join()
        thread = null
    }

    companion object {
        /** The recording thread's work: records until stopped. */
        @JvmStatic
        fun record(fetcher: MicAudioFetcher) {
            fetcher.record()
        }
    }

    @SuppressLint("MissingPermission")
    private fun record() {
        val bufferSize = maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, FORMAT), BYTE_PER_MS * BUFFER_MS)
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, FORMAT, bufferSize)
        File(path).parentFile?.mkdirs()
        // The microphone is released here before rethrowing, because raf.use below never runs if
        // the file cannot be opened.
        val raf = try {
            RandomAccessFile(path, "rw")
        } catch (e: Exception) {
            audioRecord.release()
            throw e
        }
        raf.use { file ->
            file.setLength(0)
            file.write(wavHeader(0))
            val buffer = ByteArray(BYTE_PER_MS * BUFFER_MS)
            var dataSize = 0
            try {
                audioRecord.startRecording()
                while (running) {
                    val read = audioRecord.read(buffer, 0, buffer.size)
                    // A read of 0 loops again, while a negative result is an error code and ends
                    // recording.
                    if (read > 0) {
                        file.write(buffer, 0, read)
                        dataSize += read
                    } else if (read < 0) {
                        break
                    }
                }
            } finally {
                try {
                    // stop throws IllegalStateException if the recorder never started; the
                    // exception is ignored so that release and the header rewrite still happen.
                    audioRecord.stop()
                } catch (e: IllegalStateException) {
                }
                audioRecord.release()
                file.seek(0)
                file.write(wavHeader(dataSize))
            }
        }
    }

    /**
     * Standard 44-byte little-endian PCM WAV header: RIFF size 36 + dataSize, a 16-byte fmt chunk
     * with format 1, 1 channel, 44100 Hz, byte rate 88200, block align 2 and 16 bits, then the
     * data size. For example, 1000 data bytes give a RIFF size of 1036.
     */
    private fun wavHeader(dataSize: Int): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE)
        putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(dataSize)
    }.array()
}
