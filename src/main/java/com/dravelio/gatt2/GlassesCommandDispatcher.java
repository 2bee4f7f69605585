/*
 * Receives GATT notifications from the glasses, reassembles fragmented packets from the
 * characteristic whose UUID contains FE10, and routes each complete packet by its model and
 * feature header bytes to a protobuf parser, then to a registered app listener or a manager
 * singleton. Notifications from a characteristic whose UUID contains 4A02 go straight to
 * AsrAuthFlow. Each packet is first offered to BleServiceManager, which may claim it, then to
 * CommandTracker, whose completion of a tracked command advances the outgoing queue; a parse or
 * listener failure also advances the queue when nothing else did. Apart from the listeners stored
 * by plain setters, two mutually exclusive Bluetooth requests share pendingRequest, and version
 * callbacks are held per version type and fired once. onCharacteristicChanged is synchronized, so
 * reassembly and dispatch handle one notification at a time.
 */
package com.dravelio.gatt2;

import android.bluetooth.BluetoothGattCharacteristic;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dravelio.c.AsrAuthFlow;
import com.dravelio.command.BleServiceManager;
import com.dravelio.activation.LicenseHelper;
import com.dravelio.heartrate.HeartRateManager;
import com.dravelio.media.AiDialogueManager;
import com.dravelio.media.PhotoManager;
import com.dravelio.media.TeleprompterAudioDecoder;
import com.dravelio.media.TranslationAudioManager;
import com.dravelio.ota.OtaManager;
import com.dravelio.transfer.FileTransferManager;
import com.dravelio.util.ByteUtils;
import com.dravelio.util.AppEnv;
import com.dravelio.wifi.WifiEnabler;
import com.dravelio.wifi.WifiInfoProvider;
import com.dravelio.glasses.conn.bean.CRPAudioStateInfo;
import com.dravelio.glasses.conn.bean.CRPMediaFileInfo;
import com.dravelio.glasses.conn.callback.CRPAiButtonModeCallback;
import com.dravelio.glasses.conn.callback.CRPAiDialogueConfigCallback;
import com.dravelio.glasses.conn.callback.CRPAudioStateCallback;
import com.dravelio.glasses.conn.callback.CRPAutomaticShutdownTimeCallback;
import com.dravelio.glasses.conn.callback.CRPCameraOrientationCallback;
import com.dravelio.glasses.conn.callback.CRPCommandCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceBTEnabledStateCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceBTStateCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceIdCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceStorageInfoCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceVersionCallback;
import com.dravelio.glasses.conn.callback.CRPDeviceVolumeCallback;
import com.dravelio.glasses.conn.callback.CRPForceTaskShutdownCallback;
import com.dravelio.glasses.conn.callback.CRPNavFunctionConfigCallback;
import com.dravelio.glasses.conn.callback.CRPNavRouteOptionCallback;
import com.dravelio.glasses.conn.callback.CRPNavSearchResultCallback;
import com.dravelio.glasses.conn.callback.CRPNotificationConfigCallback;
import com.dravelio.glasses.conn.callback.CRPOWTranslateStateCallback;
import com.dravelio.glasses.conn.callback.CRPOpticalFunctionInfoCallback;
import com.dravelio.glasses.conn.callback.CRPScreenConfigCallback;
import com.dravelio.glasses.conn.callback.CRPTeleDeleteFileInfoCallback;
import com.dravelio.glasses.conn.callback.CRPVideoConfigCallback;
import com.dravelio.glasses.conn.callback.CRPVoiceWakeUpCallback;
import com.dravelio.glasses.conn.callback.CRPWearCheckCallback;
import com.dravelio.glasses.conn.listener.CRPAIMemoryReminderTriggerListener;
import com.dravelio.glasses.conn.listener.CRPAllWinnerTemperatureChangeListener;
import com.dravelio.glasses.conn.listener.CRPBatteryListener;
import com.dravelio.glasses.conn.listener.CRPDeviceRemoveListener;
import com.dravelio.glasses.conn.listener.CRPFeatureStateListener;
import com.dravelio.glasses.conn.listener.CRPLanguageInfoCallback;
import com.dravelio.glasses.conn.listener.CRPMediaFileChangeListener;
import com.dravelio.glasses.conn.listener.CRPNavAudioFrameListener;
import com.dravelio.glasses.conn.listener.CRPNavSessionCtrlListener;
import com.dravelio.glasses.conn.listener.CRPSTALiveChangeListener;
import com.dravelio.glasses.conn.listener.CRPTeleprompterListener;
import com.dravelio.glasses.conn.listener.CRPWearStateChangeListener;
import com.dravelio.glasses.conn.protos.AiButtonMode;
import com.dravelio.glasses.conn.protos.AiDialogueConfig;
import com.dravelio.glasses.conn.protos.AiDialogueIntention;
import com.dravelio.glasses.conn.protos.AiMemoryReminderList;
import com.dravelio.glasses.conn.protos.AudioCtrl;
import com.dravelio.glasses.conn.protos.AudioFrame;
import com.dravelio.glasses.conn.protos.AudioRecordCtrl;
import com.dravelio.glasses.conn.protos.AutomaticShutdownTime;
import com.dravelio.glasses.conn.protos.BatteryInfo;
import com.dravelio.glasses.conn.protos.BrightScreenInfo;
import com.dravelio.glasses.conn.protos.ConfigValue;
import com.dravelio.glasses.conn.protos.DebugMode;
import com.dravelio.glasses.conn.protos.DeviceUuid;
import com.dravelio.glasses.conn.protos.FactoryCtrl;
import com.dravelio.glasses.conn.protos.FileCount;
import com.dravelio.glasses.conn.protos.FileUrlBase;
import com.dravelio.glasses.conn.protos.ImageFrame;
import com.dravelio.glasses.conn.protos.MsgNotifyConfig;
import com.dravelio.glasses.conn.protos.NavFunctionConfig;
import com.dravelio.glasses.conn.protos.NavRouteOptionList;
import com.dravelio.glasses.conn.protos.NavSearchResult;
import com.dravelio.glasses.conn.protos.NavSessionCtrl;
import com.dravelio.glasses.conn.protos.NewBtState;
import com.dravelio.glasses.conn.protos.OTAState;
import com.dravelio.glasses.conn.protos.OpticalFunctionInfo;
import com.dravelio.glasses.conn.protos.ReqTranTeleFile;
import com.dravelio.glasses.conn.protos.RunningStatus;
import com.dravelio.glasses.conn.protos.SetLanguageInfo;
import com.dravelio.glasses.conn.protos.SetToneVolume;
import com.dravelio.glasses.conn.protos.SlaveLicense;
import com.dravelio.glasses.conn.protos.StaLiveState;
import com.dravelio.glasses.conn.protos.StorageInfo;
import com.dravelio.glasses.conn.protos.TeleDeleteFileInfo;
import com.dravelio.glasses.conn.protos.TeleInfo;
import com.dravelio.glasses.conn.protos.TelePlayStateInfo;
import com.dravelio.glasses.conn.protos.TranFileStateInfo;
import com.dravelio.glasses.conn.protos.TranslateStatus;
import com.dravelio.glasses.conn.protos.V81TempInfo;
import com.dravelio.glasses.conn.protos.VersionInfo;
import com.dravelio.glasses.conn.protos.VideoConfig;
import com.dravelio.glasses.conn.protos.VideoDirection;
import com.dravelio.glasses.conn.protos.VoiceWakeUp;
import com.dravelio.glasses.conn.protos.WearCheck;
import com.dravelio.glasses.util.BleLog;

