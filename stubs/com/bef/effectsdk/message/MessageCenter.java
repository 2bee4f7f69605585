// Stand-in for the effect engine's message bus (the engine is not rebuilt): the listener type that effect messages
// reach the app through.
package com.bef.effectsdk.message;

public class MessageCenter {
  public interface Listener {
    void onMessageReceived(int msgType, int arg1, int arg2, String arg3);
  }
}
