// Stand-in for the Flutter loader's posted initialisation step (the embedding is not served): the engine pieces it works on.
package enginehost;

public final class EngineHolder {
    public final Object engine;

    public EngineHolder(Object engine) {
        this.engine = engine;
    }
}