import java.util.EnumMap;
import java.util.Map;

public class GlassesCommandDispatcher extends GattSession {

    /**
     * Offsets within the 6-byte header. Byte 4 is the model and byte 5 is the feature, and
     * together they pick the branch in parseCmd.
     */
    private static final int MODEL_INDEX = 4;
    private static final int FEATURE_INDEX = 5;
    /**
     * Values for pendingRequest. queryDeviceBtEnabledState and enableDeviceBt both refuse while
     * pendingRequest is not REQUEST_NONE, so at most one of the two can be outstanding.
     */
    private static final int REQUEST_NONE = 0;
    private static final int REQUEST_QUERY_BT_ENABLED = 1;
    private static final int REQUEST_ENABLE_BT = 2;

    /**
     * Listeners and callbacks stored by the plain setters below. A null field means nobody is
     * notified, and most branches of parseCmd then skip parsing the payload altogether.
     */
    private CRPMediaFileChangeListener mediaFileChangeListener;
    private CRPBatteryListener batteryListener;
    private CRPVideoConfigCallback videoConfigCallback;
    private CRPDeviceIdCallback deviceIdCallback;
    private CRPFeatureStateListener featureStateListener;
    private CRPVoiceWakeUpCallback voiceWakeUpCallback;
    private CRPAudioStateCallback audioStateCallback;
    private CRPWearCheckCallback wearCheckCallback;
    private CRPAutomaticShutdownTimeCallback automaticShutdownTimeCallback;
    private CRPAiButtonModeCallback aiButtonModeCallback;
    private CRPDeviceVolumeCallback deviceVolumeCallback;
    private CRPCameraOrientationCallback cameraOrientationCallback;
    private CRPAiDialogueConfigCallback aiDialogueConfigCallback;
    private CRPAllWinnerTemperatureChangeListener allWinnerTemperatureChangeListener;
    private CRPDeviceBTStateCallback deviceBtStateCallback;
    /**
     * These two are set by queryDeviceBtEnabledState and enableDeviceBt rather than by setters.
     * clearPendingRequest nulls both once a reply, a parse failure or an abort resolves the
     * request.
     */
    private CRPDeviceBTEnabledStateCallback deviceBtEnabledStateCallback;
    private CRPCommandCallback commandCallback;
    private CRPDeviceRemoveListener deviceRemoveListener;
    private CRPTeleprompterListener teleprompterListener;
    private CRPSTALiveChangeListener staLiveChangeListener;
    private CRPTeleDeleteFileInfoCallback teleDeleteFileInfoCallback;
    private CRPWearStateChangeListener wearStateChangeListener;
    private CRPOpticalFunctionInfoCallback opticalFunctionInfoCallback;
    private CRPDeviceStorageInfoCallback deviceStorageInfoCallback;
    private CRPScreenConfigCallback screenConfigCallback;
    private CRPLanguageInfoCallback languageInfoCallback;
    private CRPNotificationConfigCallback notificationConfigCallback;
    private CRPOWTranslateStateCallback owTranslateStateCallback;
    private CRPNavSessionCtrlListener navSessionCtrlListener;
    private CRPNavFunctionConfigCallback navFunctionConfigCallback;
    private CRPNavSearchResultCallback navSearchResultCallback;
    private CRPNavRouteOptionCallback navRouteOptionCallback;
    private CRPNavAudioFrameListener navAudioFrameListener;
    /**
     * One-shot: handleForceTaskShutdown nulls this before invoking it, so each registration hears
     * at most one reply.
     */
    private CRPForceTaskShutdownCallback forceTaskShutdownCallback;
    private CRPAIMemoryReminderTriggerListener aiMemoryReminderTriggerListener;
    /**
     * True while waiting for the first fragment of a new packet. appendPacket sets it false after
     * reading a header and back to true once expectedPacketLength bytes have arrived.
     */
    private boolean packetComplete = true;
    /**
     * Total packet size including the 6-byte header, so a payload length of 10 gives 16.
     */
    private int expectedPacketLength = 0;
    private int receivedPacketLength = 0;
    /**
     * The whole current packet, header included. parseCmd reads it once the packet completes, and
     * it stays until the next header replaces it.
     */
    private byte[] packetBuffer = null;
    /**
     * Pending version callbacks, at most one per VersionType; registering again for a type
     * replaces the earlier callback.
     */
    private final Map<VersionInfo.VersionType, CRPDeviceVersionCallback> versionCallbacks =
            new EnumMap<>(VersionInfo.VersionType.class);
    /**
     * One of the REQUEST_ constants. It tells handleDeviceBtEnabledState which callback a model
     * 0xFF, feature 6 reply belongs to.
     */
    private int pendingRequest = 0;

