// Stand-in for the DraveLio glasses themselves (a device, not rebuilt). It advertises, offers the GATT
// services the SDK looks for, and answers every frame the SDK writes as the glasses do: a query with the same
// module and command and the state message, anything else with the 0xFF/0 result frame (empty: success),
// each built with the protos' own classes; powered off, they drop the link. It holds the glasses' state (battery, versions, volume, camera,
// storage, settings) and their media: a photo or video taken is a file in its storage, reported with the
// new file count, served over its Wi-Fi (an HTTP server on this machine, up between the Wi-Fi enable and
// disable commands) and deleted when the SDK asks. Files sent to it (teleprompter, UI) are received chunk by
// chunk and checked against the CRC the SDK sends. The radio that carries its packets is handed in (the
// phone's Bluetooth and Wi-Fi under Robolectric).
package com.dravelio.peer;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dravelio.glasses.conn.protos.*;
import com.dravelio.transfer.Crc16;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.jieli.jl_bt_ota.constant.BluetoothConstant;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class GlassesPeer {
    /** How the glasses reach the phone. */
    public interface Radio {
        /** One GATT notification of a characteristic. */
        void notify(UUID characteristic, byte[] value);

        /** The glasses' access point came up (with its name) or went down. */
        void wifiChanged(String ssid, boolean on);

        /** The glasses powered off: their link goes down. */
        void poweredOff();
    }

    public static final UUID SERVICE = uuid("fea8");
    public static final UUID NOTIFY = uuid("fe10");
    public static final UUID WRITE = uuid("fe11");
    public static final UUID CONTROL_SERVICE = uuid("3802");
    public static final UUID CONTROL = uuid("4a02");
    public static final UUID CCCD = uuid("2902");
    private static final int TRANSFER_CHUNK = 4096;
    private static final int REQUEST_SIZE = 1024;

    private final File storage;
    private final String name;
    private final String address;
    private Radio radio;
    private int packetSize = 20;
    private final ByteArrayOutputStream inbound = new ByteArrayOutputStream();
    private int inboundLength = -1;

    // The glasses' state, as their queries report it.
    private int battery = 86;
    /**
     * Nothing here ever sets this flag or changes the battery level above, so the glasses always
     * report 86 percent and not charging, whereas real glasses report a charge that changes as
     * they are used and charged.
     */
    private boolean charging;
    private int volume = 8;
    private int language;
    private boolean wearCheck = true;
    private boolean voiceWakeUp = true;
    private boolean vertical = true;
    private boolean btEnabled = true;
    private boolean recordingVideo;
    private boolean recordingAudio;
    private int videoMaxDuration = 60;
    private int shutdownMinutes = 30;
    private int aiButtonMode;
    private int photoCount;
    private MediaServer server;
    private String ssid;

    // A file the phone is sending.
    private StartTranFile incoming;
    private ByteArrayOutputStream incomingData;
    private final List<String> receivedFiles = new ArrayList<>();
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();

    public GlassesPeer(File storage, String name, String address) {
        this.storage = storage;
        this.name = name;
        this.address = address;
        storage.mkdirs();
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** Files the phone sent, by name, in arrival order. */
    public List<String> getReceivedFiles() {
        return receivedFiles;
    }

    /** Flags, the complete name, then the device-information service data: firmware type and battery. */
    public byte[] advertisement() {
        ByteBuffer record = ByteBuffer.allocate(31);
        record.put(new byte[]{2, 0x01, 0x06});
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        record.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
        record.put(new byte[]{9, 0x16, (byte) 0xA8, (byte) 0xFE, 'M', 'Y', '1', (byte) battery, 0, 0});
        return record.array();
    }

    /** The command service, the voice/authentication service and the OTA service. */
    public List<BluetoothGattService> services() {
        BluetoothGattService command = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        command.addCharacteristic(notifying(NOTIFY));
        command.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService control = new BluetoothGattService(CONTROL_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control.addCharacteristic(notifying(CONTROL));
        BluetoothGattService ota = new BluetoothGattService(BluetoothConstant.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota.addCharacteristic(new BluetoothGattCharacteristic(BluetoothConstant.UUID_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        ota.addCharacteristic(notifying(BluetoothConstant.UUID_NOTIFICATION));
        return Arrays.asList(command, control, ota);
    }

    private static BluetoothGattCharacteristic notifying(UUID id) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(id,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    public synchronized void attach(Radio radio) {
        this.radio = radio;
        inbound.reset();
        inboundLength = -1;
    }

    /** The link went down: what was half received is dropped and the Wi-Fi closes. */
    public synchronized void detach() {
        radio = null;
        inbound.reset();
        inboundLength = -1;
        stopWifi();
    }

    public synchronized void setMtu(int mtu) {
        packetSize = Math.max(20, mtu - 3);
    }

    /** A write of the phone to one of the glasses' characteristics. */
    public synchronized void onWrite(UUID characteristic, byte[] value) {
        if (WRITE.equals(characteristic)) {
            receive(value);
        } else if (BluetoothConstant.UUID_WRITE.equals(characteristic)) {
            otaFrame(value);
        }
        // Voice and authentication data on the control characteristic needs no answer.
    }

    /** Joins fragments into "MY" frames: 'M' 'Y', payload length (2 bytes, low first), module, command, payload. */
    private void receive(byte[] fragment) {
        if (inboundLength < 0) {
            if (fragment.length < 6 || fragment[0] != 'M' || fragment[1] != 'Y') {
                return;
            }
            inboundLength = ((fragment[2] & 0xff) | ((fragment[3] & 0xff) << 8)) + 6;
        }
        inbound.write(fragment, 0, Math.min(fragment.length, inboundLength - inbound.size()));
        if (inbound.size() >= inboundLength) {
            byte[] frame = inbound.toByteArray();
            inbound.reset();
            inboundLength = -1;
            handle(frame[4], frame[5], Arrays.copyOfRange(frame, 6, frame.length));
        }
    }

    private void handle(byte module, byte command, byte[] payload) {
        try {
            if (!answer(module, command, payload)) {
                result(0, "");
            }
        } catch (InvalidProtocolBufferException e) {
            result(2, "bad payload");
        }
    }

    /** Answers a frame; false when it only needs the success result. */
    private boolean answer(byte module, byte command, byte[] p) throws InvalidProtocolBufferException {
        boolean query = p.length == 0;
        switch (module) {
            case 1:
                switch (command) {
                    case 0:
                        VersionInfo request;
                        try {
                            request = VersionInfo.parseFrom(p);
                        } catch (InvalidProtocolBufferException notVersion) {
                            return false;
                        }
                        send(1, 0, VersionInfo.newBuilder().setType(request.getType())
                                .setVer(version(request.getType())).build());
                        return true;
                    case 1:
                        send(1, 1, battery());
                        return true;
                    case 4:
                        send(1, 4, fileCount());
                        return true;
                    case 7:
                        send(1, 7, DeviceUuid.newBuilder().setData(ByteString.copyFromUtf8(address)).build());
                        return true;
                    case 9:
                        send(1, 9, runningStatus());
                        return true;
                    case 11:
                        send(1, 11, OpticalFunctionInfo.newBuilder().setType(true).build());
                        return true;
                    default:
                        return false;
                }
            case 2:
                return answerSettings(command, p, query);
            case 4:
                return answerFiles(command, p);
            case 6:
                return query && answerDisplay(command);
            case 8:
                return answerTransfer(command, p);
            case -1:
                if (command == 6) {
                    if (DebugMode.parseFrom(p).getValue() == 1) {
                        btEnabled = true;
                    }
                    send(-1, 6, DebugMode.newBuilder().setValue(btEnabled ? 1 : 0).build());
                    return true;
                }
                if (command == 5) {
                    send(-1, 5, DebugMode.newBuilder().setValue(0).build());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean answerSettings(byte command, byte[] p, boolean query) throws InvalidProtocolBufferException {
        switch (command) {
            case 0:
                result(0, "");
                takePhoto();
                return true;
            case 1:
                boolean start = VideoRecord.parseFrom(p).getAction() == VideoRecord.VideoAction.StartRecord;
                result(0, "");
                if (recordingVideo && !start) {
                    saveMedia("video", ".mp4", recordedVideo());
                }
                recordingVideo = start;
                return true;
            case 2:
                if (!query) {
                    recordingAudio = AudioRecordCtrl.parseFrom(p).getType() == AudioRecordCtrl.CtrlType.TypeStart;
                    return false;
                }
                send(2, 2, AudioRecordCtrl.newBuilder().setType(recordingAudio
                        ? AudioRecordCtrl.CtrlType.TypeStart : AudioRecordCtrl.CtrlType.TypeStop).setTotalTime(0).build());
                return true;
            case 4:
                if (!query) {
                    language = SetLanguageInfo.parseFrom(p).getLanguage();
                    return false;
                }
                send(2, 4, SetLanguageInfo.newBuilder().setLanguage(language).build());
                return true;
            case 10:
                result(0, "");
                if (radio != null) {
                    radio.poweredOff();
                }
                return true;
            case 12:
                if (!query) {
                    videoMaxDuration = VideoConfig.parseFrom(p).getMaxDuration();
                    return false;
                }
                send(2, 12, VideoConfig.newBuilder().setFps(30).setMaxDuration(videoMaxDuration).build());
                return true;
            case 13:
                startWifi(WifiCtrl.parseFrom(p));
                return true;
            case 17:
                if (!query) {
                    voiceWakeUp = VoiceWakeUp.parseFrom(p).getType() == VoiceWakeUp.CtrlType.TypeOn;
                    return false;
                }
                send(2, 17, VoiceWakeUp.newBuilder().setType(voiceWakeUp
                        ? VoiceWakeUp.CtrlType.TypeOn : VoiceWakeUp.CtrlType.TypeOff).build());
                return true;
            case 19:
                if (!query) {
                    wearCheck = WearCheck.parseFrom(p).getType() == WearCheck.CheckType.TypeOn;
                    return false;
                }
                send(2, 19, WearCheck.newBuilder().setType(wearCheck
                        ? WearCheck.CheckType.TypeOn : WearCheck.CheckType.TypeOff).build());
                return true;
            case 20:
                send(2, 20, FactoryCtrl.newBuilder().setType(FactoryCtrl.CtrlType.TypeStart).build());
                return true;
            case 21:
                if (!query) {
                    volume = SetToneVolume.parseFrom(p).getVolume();
                    return false;
                }
                send(2, 21, SetToneVolume.newBuilder().setVolume(volume).build());
                return true;
            case 22:
                if (!query) {
                    vertical = VideoDirection.parseFrom(p).getType() == VideoDirection.VideoType.Vertical;
                    return false;
                }
                send(2, 22, VideoDirection.newBuilder().setType(vertical
                        ? VideoDirection.VideoType.Vertical : VideoDirection.VideoType.Horizontal).build());
                return true;
            case 26:
                send(2, 26, NewBtState.newBuilder().setBtState(NewBtState.ConnectState.StateConnect)
                        .setA2DpState(NewBtState.ConnectState.StateConnect).build());
                return true;
            // The state comes from the free space of the folder on this machine that backs the
            // storage (critical at 64 MB or less), not from the glasses' own memory.
            case 27:
                send(2, 27, StorageInfo.newBuilder().setState(storage.getUsableSpace() > (64L << 20)
                        ? StorageInfo.StorageState.StateNormal : StorageInfo.StorageState.StateCritical).build());
                return true;
            case 34:
                if (!query) {
                    shutdownMinutes = AutomaticShutdownTime.parseFrom(p).getMinutes();
                    return false;
                }
                send(2, 34, AutomaticShutdownTime.newBuilder().setMinutes(shutdownMinutes).build());
                return true;
            case 38:
                if (!query) {
                    aiButtonMode = AiButtonMode.parseFrom(p).getMode();
                    return false;
                }
                send(2, 38, AiButtonMode.newBuilder().setMode(aiButtonMode).build());
                return true;
            default:
                return false;
        }
    }

    private boolean answerFiles(byte command, byte[] p) throws InvalidProtocolBufferException {
        switch (command) {
            case 1:
            case 8:
                startWifi(WifiCtrl.parseFrom(p));
                return true;
            case 2:
                result(0, "");
                if (stopWifi()) {
                    send(4, 6, (byte[]) null);
                }
                return true;
            case 3:
                FileDelete delete = FileDelete.parseFrom(p);
                File[] files = storage.listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (delete.getType() == FileDelete.DeleteType.TypeAll || file.getName().equals(delete.getName())) {
                        file.delete();
                    }
                }
                return false;
            default:
                return false;
        }
    }

    private boolean answerDisplay(byte command) {
        switch (command) {
            case 0:
                send(6, 0, TeleInfo.newBuilder().setSupportFileCount(10).setSupportFileSize(1 << 20)
                        .setSupportDisplayLen(24).setSupportPageLines(4).build());
                return true;
            case 1:
                send(6, 1, TelePlayStateInfo.newBuilder().setActive(TelePlayStateInfo.TeleActiveType.End)
                        .setFileName("").build());
                return true;
            case 7:
                send(6, 7, AiDialogueConfig.newBuilder().setWordRestrict(200).build());
                return true;
            case 11:
                send(6, 11, MsgNotifyConfig.newBuilder().setState(true).setTitleLen(32).setContentLen(128).build());
                return true;
            case 19:
                send(6, 19, BrightScreenInfo.newBuilder().setTime(15).setLuminance(80).build());
                return true;
            case 30:
                send(6, 30, NavFunctionConfig.newBuilder().setNav(true).build());
                return true;
            default:
                return false;
        }
    }

    /** Receiving a file: asked for chunk by chunk, then checked by its CRC. */
    private boolean answerTransfer(byte command, byte[] p) throws InvalidProtocolBufferException {
        switch (command) {
            case 0:
                incoming = StartTranFile.parseFrom(p);
                incomingData = new ByteArrayOutputStream();
                result(0, "");
                requestChunk();
                return true;
            case 2:
                if (incoming == null) {
                    return false;
                }
                byte[] chunk = TranFileData.parseFrom(p).getData().toByteArray();
                incomingData.write(chunk, 0, chunk.length);
                result(0, "");
                if (incomingData.size() < incoming.getFileSize()) {
                    requestChunk();
                } else {
                    send(8, 3, TranFileStateInfo.newBuilder().setState(TranFileStateInfo.TranState.CrcCheck).build());
                }
                return true;
            case 3:
                if (incoming == null) {
                    return false;
                }
                TranFileStateInfo check = TranFileStateInfo.parseFrom(p);
                result(0, "");
                boolean intact = Arrays.equals(check.getCrc().toByteArray(), crc(incomingData.toByteArray()));
                if (intact) {
                    receivedFiles.add(incoming.getFileName());
                }
                incoming = null;
                send(8, 4, TranFileStateInfo.newBuilder().setState(intact
                        ? TranFileStateInfo.TranState.Succed : TranFileStateInfo.TranState.Fail).build());
                return true;
            default:
                return false;
        }
    }

    private void requestChunk() {
        send(8, 1, ReqTranTeleFile.newBuilder().setPktOffset(incomingData.size())
                .setPktSize(Math.min(REQUEST_SIZE, incoming.getFileSize() - incomingData.size())).build());
    }

    /** The transfer CRC: Crc16 chained over 4 KB chunks, as two bytes, low first. */
    private static byte[] crc(byte[] data) {
        int crc = Crc16.INITIAL_VALUE;
        for (int offset = 0; offset < data.length; offset += TRANSFER_CHUNK) {
            byte[] bytes = Crc16.checksum(Arrays.copyOfRange(data, offset, Math.min(data.length, offset + TRANSFER_CHUNK)), crc);
            crc = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        }
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) crc).array();
    }

    private String version(VersionInfo.VersionType type) {
        switch (type) {
            case VerProtocol:
                return "2";
            case VerGithash:
                return "5f3c2a1";
            default:
                return "1.4.2";
        }
    }

    /**
     * The voltage is computed from the level rather than measured as on real glasses: 86 percent
     * gives 3700 + 86 × 5 = 4130 mV.
     */
    private BatteryInfo battery() {
        return BatteryInfo.newBuilder().setCharging(charging).setLvl(battery).setVolt(3700 + battery * 5)
                .setLowLvl(10).setPowerOffLvl(3).setChargeFull(battery >= 100).build();
    }

    private FileCount fileCount() {
        int pictures = 0;
        int videos = 0;
        File[] files = storage.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().endsWith(".jpg")) {
                pictures++;
            } else if (file.getName().endsWith(".mp4")) {
                videos++;
            }
        }
        return FileCount.newBuilder().setFileCount(pictures + videos).setPictureCount(pictures)
                .setVideoCount(videos).setAudioCount(0).build();
    }

    private RunningStatus runningStatus() {
        return RunningStatus.newBuilder().setTakePicture(false).setAiVisual(false).setAudioRecording(recordingAudio)
                .setVideoRecording(recordingVideo).setFileSync(server != null).setLivingMode(false)
                .setSlaveActive(true).setSimuInterpretation(false).setAiDialogue(false).setSlaveOta(false).setJieliOta(false)
                .setFileDelete(false).setStaLive(false).build();
    }

    /** A photo: a small JPEG of one colour, stored and announced with the new file count. */
    private void takePhoto() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(photoCount++ % 2 == 0 ? Color.rgb(40, 120, 200) : Color.rgb(220, 140, 40));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        saveMedia("photo", ".jpg", jpeg.toByteArray());
    }

    /** A video: an MP4 holding only its file type box, as far as this stand-in records. */
    private static byte[] recordedVideo() {
        return ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII)).array();
    }

    private void saveMedia(String kind, String extension, byte[] data) {
        File file = new File(storage, kind + "_" + System.currentTimeMillis() + "_" + photoCount + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            result(3, "storage failed");
            return;
        }
        send(1, 4, fileCount());
    }

    /** Opens the access point and the media server, then tells the phone the server's base URL. */
    private void startWifi(WifiCtrl wifi) {
        result(0, "");
        stopWifi();
        try {
            server = new MediaServer(storage);
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            server = null;
            return;
        }
        ssid = wifi.getSsid();
        if (radio != null) {
            radio.wifiChanged(ssid, true);
        }
        send(4, 4, FileUrlBase.newBuilder().setUrlBase("http://127.0.0.1:" + server.getListeningPort() + "/").build());
    }

    /** Closes the access point; false when it was not open. */
    private boolean stopWifi() {
        if (server == null) {
            return false;
        }
        server.stop();
        server = null;
        if (radio != null) {
            radio.wifiChanged(ssid, false);
        }
        return true;
    }

    /**
     * The firmware upgrade: 0x51 asks whether the glasses keep two firmware banks (they do); 0x52
     * carries a block at an offset, answered with the bytes held so far; 0x53 ends it with the length,
     * answered 0 when all of it arrived.
     */
    private void otaFrame(byte[] frame) {
        if (frame.length == 0) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(frame);
        byte type = in.get();
        if (type == 0x51) {
            firmware.reset();
            notifyFrame(BluetoothConstant.UUID_NOTIFICATION, new byte[]{0x51, 1});
        } else if (type == 0x52 && frame.length >= 5) {
            if (in.getInt() == firmware.size()) {
                firmware.write(frame, 5, frame.length - 5);
            }
            notifyFrame(BluetoothConstant.UUID_NOTIFICATION, ByteBuffer.allocate(5).put(type).putInt(firmware.size()).array());
        } else if (type == 0x53 && frame.length >= 5) {
            boolean complete = in.getInt() == firmware.size();
            notifyFrame(BluetoothConstant.UUID_NOTIFICATION, new byte[]{0x53, (byte) (complete ? 0 : 1)});
        }
    }

    /** The result frame 0xFF/0: empty for success, else the code (4 bytes, little-endian) and a message. */
    private void result(int code, String message) {
        if (code == 0) {
            send(-1, 0, (byte[]) null);
            return;
        }
        byte[] text = message.getBytes(StandardCharsets.UTF_8);
        send(-1, 0, ByteBuffer.allocate(4 + text.length).order(ByteOrder.LITTLE_ENDIAN).putInt(code).put(text).array());
    }

    private void send(int module, int command, MessageLite message) {
        send(module, command, message == null ? null : message.toByteArray());
    }

    private void send(int module, int command, byte[] payload) {
        int length = payload == null ? 0 : payload.length;
        ByteBuffer frame = ByteBuffer.allocate(6 + length).order(ByteOrder.LITTLE_ENDIAN).put((byte) 'M').put((byte) 'Y')
                .putShort((short) length).put((byte) module).put((byte) command);
        if (payload != null) {
            frame.put(payload);
        }
        notifyFrame(NOTIFY, frame.array());
    }

    private void notifyFrame(UUID characteristic, byte[] frame) {
        Radio link = radio;
        for (int offset = 0; link != null && offset < frame.length; offset += packetSize) {
            link.notify(characteristic, Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + packetSize)));
        }
    }

    /** The glasses' media over Wi-Fi: media.config lists the files, one name a line; each file by its name. */
    private static final class MediaServer extends NanoHTTPD {
        private final File storage;

        MediaServer(File storage) {
            super("127.0.0.1", 0);
            this.storage = storage;
        }

        @Override
        public Response serve(IHTTPSession session) {
            String path = session.getUri().substring(1);
            File[] files = storage.listFiles();
            if (path.equals("media.config")) {
                StringBuilder list = new StringBuilder();
                for (File file : files == null ? new File[0] : files) {
                    list.append(file.getName()).append('\n');
                }
                return newFixedLengthResponse(Response.Status.OK, "text/plain", list.toString());
            }
            File file = new File(storage, path);
            if (path.contains("/") || !file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
            }
            try {
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new FileInputStream(file), file.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.getMessage());
            }
        }
    }
}
