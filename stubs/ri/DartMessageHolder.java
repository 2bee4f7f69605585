// Stand-in for the Flutter engine's DartMessenger state that its message task reads (not served): the
// engine's native bridge.
package ri;

import io.flutter.embedding.engine.FlutterJNI;

public class DartMessageHolder {
    public final FlutterJNI jni;

    public DartMessageHolder(FlutterJNI jni) {
        this.jni = jni;
    }
}