    /**
     * Decodes the completed packet in a fixed order: split off the payload, let BleServiceManager
     * claim the response, mark a tracked command done, then switch on model and feature to parse
     * the payload and notify a listener or manager. Pairs that are not listed fall through, so
     * only the completion step runs for them.
     */
    private void parseCmd() {
        // appendPacket always allocates at least 6 bytes, so this mainly guards against a call
        // made before any packet has arrived.
        if (packetBuffer == null || packetBuffer.length < 6) {
            return;
        }

        byte[] data = null;
        // The payload is everything after the header. For a header-only packet dataLength is 0 and
        // data stays null, and handlers receive that null as is.
        int dataLength = packetBuffer.length - 6;
        if (dataLength > 0) {
            data = new byte[dataLength];
            System.arraycopy(packetBuffer, 6, data, 0, dataLength);
        }

        boolean success = false;
        byte model = packetBuffer[MODEL_INDEX];
        byte feature = packetBuffer[FEATURE_INDEX];
        // Both bytes are logged as signed values, so a model of 0xFF prints as -1.
        BleLog.i("model: " + model + ", feature: " + feature);

        // A claimed response returns here before CommandTracker sees it, so this packet does not
        // advance the queue.
        if (BleServiceManager.getInstance().interceptResponse(model, feature)) {
            return;
        }

        // success records that the queue has already moved on, so the catch block does not call
        // sendNextCommand a second time.
        if (CommandTracker.getInstance().completeCommand(model, feature)) {
            BleServiceManager.getInstance().sendNextCommand();
            success = true;
        }

        try {
            // The cast is needed because a byte holding 0xFF is -1; comparing it with the int 255
            // would never match.
            if (model == (byte) 0xFF) {
                switch (feature) {
                    // The reply to queryDeviceBtEnabledState or enableDeviceBt; pendingRequest
                    // decides which caller receives it.
                    case 6:
                        handleDeviceBtEnabledState(data);
                        break;
                    case 5:
                        handleForceTaskShutdown(data);
                        break;
                    case 0:
                        // A generic command result. It completes the queue only when
                        // CommandTracker reports that the current command is a message command.
                        boolean messageCmd = CommandTracker.getInstance().isMessageCmd();
                        BleLog.i("ASR_AUTH_FLOW cmd result received: currentType=" + CommandTracker.getInstance().describeMessageType()
                                + ", completeQueue=" + messageCmd
                                + ", payloadLen=" + (data == null ? 0 : data.length)
                                + ", raw=" + ByteUtils.bytesToSpacedHex(packetBuffer));
                        // Non-message result: CommandTracker still processes the payload, but the
                        // queue is not advanced from this branch.
                        if (!messageCmd) {
                            BleLog.i("ASR_AUTH_FLOW cmd result ignored for queue completion");
                            CommandTracker.getInstance().handleResponse(data);
                            break;
                        }
                        // The runnable advances the queue even when processing the response fails
                        success = true;
                        processThenRun(data, new Runnable() {
                            @Override
                            public void run() {
                                BleServiceManager.getInstance().sendNextCommand();
                            }
                        });
                        return;
                }
            } else if (model == 6) {
                switch (feature) {
                    case 0:
                        if (teleprompterListener != null) {
                            // Parsed only when a listener exists, so with none registered a
                            // malformed payload never reaches the catch.
                            TeleInfo teleInfo = TeleInfo.parseFrom(data);
                            teleprompterListener.onTeleprompterConfig(teleInfo);
                        }
                        break;
                    case 1:
                        // Parsed even without a listener, because the teleprompter audio decoder
                        // must learn whether playback is active.
                        TelePlayStateInfo telePlayStateInfo = TelePlayStateInfo.parseFrom(data);
                        TeleprompterAudioDecoder.getInstance().onPlayStateChanged(telePlayStateInfo.getActive());
                        if (teleprompterListener != null) {
                            teleprompterListener.onTeleprompterState(telePlayStateInfo);
                        }
                        break;
                    case 4:
                        // Teleprompter audio frames go only to the decoder singleton, never to a
                        // listener.
                        AudioFrame audioFrame = AudioFrame.parseFrom(data);
                        TeleprompterAudioDecoder.getInstance().decodeFrame(audioFrame);
                        break;
                    case 5:
                        if (teleDeleteFileInfoCallback != null) {
                            TeleDeleteFileInfo teleDeleteFileInfo = TeleDeleteFileInfo.parseFrom(data);
                            teleDeleteFileInfoCallback.onTeleDeleteFileInfoState(teleDeleteFileInfo);
                        }
                        break;
                    case 7:
                        if (aiDialogueConfigCallback != null) {
                            AiDialogueConfig aiDialogueConfig = AiDialogueConfig.parseFrom(data);
                            aiDialogueConfigCallback.onAiDialogueConfig(aiDialogueConfig);
                        }
                        break;
                    case 9:
                        // Intentions go to AiDialogueManager whether or not any listener is
                        // registered, so a bad payload here always throws into the catch.
                        AiDialogueIntention aiDialogueIntention = AiDialogueIntention.parseFrom(data);
                        AiDialogueManager.getInstance().notifyIntention(aiDialogueIntention);
                        break;
                    case 11:
                        if (notificationConfigCallback != null) {
                            MsgNotifyConfig msgNotifyConfig = MsgNotifyConfig.parseFrom(data);
                            notificationConfigCallback.onNotificationConfig(msgNotifyConfig);
                        }
                        break;
                    case 15:
                        if (owTranslateStateCallback != null) {
                            TranslateStatus translateStatus = TranslateStatus.parseFrom(data);
                            owTranslateStateCallback.onTranslateStateChange(translateStatus);
                        }
                        break;
                    case 19:
                        if (screenConfigCallback != null) {
                            BrightScreenInfo brightScreenInfo = BrightScreenInfo.parseFrom(data);
                            screenConfigCallback.onScreenConfig(brightScreenInfo);
                        }
                        break;
                    case 29:
                        if (navAudioFrameListener != null) {
                            // Navigation audio frames are handed straight to the listener, unlike
                            // the teleprompter frames, which pass through a decoder.
                            navAudioFrameListener.onNavAudioFrame(AudioFrame.parseFrom(data));
                        }
                        break;
                    case 30:
                        if (navFunctionConfigCallback != null) {
                            navFunctionConfigCallback.onNavFunctionConfig(NavFunctionConfig.parseFrom(data));
                        }
                        break;
                    case 24:
                        if (navSessionCtrlListener != null) {
                            navSessionCtrlListener.onNavSessionCtrl(NavSessionCtrl.parseFrom(data));
                        }
                        break;
                    case 25:
                        if (navSearchResultCallback != null) {
                            navSearchResultCallback.onNavSearchResult(NavSearchResult.parseFrom(data));
                        }
                        break;
                    case 26:
                        if (navRouteOptionCallback != null) {
                            navRouteOptionCallback.onNavRouteOption(NavRouteOptionList.parseFrom(data));
                        }
                        break;
                }
            } else if (model == 3) {
                switch (feature) {
                    case 0:
                        AudioCtrl audioCtrl = AudioCtrl.parseFrom(data);
                        AiDialogueManager.getInstance().handleAudioCtrl(audioCtrl);
                        break;
                    case 1:
                        AudioFrame audioFrame = AudioFrame.parseFrom(data);
                        AiDialogueManager.getInstance().handleAudioFrame(audioFrame);
                        break;
                    case 6:
                        AudioFrame decoded = AudioFrame.parseFrom(data);
                        TranslationAudioManager.getInstance().handleAudioFrame(decoded);
                        break;
                    case 2:
                        ImageFrame imageFrame = ImageFrame.parseFrom(data);
                        PhotoManager.getInstance().onImageFrame(imageFrame);
                        break;
                    case 3:
                        // End-of-photo marker: the payload is not read.
                        PhotoManager.getInstance().finishPhoto();
                        break;
                }
            } else if (model == 2) {
                switch (feature) {
                    case 2:
                        if (audioStateCallback != null) {
                            AudioRecordCtrl ar = AudioRecordCtrl.parseFrom(data);
                            // The flag passed to CRPAudioStateInfo is true only for a TypeStart
                            // control; any other type yields false.
                            boolean avg = ar.getType() == AudioRecordCtrl.CtrlType.TypeStart;
                            int time = ar.getTotalTime();
                            audioStateCallback.onAudioState(new CRPAudioStateInfo(avg, time));
                        }
                        break;
                    case 4:
                        if (languageInfoCallback != null) {
                            SetLanguageInfo languageInfo = SetLanguageInfo.parseFrom(data);
                            languageInfoCallback.onLanguageChange(languageInfo);
                        }
                        break;
                    case 38:
                        if (aiButtonModeCallback != null) {
                            AiButtonMode aiButtonMode = AiButtonMode.parseFrom(data);
                            aiButtonModeCallback.onAiButtonMode(aiButtonMode.getMode());
                        }
                        break;
                    case 27:
                        // The helper methods used in this switch let parse errors propagate back
                        // into this try, so they end in the shared catch.
                        handleDeviceStorageInfo(data);
                        break;
                    case 26:
                        handleDeviceBtState(data);
                        break;
                    case 16:
                        // No payload is read for this feature; the arrival of the packet is itself
                        // the signal.
                        if (deviceRemoveListener != null) {
                            deviceRemoveListener.onDeviceRemove();
                        }
                        break;
                    case 17:
                        handleVoiceWakeUp(data);
                        break;
                    case 30:
                        // Parsed before the null check, so a malformed payload throws into the
                        // catch even when no listener is set.
                        StaLiveState staLiveState = StaLiveState.parseFrom(data);
                        if (staLiveChangeListener != null) {
                            staLiveChangeListener.onLiveStateChanged(staLiveState);
                        }
                        break;
                    case 31:
                        handleSlaveLicense(data);
                        break;
                    case 12:
                        if (videoConfigCallback != null) {
                            videoConfigCallback.onVideoConfig(VideoConfig.parseFrom(data));
                        }
                        break;
                    case 33:
                        handleAiMemoryReminderTrigger(data);
                        break;
                    case 34:
                        if (automaticShutdownTimeCallback != null) {
                            AutomaticShutdownTime automaticTime = AutomaticShutdownTime.parseFrom(data);
                            automaticShutdownTimeCallback.onAutomaticShutdownTime(automaticTime.getMinutes());
                        }
                        break;
                    case 35:
                        // The value is only logged; no listener receives it.
                        ConfigValue wakeUpCmd = ConfigValue.parseFrom(data);
                        BleLog.i("ai voice wake up type: " + wakeUpCmd.getValue());
                        break;
                    case 19:
                        if (wearCheckCallback != null) {
                            WearCheck wearCheck = WearCheck.parseFrom(data);
                            // True only for TypeOn; any other check type is reported as false.
                            wearCheckCallback.onWearCheckState(wearCheck.getType() == WearCheck.CheckType.TypeOn);
                        }
                        break;
                    case 20:
                        // Parsed before the listener check. The listener receives true only for
                        // TypeStart.
                        FactoryCtrl wearStateInfo = FactoryCtrl.parseFrom(data);
                        if (wearStateChangeListener != null) {
                            wearStateChangeListener.onWearStateChange(wearStateInfo.getType() == FactoryCtrl.CtrlType.TypeStart);
                        }
                        break;
                    case 21:
                        handleDeviceVolume(data);
                        break;
                    case 22:
                        handleCameraOrientation(data);
                        break;
                }
            } else if (model == 1) {
                switch (feature) {
                    case 0:
                        // Version replies also feed AppEnv and LicenseHelper, so they are parsed
                        // even when no callback is waiting.
                        handleVersionInfo(data);
                        break;
                    case 1:
                        if (batteryListener != null) {
                            BatteryInfo batteryInfo = BatteryInfo.parseFrom(data);
                            batteryListener.onBatteryChange(batteryInfo);
                        }
                        break;
                    case 4:
                        handleNewMediaFile(data);
                        break;
                    case 5:
                        // Device-initiated authentication. The payload is only logged, and
                        // AsrAuthFlow starts its own flow without receiving it.
                        BleLog.i("ASR_AUTH_FLOW device request auth: model=" + model + ", feature=" + feature
                                + ", payloadLen=" + (data == null ? 0 : data.length)
                                + ", raw=" + ByteUtils.bytesToSpacedHex(packetBuffer));
                        AsrAuthFlow.getInstance().startAuth();
                        break;
                    case 7:
                        handleDeviceId(data);
                        break;
                    case 23:
                        handleTemperatureChange(data);
                        break;
                    case 9:
                        handleFeatureState(data);
                        break;
                    case 10:
                        // The payload is ignored; the packet only triggers the heart-rate
                        // manager's health check.
                        HeartRateManager.getInstance().healthCheck();
                        break;
                    case 11:
                        // Parsed before the listener check, like the STA live state above.
                        OpticalFunctionInfo opticalFunctionInfo = OpticalFunctionInfo.parseFrom(data);
                        if (opticalFunctionInfoCallback != null) {
                            opticalFunctionInfoCallback.onOpticalFunctionInfoState(opticalFunctionInfo);
                        }
                        break;
                }
            } else if (model == 4) {
                switch (feature) {
                    case 4:
                        // 媒体 url
                        handleFileUrlBase(data);
                        break;
                    case 6:
                        // The payload is ignored, and the Wi-Fi enabler is always passed state 0.
                        WifiEnabler.getInstance().onWifiState(0);
                        break;
                    case 7:
                        OTAState otaState = OTAState.parseFrom(data);
                        // Every OTA state is forwarded to OtaManager; there is no listener field
                        // for it here.
                        OtaManager.getInstance().onOtaStateChanged(otaState);
                        break;
                }
            } else if (model == 8) {
                switch (feature) {
                    case 3:
                    // Features 3 and 4 both carry a TranFileStateInfo and share one handler.
                    case 4:
                        handleTranFileState(data);
                        break;
                    case 1:
                        handleTeleFileRequest(data);
                        break;
                }
            }
        } catch (Exception e) {
            // packetBuffer is dumped rather than data, so the log also shows the header bytes that
            // chose the branch.
            BleLog.e("parseCmd error: " + ByteUtils.bytesToSpacedHex(packetBuffer));
            BleLog.e("parseCmd error: " + e.getMessage());
            if (!success) {
                BleServiceManager.getInstance().sendNextCommand();
            }
        }
    }

