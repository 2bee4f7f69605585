/*
 * Keeps, in static state, the single active WifiConnection, the committed transport and a
 * generation counter. connect bumps the generation, disconnects any held connection and builds a
 * new one through the factory for the committed transport. invalidate bumps the generation and
 * drops both, while clear only forgets references. getConnection and currentConnection create a
 * connection on demand that matches a transport, falling back to WifiTransportChooser with the
 * forceAp preference. Callers can save generation() and test it later with isGeneration to detect
 * an intervening connect or invalidate.
 */
package com.dravelio.wifi;

import com.dravelio.glasses.conn.type.CRPWifiTransport;
import com.dravelio.glasses.util.BleLog;

import java.util.concurrent.atomic.AtomicInteger;

public class WifiConnectionManager {
    public static final int MODE_AUTO = 0;
    public static final int MODE_AP = 1;
    public static final int MODE_P2P = 2;

    /**
     * Counts connect and invalidate calls; it is read by generation() and isGeneration.
     */
    private static final AtomicInteger generation = new AtomicInteger();

    private static WifiConnection connection;

    /** 已提交的传输。 */
    private static volatile CRPWifiTransport committedTransport;

    /**
     * 连接工厂：传输 → 连接实现的创建策略。默认由 {@link TransportConnectorFactory} 给出。
     */
    public interface ConnectionFactory {
        WifiConnection create(CRPWifiTransport transport);
    }

    /**
     * Builds the connection in connect and getConnection; newConnection does not use it.
     */
    private static ConnectionFactory factory = new TransportConnectorFactory();

    /**
     * Read by WifiInfoProvider to choose between the P2P GO and P2P GC modes.
     */
    private static boolean syncEnabled = true;
    /**
     * Preference passed to WifiTransportChooser whenever the transport must be resolved.
     */
    private static boolean forceAp = false;

    /** 提交传输并生成配网连接（递增代次）。 */
    public static void connect(CRPWifiTransport transport) {
        // The counter is bumped before the old link is torn down, so holders of the previous
        // generation already see it as stale.
        generation.incrementAndGet();
        disconnectCurrent();
        committedTransport = transport;
        connection = factory.create(transport);
    }

    private static void disconnectCurrent() {
        // The field is cleared before disconnect runs, so it stays null even when disconnect
        // throws; the exception is only logged.
        WifiConnection existing = connection;
        connection = null;
        if (existing != null) {
            try {
                existing.disconnect();
            } catch (RuntimeException e) {
                BleLog.w("discard wifi connection failed: " + e);
            }
        }
    }

    public static WifiConnection getConnection(CRPWifiTransport transport) {
        // A null or UNRESOLVED transport is resolved through the chooser first.
        if (transport == null || transport == CRPWifiTransport.UNRESOLVED) {
            transport = WifiTransportChooser.getTransport(forceAp);
        }
        // A held connection is replaced only when its class does not fit. For example, a
        // WifiApConnection asked for P2P is disconnected and a new one is made. The committed
        // transport and the generation are left unchanged.
        if (connection == null || !matchesTransport(connection, transport)) {
            disconnectCurrent();
            connection = factory.create(transport);
        }
        return connection;
    }

    /** 已提交的传输与目标不一致时为 true。 */
    public static boolean isCommittedOther(CRPWifiTransport target) {
        // With nothing committed, this returns false for every target.
        return committedTransport != null && committedTransport != target;
    }

    /** 当前连接；为空时按已提交的传输或当前偏好新建（不提交传输）。 */
    public static WifiConnection currentConnection() {
        WifiConnection existing = connection;
        if (existing != null) {
            return existing;
        }
        // The committed transport wins over the current preference, and it is not written back
        // here.
        CRPWifiTransport transport = committedTransport != null
                ? committedTransport
                : WifiTransportChooser.getTransport(forceAp);
        return getConnection(transport);
    }

    /** 当前提交的连接代次。 */
    public static int generation() {
        return generation.get();
    }

    public static boolean isForceAp() {
        return forceAp;
    }

    public static boolean isSyncEnabled() {
        return syncEnabled;
    }

    /** 为 P2P 配网连接时为 true。 */
    public static boolean isP2pConnection() {
        // May create and store a connection as a side effect of currentConnection.
        return currentConnection() instanceof P2pConnection;
    }

    /** 经由 {@link WifiTransportChooser} 解析为 P2P 传输时为 true。 */
    public static boolean isP2pMode() {
        return resolveTransport() == CRPWifiTransport.P2P;
    }

    /** 等同于 {@link #invalidate()}。 */
    public static void resetConnection() {
        invalidate();
    }

    /** 丢弃连接引用并清除已提交的传输（不断开、不变更代次）。 */
    public static void clear() {
        connection = null;
        committedTransport = null;
    }

    public static CRPWifiTransport resolveTransport() {
        return WifiTransportChooser.getTransport(forceAp);
    }

    public static void setForceAp(boolean forceAp) {
        WifiConnectionManager.forceAp = forceAp;
    }

    /** 切换 AP 偏好。调用方随后须重新调用 wifi 入口使设备侧同步配网。 */
    public static void toggleConnectType() {
        boolean next = !forceAp;
        BleLog.d("switchConnectType preferAp = " + next + ", committed = " + committedTransport
                + " (需重新调用 enableWifi 同步设备)");
        setForceAp(next);
    }

    public static WifiConnection newConnection(CRPWifiTransport transport) {
        // Returns a fresh instance that the manager does not hold and that ignores the configured
        // factory.
        return createConnection(transport);
    }

    /** 设置连接工厂；传入 null 时恢复默认工厂。 */
    public static void setConnectionFactory(ConnectionFactory connectionFactory) {
        factory = connectionFactory == null ? new TransportConnectorFactory() : connectionFactory;
    }

    public static void setSyncEnabled(boolean enabled) {
        syncEnabled = enabled;
    }

    public static CRPWifiTransport getCommittedTransport() {
        return committedTransport;
    }

    public static boolean isGeneration(int value) {
        return value == generation.get();
    }

    /** 仅清除已提交的传输。 */
    public static void clearCommitted() {
        committedTransport = null;
    }

    private static boolean matchesTransport(WifiConnection existing, CRPWifiTransport transport) {
        if (transport == CRPWifiTransport.P2P) {
            return existing instanceof P2pConnection;
        }
        // Any transport other than P2P counts as an access point.
        return existing instanceof WifiApConnection;
    }

    private static WifiConnection createConnection(CRPWifiTransport transport) {
        if (transport == CRPWifiTransport.P2P) {
            BleLog.d("createConnection use wifi p2p mode");
            return new P2pConnection();
        }
        BleLog.d("createConnection use wifi ap mode");
        return new WifiApConnection();
    }

    /**
     * 递增代次、释放当前连接并清除已提交的传输。
     */
    public static void invalidate() {
        generation.incrementAndGet();
        disconnectCurrent();
        committedTransport = null;
    }
}
