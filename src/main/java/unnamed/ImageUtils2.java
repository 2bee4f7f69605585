/*
 * Decodes image files into bitmaps sized to fit memory and writes bitmaps back out as JPEG files.
 * compressUnderSizeLimit scales a bitmap down, then calls compressToJpeg again and again at
 * falling quality, reading the file length after each write. decodeScaledBitmap reports a failed
 * decode through throwIo as an undeclared IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

public abstract class ImageUtils2 {
    public static File createTempJpegFile(File outputDir) throws IOException {
        // The millisecond time only varies the prefix; createTempFile still adds its own unique
        // part and creates the empty file in outputDir.
        return File.createTempFile("tmp_" + System.currentTimeMillis(), ".jpg", outputDir);
    }

    public static Bitmap decodeScaledBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        // E.g. a 32 MiB heap gives a bound of 8,388,608; a 4000x3000 image (12,000,000 pixels)
        // needs sample size 2, so it decodes at about 2000x1500.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4L);
        int sampleSize = 1;
        // Halve the resolution until the pixel count fits a quarter of the heap.
        while ((width * height) / (sampleSize * sampleSize) > maxMemory) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap != null) {
            return bitmap;
        }
        // throwIo always throws, so this method never returns null.
        PlayerDispatcher.throwIo("Decode failed");
        return null;
    }

    public static void compressToJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
                throw new IOException("Compress failed");
            }
            // sync forces the bytes to storage before the caller reads the file length.
            fileOutputStream.getFD().sync();

            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                // closeFinally closes the stream while keeping the original failure as the
                // exception that is thrown.
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th2;
            }
        }
        CloseableKt.closeFinally(fileOutputStream, null);
    }

    // Limits the longer side to 7584 pixels, then lowers the JPEG quality in steps of 5 (down to 40)
    // until the file is at most 2 MiB.
    public static void compressUnderSizeLimit(Bitmap bitmap, File file) throws IOException {
        float scale;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            scale = 7584f / bitmap.getHeight();
        } else {
            scale = 7584f / bitmap.getWidth();
        }
        // The scale is capped at 1, so the bitmap is never enlarged; e.g. 10000x5000 gives 0.7584
        // and 7584x3792.
        float coerceAtMost = RangesKt.coerceAtMost(scale, 1f);
        int width = Math.max(1, (int) (bitmap.getWidth() * coerceAtMost));
        int height = Math.max(1, (int) (bitmap.getHeight() * coerceAtMost));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        int quality = 95;
        long length = Long.MAX_VALUE;
        while (true) {
            // Qualities 95, 90 and so on down to 40 are tried; if the file is still too large once
            // quality falls below 40, it is written at 40 again as the final result.
            if (length <= 2097152 || quality < 40) {
                if (length > 2097152) {
                    compressToJpeg(scaledBitmap, file, 40);
                }
                // Only a new scaled copy is recycled, so the caller's bitmap stays usable.
                if (scaledBitmap != bitmap) {
                    scaledBitmap.recycle();
                }
                return;
            }

            compressToJpeg(scaledBitmap, file, quality);
            length = file.length();
            quality -= 5;
        }
    }
}
