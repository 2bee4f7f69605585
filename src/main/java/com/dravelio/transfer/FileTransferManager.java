/*
 * Drives one file upload to the glasses through a single shared instance. A caller sets a
 * listener, opens a file with openFile and then calls startTransfer, which sends a start packet
 * describing the file and starts a one-second watchdog. The device then pulls the file piece by
 * piece: onChunkRequest reads and sends each requested range, and onStateChanged answers a CRC
 * request, finishes on success or fails on failure. Every outgoing packet goes through
 * MessageWriter at high priority. Errors, timeouts and completion all release the timer and file
 * before the listener is told.
 */
package com.dravelio.transfer;

import com.google.protobuf.ByteString;
import com.dravelio.command.CommandPacket;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.glasses.conn.bean.TeleprompterFileTransferMeta;
import com.dravelio.glasses.conn.callback.CRPCommandCallback;
import com.dravelio.glasses.conn.listener.CRPFileTransListener;
import com.dravelio.glasses.conn.protos.ReqTranTeleFile;
import com.dravelio.glasses.conn.protos.StartTranFile;
import com.dravelio.glasses.conn.protos.TranFileData;
import com.dravelio.glasses.conn.protos.TranFileStateInfo;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.protocol.PacketFrame;
import com.dravelio.util.ByteUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class FileTransferManager {
    private static final int PERIOD_MS = 1000;
    protected static final int STATE_IDLE = 0;
    /**
     * Number of timer ticks allowed without a chunk request; with the one-second period this comes
     * to about 31 seconds, as traced in tickWait.
     */
    protected static final int DEFAULT_MAX_WAIT = 30;

    protected TransferFile file;
    private String fileName;
    private int waitCount = 0;
    protected int maxWaitCount = DEFAULT_MAX_WAIT;
    /**
     * cancelTimer sets this to null because a cancelled java.util.Timer can never schedule again,
     * so startTimer builds a new one.
     */
    private Timer timer = new Timer();
    private CRPFileTransListener listener;


    private FileTransferManager() {
    }

    private synchronized void tickWait() {
        BleLog.d("waitTime: " + waitCount);
        // Runs on the timer thread. Over 30 ticks waitCount climbs from 0 to 30; the 31st tick
        // without a reset finds it equal to maxWaitCount and reports a timeout, which cancels the
        // timer.
        if (waitCount < maxWaitCount) {
            waitCount++;
        } else {
            BleLog.d("trans time out!");
            reportTimeout();
        }
    }

    private synchronized void resetWaitCount() {
        waitCount = 0;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void finishTransfer() {
        release();
        notifyCompleted();
    }

    private void sendCrc() {
        if (file == null) return;
        int fileCRC = file.computeChecksum();
        BleLog.i("fileCRC: " + fileCRC);
        // fileCRC is encoded with int_to_bytes and sent whole in the crc field of a CrcCheck state
        // packet.
        byte[] crcArray = ByteUtils.int_to_bytes(fileCRC);
        TranFileStateInfo.Builder builder = TranFileStateInfo.newBuilder()
                .setState(TranFileStateInfo.TranState.CrcCheck);
                TranFileStateInfo info = builder
                .setCrc(ByteString.copyFrom(crcArray, 0, crcArray.length))
                .build();
        sendCommand(PacketFrame.buildPacket(8, 3, info.toByteArray()));
    }

    public void sendStartRequest(StartTranFile.FileType fileType, TeleprompterFileTransferMeta meta) {
        // Requires a prior successful openFile, since file is dereferenced here. getSize returns
        // -1 after an I/O error, and that is reported as read error 4.
        long fileSize = file.getSize();
        if (fileSize < 0) {
            reportReadError();
            return;
        }
        StartTranFile.Builder builder = StartTranFile.newBuilder()
                .setFileName(fileName)
                .setType(fileType)
                .setFileSize((int) fileSize);
        // Teleprompter metadata is attached only for Tele transfers with a non-null meta, and each
        // group only when meta reports it as present. startTransfer always passes null, so it
        // sends none.
        if(fileType == StartTranFile.FileType.Tele && meta != null) {
            if(meta.hasStamp()) {
                builder.setFileStampId(meta.getFileStampId());
            }
            if(meta.hasUpdateStamp()) {
                builder.setUpdateStampId(meta.getUpdateStampId());
            }
            if(meta.hasLineTable()) {
                builder.setTotalLines(meta.getTotalLines());
                builder.addAllLineTextOffsets(meta.getLineTextOffsets());
            }
        }
        StartTranFile startInfo = builder.build();
        sendCommand(PacketFrame.buildPacket(8, 0, startInfo.toByteArray()));
        // The watchdog starts only after the start packet is queued, and it resets waitCount so
        // the device gets the full wait for its first chunk request.
        startTimer();
        notifyStarting();
    }

    public void reportProgress(int pktOffset) {
        if (file == null) return;
        int fileSize = file.getSize();
        if (fileSize == 0) return;
        // Percentage from the requested chunk's start offset, in int arithmetic: offset 2048 of
        // 8192 bytes gives 25. Because the start of the chunk is used, any request inside the file
        // reports below 100.
        int progress = (pktOffset * 100) / fileSize;
        notifyProgress(progress);
    }

    public void reportTransferFailed() {
        reportError(3);
    }

    public void reportTimeout() {
        reportError(2);
    }

    public void notifyCompleted() {
        if (listener != null) {
            listener.onCompleted();
        }
    }

    public void reportReadError() {
        reportError(4);
    }

    public void reportOpenFailed() {
        reportError(1);
    }

    public void notifyStarting() {
        if (listener != null) {
            listener.onStarting();
        }
    }

    /**
     * Both steps check for null first, so a repeated call does nothing.
     */
    public void release() {
        cancelTimer();

        if (file != null) {
            file.close();
            file = null;
        }
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        resetWaitCount();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimerTick(FileTransferManager.this);
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    public static FileTransferManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    public void openFile(File file, int startOffset) {
        if (file == null) {
            reportOpenFailed();
            return;
        }
        fileName = file.getName();
        // TransferFile.open returns null for a missing or unopenable file, and no error is
        // reported here in that case.
        this.file = TransferFile.open(file, startOffset);
    }

    public void setListener(CRPFileTransListener listener) {
        this.listener = listener;
    }

    public void startTransfer(StartTranFile.FileType fileType) {
        sendStartRequest(fileType, null);
    }

    public static void onTimerTick(FileTransferManager self) {
        self.tickWait();
    }

    public synchronized void onChunkRequest(ReqTranTeleFile reqInfo) {
        if (file == null) {
            BleLog.e("FileManager is null");
            return;
        }
        // Any request, even one with a negative offset, counts as activity and restarts the
        // timeout count.
        resetWaitCount();
        int pktOffset = reqInfo.getPktOffset();
        int pktSize = reqInfo.getPktSize();
        if (pktOffset >= 0) {
            // pktOffset goes to readChunk unchanged, so it is a position in the whole file rather
            // than one relative to the startOffset given to openFile.
            byte[] data = file.readChunk(pktOffset, pktSize);
            if (data == null) {
                BleLog.e("bytes is null");
                reportReadError();
            } else {
                byte[] payload = TranFileData.newBuilder()
                        .setData(ByteString.copyFrom(data, 0, data.length))
                        .build()
                        .toByteArray();
                sendCommand(PacketFrame.buildPacket(8, 2, payload));
            }
            // Progress is reported even after a read error, but reportError has already released
            // the file by then, so reportProgress returns early.
            reportProgress(pktOffset);
        }

    }

    public void onStateChanged(TranFileStateInfo info) {
        // None of these branches resets waitCount, and any other state is ignored.
        switch (info.getState()) {
            case CrcCheck:
                sendCrc();
                break;
            case Succed:
                finishTransfer();
                break;
            case Fail:
                reportTransferFailed();
                break;
            default:
                break;
        }
    }

    public void sendCommand(byte[] command) {
        MessageWriter.getInstance().enqueueWithCallback(command, CommandPacket.Priority.HIGH, new CRPCommandCallback() {
            @Override
            public void onSuccess() {
                BleLog.d("file cmd onSuccess");
            }

            @Override
            public void onFailure(int errorCode) {
                BleLog.d("file cmd onFailure: " + errorCode);
                // A failed send reaches the listener as error 4, the same code as a file read
                // error, and it ends the transfer.
                reportReadError();
            }
        });
    }

    /**
     * Codes used: 1 open failed, 2 timeout, 3 device-reported failure, 4 read or send failure.
     * Release comes first, so the transfer is already torn down when the listener hears of it.
     */
    private void reportError(int errorCode) {
        release();
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, and class
     * initialization makes that happen once.
     */
    public static class InstanceHolder {
        private InstanceHolder() {
        }

        public static FileTransferManager getInstance() {
            return INSTANCE;
        }

        private static final FileTransferManager INSTANCE = new FileTransferManager();
    }
}
