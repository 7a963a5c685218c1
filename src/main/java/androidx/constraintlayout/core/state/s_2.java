package androidx.constraintlayout.core.state;

/**
 * R8 outline: appends its arguments to the query text in order.
 */
public final class s_2 {
    public static StringBuilder a(StringBuilder sb, String first, char separator, String second) {
        return sb.append(first).append(separator).append(second);
    }
}
