// Stand-in for the video proxy cache's local server (the cache library is not served): the socket it accepts on, the
// executor each accepted socket is handed to, the clients of each proxied URL, its pinger, its configuration and its
// log. Built from a configuration, it listens on a free loopback port.
package proxy;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cacheconfig.CacheConfig;

public class ProxyCacheServer {
    public static final Logger LOG = new Logger();

    public final ServerSocket serverSocket;
    public final ExecutorService socketProcessor;
    public final Pinger pinger = new Pinger();
    private final Map<String, ServerClients> clients = new ConcurrentHashMap<>();
    public CacheConfig config;

    public ProxyCacheServer(ServerSocket serverSocket, ExecutorService socketProcessor) {
        this.serverSocket = serverSocket;
        this.socketProcessor = socketProcessor;
    }

    public ProxyCacheServer(CacheConfig config) {
        this(openLoopback(), Executors.newFixedThreadPool(8));
        this.config = config;
    }

    private static ServerSocket openLoopback() {
        try {
            return new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
    }

    public ServerClients getClients(String url) {
        return clients.computeIfAbsent(url, ServerClients::new);
    }

    public int getClientsCount() {
        int count = 0;
        for (ServerClients client : clients.values()) {
            count += client.clientsCount.get();
        }
        return count;
    }

    /** Shuts the socket's input and output, then closes it; failures are logged. */
    public static void releaseSocket(Socket socket) {
        try {
            if (!socket.isInputShutdown()) {
                socket.shutdownInput();
            }
            if (!socket.isOutputShutdown()) {
                socket.shutdownOutput();
            }
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            LOG.error("Error releasing socket", e);
        }
    }

    public static final class Logger {
        public void debug(String message) {
            Log.d("HttpProxyCacheServer", message);
        }

        public void error(String message, Throwable error) {
            Log.e("HttpProxyCacheServer", message, error);
        }
    }
}