    /**
     * Passes the URL base reported by the glasses to WifiInfoProvider as its base URL.
     */
    private static void handleFileUrlBase(byte[] data) throws InvalidProtocolBufferException {
        FileUrlBase fileUrlBase = FileUrlBase.parseFrom(data);
        String urlBase = fileUrlBase.getUrlBase();
        WifiInfoProvider.getProvider().setBaseUrl(urlBase);
    }

    /**
     * Catches its own exceptions, so a bad reminder payload is logged with its raw bytes and never
     * reaches parseCmd's catch or its queue-advancing fallback.
     */
    private void handleAiMemoryReminderTrigger(byte[] data) {
        try {
            AiMemoryReminderList reminderList = AiMemoryReminderList.parseFrom(data);
            // Read once into a local, so the null check, the log line and the call all use the
            // same listener even if the setter runs in between.
            CRPAIMemoryReminderTriggerListener listener = aiMemoryReminderTriggerListener;
            BleLog.i("AI memory reminder trigger: count=" + reminderList.getCount()
                    + ", timestampsCount=" + reminderList.getTimestampsCount()
                    + ", listener=" + (listener != null));
            if (listener != null) {
                listener.onAiMemoryReminderTrigger(reminderList);
            }
        } catch (Exception e) {
            // Logs the string null when the packet had no payload.
            String rawData = data == null ? "null" : ByteUtils.bytesToSpacedHex(data);
            BleLog.e("AI memory reminder trigger parse error: " + e.getMessage() + ", data=" + rawData);
        }
    }

