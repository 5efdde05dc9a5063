package unnamed;

public final class ConcatHelper {
    /**
     * Joins the three strings in order, e.g. ("%", "tower", "%") gives "%tower%".
     */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
