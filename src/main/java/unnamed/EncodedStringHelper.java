package unnamed;

public final class EncodedStringHelper {
    /**
     * Starts a builder with the text it is handed, as it is.
     */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
