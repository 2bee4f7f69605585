package checks;

/** Argument helpers shared by byte and string utilities. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Drops {@code fromEnd} characters from the end and {@code fromStart} from the start of text. */
    public static String shorten(int fromEnd, int fromStart, String text) {
        return text.substring(fromStart, text.length() - fromEnd);
    }

    /** Null checks of a callback's three arguments (R8's outlined form): a null one throws NullPointerException. */
    public static void report(Object first, Object second, Object third) {
        first.getClass();
        second.getClass();
        third.getClass();
    }
}
