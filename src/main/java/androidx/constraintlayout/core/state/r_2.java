package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2.k7_2;

/**
 * R8 outline: appends the field and the closing char, then starts the inline fragment on value.
 */
public final class r_2 {
    public static void a(StringBuilder sb, String field, char end, k7_2 value, String type) {
        sb.append(field).append(end);
        value.c(type);
    }
}
