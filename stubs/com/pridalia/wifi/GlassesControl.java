// Stand-in for the pridalia Wi-Fi SDK's album transfer (the SDK is not served). An import copies every file of the
// stand-in glasses (GlassesPeer) into the album directory on the SDK's own thread, reporting count, progress and each
// file to the download listener, then completion (or the failure code when the link is down).
package com.pridalia.wifi;

import android.content.Context;

import com.pridalia.ble.base.GlassesPeer;
import com.pridalia.ble.base.bluetooth.BleOperateManager;
import com.pridalia.wifi.bean.DownloadSpeedCalculator;
import com.pridalia.wifi.bean.GlassAlbumEntity;
import com.pridalia.wifi.bean.PictureDownloadBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref;

public final class GlassesControl {
    private static GlassesControl instance;
    private final ExecutorService sdkThread = Executors.newSingleThreadExecutor();
    private final File albumDir;
    private WifiFilesDownloadListener listener;

    private GlassesControl(Context context) {
        albumDir = new File(context.getExternalFilesDir(null), "GlassesAlbum");
    }

    public static synchronized GlassesControl getInstance(Context context) {
        if (instance == null) {
            instance = new GlassesControl(context.getApplicationContext());
        }
        return instance;
    }

    public File getAlbumDir() {
        return albumDir;
    }

    public void setWifiFilesDownloadListener(WifiFilesDownloadListener listener) {
        this.listener = listener;
    }

    public void importAlbum() {
        download();
    }

    /** AP-only glasses: the phone joins the glasses' own access point; the transfer is the same. */
    public void importAlbumAp() {
        download();
    }

    public void downloadGlassFile() {
        download();
    }

    /** A posted import: downloads the glasses' album. */
    public static void a(GlassesControl control) {
        control.download();
    }

    private void download() {
        WifiFilesDownloadListener target = listener;
        if (target == null) {
            throw new IllegalStateException("no download listener");
        }
        sdkThread.execute(() -> {
            if (!BleOperateManager.getInstance().isConnected()) {
                target.onGlassesFail(1);
                return;
            }
            albumDir.mkdirs();
            List<File> files = GlassesPeer.INSTANCE.files();
            for (int i = 0; i < files.size(); i++) {
                File source = files.get(i);
                target.fileCount(i + 1, files.size());
                File local = new File(albumDir, source.getName());
                try {
                    Files.copy(source.toPath(), local.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    target.fileDownloadError(1, 2);
                    return;
                }
                target.fileProgress(source.getName(), 100);
                target.fileWasDownloadSuccessfully(
                        new GlassAlbumEntity(local.getAbsolutePath(), source.getName(), source.lastModified()));
            }
            target.fileDownloadComplete();
        });
    }

    /** One file's download progress: its percent, once for each new percent (kept in lastPercent), and the link speed. */
    public static void d(GlassesControl control, DownloadSpeedCalculator speed, Ref.IntRef lastPercent,
            PictureDownloadBean file, long downloaded, long total) {
        WifiFilesDownloadListener target = control.listener;
        int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
        if (target == null || percent == lastPercent.element) {
            return;
        }
        lastPercent.element = percent;
        target.fileProgress(file.getFileName(), percent);
        target.wifiSpeed(speed.update(downloaded));
    }

    public interface WifiFilesDownloadListener {
        void onGlassesControlSuccess();

        void onGlassesFail(int code);

        void realTimePreview(String path);

        void recordingToPcm(String sourcePath, String pcmPath, int durationMs);

        void recordingToPcmError(String sourcePath, String pcmPath);

        void fileProgress(String name, int progress);

        void wifiSpeed(String speed);

        void eisEnd(String sourceName, String resultPath);

        void eisError(String sourceName, String resultPath, String error);

        void fileDownloadError(int errorType, int code);

        void fileWasDownloadSuccessfully(GlassAlbumEntity entity);

        void fileCount(int count, int index);

        void fileDownloadComplete();

        void voiceFromGlasses(byte[] audioData);

        void voiceFromGlassesStatus(int status);
    }
}