    private void handleCameraOrientation(byte[] data) throws InvalidProtocolBufferException {
        // The callback receives true only for the Vertical type; every other direction is reported
        // as false.
        VideoDirection videoDirection = VideoDirection.parseFrom(data);
        if (cameraOrientationCallback != null) {
            cameraOrientationCallback.onCameraOrientation(videoDirection.getType() == VideoDirection.VideoType.Vertical);
        }
    }

    /**
     * Resolves whichever Bluetooth request is pending, with value 1 meaning enabled or success. A
     * payload that fails to parse aborts the request with code -2, which reaches the caller only
     * for an enable request.
     */
    private void handleDeviceBtEnabledState(byte[] data) {
        final int value;
        try {
            value = DebugMode.parseFrom(data).getValue();
        } catch (InvalidProtocolBufferException e) {
            BleLog.e("parse device BT enabled state error: " + e.getMessage());
            abortPendingRequest(-2);
            return;
        }

        switch (pendingRequest) {
            case REQUEST_QUERY_BT_ENABLED:
                // Captured before clearPendingRequest nulls the field. Clearing before the call
                // also lets the callback start a new request from inside itself.
                CRPDeviceBTEnabledStateCallback deviceBtEnabledStateCallback = this.deviceBtEnabledStateCallback;
                clearPendingRequest();
                if (deviceBtEnabledStateCallback != null) {
                    final boolean enabled = value == 1;
                    BleLog.i("device BT enabled state: " + enabled + ", value=" + value);
                    deviceBtEnabledStateCallback.onDeviceBTEnabledState(enabled);
                }
                break;
            case REQUEST_ENABLE_BT:
                CRPCommandCallback commandCallback = this.commandCallback;
                clearPendingRequest();
                if (commandCallback != null) {
                    BleLog.i("enable device BT response value=" + value);
                    // For example, value 1 calls onSuccess, while value 0 or 3 calls onFailure
                    // with that same value.
                    if (value == 1) {
                        commandCallback.onSuccess();
                    } else {
                        commandCallback.onFailure(value);
                    }
                }
                break;
            // A reply with no outstanding request, for example one that arrives after an abort, is
            // only logged.
            default:
                BleLog.i("device BT enabled state response ignored, callback is null, value=" + value);
                break;
        }
    }

