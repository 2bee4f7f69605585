// Stand-in for a Dagger module factory of the merged class's component (kind 11): what it provides from the module.
package app.inject;

import app.factory.InstanceFactory;

public final class ModuleProvider {
    public final InstanceFactory module;
    public final int kind;

    public ModuleProvider(InstanceFactory module, int kind) {
        this.module = module;
        this.kind = kind;
    }
}
