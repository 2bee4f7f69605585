/*
 * Read-only random-access view of a file being uploaded, starting at startOffset and optionally
 * capped by a declared size. readChunk serves byte ranges by absolute position, and getSize
 * reports the length to transfer. computeChecksum runs Crc16 over the range from startOffset to
 * the cap, or to the end of file, in 4096-byte pieces, carrying the 16-bit CRC from one piece to
 * the next. Instances come only from open, which returns null when the file is missing or cannot
 * be opened.
 */
package com.dravelio.transfer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.dravelio.util.ByteUtils;

public class TransferFile {
    private static final int CHUNK_SIZE = 4096;
    private static final int UNSET = -1;
    private static final String MODE_READ = "r";

    private RandomAccessFile file;
    private int declaredSize = UNSET;
    private int limit;
    private int startOffset;

    /**
     * If opening fails, file stays null and close has nothing to do; open checks for that null.
     */
    private TransferFile(File file, int startOffset) {
        this.startOffset = startOffset;
        try {
            this.file = new RandomAccessFile(file, MODE_READ);
        } catch (Exception e) {
            e.printStackTrace();
            this.close();
        }
    }

    public byte[] readChunk(int offset, int length) {
        try {
            if (offset < 0 || length < 0) {
                return null;
            }
            // Uses the raw file length and ignores declaredSize. For example, a length of 10000
            // with offset 8192 and length 4096 gives remaining 1808 and a 1808-byte read.
            long remaining = file.length() - offset;
            // Past the end of file, a positive length yields null while a zero length yields an
            // empty array.
            if (remaining <= 0 && length > 0) {
                return null;
            }
            int readLength = (int) Math.min(length, Math.max(remaining, 0L));
            file.seek(offset);
            byte[] buffer = new byte[readLength];
            int bytesRead = file.read(buffer);
            if (bytesRead == readLength) {
                return buffer;
            } else if (bytesRead != -1) {
                byte[] result = new byte[bytesRead];
                System.arraycopy(buffer, 0, result, 0, result.length);
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int computeChecksum() {
        int crc = Crc16.INITIAL_VALUE;
        try {
            file.seek(startOffset);
            int chunkOffset = startOffset;
            byte[] chunk = new byte[CHUNK_SIZE];
            int readLen;
            byte[] data;
            byte[] crcBytes;
            while ((readLen = file.read(chunk)) != -1) {
                data = null;
                if (UNSET != declaredSize) {
                    // limit is an absolute file position; once chunkOffset reaches it, the rest of
                    // the file is skipped.
                    if (limit <= chunkOffset) {
                        break;
                    }
                    if (limit < chunkOffset + CHUNK_SIZE) {
                        // Example with startOffset 0 and declared size 5000: the first read is
                        // used whole at 4096 bytes, the second is cut to 904, and the next pass
                        // breaks.
                        data = new byte[limit - chunkOffset];
                    }
                }
                if (readLen == CHUNK_SIZE && data == null) {
                    data = chunk;
                } else {
                    if (data == null) {
                        data = new byte[readLen];
                    }
                    System.arraycopy(chunk, 0, data, 0, data.length);
                }
                chunkOffset += data.length;
                crcBytes = Crc16.checksum(data, crc);
                // Crc16 returns bytes, so the running value is rebuilt from the first two of them
                // as the seed for the next piece.
                crc = ByteUtils.twoBytesToInt(crcBytes[0], crcBytes[1]);
            }
            return crc;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 signals an I/O failure to callers.
        return -1;
    }

    public int getSize() {
        // A declared size takes precedence over the real file length.
        if (UNSET != declaredSize) {
            return declaredSize;
        }
        try {
            // Counts the bytes from startOffset to the end of file, so a startOffset past the end
            // gives a negative size.
            return (int) (file.length() - startOffset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static TransferFile open(File file, int startOffset) {
        if (file == null || !file.exists()) return null;
        TransferFile instance = new TransferFile(file, startOffset);
        if (instance.file == null) return null;
        return instance;
    }

    public void close() {
        try {
            if (file != null) {
                file.close();
                file = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setDeclaredSize(int declaredSize) {
        this.declaredSize = declaredSize;
        // limit is absolute: startOffset 100 with a declared size of 5000 gives 5100.
        this.limit = declaredSize + startOffset;
    }
}
