// Stand-in for the Flutter loader (the embedding is not served): the FlutterJNI it initialises.
package engine;

public final class EngineWrapper {
    public final Object flutterJNI;

    public EngineWrapper(Object flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
