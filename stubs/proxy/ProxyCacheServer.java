// Stand-in for the video proxy cache's local server (the cache library is not served): the socket it accepts on, the
// executor each accepted socket is handed to, and its log.
package proxy;

import android.util.Log;

import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;

public class ProxyCacheServer {
    public static final Logger LOG = new Logger();

    public final ServerSocket serverSocket;
    public final ExecutorService socketProcessor;

    public ProxyCacheServer(ServerSocket serverSocket, ExecutorService socketProcessor) {
        this.serverSocket = serverSocket;
        this.socketProcessor = socketProcessor;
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
