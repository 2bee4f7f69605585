package setup;

/** Created once when the bottom panel's constants load. */
public class Initializer {
}
