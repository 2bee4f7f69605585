package app.camera;

import injection.Provider2;
import modules.ModuleContext;

/**
 * Provides the binding at index of its module; kind names the kind of binding asked for.
 */
public final class IndexedFactory implements Provider2 {
    public final int index;
    public final int kind;
    public final ModuleContext context;

    public IndexedFactory(int index, int kind, ModuleContext context) {
        this.index = index;
        this.kind = kind;
        this.context = context;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return context.provide(index);
    }
}
