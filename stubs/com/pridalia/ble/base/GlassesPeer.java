// Stand-in for the pridalia glasses themselves (a device, not rebuilt): the one pair of glasses the pridalia SDK
// stand-ins talk to. It keeps what a real pair keeps: its address and advertised name, battery, work mode and album
// (photos, videos and Opus recordings as files). Commands change that state; nothing is canned.
package com.pridalia.ble.base;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;
import io.github.jaredmdobson.concentus.OpusRepacketizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class GlassesPeer {
    public static final GlassesPeer INSTANCE = new GlassesPeer();

    public final String address = "C0:FF:EE:12:34:56";
    public final String name = "HEYCYAN:" + address.replace(":", "");
    public int battery = 80;
    public boolean charging;
    /** 0 idle, 2 video recording, 8 audio recording (the work types the glasses report). */
    public int workType;
    /** When the running audio recording started (System.currentTimeMillis). */
    public long recordingSince;
    public final File album;
    private int sequence;

    private GlassesPeer() {
        album = new File(System.getProperty("java.io.tmpdir"), "pridalia-glasses-album-" + System.nanoTime());
        album.mkdirs();
    }

    public synchronized List<File> files() {
        List<File> out = new ArrayList<>();
        File[] all = album.listFiles();
        if (all != null) {
            for (File f : all) {
                if (f.isFile()) out.add(f);
            }
        }
        out.sort((a, b) -> a.getName().compareTo(b.getName()));
        return out;
    }

    public synchronized int count(String prefix) {
        int n = 0;
        for (File f : files()) {
            if (f.getName().startsWith(prefix)) n++;
        }
        return n;
    }

    /** A new media file as the glasses write one: photos on takePhoto, videos when they stop. */
    public synchronized File capture(String prefix, String extension) {
        File file = new File(album, prefix + String.format("%04d", ++sequence) + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((prefix + sequence).getBytes());
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * A recording as the glasses write one when it stops: 16 kHz mono Opus in 60 ms packets, each padded to 1200 bytes
     * and stored headless, of what their microphone heard (silence here) for as long as it ran (at most a minute).
     */
    public synchronized File record(long millis) {
        File file = new File(album, "REC" + String.format("%04d", ++sequence) + ".opus");
        try (FileOutputStream out = new FileOutputStream(file)) {
            OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            short[] pcm = new short[960];
            byte[] packet = new byte[1200];
            for (long at = 0; at == 0 || at < Math.min(millis, 60_000); at += 60) {
                int size = encoder.encode(pcm, 0, pcm.length, packet, 0, packet.length);
                OpusRepacketizer.padPacket(packet, 0, size, packet.length);
                out.write(packet);
            }
        } catch (IOException | OpusException e) {
            return null;
        }
        return file;
    }

    public synchronized boolean delete(String path) {
        File file = new File(path);
        return new File(album, file.getName()).delete();
    }

    /** Downloads a firmware image from the phone's server; true once a whole non-empty file has arrived. */
    public boolean upgrade(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long total = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) total += n;
            } finally {
                connection.disconnect();
            }
            return connection.getResponseCode() == 200 && total > 0 && total == connection.getContentLengthLong();
        } catch (IOException e) {
            return false;
        }
    }
}
