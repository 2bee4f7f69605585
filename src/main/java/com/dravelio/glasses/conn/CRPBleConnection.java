/*
 * Defines the contract of a connection to a glasses device: queries, commands, file and firmware
 * transfers, and listener registration. Most methods return void, so any result reaches the caller
 * only through a callback passed with the call or a listener registered earlier with one of the
 * set methods. Every implementation must supply the abstract methods, while the default methods
 * let an implementation leave a feature out. Those defaults do nothing, report failure code 100,
 * call onUnsupported, report error 23 or give a fixed answer. Several features come as a pair of
 * overloads where only the callback-less form is abstract, so overriding just that form leaves the
 * callback form failing.
 */
package com.dravelio.glasses.conn;

import com.dravelio.device.DeviceType;
import com.dravelio.glasses.conn.bean.CRPFirmwareRequestInfo;
import com.dravelio.glasses.conn.bean.TeleprompterFileTransferMeta;
import com.dravelio.glasses.conn.callback.CRPAiButtonModeCallback;
import com.dravelio.glasses.conn.callback.CRPAiDialogueConfigCallback;
import com.dravelio.glasses.conn.callback.CRPAudioStateCallback;
import com.dravelio.glasses.conn.callback.CRPAudioVersionCallback;
import com.dravelio.glasses.conn.callback.CRPAutomaticShutdownTimeCallback;
import com.dravelio.glasses.conn.callback.CRPCameraLedLevelCallback;
import com.dravelio.glasses.conn.callback.CRPCameraOrientationCallback;
import com.dravelio.glasses.conn.callback.CRPCameraOrientationInfoCallback;
import com.dravelio.glasses.conn.callback.CRPCommandCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceBTEnabledStateCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceBTStateCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceIdCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceStorageInfoCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceVersionCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceVolumeCallback;
import com.dravelio.glasses.conn.callback.CRPFileDownloadCallback;
import com.dravelio.glasses.conn.callback.CRPForceTaskShutdownCallback;
import com.dravelio.glasses.conn.callback.CRPNavFunctionConfigCallback;
import com.dravelio.glasses.conn.callback.CRPNavRouteOptionCallback;
import com.dravelio.glasses.conn.callback.CRPNavSearchResultCallback;
import com.dravelio.glasses.conn.callback.CRPNewFirmwareVersionCallback;
import com.dravelio.glasses.conn.callback.CRPNotificationConfigCallback;
import com.dravelio.glasses.conn.callback.CRPOWTranslateStateCallback;
import com.dravelio.glasses.conn.callback.CRPOpticalFunctionInfoCallback;
import com.dravelio.glasses.conn.callback.CRPScreenConfigCallback;
import com.dravelio.glasses.conn.callback.CRPTeleDeleteFileInfoCallback;
import com.dravelio.glasses.conn.callback.CRPVideoConfigCallback;
import com.dravelio.glasses.conn.callback.CRPVoiceWakeUpCallback;
import com.dravelio.glasses.conn.callback.CRPWearCheckCallback;
import com.dravelio.glasses.conn.listener.CRPAIMemoryReminderTriggerListener;
import com.dravelio.glasses.conn.listener.CRPAiDialogueListener;
import com.dravelio.glasses.conn.listener.CRPAllWinnerTemperatureChangeListener;
import com.dravelio.glasses.conn.listener.CRPBatteryListener;
import com.dravelio.glasses.conn.listener.CRPBleConnectionStateListener;
import com.dravelio.glasses.conn.listener.CRPDeviceRemoveListener;
import com.dravelio.glasses.conn.listener.CRPFeatureStateListener;
import com.dravelio.glasses.conn.listener.CRPFileTransListener;
import com.dravelio.glasses.conn.listener.CRPLanguageInfoCallback;
import com.dravelio.glasses.conn.listener.CRPMediaFileChangeListener;
import com.dravelio.glasses.conn.listener.CRPNavAudioFrameListener;
import com.dravelio.glasses.conn.listener.CRPNavSessionCtrlListener;
import com.dravelio.glasses.conn.listener.CRPOtaListener;
import com.dravelio.glasses.conn.listener.CRPSTALiveChangeListener;
import com.dravelio.glasses.conn.listener.CRPTeleprompterListener;
import com.dravelio.glasses.conn.listener.CRPTranslationListener;
import com.dravelio.glasses.conn.listener.CRPWearStateChangeListener;
import com.dravelio.glasses.conn.listener.CRPWifiChangeListener;
import com.dravelio.glasses.conn.listener.CRPWifiErrorListener;
import com.dravelio.glasses.conn.protos.AiDialogueInfo;
import com.dravelio.glasses.conn.protos.AiMemoryReminderList;
import com.dravelio.glasses.conn.protos.AiMemoryReminderReply;
import com.dravelio.glasses.conn.protos.AppErrorCode;
import com.dravelio.glasses.conn.protos.AudioFrame;
import com.dravelio.glasses.conn.protos.BrightScreenInfo;
import com.dravelio.glasses.conn.protos.FlowStatus;
import com.dravelio.glasses.conn.protos.MsgNotifyConfig;
import com.dravelio.glasses.conn.protos.MsgNotifyInfo;
import com.dravelio.glasses.conn.protos.NavEndSummary;
import com.dravelio.glasses.conn.protos.NavFunctionConfig;
import com.dravelio.glasses.conn.protos.NavGuidanceInfo;
import com.dravelio.glasses.conn.protos.NavRouteOptionList;
import com.dravelio.glasses.conn.protos.NavSearchResult;
import com.dravelio.glasses.conn.protos.NavSessionCtrl;
import com.dravelio.glasses.conn.protos.NetworkInfo;
import com.dravelio.glasses.conn.protos.StaLiveMode;
import com.dravelio.glasses.conn.protos.TakePhoto;
import com.dravelio.glasses.conn.protos.TeleDeleteFileInfo;
import com.dravelio.glasses.conn.protos.TeleModifyTitleInfo;
import com.dravelio.glasses.conn.protos.TelePlayInfo;
import com.dravelio.glasses.conn.protos.TelePlayStateInfo;
import com.dravelio.glasses.conn.protos.TeleTimestampInfo;
import com.dravelio.glasses.conn.protos.TestSlave;
import com.dravelio.glasses.conn.protos.TranslateInfo;
import com.dravelio.glasses.conn.protos.TranslateStatus;
import com.dravelio.glasses.conn.protos.VersionInfo;
import com.dravelio.glasses.conn.protos.VideoConfig;
import com.dravelio.glasses.conn.type.CRPWifiTransport;
import com.dravelio.glasses.conn.type.CRPWifiType;

