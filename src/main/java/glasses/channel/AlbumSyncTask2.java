/*
 * Continuation of syncAlbum, run with the three album counts. It answers the Flutter result once
 * on every path. It first rejects a stale session, then short-circuits an empty album by recording
 * a sync result and possibly emitting albumComplete. Otherwise it starts an import through the
 * glasses control, using the AP variant when the channel reports AP-only support. cancelPending is
 * raised before each import call, and a throw rolls back albumImporting, cancelPending and Wi-Fi
 * before reporting SDK_ERROR.
 */
package glasses.channel;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import com.pridalia.wifi.GlassesControl;

import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * syncAlbum 收到相册数量后的回调。
 */
public final class AlbumSyncTask2 implements Function1 {
    public final long sessionId;
    public final GlassesChannel channel;
    public final MethodChannel.Result callback;
    public final GlassesControl control;
    public final boolean disconnectWifi;

    /**
     * @param sessionId      相册同步会话序号快照。
     * @param channel        所属通道。
     * @param c              结果回调。
     * @param control        眼镜控制接口。
     * @param disconnectWifi 导入前是否先断开 Wi-Fi。
     */
    public AlbumSyncTask2(long sessionId, GlassesChannel channel, MethodChannel.Result c,
                          GlassesControl control, boolean disconnectWifi) {
        this.sessionId = sessionId; this.channel = channel;
        this.callback = c; this.control = control; this.disconnectWifi = disconnectWifi;
    }

    @Override
    public final Object invoke(Object counts) {
        long id = sessionId;
        GlassesChannel g = channel;
        MethodChannel.Result c = callback;
        GlassesControl control = this.control;
        boolean disconnectWifi = this.disconnectWifi;

        Triple tri = (Triple) counts;
        // Either a newer sync changed albumSyncSession or importing was cleared. The caller gets
        // false and no import starts.
        if (id != g.albumSyncSession || !g.albumImporting) {
            Log.d("GlassesChannel", "[syncAlbum] session stale, abort before import");
            c.success(false);
            return Unit.INSTANCE;
        }
        // 相册为空（数量全 0）时跳过下载
        if (tri != null && ((Number) tri.getFirst()).intValue() == 0
                && ((Number) tri.getSecond()).intValue() == 0
                && ((Number) tri.getThird()).intValue() == 0) {
            Log.d("GlassesChannel", "[syncAlbum] empty album, skip download");
            // recordSyncResult is passed 1 and 0. When it returns a key, the Triple taken for that
            // key decides through its third flag whether albumComplete is sent.
            Long an = g.recordSyncResult(1, 0);
            Triple<Integer, Integer, Boolean> result = an == null ? null : g.takeSyncResult(an);
            if (result != null && result.getThird()) {
                g.sendEvent(MapsKt.mapOf(TuplesKt.to("type", "albumComplete")), null);
            }
            // An empty album still counts as a successful sync.
            c.success(true);
            return Unit.INSTANCE;
        }
        // AP-only 机型走 importAlbumAp；其余机型按需先断开 Wi-Fi 再 importAlbum。
        if (g.isOnlySupportApImport()) {
            Log.d("GlassesChannel", "[syncAlbum] AP-only glasses, use importAlbumAp");
            try {
                // Raised before the call, so the catch below has a flag to roll back if the import
                // throws.
                g.cancelPending = true;
                control.importAlbumAp();
            } catch (Throwable t) {
                g.albumImporting = false;
                g.cancelPending = false;
                g.restoreWifi();
                c.error("SDK_ERROR", t.getMessage(), null);
                return Unit.INSTANCE;
            }
            c.success(true);
            return Unit.INSTANCE;
        }
        // wifiReconnectPending is set first, so a second sync while this disconnect is outstanding
        // does not disconnect again.
        if (disconnectWifi && !g.wifiReconnectPending) {
            // 先断开Wi‑Fi再importAlbum
            g.wifiReconnectPending = true;
            try {
                Context context = g.activity.getApplicationContext();
                // getSystemService may yield null or another type, so the cast is checked. A
                // failed disconnect is only logged and the import still proceeds.
                Object wm = context.getSystemService("wifi");
                WifiManager wm2 = wm instanceof WifiManager ? (WifiManager) wm : null;
                if (wm2 != null) {
                    wm2.disconnect();
                }
                Log.d("GlassesChannel", "[syncAlbum] wifi disconnected for import");
            } catch (Throwable t) {
                Log.w("GlassesChannel", "[syncAlbum] wifi disconnect failed", t);
            }
        }
        try {
            g.cancelPending = true;
            control.importAlbum();
        } catch (Throwable t) {
            g.albumImporting = false;
            g.cancelPending = false;
            g.restoreWifi();
            c.error("SDK_ERROR", t.getMessage(), null);
            return Unit.INSTANCE;
        }
        // success(true) is sent as soon as importAlbum returns.
        c.success(true);
        return Unit.INSTANCE;
    }
}