    private void handleDeviceBtState(byte[] data) throws InvalidProtocolBufferException {
        // Parsed before the callback check, so a bad payload throws even when no callback is
        // registered.
        NewBtState newBtState = NewBtState.parseFrom(data);
        if (deviceBtStateCallback != null) {
            deviceBtStateCallback.onDeviceBTState(newBtState);
        }
    }

    private void handleDeviceStorageInfo(byte[] data) throws InvalidProtocolBufferException {
        // Same pattern as above: the payload is parsed first, and only then is the optional
        // callback checked.
        StorageInfo storageInfo = StorageInfo.parseFrom(data);
        if (deviceStorageInfoCallback != null) {
            deviceStorageInfoCallback.onDeviceStorageInfoState(storageInfo);
        }
    }

    /**
     * Firmware and githash versions are also pushed into AppEnv, and every version goes to
     * LicenseHelper, before the callback registered for that type fires.
     */
    private void handleVersionInfo(byte[] data) throws InvalidProtocolBufferException {
        VersionInfo info = VersionInfo.parseFrom(data);
        BleLog.i("versionInfo: " + info.getVer());
        if (info.getType() == VersionInfo.VersionType.VerFirmware) {
            AppEnv.setToken(info.getVer());
        } else if (info.getType() == VersionInfo.VersionType.VerGithash) {
            AppEnv.setLanguage(info.getVer());
        }
        LicenseHelper.getInstance().onVersionInfo(info);
        // Removed rather than read, so each registration gets one reply. A later reply of the same
        // type finds no callback unless setVersionCallback is called again.
        CRPDeviceVersionCallback callback = removeVersionCallback(info.getType());
        if (callback != null) {
            callback.onDeviceVersion(info);
        }
    }

    private void handleDeviceVolume(byte[] data) throws InvalidProtocolBufferException {
        // The callback receives only the volume field of the parsed message.
        SetToneVolume toneVolume = SetToneVolume.parseFrom(data);
        if (deviceVolumeCallback != null) {
            deviceVolumeCallback.onDeviceVolume(toneVolume.getVolume());
        }
    }

    private void handleFeatureState(byte[] data) throws InvalidProtocolBufferException {
        if (featureStateListener != null) {
            RunningStatus runningStatus = RunningStatus.parseFrom(data);
            featureStateListener.onFeatureStateChanged(runningStatus);
        }
    }

    private static void handleTeleFileRequest(byte[] data) throws InvalidProtocolBufferException {
        // Parsed and forwarded whether or not any listener is set; FileTransferManager owns the
        // transfer state.
        ReqTranTeleFile reqTranTeleFile = ReqTranTeleFile.parseFrom(data);
        FileTransferManager.getInstance().onChunkRequest(reqTranTeleFile);
    }

    private static void handleTranFileState(byte[] data) throws InvalidProtocolBufferException {
        TranFileStateInfo fileInfo = TranFileStateInfo.parseFrom(data);
        FileTransferManager.getInstance().onStateChanged(fileInfo);
    }

    /**
     * One-shot: the field is nulled before parsing, so if parsing throws, the callback is dropped
     * without being called.
     */
    private void handleForceTaskShutdown(byte[] data) throws InvalidProtocolBufferException {
        CRPForceTaskShutdownCallback callback = forceTaskShutdownCallback;
        forceTaskShutdownCallback = null;
        if (callback != null) {
            // The value is 0 when ByteUtils.isEmptyBytes reports no payload; otherwise it is the
            // DebugMode value.
            int value = ByteUtils.isEmptyBytes(data) ? 0 : DebugMode.parseFrom(data).getValue();
            callback.onForceTaskShutdown(value);
        }
    }

    private void handleNewMediaFile(byte[] data) throws InvalidProtocolBufferException {
        // Without a listener the payload is not parsed at all.
        if (mediaFileChangeListener != null) {
            FileCount fileCount = FileCount.parseFrom(data);
            mediaFileChangeListener.onNewMediaFileChanged(new CRPMediaFileInfo(fileCount));
        }
    }

    private void handleSlaveLicense(byte[] data) throws InvalidProtocolBufferException {
        // The license is always parsed and handed to LicenseHelper; no listener is involved.
        SlaveLicense slaveLicense = SlaveLicense.parseFrom(data);
        LicenseHelper.getInstance().handleSlaveLicense(slaveLicense);
    }

    private void handleVoiceWakeUp(byte[] data) throws InvalidProtocolBufferException {
        // Parsed before the callback check. The callback receives true only for TypeOn.
        VoiceWakeUp voiceWakeUp = VoiceWakeUp.parseFrom(data);
        if (voiceWakeUpCallback != null && voiceWakeUp != null) {
            boolean isOpen = voiceWakeUp.getType() == VoiceWakeUp.CtrlType.TypeOn;
            voiceWakeUpCallback.onVoiceWakeUpState(isOpen);
        }
    }