import java.io.File;

public interface CRPBleConnection {
    boolean connect();

    void close();

    /**
     * queryBattery takes no callback and returns void, so the only battery reporting path in this
     * interface is the CRPBatteryListener set on the next method.
     */
    void queryBattery();

    void setBatteryListener(CRPBatteryListener listener);

    /**
     * Like queryBattery, the two teleprompter queries take no callback; the interface's only
     * teleprompter reporting path is the listener from setTeleprompterListener.
     */
    void queryTeleprompterState();

    void queryTeleprompterConfig();

    void queryDeviceVolume(CRPDeviceVolumeCallback callback);

    void queryDeviceId(CRPDeviceIdCallback callback);

    void queryDeviceStorageInfoState(CRPDeviceStorageInfoCallback callback);

    void queryDeviceVersion(VersionInfo.VersionType versionType, CRPDeviceVersionCallback callback);

    void sendDeviceVolume(int volume);

    void sendDeviceName(String deviceName, CRPCommandCallback callback);

    /**
     * The single-argument overload passes no network name or password, so choosing them is left to
     * the implementation; the three-argument form passes both in.
     */
    void enableWifi(CRPWifiType wifiType);

    void enableWifi(CRPWifiType wifiType, String wifiName, String wifiPassword);

    void enableDeviceBT(CRPCommandCallback callback);

    void setWifiListener(CRPWifiChangeListener listener);

    void setWifiErrorListener(CRPWifiErrorListener listener);

    void sendTeleprompterFile(File file, CRPFileTransListener listener);

    /**
     * The overload above carries no TeleprompterFileTransferMeta. For both forms, progress and
     * outcome reach the caller only through the CRPFileTransListener.
     */
    void sendTeleprompterFile(File file, TeleprompterFileTransferMeta fileMeta, CRPFileTransListener listener);

