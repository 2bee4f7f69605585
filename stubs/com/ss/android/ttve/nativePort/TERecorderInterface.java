// TODO stand-in
package com.ss.android.ttve.nativePort;

public class TERecorderInterface {
}