    // A packet starts with 'M' 'Y', bytes 2-3 hold the payload length, the header is 6 bytes
    private boolean appendPacket(byte[] data) {
        // A new packet starts only when the previous one is complete and the fragment begins with
        // the marker. A stray fragment between packets returns false and is dropped. While a
        // packet is incomplete, every fragment is appended, even one that starts with 'M' 'Y'.
        if (packetComplete && data.length >= 4 && data[0] == 'M' && data[1] == 'Y') {
            // For example, if twoBytesToInt gives 20 for bytes 3 and 2, the buffer is 26 bytes,
            // and the first fragment, header included, is copied from index 0.
            expectedPacketLength = ByteUtils.twoBytesToInt(data[3], data[2]) + 6;
            packetBuffer = new byte[expectedPacketLength];
            packetComplete = false;
            receivedPacketLength = 0;
        } else if (packetComplete) {
            return false;
        }
        if (expectedPacketLength > receivedPacketLength) {
            // Bytes beyond the expected total are not copied. A 26-byte packet that arrives as two
            // 20-byte fragments keeps only the first 6 bytes of the second.
            int copyLength = Math.min(data.length, expectedPacketLength - receivedPacketLength);
            System.arraycopy(data, 0, packetBuffer, receivedPacketLength, copyLength);
            receivedPacketLength += copyLength;
        }

        // With a payload length of 0, a first fragment of 6 or more bytes completes the packet at
        // once.
        if (expectedPacketLength <= receivedPacketLength) {
            packetComplete = true;
        }
        BleLog.i("packetEnded: " + packetComplete);
        return packetComplete;
    }

    /**
     * Fails a pending enable request with errorCode. A pending query is only cleared, and its
     * callback is never called.
     */
    public void abortPendingRequest(int errorCode) {
        if (pendingRequest == REQUEST_ENABLE_BT) {
            CRPCommandCallback pendingCallback = commandCallback;
            clearPendingRequest();
            if (pendingCallback != null) {
                pendingCallback.onFailure(errorCode);
            }
            return;
        }
        clearPendingRequest();
    }

    private boolean hasPendingRequest() {
        return pendingRequest != REQUEST_NONE;
    }

    /**
     * Nulls both request callbacks along with the state, so a reply arriving later falls into the
     * default branch of handleDeviceBtEnabledState.
     */
    private void clearPendingRequest() {
        deviceBtEnabledStateCallback = null;
        commandCallback = null;
        pendingRequest = REQUEST_NONE;
    }

    /**
     * If handleResponse throws, nextAction still runs first, and the exception then propagates to
     * the caller.
     */
    public static void processThenRun(byte[] data, Runnable nextAction) {
        try {
            CommandTracker.getInstance().handleResponse(data);
        } finally {
            nextAction.run();
        }
    }

