// Stand-in for Glide's RequestManager under its R8 name, as far as the code reaches it: the lifecycle (c) it adds
// itself to (g) once on the main thread.
package com.bumptech.glide;

public class n_2 {
    public final Lifecycle c;

    public n_2(Lifecycle c) {
        this.c = c;
    }

    public interface Lifecycle {
        void g(n_2 listener);
    }
}
