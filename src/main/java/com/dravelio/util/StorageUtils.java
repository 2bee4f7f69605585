/*
 * Reports free space on the data partition as readable text and checks a requested size against
 * that space minus a 100 MB reserve. From API 26 on it asks StorageManager for allocatable bytes;
 * older versions use StatFs blocks on the data directory. It also checks whether the app's wifi
 * media folder holds any entries.
 */
package com.dravelio.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;

public class StorageUtils {

    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    public static final long MIN_RESERVED_BYTES = 100L * 1024L * 1024L; // 100MB, 预留空间

    public static String getAvailableSpaceText(Context context) {
        long availableBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 使用 StorageManager API
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            try {
                availableBytes = storageManager.getAllocatableBytes(StorageManager.UUID_DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed query is shown as "0.00 B".
                availableBytes = 0;
            }
        } else {
            // 仅内部存储
            File internalStorage = Environment.getDataDirectory();
            StatFs stat = new StatFs(internalStorage.getPath());
            long availableBlocks = stat.getAvailableBlocksLong();
            long blockSize = stat.getBlockSizeLong();
            // For example, 1000 free blocks × 4096 bytes gives 4,096,000 bytes.
            availableBytes = availableBlocks * blockSize;
        }
        return formatSize(availableBytes);
    }

    /**
     * 8.0 以下
     * @param requiredBytes 需要的字节
     * @return 可用空间减去预留空间后是否小于需要的字节
     */
    private static boolean hasEnoughDataSpace(long requiredBytes) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long availableBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        long availableBytes = availableBlocks * blockSize;
        // For example, with 150 MB free, the 100 MB reserve and 60 MB required, 50 MB < 60 MB
        // gives true.
        return availableBytes - MIN_RESERVED_BYTES < requiredBytes;
    }

    /**
     *  8.0 以上
     * @param context 上下文
     * @param requiredBytes 需要的字节
     * @return 可用空间减去预留空间后是否小于需要的字节；查询失败时返回 true
     */
    private static boolean hasEnoughStorageManagerSpace(Context context, long requiredBytes) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            long allocatableBytes = storageManager.getAllocatableBytes(StorageManager.UUID_DEFAULT);
            return allocatableBytes - MIN_RESERVED_BYTES < requiredBytes;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * On both paths the result is true when the space after the reserve is below requiredBytes,
     * and on API 26 and later also when the query fails.
     */
    public static boolean hasEnoughSpace(Context context, long requiredBytes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasEnoughStorageManagerSpace(context, requiredBytes);
        }
        return hasEnoughDataSpace(requiredBytes);
    }

    /**
     * 格式化字节大小为可读字符串
     */
    private static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int index = 0;
        double size = bytes;

        // Divides by 1024 only while the size is above 1024, so 1536 gives "1.50 KB" and exactly
        // 1024 stays "1024.00 B". Values past TB stay in TB.
        while(size > 1024 && index < units.length - 1) {
            size /= 1024;
            index++;
        }

        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.2f %s", size, units[index]);
    }

    public static boolean hasWifiMediaFiles() {
        // Looks at a fixed absolute path in the app's data directory. listFiles gives null if the
        // folder cannot be read, and any single entry, file or subfolder, makes the result true.
        File dataDir = new File("/data/data/com.dravelio.glasses");
        File mediaDir = new File(dataDir, "files/dravelio/wifi/media_res");
        if (mediaDir.exists() && mediaDir.isDirectory()) {
            File[] files = mediaDir.listFiles();
            if (files != null && files.length > 0) {
                return true;
            }
        }
        return false;
    }

}
