package checks;

/** Argument helpers shared by byte and string utilities. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Drops {@code fromEnd} characters from the end and {@code fromStart} from the start of text. */
    public static String shorten(int fromEnd, int fromStart, String text) {
        return text.substring(fromStart, text.length() - fromEnd);
    }
}