    /**
     * Entry point for GATT notifications. Synchronized so that reassembly state and parseCmd never
     * interleave across notifications. Characteristics matching neither UUID substring are
     * ignored.
     */
    public synchronized void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        byte[] response = characteristic.getValue();
        if (response == null) {
            return;
        }
        // Upper-casing makes the substring match independent of how the UUID string is cased.
        String uuid = characteristic.getUuid().toString().toUpperCase();
        if (uuid.contains("FE10")) {
            // parseCmd runs only once appendPacket reports that the final fragment has arrived.
            if (appendPacket(response)) {
                parseCmd();
            }
        } else if (uuid.contains("4A02")) {
            AsrAuthFlow.getInstance().onAuthDistribution(response);
        }
    }

    private void handleTemperatureChange(byte[] data) throws InvalidProtocolBufferException {
        V81TempInfo temp = V81TempInfo.parseFrom(data);
        if (allWinnerTemperatureChangeListener != null) {
            allWinnerTemperatureChangeListener.onTemperatureChange(temp.getTemp());
        }
    }

    /**
     * A null type is ignored, which also keeps null keys out of the EnumMap, since EnumMap rejects
     * them. A null callback unregisters that type.
     */
    public void setVersionCallback(VersionInfo.VersionType versionType, CRPDeviceVersionCallback callback) {
        if (versionType == null) {
            return;
        }
        // Locked on the map because handleVersionInfo removes entries from the notification path.
        synchronized (versionCallbacks) {
            if (callback == null) {
                versionCallbacks.remove(versionType);
            } else {
                versionCallbacks.put(versionType, callback);
            }
        }
    }

    private CRPDeviceVersionCallback removeVersionCallback(VersionInfo.VersionType versionType) {
        synchronized (versionCallbacks) {
            return versionCallbacks.remove(versionType);
        }
    }

    /**
     * Setters such as this one store the reference directly; passing null turns that message's
     * notifications off.
     */
    public void setMediaFileChangeListener(CRPMediaFileChangeListener mediaFileChangeListener) {
        this.mediaFileChangeListener = mediaFileChangeListener;
    }

    public void setBatteryListener(CRPBatteryListener batteryListener) {
        this.batteryListener = batteryListener;
    }

    public void setVideoConfigCallback(CRPVideoConfigCallback videoConfigCallback) {
        this.videoConfigCallback = videoConfigCallback;
    }

    public void setDeviceIdCallback(CRPDeviceIdCallback deviceIdCallback) {
        this.deviceIdCallback = deviceIdCallback;
    }

    public void setFeatureStateListener(CRPFeatureStateListener featureStateListener) {
        this.featureStateListener = featureStateListener;
    }

    public void setVoiceWakeUpCallback(CRPVoiceWakeUpCallback voiceWakeUpCallback) {
        this.voiceWakeUpCallback = voiceWakeUpCallback;
    }

    public void setAudioStateCallback(CRPAudioStateCallback audioStateCallback) {
        this.audioStateCallback = audioStateCallback;
    }

    public void setWearCheckCallback(CRPWearCheckCallback wearCheckCallback) {
        this.wearCheckCallback = wearCheckCallback;
    }

    public void setAutomaticShutdownTimeCallback(CRPAutomaticShutdownTimeCallback automaticShutdownTimeCallback) {
        this.automaticShutdownTimeCallback = automaticShutdownTimeCallback;
    }

    public void setAiButtonModeCallback(CRPAiButtonModeCallback aiButtonModeCallback) {
        this.aiButtonModeCallback = aiButtonModeCallback;
    }

    public void setDeviceVolumeCallback(CRPDeviceVolumeCallback deviceVolumeCallback) {
        this.deviceVolumeCallback = deviceVolumeCallback;
    }

    public void setCameraOrientationCallback(CRPCameraOrientationCallback cameraOrientationCallback) {
        this.cameraOrientationCallback = cameraOrientationCallback;
    }

    public void setAiDialogueConfigCallback(CRPAiDialogueConfigCallback aiDialogueConfigCallback) {
        this.aiDialogueConfigCallback = aiDialogueConfigCallback;
    }

    public void setTemperatureChangeListener(CRPAllWinnerTemperatureChangeListener listener) {
        this.allWinnerTemperatureChangeListener = listener;
    }

    public void setDeviceBtStateCallback(CRPDeviceBTStateCallback deviceBtStateCallback) {
        this.deviceBtStateCallback = deviceBtStateCallback;
    }

    /**
     * Arms a query whose reply arrives as model 0xFF, feature 6. Returns false, leaving the
     * earlier callback in place, while any request is pending. Sends nothing itself; it only
     * records the callback and the state.
     */
    public synchronized boolean queryDeviceBtEnabledState(CRPDeviceBTEnabledStateCallback callback) {
        if (hasPendingRequest()) {
            BleLog.w("query device BT enabled state ignored, previous request is pending");
            return false;
        }
        deviceBtEnabledStateCallback = callback;
        pendingRequest = REQUEST_QUERY_BT_ENABLED;
        return true;
    }

    /**
     * Arms an enable request on the same terms as the query: it refuses while any request is
     * pending and records only the callback and the state.
     */
    public synchronized boolean enableDeviceBt(CRPCommandCallback callback) {
        if (hasPendingRequest()) {
            BleLog.w("enable device BT ignored, previous request is pending");
            return false;
        }
        commandCallback = callback;
        pendingRequest = REQUEST_ENABLE_BT;
        return true;
    }

    /**
     * Unlike abortPendingRequest, this does nothing when a query is pending; it fails an enable
     * request only.
     */
    public void failBtEnableRequest(int errorCode) {
        if (pendingRequest != REQUEST_ENABLE_BT) {
            return;
        }
        CRPCommandCallback pendingCallback = commandCallback;
        clearPendingRequest();
        if (pendingCallback != null) {
            pendingCallback.onFailure(errorCode);
        }
    }

    public void setDeviceRemoveListener(CRPDeviceRemoveListener deviceRemoveListener) {
        this.deviceRemoveListener = deviceRemoveListener;
    }

    public void setTeleprompterListener(CRPTeleprompterListener teleprompterListener) {
        this.teleprompterListener = teleprompterListener;
    }

    public void setOwTranslateStateCallback(CRPOWTranslateStateCallback owTranslateStateCallback) {
        this.owTranslateStateCallback = owTranslateStateCallback;
    }

    public void setNotificationConfigCallback(CRPNotificationConfigCallback notificationConfigCallback) {
        this.notificationConfigCallback = notificationConfigCallback;
    }


    public void setLanguageInfoCallback(CRPLanguageInfoCallback languageInfoCallback) {
        this.languageInfoCallback = languageInfoCallback;
    }

    public void setScreenConfigCallback(CRPScreenConfigCallback screenConfigCallback) {
        this.screenConfigCallback = screenConfigCallback;
    }

    public void setDeviceStorageInfoCallback(CRPDeviceStorageInfoCallback deviceStorageInfoCallback) {
        this.deviceStorageInfoCallback = deviceStorageInfoCallback;
    }

    public void setOpticalFunctionInfoCallback(CRPOpticalFunctionInfoCallback opticalFunctionInfoCallback) {
        this.opticalFunctionInfoCallback = opticalFunctionInfoCallback;
    }

    public void setWearStateChangeListener(CRPWearStateChangeListener wearStateChangeListener) {
        this.wearStateChangeListener = wearStateChangeListener;
    }

    public void setTeleDeleteFileInfoCallback(CRPTeleDeleteFileInfoCallback teleDeleteFileInfoCallback) {
        this.teleDeleteFileInfoCallback = teleDeleteFileInfoCallback;
    }

    public void setStaLiveChangeListener(CRPSTALiveChangeListener staLiveChangeListener) {
        this.staLiveChangeListener = staLiveChangeListener;
    }

    public void setNavSessionCtrlListener(CRPNavSessionCtrlListener navSessionCtrlListener) {
        this.navSessionCtrlListener = navSessionCtrlListener;
    }

    public void setNavAudioFrameListener(CRPNavAudioFrameListener navAudioFrameListener) {
        this.navAudioFrameListener = navAudioFrameListener;
    }

    public void setNavFunctionConfigCallback(CRPNavFunctionConfigCallback navFunctionConfigCallback) {
        this.navFunctionConfigCallback = navFunctionConfigCallback;
    }

    public void setNavSearchResultCallback(CRPNavSearchResultCallback navSearchResultCallback) {
        this.navSearchResultCallback = navSearchResultCallback;
    }

    public void setNavRouteOptionCallback(CRPNavRouteOptionCallback navRouteOptionCallback) {
        this.navRouteOptionCallback = navRouteOptionCallback;
    }

    public void setForceTaskShutdownCallback(CRPForceTaskShutdownCallback forceTaskShutdownCallback) {
        this.forceTaskShutdownCallback = forceTaskShutdownCallback;
    }

    public void setAiMemoryReminderTriggerListener(CRPAIMemoryReminderTriggerListener aiMemoryReminderTriggerListener) {
        this.aiMemoryReminderTriggerListener = aiMemoryReminderTriggerListener;
    }

    /**
     * The raw UUID bytes are reported as a hex string, and they are parsed only when a callback is
     * registered.
     */
    private void handleDeviceId(byte[] data) throws InvalidProtocolBufferException {
        if (deviceIdCallback != null) {
            DeviceUuid deviceUuid = DeviceUuid.parseFrom(data);
            byte[] uuidBytes = deviceUuid.getData().toByteArray();
            deviceIdCallback.onDeviceId(ByteUtils.bytesToHex(uuidBytes));
        }
    }

    /**
     * Later version replies then fire no callback until their types are registered again.
     */
    public void clearVersionCallbacks() {
        synchronized (versionCallbacks) {
            versionCallbacks.clear();
        }
    }


}