    void connectWifi();

    void disableWifi();

    boolean isWifiRadioEnabled();

    CRPWifiTransport getWifiTransport();

    void resetWifiTransport();

    void setTeleprompterListener(CRPTeleprompterListener listener);

    void deleteTeleprompterFile(TeleDeleteFileInfo deleteFileInfo, CRPTeleDeleteFileInfoCallback callback);

    void sendTeleprompterContent(TelePlayInfo playInfo);

    void modifyTeleprompterTitle(TeleModifyTitleInfo modifyTitleInfo);

    void sendTeleprompterState(TelePlayStateInfo playStateInfo);

    /**
     * The default ignores the timestamp info and sends nothing. A connection that does not
     * override it drops every call, and no callback exists to report the drop.
     */
    default void sendTeleTimestampInfo(TeleTimestampInfo timestampInfo) {
    }

    void restart(CRPCommandCallback callback);

    void reset(CRPCommandCallback callback);

    void shutdown(CRPCommandCallback callback);

    void queryLanguageInfo(CRPLanguageInfoCallback callback);

    /**
     * Java picks between this and sendLanguage(byte) by the argument's static type. An int
     * variable or a literal such as 5 comes here, because a literal argument is not narrowed to
     * byte; sendLanguage((byte) 5) or a byte variable reaches the other form.
     */
    void sendLanguage(int languageCode);

    void setMediaFileChangeListener(CRPMediaFileChangeListener listener);

    /**
     * The interface's only reporting path for this query is the CRPMediaFileChangeListener set
     * just above.
     */
    void queryNewMediaFile();

    void downloadMediaFile(CRPFileDownloadCallback callback);

    void cancelMediaFileDownload();

