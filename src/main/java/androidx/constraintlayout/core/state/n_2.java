package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2.k7_2;

/**
 * R8 outline: starts the inline fragment on value, then appends the field and the closing char.
 */
public final class n_2 {
    public static void a(k7_2 value, String type, StringBuilder sb, String field, char end) {
        value.c(type);
        sb.append(field).append(end);
    }
}
