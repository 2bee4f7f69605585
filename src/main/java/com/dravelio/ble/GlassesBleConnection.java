/*
 * Adapts the CRPBleConnection API to the glasses protocol by turning each call into a packet from
 * the static packet builders and handing it to the shared MessageWriter queue. Answers arrive
 * later through the GlassesCommandDispatcher, so the query methods that take a callback store it
 * there first and then send the request packet. Fire-and-forget calls go through sendBytes at
 * normal priority. Calls that take a CRPCommandCallback use enqueueWithCallback with an explicit
 * priority, so the writer can report whether the write succeeded. Enabling Wi-Fi ties together
 * HeartRateManager as a gate, the WifiConnectionManager generation counter and WifiEnabler, and
 * attachBridge must run before any method that uses the bridge or the dispatcher.
 */
package com.dravelio.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;

import com.dravelio.ar.ArFileDownloader;
import com.dravelio.ar.MediaFileDownloader;
import com.dravelio.ble2.OtaHelper;
import com.dravelio.command.CommandPacket;
import com.dravelio.device.DeviceType;
import com.dravelio.firmware.FirmwareUpgradeChecker;
import com.dravelio.gatt.GattManager;
import com.dravelio.gatt2.GlassesCommandDispatcher;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.heartrate.HeartRateManager;
import com.dravelio.media.AiDialogueManager;
import com.dravelio.media.TeleprompterAudioDecoder;
import com.dravelio.media.TranslationAudioManager;
import com.dravelio.ota.OtaManager;
import com.dravelio.protocol.AiDialoguePackets;
import com.dravelio.protocol.AudioCommands;
import com.dravelio.protocol.DeviceCommands;
import com.dravelio.protocol.FlowCommands;
import com.dravelio.protocol.NavCommands;
import com.dravelio.protocol.NotifyPackets;
import com.dravelio.protocol.SystemPackets;
import com.dravelio.protocol.TelePackets;
import com.dravelio.protocol.TestPackets;
import com.dravelio.protocol.TimePackets;
import com.dravelio.protocol.TranslatePackets;
import com.dravelio.protocol.VideoCommands;
import com.dravelio.transfer.FileTransferManager;
import com.dravelio.util.AppEnv;
import com.dravelio.wifi.ConnectionListener;
import com.dravelio.wifi.WifiConnectionManager;
import com.dravelio.wifi.WifiEnabler;
import com.dravelio.wifi.WifiInfoProvider;
import com.dravelio.wifi.WifiTransportChooser;
import com.dravelio.glasses.conn.CRPBleConnection;
import com.dravelio.glasses.conn.bean.CRPCameraOrientationInfo;
import com.dravelio.glasses.conn.bean.CRPFirmwareRequestInfo;
import com.dravelio.glasses.conn.bean.TeleprompterFileTransferMeta;
import com.dravelio.glasses.conn.callback.CRPAiButtonModeCallback;
import com.dravelio.glasses.conn.callback.CRPAiDialogueConfigCallback;
import com.dravelio.glasses.conn.callback.CRPAudioStateCallback;
import com.dravelio.glasses.conn.callback.CRPAutomaticShutdownTimeCallback;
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
import com.dravelio.glasses.conn.protos.AudioCtrl;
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
import com.dravelio.glasses.conn.protos.StartTranFile;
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
import com.dravelio.glasses.conn.protos.VideoRecord;
import com.dravelio.glasses.conn.type.CRPWifiTransport;
import com.dravelio.glasses.conn.type.CRPWifiType;
import com.dravelio.glasses.util.BleLog;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class GlassesBleConnection implements CRPBleConnection {
    /**
     * Compile-time switch for the Wi-Fi debug and duplicate-request log lines; because it is true,
     * those lines are always emitted, while the stale-session warning in applyResync is logged
     * whatever its value.
     */
    private static final boolean DEBUG = true;
    /**
     * Stays null until attachBridge runs, so setConnectionStateListener fails with a
     * NullPointerException if it is called before then.
     */
    private ConnectionBridge bridge;
    /** Set together with the bridge in attachBridge. */
    private GlassesCommandDispatcher callbackManager;
    /**
     * One downloader per connection instance, so cancelMediaFileDownload only affects a download
     * that downloadMediaFile started on this same instance.
     */
    private final MediaFileDownloader mediaFileManager = new MediaFileDownloader();
    /**
     * Shared singleton writer; every outgoing packet in this class passes through it, whether
     * through sendBytes, sendHighPriority or enqueueWithCallback.
     */
    private final MessageWriter commandSender = MessageWriter.getInstance();

    @Override
    public DeviceType getDeviceProtocolType() {
        // The protocol type is fixed for this implementation and does not depend on the connected
        // device.
        return DeviceType.DEVICE_MY;
    }

    /**
     * Reconnects the existing primary GATT instead of creating one. It returns false when
     * GattManager has no primary GATT yet, and otherwise returns whatever BluetoothGatt.connect
     * reports, which only says that the reconnect request was started.
     */
    @Override
    @SuppressLint("MissingPermission")
    public boolean connect() {
        BluetoothGatt gatt = GattManager.getInstance().getPrimaryGatt();
        if (gatt == null) {
            return false;
        }
        return gatt.connect();
    }

    @Override
    public void close() {
        // Clears the HeartRateManager alive state before the GATT is released, and does so even
        // when there is no GATT to close.
        HeartRateManager.getInstance().resetAlive(false);
        BluetoothGatt gatt = GattManager.getInstance().getPrimaryGatt();
        if (gatt != null) {
            gatt.close();
        }
    }

    /**
     * Sends nothing and reports success at once; a null callback is accepted and ignored.
     */
    @Override
    public void requestBtConnection(CRPCommandCallback crpCommandCallback) {
        if (crpCommandCallback != null) {
            crpCommandCallback.onSuccess();
        }
    }

    @Override
    public void setConnectionStateListener(CRPBleConnectionStateListener crpBleConnectionStateListener) {
        bridge.setConnectionStateListener(crpBleConnectionStateListener);
    }

    @Override
    public void queryBTConnectionState(CRPDeviceBTStateCallback crpDeviceBTStateCallback) {
        // Sets the callback before the request goes out, so a fast reply handled by the dispatcher
        // already finds it in place.
        callbackManager.setDeviceBtStateCallback(crpDeviceBTStateCallback);
        sendBytes(DeviceCommands.buildCommand2_26());
    }

    @Override
    public void setAllWinnerTemperatureChangeListener(CRPAllWinnerTemperatureChangeListener allWinnerTemperatureChangeListener) {
        callbackManager.setTemperatureChangeListener(allWinnerTemperatureChangeListener);
    }

    @Override
    public void setOWTranslateStateListener(CRPOWTranslateStateCallback callback) {
        callbackManager.setOwTranslateStateCallback(callback);
    }

    @Override
    public void setDeviceRemoveListener(CRPDeviceRemoveListener removeListener) {
        callbackManager.setDeviceRemoveListener(removeListener);
    }

    @Override
    public void setSTALiveListener(CRPSTALiveChangeListener staLiveChangeListener) {
        callbackManager.setStaLiveChangeListener(staLiveChangeListener);
    }

    /**
     * Drops the Wi-Fi connection state on the phone side and then asks WifiEnabler to disable
     * Wi-Fi, tagging the request with this method's name.
     */
    @Override
    public void resetWifiTransport() {
        WifiConnectionManager.resetConnection();
        WifiEnabler.getInstance().disableWifi("resetWifiTransport");
    }

    @Override
    public boolean isWifiRadioEnabled() {
        return WifiTransportChooser.isRadioOn();
    }

    @Override
    public CRPWifiTransport getWifiTransport() {
        // When no transport has been committed, the caller gets UNRESOLVED instead of null.
        CRPWifiTransport transport = WifiConnectionManager.getCommittedTransport();
        return transport != null ? transport : CRPWifiTransport.UNRESOLVED;
    }

    /**
     * Tears down Wi-Fi in this order: cancel the enable timeout, clear the base URL, invalidate
     * the connection manager, reset the heart-rate state, send the disable packet, and finally
     * tell WifiEnabler that the enable attempt was abandoned.
     */
    @Override
    public void disableWifi() {
        // Read before any of the teardown calls below, so the flag passed to onEnableAbandoned
        // reflects the state at entry and not the state after resetAlive.
        boolean fromHeartRate = HeartRateManager.getInstance().isRunning();
        WifiEnabler.getInstance().cancelTimeout();
        WifiInfoProvider.getProvider().clearBaseUrl();
        WifiConnectionManager.invalidate();
        HeartRateManager.getInstance().resetAlive(false);
        sendBytes(DeviceCommands.buildCommand4_2());
        WifiEnabler.getInstance().onEnableAbandoned(fromHeartRate, "disableWifi");
    }

    @Override
    public void enableWifi(CRPWifiType type) {
        // The default variant sends no credentials, so the packet comes from buildWifiRequest and
        // not from the credential builder.
        enableWifiInternal(type, null, null, true);
    }

    @Override
    public void enableWifi(CRPWifiType type, String ssid, String pwd) {
        enableWifiInternal(type, ssid, pwd, false);
    }

    /**
     * Shared body of both enableWifi overloads. It passes the gate, settles the transport, records
     * the session and type, and then hands off to resyncWifi, which actually sends the packets.
     * isDefault selects which packet builder is used.
     */
    private void enableWifiInternal(CRPWifiType type, String ssid, String pwd, boolean isDefault) {
        // A second enable while one is still running is dropped here without any callback or
        // error.
        if (!isWifiEnableAllowed()) {
            return;
        }
        try {
            // Cleared up front so that no base URL from an earlier session is used while the new
            // one is being set up.
            WifiInfoProvider.getProvider().clearBaseUrl();

            CRPWifiTransport transport = WifiConnectionManager.resolveTransport();
            // Computed before connect(transport), so it compares against the transport that was
            // committed before this call; in this method it only feeds the debug log in
            // resyncWifi.
            boolean transportOtherThanCommitted = WifiConnectionManager.isCommittedOther(transport);
            WifiConnectionManager.connect(transport);
            // Generation captured after connect. applyResync compares it again later, so an
            // attempt that has been superseded in the meantime does not send its enable packet.
            int session = WifiConnectionManager.generation();

            // When isDefault is false, ssid and pwd are passed to the credential builder as they
            // are; how null values are treated is up to that builder.
            byte[] bytes = isDefault
                    ? DeviceCommands.buildWifiRequest(type)
                    : DeviceCommands.buildWifiRequestWithCredentials(type, ssid, pwd);
            // The type and attempt number are stored before any packet is queued, so WifiEnabler
            // already knows the current attempt when replies or timeouts arrive.
            WifiEnabler.getInstance().setWifiType(type);
            WifiEnabler.getInstance().setAttempt(session);
            resyncWifi(type, bytes, transportOtherThanCommitted, session);
        } catch (RuntimeException ex) {
            WifiConnectionManager.clearCommitted();
            HeartRateManager.getInstance().stop(false);
            throw ex;
        }
    }

    /**
     * HeartRateManager.start doubles as the gate for a Wi-Fi enable: a false result means the
     * request counts as a duplicate, and it is only logged when DEBUG is set.
     */
    private boolean isWifiEnableAllowed() {
        boolean allowed = HeartRateManager.getInstance().start();
        if (!allowed && DEBUG) {
            BleLog.w("ignore duplicate Wi-Fi enable request");
        }
        return allowed;
    }

    /**
     * The disable packet is always queued first at HIGH priority, and the enable packet is sent
     * only from that packet's write outcome. A failed disable is reported through WifiEnabler, but
     * the enable still goes ahead. Example: the disable write fails with code 5, reportEnableError
     * receives 5, and then applyResync runs exactly as it would after a success.
     */
    private void resyncWifi(CRPWifiType type, byte[] enableCommand, boolean transportOtherThanCommitted, int session) {
        if (DEBUG) {
            BleLog.d("resync device wifi, transport = " + WifiConnectionManager.getCommittedTransport()
                    + ", transportChanged = " + transportOtherThanCommitted);
        }
        // Makes sure applyResync runs at most once, even if the writer were to call both onSuccess
        // and onFailure for the same packet.
        AtomicBoolean done = new AtomicBoolean(false);
        commandSender.enqueueWithCallback(DeviceCommands.buildCommand4_2(), CommandPacket.Priority.HIGH,
                new CRPCommandCallback() {
                    @Override
                    public void onSuccess() {
                        if (done.compareAndSet(false, true)) {
                            applyResync();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // A repeated or late failure after the first outcome is ignored, so the
                        // error is reported at most once.
                        if (!done.compareAndSet(false, true)) {
                            return;
                        }
                        WifiEnabler.getInstance().reportEnableError(type, code, "resync disable failed");
                        applyResync();
                    }

                    private void applyResync() {
                        // If the WifiConnectionManager generation has changed since this attempt
                        // captured it, the enable packet is dropped, so an older attempt cannot
                        // re-enable Wi-Fi over a newer state.
                        if (!WifiConnectionManager.isGeneration(session)) {
                            BleLog.w("drop stale wifi enable, session = " + session);
                            return;
                        }
                        // The enable packet is queued before the timeout starts, so the timeout
                        // window covers the device's response to this particular packet.
                        sendBytes(enableCommand);
                        WifiEnabler.getInstance().startTimeout();
                    }
                });
    }

    /**
     * Both Wi-Fi listeners are held by WifiEnabler, not by the dispatcher, so they work before
     * attachBridge runs.
     */
    @Override
    public void setWifiListener(CRPWifiChangeListener callback) {
        WifiEnabler.getInstance().setChangeListener(callback);
    }

    @Override
    public void setWifiErrorListener(CRPWifiErrorListener callback) {
        WifiEnabler.getInstance().setErrorListener(callback);
    }

    @Override
    public void queryDeviceId(CRPDeviceIdCallback crpDeviceVersionCallback) {
        // The callback is registered in the dispatcher before the packet is sent, as in the other
        // query-with-callback methods.
        callbackManager.setDeviceIdCallback(crpDeviceVersionCallback);
        sendBytes(DeviceCommands.buildCommand1_7());
    }

    @Override
    public void queryDeviceWearState() {
        // No callback is registered here, so any reply can only reach listeners that the
        // dispatcher already holds.
        sendBytes(DeviceCommands.buildCommand2_20());
    }

    @Override
    public void queryDeviceVersion(VersionInfo.VersionType versionType, CRPDeviceVersionCallback crpDeviceVersionCallback) {
        // The callback is stored together with versionType, and the same type selects which
        // version-info packet is built.
        callbackManager.setVersionCallback(versionType, crpDeviceVersionCallback);
        sendBytes(DeviceCommands.buildVersionInfo(versionType));
    }

    @Override
    public void checkFirmwareVersion(CRPFirmwareRequestInfo firmwareRequestInfo, CRPNewFirmwareVersionCallback crpNewFirmwareVersionCallback) {
        // Uses no BLE traffic from this class; each call creates a new FirmwareUpgradeChecker.
        new FirmwareUpgradeChecker().checkUpgrade(firmwareRequestInfo, crpNewFirmwareVersionCallback);
    }

    @Override
    public void setBatteryListener(CRPBatteryListener crpBatteryListener) {
        callbackManager.setBatteryListener(crpBatteryListener);
    }

    @Override
    public void queryBattery() {
        // Takes no callback; a reply can only be observed through a listener set earlier, such as
        // the one from setBatteryListener.
        sendBytes(DeviceCommands.buildCommand1_1());
    }

    @Override
    public void queryAudioState(CRPAudioStateCallback callback) {
        callbackManager.setAudioStateCallback(callback);
        sendBytes(AudioCommands.buildAudioRecordDefault());
    }

    @Override
    public void queryFeatureActiveState() {
        // Sent with sendHighPriority and not sendBytes, so it is queued at high priority and
        // carries no delivery callback.
        commandSender.sendHighPriority(DeviceCommands.buildCommand1_9());
    }

    @Override
    public void setFeatureActiveStateListener(CRPFeatureStateListener callback) {
        callbackManager.setFeatureStateListener(callback);
    }

    @Override
    public void queryCameraOrientation(CRPCameraOrientationCallback callback) {
        callbackManager.setCameraOrientationCallback(callback);
        sendBytes(DeviceCommands.buildCommand2_22());
    }

    /**
     * Builds the richer info result on top of the plain orientation reply. A null callback returns
     * before anything is registered or sent. The shared done flag makes the caller receive at most
     * one of onCameraOrientationInfo or onFailure, whichever comes first. Example: the write fails
     * with code 3, done is set, the dispatcher slot is cleared and onFailure(3) is called; a reply
     * that arrives later is then ignored.
     */
    @Override
    public void queryCameraOrientationInfo(CRPCameraOrientationInfoCallback callback) {
        if (callback == null) {
            return;
        }
        AtomicBoolean done = new AtomicBoolean(false);
        // Registering here replaces any callback set earlier through queryCameraOrientation,
        // because both methods use the same dispatcher slot.
        callbackManager.setCameraOrientationCallback(new CRPCameraOrientationCallback() {
            @Override
            public void onCameraOrientation(boolean flipVertical) {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                // The slot is cleared before the caller is notified, so later orientation replies
                // do not reach this one-shot wrapper.
                callbackManager.setCameraOrientationCallback(null);
                // Only the last field comes from the device reply; the first three are always
                // false, true and false.
                callback.onCameraOrientationInfo(new CRPCameraOrientationInfo(
                        false,
                        true,
                        false,
                        flipVertical
                ));
            }
        });
        commandSender.enqueueWithCallback(DeviceCommands.buildCommand2_22(), CommandPacket.Priority.NORMAL,
                new CRPCommandCallback() {
                    // Left empty because a successful write carries no orientation data; the
                    // result arrives through the dispatcher callback registered above.
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (!done.compareAndSet(false, true)) {
                            return;
                        }
                        callbackManager.setCameraOrientationCallback(null);
                        callback.onFailure(errorCode);
                    }
                });
    }

    /**
     * Builds the same packet as sendVideoOrientation but sends it through sendBytes, so the caller
     * learns nothing about the write result.
     */
    @Override
    public void sendCameraOrientation(boolean isUpsideDown) {
        sendBytes(DeviceCommands.buildVideoDirection(isUpsideDown));
    }

    @Override
    public void sendVideoOrientation(boolean isUpsideDown, CRPCommandCallback crpCommandCallback) {
        commandSender.enqueueWithCallback(DeviceCommands.buildVideoDirection(isUpsideDown), CommandPacket.Priority.NORMAL, crpCommandCallback);
    }

    @Override
    public void queryDeviceVolume(CRPDeviceVolumeCallback callback) {
        callbackManager.setDeviceVolumeCallback(callback);
        sendBytes(DeviceCommands.buildCommand2_21());
    }

    @Override
    public void sendDeviceVolume(int volumeLevel) {
        // The volume level is passed to the packet builder as it is, with no range check in this
        // class.
        sendBytes(DeviceCommands.buildSetToneVolume(volumeLevel));
    }

    @Override
    public void reset(CRPCommandCallback callback) {
        // reset, shutdown and restart differ only in the command code byte (11, 10 and 9) and all
        // queue at HIGH priority with the caller's callback.
        commandSender.enqueueWithCallback(DeviceCommands.buildCommandWithCode((byte) 11),
                CommandPacket.Priority.HIGH,
                callback);
    }

    @Override
    public void sendTestSlave(TestSlave testSlave, CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(TestPackets.setTestSlave(testSlave),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void shutdown(CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(DeviceCommands.buildCommandWithCode((byte) 10),
                CommandPacket.Priority.HIGH,
                callback);
    }

    @Override
    public void sendLanguage(int language) {
        sendBytes(SystemPackets.setLanguage(language));
    }

    @Override
    public void queryLanguageInfo(CRPLanguageInfoCallback callback) {
        callbackManager.setLanguageInfoCallback(callback);
        // Only a failed write is turned into onUnsupported; the language data itself comes back
        // through the callback registered above, and a null callback is tolerated on the failure
        // path.
        commandSender.enqueueWithCallback(SystemPackets.queryLanguage(),
                CommandPacket.Priority.NORMAL,
                new CRPCommandCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (callback != null) {
                            callback.onUnsupported();
                        }
                    }
                });
    }

    @Override
    public void sendLanguage(byte language) {
        // Delegates to the int overload, widening the byte with sign extension, so (byte) -1
        // arrives as -1 and not as 255.
        sendLanguage((int) language);
    }

    @Override
    public void sendDeviceName(String deviceName, CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(DeviceCommands.buildAppBleName(deviceName),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void restart(CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(DeviceCommands.buildCommandWithCode((byte) 9),
                CommandPacket.Priority.HIGH,
                callback);
    }

    @Override
    public void syncTime(CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(TimePackets.setCurrentTime(),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void removeBond(CRPCommandCallback callback) {
        // Queued at HIGH priority, and the caller's callback reports the write result.
        commandSender.enqueueWithCallback(DeviceCommands.buildCommand2_16(),
                CommandPacket.Priority.HIGH,
                callback);
    }

    @Override
    public void startTranslation(CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(AudioCommands.buildAudioCtrl(AudioCtrl.AudioAction.AudioDnsStreamStart),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void stopTranslation(CRPCommandCallback callback) {
        // Local audio decoding is stopped before the stop packet is queued, whatever the later
        // write result turns out to be; pauseTranslation uses the same order.
        TranslationAudioManager.getInstance().stopAudioDecode();
        commandSender.enqueueWithCallback(AudioCommands.buildAudioCtrl(AudioCtrl.AudioAction.AudioDnsStreamStop),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void pauseTranslation(CRPCommandCallback callback) {
        TranslationAudioManager.getInstance().stopAudioDecode();
        commandSender.enqueueWithCallback(AudioCommands.buildAudioCtrl(AudioCtrl.AudioAction.AudioDnsStreamPause),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void setTranslationListener(CRPTranslationListener callback) {
        // The translation listener is held by TranslationAudioManager and not by the dispatcher.
        TranslationAudioManager.getInstance().setListener(callback);
    }

    @Override
    public void startSTALive(StaLiveMode liveMode, CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(DeviceCommands.buildStaLiveMode(liveMode),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void stopSTALive() {
        sendBytes(DeviceCommands.buildCommand2_28());
    }

    @Override
    public void queryNewMediaFile() {
        sendBytes(DeviceCommands.buildCommand1_4());
    }

    @Override
    public void queryScreenConfig(CRPScreenConfigCallback callback) {
        callbackManager.setScreenConfigCallback(callback);
        sendBytes(SystemPackets.queryBrightScreen());
    }

    @Override
    public void sendScreenConfig(BrightScreenInfo brightScreenInfo) {
        sendBytes(SystemPackets.setBrightScreen(brightScreenInfo));
    }

    @Override
    public void queryAiButtonMode(CRPAiButtonModeCallback callback) {
        callbackManager.setAiButtonModeCallback(callback);
        sendBytes(DeviceCommands.buildCommand2_38());
    }

    @Override
    public void sendAiButtonMode(int mode) {
        sendBytes(DeviceCommands.buildAiButtonMode(mode));
    }

    @Override
    public void queryDeviceBTEnabledState(CRPDeviceBTEnabledStateCallback callback) {
        // The dispatcher decides whether this request can proceed. When it returns false, nothing
        // is sent, and this method calls nothing on the callback itself.
        if (!callbackManager.queryDeviceBtEnabledState(callback)) return;
        commandSender.enqueueWithCallback(SystemPackets.stopDebugMode(), CommandPacket.Priority.NORMAL,
                new CRPCommandCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // A failed write does not call the caller directly; the dispatcher's
                        // pending request is aborted with the writer's error code.
                        callbackManager.abortPendingRequest(errorCode);
                    }
                });
    }

    @Override
    public void enableDeviceBT(CRPCommandCallback callback) {
        // A request the dispatcher rejects fails at once with code 9, and nothing is sent.
        if (!callbackManager.enableDeviceBt(callback)) {
            if (callback != null) {
                callback.onFailure(9);
            }
            return;
        }
        commandSender.enqueueWithCallback(SystemPackets.startDebugMode(), CommandPacket.Priority.NORMAL,
                new CRPCommandCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // A failed write is passed to the dispatcher with the writer's code, which
                        // settles the request it accepted above.
                        callbackManager.failBtEnableRequest(errorCode);
                    }
                });
    }

    @Override
    public void prepareBtPairing(CRPCommandCallback callback) {
        // Like requestBtConnection, this reports success at once without any device traffic.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void queryForceTaskShutdown(CRPForceTaskShutdownCallback callback) {
        callbackManager.setForceTaskShutdownCallback(callback);
        // Queued with a null callback, so a failed write is not reported, and the registered
        // callback only hears from a device reply.
        commandSender.enqueueWithCallback(SystemPackets.setDebugModeOff(),
                CommandPacket.Priority.NORMAL,
                null);
    }

    @Override
    public void forceTaskShutdown(CRPCommandCallback callback) {
        commandSender.enqueueWithCallback(SystemPackets.setDebugModeOn(),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void exitAIDialogue() {
        sendBytes(FlowCommands.buildFlowStatusReset());
    }

    @Override
    public void sendAIDialogueState(FlowStatus.FlowStatusType flowType) {
        sendBytes(FlowCommands.buildFlowStatus(flowType));
    }

    @Override
    public void setAiDialogueListener(CRPAiDialogueListener callback) {
        AiDialogueManager.getInstance().setListener(callback);
    }

    @Override
    public void sendAiDialogue(AiDialogueInfo info) {
        sendBytes(AiDialoguePackets.setAiDialogue(info));
    }

    @Override
    public void queryAiDialogueConfig(CRPAiDialogueConfigCallback callback) {
        // Registers the config callback before the query goes out, as in the other query methods.
        callbackManager.setAiDialogueConfigCallback(callback);
        sendBytes(AiDialoguePackets.queryAiDialogue());
    }

    @Override
    public void sendAiMemoryReminder(AiMemoryReminderList memoryReminder, CRPCommandCallback callback) {
        // An invalid list fails with code 12 before anything is queued; the overload without a
        // callback below drops it silently instead.
        if (!validateMemoryReminderList(memoryReminder)) {
            if (callback != null) {
                callback.onFailure(12);
            }
            return;
        }
        commandSender.enqueueWithCallback(DeviceCommands.buildAiMemoryReminderList(memoryReminder),
                CommandPacket.Priority.NORMAL,
                callback);
    }

    @Override
    public void sendAiMemoryReminder(AiMemoryReminderList memoryReminder) {
        if (!validateMemoryReminderList(memoryReminder)) {
            return;
        }
        sendBytes(DeviceCommands.buildAiMemoryReminderList(memoryReminder));
    }

    @Override
    public void sendAiMemoryReminderReply(long triggerTimestamp, int action, CRPCommandCallback callback) {
        // This overload never sends anything; when a callback is given, it always receives failure
        // code 100.
        if (callback != null) {
            callback.onFailure(100);
        }
    }

    @Override
    public void sendAiMemoryReminderReply(AiMemoryReminderReply reply) {
        byte[] data = DeviceCommands.buildAiMemoryReminderReply(reply);
        // The builder may return null for a reply it cannot encode; in that case nothing is sent
        // and the caller gets no signal.
        if (data == null) {
            return;
        }
        sendBytes(data);
    }

    @Override
    public void setAiMemoryReminderTriggerListener(CRPAIMemoryReminderTriggerListener listener) {
        callbackManager.setAiMemoryReminderTriggerListener(listener);
    }

    /**
     * Accepts a list only when count is set, matches the number of timestamps and is at most 30.
     * Examples: count 3 with 2 timestamps is rejected for the mismatch; count 31 with 31
     * timestamps is rejected for the limit; count 0 with no timestamps passes, so an empty list is
     * sent. Every rejection is logged.
     */
    private boolean validateMemoryReminderList(AiMemoryReminderList memoryReminder) {
        if (memoryReminder == null) {
            BleLog.e("sendAiMemoryReminder list is null");
            return false;
        }
        if (!memoryReminder.hasCount()) {
            BleLog.e("sendAiMemoryReminder count is not set");
            return false;
        }
        int timestampsCount = memoryReminder.getTimestampsCount();
        if (memoryReminder.getCount() != timestampsCount) {
            BleLog.e("sendAiMemoryReminder count mismatch, count=" + memoryReminder.getCount()
                    + ", timestampsCount=" + timestampsCount);
            return false;
        }
        if (timestampsCount > 30) {
            BleLog.e("sendAiMemoryReminder too many timestamps, count=" + timestampsCount);
            return false;
        }
        return true;
    }

    @Override
    public void sendAiReplyMode(boolean enabled) {
        sendBytes(DeviceCommands.buildAiReplyMode(enabled));
    }

    @Override
    public void setNavSessionCtrlListener(CRPNavSessionCtrlListener callback) {
        callbackManager.setNavSessionCtrlListener(callback);
    }

    @Override
    public void setNavAudioFrameListener(CRPNavAudioFrameListener callback) {
        callbackManager.setNavAudioFrameListener(callback);
    }

    @Override
    public void queryNavFunctionConfig(CRPNavFunctionConfigCallback callback) {
        // The callback is registered before the packet is sent, so the reply can reach it.
        callbackManager.setNavFunctionConfigCallback(callback);
        sendBytes(NavCommands.buildNavFunctionReset());
    }

    @Override
    public void sendNavFunctionConfig(NavFunctionConfig config) {
        sendBytes(NavCommands.buildNavFunctionConfig(config));
    }

    @Override
    public void sendNavSessionCtrl(NavSessionCtrl navSessionCtrl) {
        sendBytes(NavCommands.buildNavSessionCtrl(navSessionCtrl));
    }

    @Override
    public void sendNavSearchResult(NavSearchResult navSearchResult, CRPNavSearchResultCallback callback) {
        // The result callback is stored before the search result goes out; sendNavRouteOption
        // follows the same order with its own slot.
        callbackManager.setNavSearchResultCallback(callback);
        sendBytes(NavCommands.buildNavSearchResult(navSearchResult));
    }

    @Override
    public void sendNavRouteOption(NavRouteOptionList navRouteOptionList, CRPNavRouteOptionCallback callback) {
        callbackManager.setNavRouteOptionCallback(callback);
        sendBytes(NavCommands.buildNavRouteOptions(navRouteOptionList));
    }

    @Override
    public void sendUnitConverterCtrl(int action) {
        sendBytes(SystemPackets.setDisplayUnit(action));
    }

    @Override
    public void sendNavGuidanceInfo(NavGuidanceInfo navGuidanceInfo) {
        sendBytes(NavCommands.buildNavGuidance(navGuidanceInfo));
    }

    @Override
    public void sendNavEndSummary(NavEndSummary navEndSummary) {
        sendBytes(NavCommands.buildNavEndSummary(navEndSummary));
    }

    @Override
    public void sendNavAudioFrame(AudioFrame audioFrame) {
        sendBytes(NavCommands.buildNavAudioFrame(audioFrame));
    }

    @Override
    public void sendArScreenshotCtrl(boolean enable) {
        sendBytes(SystemPackets.setArScreenshot(enable));
    }

    @Override
    public void sendErrorCode(AppErrorCode.ErrorCode errorCode) {
        sendBytes(DeviceCommands.buildAppErrorCode(errorCode));
    }

    @Override
    public void queryTeleprompterState() {
        sendBytes(TelePackets.stopTele());
    }

    @Override
    public void sendTeleprompterState(TelePlayStateInfo playStateInfo) {
        // A null state is ignored. Otherwise the packet is queued first, and then the decoder is
        // told the active flag from the same state object.
        if (playStateInfo != null) {
            sendBytes(TelePackets.setPlayState(playStateInfo));
            TeleprompterAudioDecoder.getInstance().onPlayStateChanged(playStateInfo.getActive());
        }
    }

    @Override
    public void queryTeleprompterConfig() {
        sendBytes(TelePackets.startTele());
    }

    @Override
    public void sendTeleTimestampInfo(TeleTimestampInfo teleTimestampInfo) {
        // Null arguments are skipped here and in modifyTeleprompterTitle; sendTeleprompterContent
        // has no such check.
        if (teleTimestampInfo != null) {
            sendBytes(TelePackets.setTeleTimestamp(teleTimestampInfo));
        }
    }

    @Override
    public void sendTeleprompterContent(TelePlayInfo telePlayInfo) {
        sendBytes(TelePackets.setPlayInfo(telePlayInfo));
    }

    @Override
    public void modifyTeleprompterTitle(TeleModifyTitleInfo modifyTitleInfo) {
        if (modifyTitleInfo != null) {
            sendBytes(TelePackets.modifyTitle(modifyTitleInfo));
        }
    }

    @Override
    public void deleteTeleprompterFile(TeleDeleteFileInfo teleDeleteFileInfo, CRPTeleDeleteFileInfoCallback deleteFileInfoCallback) {
        callbackManager.setTeleDeleteFileInfoCallback(deleteFileInfoCallback);
        sendBytes(TelePackets.deleteFile(teleDeleteFileInfo));
    }

    @Override
    public void setTeleprompterListener(CRPTeleprompterListener callback) {
        // The same listener is given to both the dispatcher and the audio decoder, so teleprompter
        // events from either path reach one object.
        callbackManager.setTeleprompterListener(callback);
        TeleprompterAudioDecoder.getInstance().setListener(callback);
    }

    @Override
    public void takePhoto(TakePhoto.PhotoMode photoMode, CRPCommandCallback crpCommandCallback) {
        commandSender.enqueueWithCallback(VideoCommands.buildTakePhoto(photoMode), CommandPacket.Priority.NORMAL, crpCommandCallback);
    }

    @Override
    public void setMediaFileChangeListener(CRPMediaFileChangeListener crpMediaFileChangeListener) {
        callbackManager.setMediaFileChangeListener(crpMediaFileChangeListener);
    }

    @Override
    public void cancelMediaFileDownload() {
        mediaFileManager.cancelDownload();
    }

    @Override
    public void connectWifi() {
        // Uses the SSID and password currently held by WifiInfoProvider, and the connection object
        // of whatever transport is committed at this moment.
        String wifiName = WifiInfoProvider.getProvider().getCurrentSsid();
        String wifiPwd = WifiInfoProvider.getProvider().getCurrentPassword();
        WifiConnectionManager.getConnection(WifiConnectionManager.getCommittedTransport()).connectWifi(
                AppEnv.getContext(),
                wifiName,
                wifiPwd,
                new ConnectionListener() {
                    @Override
                    public void onConnected() {
                        WifiEnabler.getInstance().notifyConnectionState(true);
                    }

                    @Override
                    public void onFailed() {
                        WifiEnabler.getInstance().notifyConnectionState(false);
                    }
                });
    }

    @Override
    public void stopLive() {
        sendBytes(SystemPackets.queryNetwork());
    }

    @Override
    public void startAudio(int audioMode, CRPCommandCallback callback) {
        // Starting audio is queued at HIGH priority with a callback. Stopping audio sends mode 0
        // at high priority without one, so a failed stop is never reported.
        commandSender.enqueueWithCallback(AudioCommands.buildAudioRecordCtrl(true, audioMode),
                CommandPacket.Priority.HIGH, callback);
    }

    @Override
    public void stopAudio() {
        commandSender.sendHighPriority(AudioCommands.buildAudioRecordCtrl(false, 0));
    }

    @Override
    public void startVideo(int mode, CRPCommandCallback callback) {
        // The mode is passed to the start-record builder along with the StartRecord action;
        // stopVideo sends StopRecord with no mode.
        commandSender.enqueueWithCallback(VideoCommands.buildVideoRecordWithDuration(VideoRecord.VideoAction.StartRecord, mode),
                CommandPacket.Priority.NORMAL, callback);
    }

    @Override
    public void stopVideo() {
        sendBytes(VideoCommands.buildVideoRecord(VideoRecord.VideoAction.StopRecord));
    }

    @Override
    public void startOta(File file, CRPOtaListener listener) {
        // There are two OTA paths: OtaHelper handles the startOta and abortOta family, and
        // OtaManager handles the AllWinner family. The overload without a file only attaches a
        // listener to the helper.
        OtaHelper.getInstance().start(file, listener);
    }

    @Override
    public void startOta(CRPOtaListener listener) {
        OtaHelper.getInstance().setListener(listener);
    }

    @Override
    public void abortOta() {
        OtaHelper.getInstance().cancel();
    }

    @Override
    public void startAllWinnerOta(File file, CRPOtaListener listener) {
        OtaManager.getInstance().start(file, listener);
    }

    @Override
    public void resumeAllWinnerOta(CRPOtaListener listener) {
        // Resuming only swaps in the listener; no new transfer is started.
        OtaManager.getInstance().setListener(listener);
    }

    @Override
    public void abortAllWinnerOta() {
        OtaManager.getInstance().cancel();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void startVisionOta(File file, CRPOtaListener listener) {
        // The Vision variants are plain aliases that forward to the matching AllWinner methods.
        startAllWinnerOta(file, listener);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void resumeVisionOta(CRPOtaListener listener) {
        resumeAllWinnerOta(listener);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void abortVisionOta() {
        abortAllWinnerOta();
    }

    /**
     * Must be called before any method that touches bridge or callbackManager. The dispatcher is
     * always taken from the bridge passed in, so the two fields stay paired.
     */
    public void attachBridge(ConnectionBridge bridge) {
        this.bridge = bridge;
        callbackManager = bridge.getCallbackManager();
    }

    @Override
    public void queryNotificationConfig(CRPNotificationConfigCallback callback) {
        // Registers the notification config callback before the query packet is sent.
        callbackManager.setNotificationConfigCallback(callback);
        sendBytes(NotifyPackets.queryNotifyConfig());
    }

    @Override
    public void sendNotificationConfig(MsgNotifyConfig notifyConfig) {
        sendBytes(NotifyPackets.setNotifyConfig(notifyConfig));
    }

    @Override
    public void sendNotification(MsgNotifyInfo msgNotifyInfo) {
        sendBytes(NotifyPackets.setNotifyInfo(msgNotifyInfo));
    }

    @Override
    public void queryOpticalFunctionInfo(CRPOpticalFunctionInfoCallback crpScreenSupportsCallback) {
        // Same register-then-send order, with the callback stored in the optical-function slot.
        callbackManager.setOpticalFunctionInfoCallback(crpScreenSupportsCallback);
        sendBytes(DeviceCommands.buildCommand1_11());
    }

    @Override
    public void sendVoiceWakeUpState(boolean enable) {
        sendBytes(DeviceCommands.buildVoiceWakeUp(enable));
    }

    @Override
    public void queryVoiceWakeUpState(CRPVoiceWakeUpCallback crpVoiceWakeUpCallback) {
        callbackManager.setVoiceWakeUpCallback(crpVoiceWakeUpCallback);
        sendBytes(DeviceCommands.buildCommand2_17());
    }

    @Override
    public void sendWearCheckState(boolean enable) {
        sendBytes(DeviceCommands.buildWearCheck(enable));
    }

    @Override
    public void queryWearCheckState(CRPWearCheckCallback crpWearCheckCallback) {
        callbackManager.setWearCheckCallback(crpWearCheckCallback);
        // The wear-check callback set here is a separate dispatcher slot from the wear-state
        // listener set below.
        sendBytes(DeviceCommands.buildCommand2_19());
    }

    @Override
    public void setWearStateChangeListener(CRPWearStateChangeListener crpWearCheckCallback) {
        callbackManager.setWearStateChangeListener(crpWearCheckCallback);
    }

    @Override
    public void sendVideoConfig(VideoConfig videoConfig, CRPCommandCallback crpCommandCallback) {
        // Unlike queryVideoConfig, which takes its reply through the dispatcher, this call's
        // callback only reports the write result.
        commandSender.enqueueWithCallback(DeviceCommands.buildVideoConfig(videoConfig), CommandPacket.Priority.NORMAL, crpCommandCallback);
    }

    @Override
    public void queryVideoConfig(CRPVideoConfigCallback crpVideoConfigCallback) {
        callbackManager.setVideoConfigCallback(crpVideoConfigCallback);
        sendBytes(DeviceCommands.buildCommand2_12());
    }

    @Override
    public void queryDeviceStorageInfoState(CRPDeviceStorageInfoCallback crpDeviceStorageInfoCallback) {
        callbackManager.setDeviceStorageInfoCallback(crpDeviceStorageInfoCallback);
        sendBytes(DeviceCommands.buildCommand2_27());
    }

    @Override
    public void sendAutomaticShutdownTime(int time) {
        sendBytes(DeviceCommands.buildAutomaticShutdownTime(time));
    }

    @Override
    public void queryAutomaticShutdownTime(CRPAutomaticShutdownTimeCallback crpAutomaticShutdownTimeCallback) {
        callbackManager.setAutomaticShutdownTimeCallback(crpAutomaticShutdownTimeCallback);
        sendBytes(DeviceCommands.buildCommand2_34());
    }

    @Override
    public void sendUiFile(File file, CRPFileTransListener listener) {
        // The listener is set before the file is opened at offset 0, so events from the open and
        // the transfer start reach it. UI files start with startTransfer, while teleprompter files
        // go through sendStartRequest.
        FileTransferManager transferManager = FileTransferManager.getInstance();
        transferManager.setListener(listener);
        transferManager.openFile(file, 0);
        transferManager.startTransfer(StartTranFile.FileType.Ui);
    }

    @Override
    public void sendTeleprompterFile(File file, CRPFileTransListener listener) {
        // Forwards with null transfer metadata to the three-argument overload.
        sendTeleprompterFile(file, null, listener);
    }

    @Override
    public void sendTeleprompterFile(File file, TeleprompterFileTransferMeta transferMeta, CRPFileTransListener listener) {
        FileTransferManager transferManager = FileTransferManager.getInstance();
        transferManager.setListener(listener);
        // The file is opened at offset 0 before the start request is sent, and transferMeta goes
        // out with that request, so it must describe this same file.
        transferManager.openFile(file, 0);
        transferManager.sendStartRequest(StartTranFile.FileType.Tele, transferMeta);
    }

    @Override
    public void downloadMediaFile(CRPFileDownloadCallback fileDownloadCallback) {
        // Uses the instance's long-lived downloader, so cancelMediaFileDownload can stop it.
        // downloadLogFile creates a new ArFileDownloader each call, which this class keeps no
        // handle to.
        mediaFileManager.startDownload(fileDownloadCallback);
    }

    @Override
    public void downloadLogFile(CRPFileDownloadCallback fileDownloadCallback) {
        new ArFileDownloader().download(fileDownloadCallback);
    }

    @Override
    public void sendNetworkState(NetworkInfo networkInfo) {
        sendBytes(SystemPackets.setNetworkInfo(networkInfo));
    }

    /**
     * The overloads without a callback keep the same order as the callback versions: local
     * decoding stops first, and then the control packet goes out through sendBytes.
     */
    @Override
    public void pauseTranslation() {
        TranslationAudioManager.getInstance().stopAudioDecode();
        sendBytes(AudioCommands.buildAudioCtrl(AudioCtrl.AudioAction.AudioDnsStreamPause));
    }

    @Override
    public void stopTranslation() {
        TranslationAudioManager.getInstance().stopAudioDecode();
        sendBytes(AudioCommands.buildAudioCtrl(AudioCtrl.AudioAction.AudioDnsStreamStop));
    }

    @Override
    public void takePhoto(TakePhoto.PhotoMode photoMode) {
        sendBytes(VideoCommands.buildTakePhoto(photoMode));
    }

    /**
     * Takes the same time packet as syncTime(callback), but any write failure goes unreported.
     */
    @Override
    public void syncTime() {
        sendBytes(TimePackets.setCurrentTime());
    }

    @Override
    public void sendOWTranslateState(TranslateStatus translateStatus) {
        // Translation state and content go out as separate packets, each built by its own
        // TranslatePackets method.
        sendBytes(TranslatePackets.setTranslateStatus(translateStatus));
    }

    @Override
    public void sendOWTranslateContent(TranslateInfo translateInfo) {
        sendBytes(TranslatePackets.setTranslateInfo(translateInfo));
    }

    /**
     * Common path for fire-and-forget packets: normal priority and no delivery callback, so write
     * failures are never visible to the callers of the methods that use it.
     */
    private void sendBytes(byte[] data) {
        commandSender.sendNormal(data);
    }
}