    /**
     * The default reports onFailure(100) at once on the calling thread and takes no photo. Only
     * the callback-less takePhoto below is abstract, so a connection must override this form as
     * well for the callback path to work. A null callback is accepted, and the call then does
     * nothing.
     */
    default void takePhoto(TakePhoto.PhotoMode photoMode, CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    void takePhoto(TakePhoto.PhotoMode photoMode);

    void startVideo(int maxRecordMinutes, CRPCommandCallback callback);

    void stopVideo();

    void startAudio(int maxRecordMinutes, CRPCommandCallback callback);

    void startSTALive(StaLiveMode staLiveMode, CRPCommandCallback callback);

    void stopLive();

    void startTranslation(CRPCommandCallback callback);

    void queryBTConnectionState(CRPDeviceBTStateCallback callback);

    void stopTranslation();

    /**
     * Same pattern as takePhoto: the callback-less stopTranslation above is abstract, while this
     * default only reports onFailure(100). Callers that need confirmation depend on the
     * implementation overriding it.
     */
    default void stopTranslation(CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    void pauseTranslation();

    /**
     * The default fails with code 100 and pauses nothing; the abstract form above has no way to
     * report its outcome.
     */
    default void pauseTranslation(CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    void setTranslationListener(CRPTranslationListener listener);

    void queryDeviceBTEnabledState(CRPDeviceBTEnabledStateCallback callback);

    void queryScreenConfig(CRPScreenConfigCallback callback);

    void queryCameraOrientation(CRPCameraOrientationCallback callback);

    void queryVideoConfig(CRPVideoConfigCallback callback);

    /**
     * No callback here either; the interface's only reporting path for feature state is the
     * CRPFeatureStateListener set next.
     */
    void queryFeatureActiveState();

    void setFeatureActiveStateListener(CRPFeatureStateListener listener);

    void queryAudioState(CRPAudioStateCallback callback);

    void queryWearCheckState(CRPWearCheckCallback callback);

    void queryVoiceWakeUpState(CRPVoiceWakeUpCallback callback);

    void queryNavFunctionConfig(CRPNavFunctionConfigCallback callback);

    void queryNotificationConfig(CRPNotificationConfigCallback callback);

    void removeBond(CRPCommandCallback callback);

    void setDeviceRemoveListener(CRPDeviceRemoveListener listener);

    void setConnectionStateListener(CRPBleConnectionStateListener connectionStateListener);

    void startOta(File file, CRPOtaListener listener);

    /**
     * Unlike the overload above, this form passes no firmware File, which leaves the source of the
     * image to the implementation.
     */
    void startOta(CRPOtaListener listener);

    void abortOta();

    void startAllWinnerOta(File file, CRPOtaListener listener);

    /**
     * The default returns false and never touches the listener, so the caller has to check the
     * return value. Under the default, no OTA callback ever arrives for this call.
     */
    default boolean resumeOta(CRPOtaListener listener) {
        return false;
    }

    void resumeAllWinnerOta(CRPOtaListener listener);

    /**
     * The default never reads the file; it reports error 23 with a fixed message through
     * listener.onError. A null listener makes it a no-op.
     */
    default void startVisionOta(File file, CRPOtaListener listener) {
        if (listener != null) {
            listener.onError(23, "Vision OTA is not supported by this connection");
        }
    }

    /**
     * Same default as startVisionOta: it reports error 23, and nothing is resumed.
     */
    default void resumeVisionOta(CRPOtaListener listener) {
        if (listener != null) {
            listener.onError(23, "Vision OTA is not supported by this connection");
        }
    }

    /**
     * No-op by default, which matches the two Vision OTA defaults above that never start a
     * transfer.
     */
    default void abortVisionOta() {
    }

    void abortAllWinnerOta();

    void setAllWinnerTemperatureChangeListener(CRPAllWinnerTemperatureChangeListener listener);

    void sendUiFile(File file, CRPFileTransListener listener);

    void downloadLogFile(CRPFileDownloadCallback callback);

    /**
     * No-op default: no query is sent, so unless an implementation overrides it, this call gives
     * the CRPWearStateChangeListener set below nothing.
     */
    default void queryDeviceWearState() {
    }

    void setWearStateChangeListener(CRPWearStateChangeListener listener);

    void sendWearCheckState(boolean enabled);

    /**
     * Connections that do not override this report DeviceType.UNKNOWN, so callers that branch on
     * the protocol type must handle that value.
     */
    default DeviceType getDeviceProtocolType() {
        return DeviceType.UNKNOWN;
    }

    void setSTALiveListener(CRPSTALiveChangeListener listener);

    void stopSTALive();

    void stopAudio();

    void sendVoiceWakeUpState(boolean enabled);

    /**
     * The default discards the callback without storing it, so the callback is never invoked. By
     * contrast, sendVoiceWakeUpState and queryVoiceWakeUpState are abstract.
     */
    default void setVoiceWakeUpStateListener(CRPVoiceWakeUpCallback callback) {
    }

    void sendNetworkState(NetworkInfo networkInfo);

    void sendNavEndSummary(NavEndSummary navEndSummary);

    void sendNavGuidanceInfo(NavGuidanceInfo navGuidanceInfo);

    void sendNavAudioFrame(AudioFrame navAudioFrame);

    void sendNavSessionCtrl(NavSessionCtrl navSessionCtrl);

    void sendNavFunctionConfig(NavFunctionConfig navFunctionConfig);

    void sendNavRouteOption(NavRouteOptionList navRouteOption, CRPNavRouteOptionCallback callback);

    void sendNavSearchResult(NavSearchResult navSearchResult, CRPNavSearchResultCallback callback);

    void setNavSessionCtrlListener(CRPNavSessionCtrlListener listener);

    void setNavAudioFrameListener(CRPNavAudioFrameListener listener);

    void sendTestSlave(TestSlave testSlave, CRPCommandCallback callback);

    void sendScreenConfig(BrightScreenInfo brightScreenInfo);

    void sendNotification(MsgNotifyInfo msgNotifyInfo);

    void sendNotificationConfig(MsgNotifyConfig msgNotifyConfig);

    void sendAiDialogue(AiDialogueInfo aiDialogueInfo);

    void sendVideoConfig(VideoConfig videoConfig, CRPCommandCallback callback);

    void sendAiReplyMode(boolean isTouchMode);

    void syncTime();

    /**
     * Same pattern as takePhoto: the callback-less syncTime above is abstract, and this default
     * only reports onFailure(100) without syncing.
     */
    default void syncTime(CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    void sendCameraOrientation(boolean orientation);

    /**
     * The byte overload of sendLanguage. Passing an int, even a small literal, selects
     * sendLanguage(int) instead.
     */
    void sendLanguage(byte type);

    void sendOWTranslateContent(TranslateInfo translateInfo);

    void sendOWTranslateState(TranslateStatus translateStatus);

    void setOWTranslateStateListener(CRPOWTranslateStateCallback callback);

    void setAiDialogueListener(CRPAiDialogueListener listener);

    void sendAIDialogueState(FlowStatus.FlowStatusType state);

    void exitAIDialogue();

    void sendUnitConverterCtrl(int unit);

    void queryOpticalFunctionInfo(CRPOpticalFunctionInfoCallback callback);

    /**
     * The default fails with code 100. Unlike queryCameraOrientation above, which is abstract,
     * this query may go unimplemented.
     */
    default void queryCameraOrientationInfo(CRPCameraOrientationInfoCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    void sendArScreenshotCtrl(boolean enableHighResolutionForTFCrop);

    void sendAiMemoryReminder(AiMemoryReminderList reminderList);

    /**
     * The abstract callback-less overload above does the work in implementations that leave this
     * one alone; the default here ignores the list and fails with code 100.
     */
    default void sendAiMemoryReminder(AiMemoryReminderList reminderList, CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    void sendAiMemoryReminderReply(AiMemoryReminderReply reply);

    /**
     * Unlike the abstract overload that takes an AiMemoryReminderReply, this form takes the id and
     * status as plain values. Its default ignores both and reports onFailure(100).
     */
    default void sendAiMemoryReminderReply(long reminderId, int status, CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    void queryAiDialogueConfig(CRPAiDialogueConfigCallback callback);

    void queryForceTaskShutdown(CRPForceTaskShutdownCallback callback);

    void forceTaskShutdown(CRPCommandCallback callback);

    void checkFirmwareVersion(CRPFirmwareRequestInfo firmwareRequestInfo, CRPNewFirmwareVersionCallback callback);

    void setAiMemoryReminderTriggerListener(CRPAIMemoryReminderTriggerListener listener);

    void sendErrorCode(AppErrorCode.ErrorCode errorCode);

    /**
     * Photo orientation, video orientation and LED level have no callback-less abstract
     * counterparts. Under the defaults, every such call fails with code 100 and nothing is sent.
     */
    default void sendPhotoOrientation(boolean value, CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    default void sendVideoOrientation(boolean value, CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    /**
     * The default never reads level, so no range is checked at this level of the interface.
     */
    default void sendCameraLedLevel(int level, CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    /**
     * The default answers through onUnsupported rather than onFailure, so callers across these
     * query methods need to handle both callback paths.
     */
    default void queryCameraLedLevel(CRPCameraLedLevelCallback callback) {
        if (callback != null) {
            callback.onUnsupported();
        }
    }

    /**
     * The default answers through the normal onAudioVersion method with an empty string, rather
     * than through an unsupported signal as the neighbouring queries do.
     */
    default void queryAudioVersion(CRPAudioVersionCallback callback) {
        if (callback != null) {
            callback.onAudioVersion("");
        }
    }

    /**
     * Same unsupported default as queryCameraLedLevel; no request is made.
     */
    default void queryAutomaticShutdownTime(CRPAutomaticShutdownTimeCallback callback) {
        if (callback != null) {
            callback.onUnsupported();
        }
    }

    /**
     * Both Bluetooth pairing steps fail with code 100 by default. Nothing in this interface
     * enforces an order between prepareBtPairing and requestBtConnection.
     */
    default void prepareBtPairing(CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    default void requestBtConnection(CRPCommandCallback callback) {
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    /**
     * The default answers onUnsupported. The matching setter below has an empty default, so
     * neither side of the AI button mode works unless overridden.
     */
    default void queryAiButtonMode(CRPAiButtonModeCallback callback) {
        if (callback != null) {
            callback.onUnsupported();
        }
    }

    /**
     * No callback and an empty default body: the mode value is dropped, and nothing tells the
     * caller.
     */
    default void sendAiButtonMode(int mode) {
    }

    /**
     * The mode parameter is dropped silently by default, just as in sendAiButtonMode.
     */
    default void sendAutomaticShutdownTime(int mode) {
    }
}
