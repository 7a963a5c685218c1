package query;

/**
 * Appends its arguments to the query text in order.
 */
public final class FieldPairEnd {
    public static StringBuilder append(StringBuilder sb, String first, char separator, String second, char end) {
        return sb.append(first).append(separator).append(second).append(end);
    }
}
