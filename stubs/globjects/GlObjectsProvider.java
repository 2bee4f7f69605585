package globjects;

/** Stand-in for media3's GlObjectsProvider: makes the GL objects a shader program draws with. */
public interface GlObjectsProvider {
}
