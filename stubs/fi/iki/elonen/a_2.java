// Stand-in for NanoHTTPD's AsyncRunner as the code's shrunk copy names it: runs each client handler on its own thread.
package fi.iki.elonen;

public interface a_2 {
    void startHandler(NanoHTTPD.ClientHandler handler);
}
