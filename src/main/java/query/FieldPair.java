package query;

/**
 * Appends its arguments to the query text in order.
 */
public final class FieldPair {
    public static StringBuilder append(StringBuilder sb, String first, char separator, String second) {
        return sb.append(first).append(separator).append(second);
    }
}
