/*
 * Builds the strings for app storage folders in two groups: ai with pcm, tts and photo, and wifi
 * with log_res, phmux and media_res. Each public getter starts a builder with the root from
 * getRootDir and passes a separator, its group name, another separator and its leaf name to
 * AppUtils.appendFour. Because the root is recomputed from the context on every call, no path is
 * cached here.
 */
package com.dravelio.util;

import java.io.File;

import app.media.AppUtils;
import app.common.FileExistenceChecker;

/**
 * Builds paths of the form <filesDir>/dravelio/<group>/<leaf>. All of them need AppEnv's context to
 * be set first.
 */
public class StoragePaths {

    private static final String ROOT_DIR_NAME = "dravelio";
    private static final String AI_DIR = "ai";
    private static final String PCM_DIR = "pcm";
    private static final String TTS_DIR = "tts";
    private static final String PHOTO_DIR = "photo";
    private static final String WIFI_DIR = "wifi";
    private static final String PHMUX_DIR = "phmux";
    private static final String LOG_RES_DIR = "log_res";
    private static final String MEDIA_RES_DIR = "media_res";

    /**
     * For example <filesDir>/dravelio/ai/pcm. The photo and tts directories sit beside it under ai.
     */
    public static String getAiPcmDir() {
        return AppUtils.appendFour(new StringBuilder().append(getRootDir()), File.separator, AI_DIR, File.separator, PCM_DIR);
    }

    public static String getAiTtsDir() {
        return AppUtils.appendFour(new StringBuilder().append(getRootDir()), File.separator, AI_DIR, File.separator, TTS_DIR);
    }

    public static String getAiPhotoDir() {
        return AppUtils.appendFour(new StringBuilder().append(getRootDir()), File.separator, AI_DIR, File.separator, PHOTO_DIR);
    }

    /**
     * For example <filesDir>/dravelio/wifi/log_res; the phmux and media_res getters use the same
     * wifi group.
     */
    public static String getWifiLogDir() {
        return AppUtils.appendFour(new StringBuilder().append(getRootDir()), File.separator, WIFI_DIR, File.separator, LOG_RES_DIR);
    }

    public static String getWifiPhmuxDir() {
        return AppUtils.appendFour(new StringBuilder().append(getRootDir()), File.separator, WIFI_DIR, File.separator, PHMUX_DIR);
    }

    public static String getWifiMediaDir() {
        return AppUtils.appendFour(new StringBuilder().append(getRootDir()), File.separator, WIFI_DIR, File.separator, MEDIA_RES_DIR);
    }

    private static String getRootDir() {
        // Reads the context on every call, so calling any getter before AppEnv.setContext throws
        // NullPointerException.
        String rootDirPath = AppEnv.getContext().getFilesDir().getPath();
        return FileExistenceChecker.appendTwo(new StringBuilder().append(rootDirPath), File.separator, ROOT_DIR_NAME);
    }
}
