/*
 * Rebuilds an image sent as numbered frames into a file and reports the file to one listener.
 * onImageFrame opens a PhotoFileWriter at frame index 1 and then writes only the next consecutive
 * index, dropping duplicates, gaps and any frame that arrives before a start. finishPhoto closes
 * the writer, resets the state and hands the file on. Both methods are synchronized on the
 * singleton, so frame handling and finishing never overlap.
 */
package com.dravelio.media;

import com.dravelio.glasses.conn.protos.ImageFrame;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.PhotoFileWriter;

import java.io.File;

/**
 * 图片帧拼接：
 * 1. 收到首帧/索引 1 时重置缓存并创建文件。
 * 2. 按顺序写入文件，完成后通知上层。
 */
public class PhotoManager {

    private static final int FIRST_FRAME_INDEX = 1;

    private PhotoFileWriter session;
    private PhotoListener listener;
    /**
     * Index of the last frame written successfully; 0 means no frame has been written in the
     * current session.
     */
    private int lastFrameIndex = 0;

    private PhotoManager() {
    }

    /**
     * 处理图片帧数据并拼接输出。
     */
    public synchronized void onImageFrame(ImageFrame imageFrame) {
        if (imageFrame == null) {
            return;
        }
        int frameIndex = imageFrame.getFrameIndex();
        BleLog.d("image frameIndex: " + frameIndex);
        PhotoFileWriter currentSession = session;
        if (frameIndex == FIRST_FRAME_INDEX) {
            // A repeated index-1 frame while a session holds written data is ignored; if the first
            // write failed, lastFrameIndex is still 0 and a fresh writer replaces the session.
            if (currentSession != null && lastFrameIndex >= FIRST_FRAME_INDEX) {
                BleLog.d("ignore duplicate image start frame");
                return;
            }
            session = PhotoFileWriter.create();
            // Reset to 0 so the checks below accept exactly index 1 next.
            lastFrameIndex = FIRST_FRAME_INDEX - 1;
        } else if (currentSession == null) {
            BleLog.d("ignore image frame before start: " + frameIndex);
            return;
        }

        // Example: after frames 1 to 3, a repeated 3 is dropped here, 5 is dropped by the next
        // check, and only 4 is written.
        if (frameIndex <= lastFrameIndex) {
            BleLog.d("ignore duplicate image frameIndex: " + frameIndex + ", lastFrameIndex: " + lastFrameIndex);
            return;
        }
        if (frameIndex != lastFrameIndex + 1) {
            BleLog.d("ignore out-of-order image frameIndex: " + frameIndex + ", expected: " + (lastFrameIndex + 1));
            return;
        }

        byte[] bytes = imageFrame.getData().toByteArray();
        // lastFrameIndex advances only when the write succeeds, so a failed frame can be sent
        // again with the same index.
        if (session.write(bytes)) {
            lastFrameIndex = frameIndex;
        }
    }

    /**
     * 结束图片传输并输出文件路径。
     */
    public synchronized void finishPhoto() {
        // State is reset even when there is no session or finish returns null; in those cases the
        // listener is not called.
        PhotoFileWriter currentSession = session;
        File photoFile = null;
        if (currentSession != null) {
            photoFile = currentSession.finish();
            session = null;
        }
        lastFrameIndex = 0;
        if (photoFile == null) {
            return;
        }
        BleLog.d("photo end, file: " + photoFile.getPath());
        if (listener != null) {
            listener.onPhotoReady(photoFile);
        }
    }

    public static PhotoManager getInstance() {
        return PhotoManagerHolder.getInstance();
    }

    public void setListener(PhotoListener listener) {
        this.listener = listener;
    }

    /**
     * 图片拼接完成回调。
     */
    public interface PhotoListener {
        /**
         * 图片拼接完成后回调。
         * @param photoFile 拼接后的图片文件。
         */
        void onPhotoReady(File photoFile);
    }

    public static class PhotoManagerHolder {
        private static final PhotoManager instance = new PhotoManager();

        private PhotoManagerHolder() {
        }

        public static PhotoManager getInstance() {
            return instance;
        }
    }
}
