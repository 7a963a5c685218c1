package androidx.constraintlayout.core.state;

/**
 * R8 outline: appends its arguments to the query text in order.
 */
public final class j_2 {
    public static StringBuilder a(StringBuilder sb, String first, char separator, String second, char end) {
        return sb.append(first).append(separator).append(second).append(end);
    }
}
