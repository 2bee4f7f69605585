package modules;

/**
 * A dependency module whose bindings are looked up by their index.
 */
public interface ModuleContext {
    Object provide(int index);
}
